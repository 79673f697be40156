/*
 * Shows a feed card as a horizontal carousel of sub-items. onBind works out one cell width and
 * image height from the screen width, the paddings and itemsVisibleOnScreen, then passes them with
 * the parsed card colors to the nested Adapter, which binds each sub-item into a ViewHolder. A
 * companion map shared by every holder keeps scroll offsets: stop() writes the snap helper's
 * offset under a key made from the card, and the next onBind with the same key scrolls back to it
 * after layout. Taps on the header title, on the link button or on a cell run that element's link
 * action.
 */
package com.briterio.feed.viewholder

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.selrania.android.application.util.ScreenUtils
import co.selrania.android.ui.util.afterLayout
import co.selrania.android.ui.util.onClick
import co.selrania.android.ui.util.setHeight
import co.selrania.android.ui.util.setWidth
import co.selrania.android.ui.widget.SpaceItemDecoration
import com.briterio.base.util.ColorUtil
import com.briterio.base.util.unpackLazyList
import com.briterio.cards.model.database.entity.Card
import com.briterio.cards.model.database.entity.CardSubItem
import com.briterio.feed.R
import com.briterio.feed.databinding.FeedCardCarouselBinding
import com.briterio.feed.databinding.FeedCardCarouselSubitemBinding
import com.briterio.feed.util.StartSnapHelper
import com.squareup.picasso.Picasso

public class CarouselCardViewHolder(itemView: View) : CardViewHolder(itemView), View.OnClickListener {
    private val snapHelper = StartSnapHelper()

    private var binding: FeedCardCarouselBinding


    init {
        binding = FeedCardCarouselBinding.bind(itemView)
    }

