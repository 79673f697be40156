/*
 * Shows one feed card's details, found by the server id in the fragment arguments. It fills in the
 * title, a date and author subtitle, the body, the tags, an optional hero image and an optional
 * "more info" action. When the image is shown, the toolbar starts transparent and this fragment
 * listens to the scroll container. It fades the toolbar background and title in once the image
 * scrolls under the toolbar, and fades them out again when it comes back. Without the image, the
 * container is padded to start below the toolbar title instead.
 */
package com.briterio.feed.presentation

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.Pair
import android.view.View
import android.widget.ScrollView
import androidx.core.app.ActivityCompat
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import co.selrania.android.application.util.ScreenUtils
import co.selrania.android.ui.util.afterLayout
import co.selrania.android.ui.widget.NoveScrollView
import com.briterio.base.model.provider.DataProviders
import com.briterio.base.view.CoreFragment
import com.briterio.base.view.ImageViewActivity
import com.briterio.cards.model.database.entity.Card
import com.briterio.cards.model.provider.CardDataProvider
import com.briterio.core.date.DateRes
import com.briterio.core.date.formatter.format
import com.briterio.core.date.isoStringToCalendar
import com.briterio.feed.R
import com.briterio.feed.databinding.CardDetailFragmentBinding
import com.briterio.tags.entity.asTagList
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import dev.chrisbanes.insetter.Insetter

class CardDetailFragment : CoreFragment(R.layout.card_detail_fragment), NoveScrollView.OnScrollChangedListener {
    private var mCard: Card? = null
    /**
     * Holds the state the toolbar was last animated to, so onScrollChanged starts animations only
     * when the threshold is crossed, not on every scroll event.
     */
    private var mToolbarTransparent = true
    /**
     * Scroll offset at which the toolbar turns opaque; 0 means not yet measured, and it is
     * computed on the first scroll once view heights are known.
     */
    private var mToolbarAlphaTreshold = 0
    private lateinit var mActionBarBackgroundDrawable: Drawable
    private lateinit var binding: CardDetailFragmentBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = CardDetailFragmentBinding.bind(view)

        val context = view.context

        // Bottom padding adds the navigation inset to the layout's initial padding rather than the
        // current one, so repeated inset passes do not stack up.
        Insetter.setOnApplyInsetsListener(view) { _, windowInsets, initialState ->
            binding.toolbar.updatePadding(top = windowInsets.systemWindowInsetTop)
            binding.container.updatePadding(bottom = windowInsets.systemWindowInsetBottom + initialState.paddings.bottom)
        }

        arguments?.getString("id")?.let {
            mCard = DataProviders.from(context)[CardDataProvider::class.java].findCardByServerId(it)
        }

        // With no id argument or no matching card, the views keep their layout defaults.
        val card = mCard ?: return

        if (card.link == null) {
            binding.moreInfoGroup.visibility = View.GONE
        } else {
            // The separator is dropped only when there is no text above the button at all.
            if (card.body.isNullOrEmpty() && card.article_body.isNullOrEmpty()) {
                binding.moreInfoSeparator.visibility = View.GONE
            }

            binding.btnMoreInfo.setText(card.action_tag ?: getString(com.briterio.base.R.string.news_card_news_btn_readmore))
            binding.btnMoreInfo.setOnClickListener { openUri(context, card) }
        }

        if (mCard?.card_detail_image.isNullOrEmpty()) {
            binding.detailImg.visibility = View.GONE
        } else {
            // The URL is sized to the screen width; a load error hides the view later, from the
            // Picasso callback.
            Picasso.get().load(card.card_detail_image!!.getUrl(context, ScreenUtils.getWidthPx(context))).into(binding.detailImg, object : Callback {
                override fun onSuccess() {}

                override fun onError(e: Exception) {
                    binding.detailImg.visibility = View.GONE
                }
            })
        }

        binding.detailImg.setOnClickListener {
            val intent = Intent(activity, ImageViewActivity::class.java)
            // The URL is rebuilt with the same width, so the viewer opens the same image size as
            // the inline view.
            intent.putExtra("URL", mCard!!.card_detail_image!!.getUrl(it.context, ScreenUtils.getWidthPx(it.context)))
            val imageViewTransitionName = "imageview"
            // The shared-element name must match the one onScrollChanged restores, or the
            // transition has nothing to pair with.
            val pair = Pair.create<View, String>(binding.detailImg, imageViewTransitionName)
            val options = ActivityOptions.makeSceneTransitionAnimation(activity, pair).toBundle()
            ActivityCompat.startActivity(requireActivity(), intent, options)
        }

        //hide the title text if the image is set
        if (binding.detailImg.visibility == View.VISIBLE) {
            binding.titleGroup.visibility = View.GONE
        }

        binding.txtHeaderTitle.text = card.title
        binding.txtTitle.text = card.title;
        binding.titleImg.isVisible = card.card_type == Card.TYPE_WARNING
        // start_date is an ISO string, turned into a Calendar before formatting.
        val date = DateRes.NewsCard.format(context, card.start_date.isoStringToCalendar())
        if (card.author.isNullOrEmpty()) {
            binding.txtSubtitle.text = date
        } else {
            // Gives, for example, "<date> - <by author text> Jane".
            binding.txtSubtitle.text = date + " - " +
                    getString(com.briterio.base.R.string.news_card_detail_by_author) +
                    " " + card.author
        }

        // Copies the finished subtitle, so both headers always show the same text.
        binding.txtHeaderSubtitle.text = binding.txtSubtitle.text

        // article_body wins over body; if both are null the view gets an empty string.
        binding.detailBody.bind(
            card.article_body ?: card.body ?: ""
        )

        binding.tagsFlowLayout.bind(card.tagLinks.asTagList(), false)

        // Reflects only the synchronous choice above, before any async Picasso error.
        if (binding.detailImg.visibility == View.VISIBLE) {
            //we want the action bar title and bg to be transparent when top of the page is displayed
            mActionBarBackgroundDrawable = binding.toolbar.background
            mActionBarBackgroundDrawable.alpha = 0
            binding.container.setOnScrollChangedListener(this)
            binding.txtToolbarTitle.alpha = 0f
        } else {
            binding.txtToolbarTitle.afterLayout {
                // Padding equals the bottom edge of the toolbar title (y + height), so the content
                // starts just below it.
                binding.container.updatePadding(top = (binding.txtToolbarTitle.height + binding.txtToolbarTitle.y).toInt())
            }
        }
    }

    override fun onScrollChanged(who: ScrollView, l: Int, t: Int, oldl: Int, oldt: Int) {
        if (mToolbarAlphaTreshold == 0) {
            // Example: a 600px image under a 150px toolbar gives a threshold of 450.
            mToolbarAlphaTreshold = binding.detailImg.height - binding.toolbar.height
        }

        // True only when the state must flip. With threshold 450, t=500 while transparent fades
        // in, and t=300 while opaque fades out.
        if ((t >= mToolbarAlphaTreshold) == mToolbarTransparent) {
            when {
                t >= mToolbarAlphaTreshold -> {
                    // The transition name is cleared while the toolbar covers the image and
                    // restored in the else branch.
                    ViewCompat.setTransitionName(binding.detailImg, null)
                    binding.txtToolbarTitle.animate().alpha(1f).setDuration(250)
                    // Animates the drawable's alpha property to 255 over 250 ms.
                    ObjectAnimator.ofPropertyValuesHolder(mActionBarBackgroundDrawable, PropertyValuesHolder.ofInt("alpha", 255)).setDuration(250).start()
                    mToolbarTransparent = false
                }
                else -> {
                    ViewCompat.setTransitionName(binding.detailImg, "imageview")
                    binding.txtToolbarTitle.animate().alpha(0f).setDuration(250)
                    ObjectAnimator.ofPropertyValuesHolder(mActionBarBackgroundDrawable, PropertyValuesHolder.ofInt("alpha", 0)).setDuration(250).start()
                    mToolbarTransparent = true
                }
            }
        }
    }

    private fun openUri(context: Context, card: Card) {
        // Does nothing when link is null; the button is wired only when link is non-null.
        card.link?.executeAction(context, null)
    }

    companion object {
        /**
         * Stores the id under the "id" key that onViewCreated reads.
         */
        fun newInstance(id: String): CardDetailFragment {
            return CardDetailFragment().apply {
                arguments = Bundle().apply {
                    putString("id", id)
                }
            }
        }
    }
}