    companion object {
        /**
         * Keyed by generateScrollOffsetCardId, so a card whose modified_at changes gets a new key
         * and starts again at offset 0.
         */
        private val storedScrollPositions: MutableMap<String, Int> = mutableMapOf()

        @JvmStatic
        fun from(parent: ViewGroup): CarouselCardViewHolder = CarouselCardViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.feed_card_carousel, parent, false)
        )
    }

    override fun onBind(card: Card) {
        val context = binding.root.context

        this.card = card

        binding.headerTitle.text = card.title
        binding.headerTitle.isVisible = !card.title.isNullOrEmpty()
        binding.headerTitleBg.isVisible = !card.title.isNullOrEmpty()
        binding.btnHeaderLink.isVisible = card.link != null
        // Both listeners are set even when the card has no link; onClick does nothing then,
        // because card.link is null.
        binding.btnHeaderLink.setOnClickListener(this)
        binding.headerTitle.setOnClickListener(this)

        // With no items the adapter is cleared and onBind returns here, so no spacing, snapping or
        // scroll restore runs for this card.
        val items = card.items?.unpackLazyList() ?: kotlin.run {
            binding.listview.adapter = null
            return
        }

        val itemsVisibleOnScreen = card.itemsVisibleOnScreen ?: 1

        // All subitems will be next to each other, we have to evenly divide the width between all
        // of them. We also add a space between each item. Height is determined by the image ratio.
        val horizontalSpacingBetweenCells = ScreenUtils.dp2px(context, 4f).toInt()
        val paddingTotal = ScreenUtils.dp2px(context, 16f).toInt()
        // The extra 2 × spacing is subtracted only when there are more items than fit on screen.
        val horizontalSpacingTotal = if (items.size > itemsVisibleOnScreen) {
            horizontalSpacingBetweenCells * 2
        } else 0

        val listViewPadding = binding.listview.run { paddingStart + paddingEnd }
        val spaceLeft = ScreenUtils.getWidthPx(context) - paddingTotal - listViewPadding - horizontalSpacingTotal
        // Worked example at density 3 on a 1080px screen with 2 visible of 3 items and no list
        // padding: spacing is 12 and paddingTotal is 48. spaceLeft = 1080 − 48 − 0 − 24 = 1008.
        // leftOver = 1008 − 1 × 24 = 984. itemWidth = 492 (integer division). An aspect ratio of
        // 1.5 gives an imageHeight of 738f.
        val leftOverSpacingInCards = spaceLeft - ((itemsVisibleOnScreen - 1) * (horizontalSpacingBetweenCells * 2))
        val itemWidth = leftOverSpacingInCards / itemsVisibleOnScreen
        val imageHeight = itemWidth * (card.itemHeightAspectRatio ?: 1f)

        // If any item has a title or subtitle, every cell shows its title view, even a cell whose
        // title is null.
        val showText = items.any { it.title != null || it.subtitle != null }

        val adapter = CarouselCardViewHolder.Adapter(
            items,
            itemWidth,
            imageHeight,
            showText,
            ColorUtil.tryParseColor(card.bg_color),
            ColorUtil.tryParseColor(card.font_color),
            ColorUtil.tryParseColor(card.body_color),
        )

        // The holder is reused across binds, so the decoration is added only once; adding it on
        // every bind would stack the spacing.
        if (binding.listview.itemDecorationCount == 0) {
            binding.listview.addItemDecoration(SpaceItemDecoration(horizontalSpacingBetweenCells))
        }

        binding.listview.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.listview.adapter = adapter

        snapHelper.isSnappingEnabled = card.snapItems

        // SnapHelper registers itself as the fling listener, so a non-null listener means it was
        // already attached on an earlier bind.
        if (binding.listview.onFlingListener == null) {
            snapHelper.attachToRecyclerView(binding.listview)
        }

        // Reset first, so a card with no stored offset does not inherit the previous card's value.
        snapHelper.scrollPxOffset = 0

        storedScrollPositions[card.generateScrollOffsetCardId()]?.let {
            binding.listview.afterLayout { _ ->
                binding.listview.scrollBy(it, 0)
            }

            // The snap helper also gets the restored offset, because stop() saves whatever value
            // the helper holds.
            snapHelper.scrollPxOffset = it
        }
    }

    override fun onClick(v: View?) {
        super.trackOnClick()
        card?.link?.executeAction(itemView.context)
    }

    override fun stop() {
        super.stop()

        // Nothing is stored if no card was ever bound.
        val card = card ?: return
        storedScrollPositions[card.generateScrollOffsetCardId()] = snapHelper.scrollPxOffset
    }

    private fun Card.generateScrollOffsetCardId() = "${this.serverId}_${this.modified_at}"

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        public val binding = FeedCardCarouselSubitemBinding.bind(view)
    }


    /**
     * All cells share one width and one image height, so every cell in the carousel is the same
     * size.
     */
    class Adapter(
        private val subItems: List<CardSubItem>,
        private val itemWidth: Int,
        private val itemImageHeight: Float,
        private val showText: Boolean,
        private val itemCardBgColor: Int?,
        private val itemCardTitleColor: Int?,
        private val itemCardSubtitleColor: Int?,
    ) : RecyclerView.Adapter<ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.feed_card_carousel_subitem, parent, false)
            )
        }

        override fun getItemCount(): Int {
            return this.subItems.size
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val item = this.subItems[position]

            holder.binding.itemTitle.text = item.title
            holder.binding.itemSubtitle.text = item.subtitle

            holder.binding.itemTitle.isVisible = showText
            holder.binding.itemSubtitle.isVisible = showText && !item.subtitle.isNullOrEmpty()

            holder.binding.root.setWidth(this.itemWidth)
            holder.binding.itemImage.setHeight(this.itemImageHeight.toInt())

            // The image URL is requested for the cell width. Picasso fits and centre-crops it into
            // the fixed image height.
            item.image?.getUrl(this.itemWidth)?.let {
                Picasso.get()
                    .load(it)
                    .fit()
                    .centerCrop()
                    .into(holder.binding.itemImage)
            } ?: kotlin.run {
                // With no URL, any pending load is cancelled and the image is cleared, so a
                // recycled cell does not show the previous item's image.
                Picasso.get().cancelRequest(holder.binding.itemImage)
                holder.binding.itemImage.setImageResource(0)
            }

            this.itemCardBgColor?.let { holder.binding.backgroundView.setBackgroundColor(it) }
            this.itemCardTitleColor?.let { holder.binding.itemTitle.setTextColor(it) }
            this.itemCardSubtitleColor?.let { holder.binding.itemSubtitle.setTextColor(it) }

            val bgDrawable = holder.binding.backgroundView.background

            // Only apply padding if there is a background visible
            val padding = if (bgDrawable != null && (bgDrawable as? ColorDrawable)?.color != Color.TRANSPARENT) {
                ScreenUtils.dp2px(holder.binding.root.context, 4f).toInt()
            } else 0

            // Only the start and end padding change; the top and bottom padding from the layout
            // are kept.
            holder.binding.itemTitle.setPadding(
                padding,
                holder.binding.itemTitle.paddingTop,
                padding,
                holder.binding.itemTitle.paddingBottom
            )

            holder.binding.itemSubtitle.setPadding(
                padding,
                holder.binding.itemSubtitle.paddingTop,
                padding,
                holder.binding.itemSubtitle.paddingBottom
            )

            // The listener is replaced on each bind, so it always acts on the item now at this
            // position.
            holder.itemView.onClick {
                item.link?.executeAction(it.context)
            }
        }
    }
}
