/*
 * Pages of a ViewPager2 carousel. Each page shows an item's image, or for items with a video url a
 * TextureView with a cover image, and a tap opens the item's link and sends an analytics event.
 * onPageSelected, called with the new current page's holder, tears down any playing video and
 * starts a MediaPlayer on that page's surface. mediaPlayer, surface and playingHolder together
 * describe that one video, and stopVideo resets all three; cleanup lets the host release them.
 */
package com.briterio.feed.adapter

import android.content.Context
import android.graphics.SurfaceTexture
import android.media.MediaPlayer
import android.view.LayoutInflater
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import co.selrania.android.application.util.ScreenUtils
import co.selrania.android.serviceprovider.core.ServiceProvider
import co.selrania.android.serviceprovider.core.crashlogging.CrashLoggingService
import co.selrania.android.ui.util.onClick
import com.briterio.base.analytics.Analytics
import com.briterio.edition.model.database.entity.EditionCarouselItem
import com.briterio.feed.databinding.FeedCarouselItemBinding
import com.squareup.picasso.Picasso

/**
 * The edition's carousel above the feed. The items repeat [getCarouselMultiplier] times so the pager can keep
 * scrolling in both directions; the selected page plays its video (muted, looping), one at a time.
 */
class CarouselAdapter(
    private val context: Context,
    private val items: List<EditionCarouselItem>,
    private val viewPager: ViewPager2
) : RecyclerView.Adapter<CarouselAdapter.CarouselViewHolder>() {

    /**
     * The single playing video: the player, its Surface over the page's TextureView, and the page
     * it plays on; all three are null when nothing plays.
     */
    private var mediaPlayer: MediaPlayer? = null
    private var surface: Surface? = null
    private var playingHolder: CarouselViewHolder? = null

    class CarouselViewHolder(val binding: FeedCarouselItemBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * The item last bound to this holder, read by onPageSelected and stopVideo to find the
         * video url.
         */
        var item: EditionCarouselItem? = null
    }

    /**
     * With one item or none the list is not repeated, e.g. 3 items give 3000 pages and 1 item
     * gives 1.
     */
    fun getCarouselMultiplier(): Int = if (items.size > 1) CAROUSEL_MULTIPLIER else 1

    override fun getItemCount(): Int = items.size * getCarouselMultiplier()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CarouselViewHolder {
        return CarouselViewHolder(FeedCarouselItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: CarouselViewHolder, position: Int) {
        // Pages map back to items by modulo, e.g. with 3 items page 2005 shows item 2005 % 3 = 1;
        // an empty list has no pages, so this never divides by zero.
        val item = items[position % items.size]
        holder.item = item

        val width = ScreenUtils.getWidthPx(context)
        val imageUrl = item.image?.getUrl(width)
        if (imageUrl != null) {
            Picasso.get().load(imageUrl).fit().centerCrop().into(holder.binding.carouselImageView)
        } else {
            // Cancelling keeps a pending load from an earlier bind of this reused view from
            // landing after the image is cleared.
            Picasso.get().cancelRequest(holder.binding.carouselImageView)
            holder.binding.carouselImageView.setImageResource(0)
        }

        val hasVideo = !item.videoUrl.isNullOrEmpty()
        holder.binding.carouselVideoView.visibility = if (hasVideo) View.VISIBLE else View.GONE
        holder.binding.carouselVideoCoverImageView.visibility = if (hasVideo) View.VISIBLE else View.GONE
        val coverUrl = item.coverImage?.getUrl(width)
        if (hasVideo && coverUrl != null) {
            Picasso.get().load(coverUrl).fit().centerCrop().into(holder.binding.carouselVideoCoverImageView)
        } else {
            Picasso.get().cancelRequest(holder.binding.carouselVideoCoverImageView)
            holder.binding.carouselVideoCoverImageView.setImageResource(0)
        }

        holder.itemView.onClick {
            item.link?.executeAction(it.context)
            Analytics.getAnalytics().trackCarouselSelected(item.id.toString(), item.name ?: item.id.toString())
        }

        // The page shown first gets no page selection of its own once it is laid out
        if (hasVideo && playingHolder == null && position == viewPager.currentItem) {
            holder.itemView.post {
                // Checked again after layout, because the pager may have moved or another page may
                // have started playing since the post was queued.
                if (playingHolder == null && holder.bindingAdapterPosition == viewPager.currentItem) {
                    onPageSelected(holder)
                }
            }
        }
    }

    /**
     * A page became the current one: stop the video playing elsewhere and play this page's video, if it has one.
     */
    fun onPageSelected(viewHolder: RecyclerView.ViewHolder) {
        // Runs first, so the previous page's video stops even when the new page has none.
        stopVideo()

        val holder = viewHolder as? CarouselViewHolder ?: return
        val url = holder.item?.videoUrl?.takeIf { it.isNotEmpty() } ?: return
        val textureView = holder.binding.carouselVideoView

        // Set before the surface exists, so a late surface callback can tell whether this page is
        // still the chosen one.
        playingHolder = holder
        if (textureView.isAvailable) {
            startVideo(holder, url, textureView.surfaceTexture!!)
        } else {
            textureView.surfaceTextureListener = object : TextureView.SurfaceTextureListener {
                override fun onSurfaceTextureAvailable(texture: SurfaceTexture, width: Int, height: Int) {
                    if (playingHolder === holder) startVideo(holder, url, texture)
                }

                override fun onSurfaceTextureSizeChanged(texture: SurfaceTexture, width: Int, height: Int) {}

                override fun onSurfaceTextureDestroyed(texture: SurfaceTexture): Boolean {
                    // Returning true lets the TextureView release the SurfaceTexture itself.
                    if (playingHolder === holder) stopVideo()
                    return true
                }

                override fun onSurfaceTextureUpdated(texture: SurfaceTexture) {}
            }
        }
    }

    private fun startVideo(holder: CarouselViewHolder, url: String, texture: SurfaceTexture) {
        val player = MediaPlayer()
        val videoSurface = Surface(texture)
        // Stored before setup, so stopVideo in the catch below releases this player and surface.
        mediaPlayer = player
        surface = videoSurface

        try {
            player.setSurface(videoSurface)
            player.setDataSource(url)
            player.isLooping = true
            player.setVolume(0f, 0f)
            player.setOnPreparedListener {
                // Only the current player starts; a player that was replaced before preparing
                // finished is skipped.
                if (mediaPlayer === it) {
                    it.start()
                    // The cover hides only once playback has started.
                    holder.binding.carouselVideoCoverImageView.visibility = View.INVISIBLE
                }
            }
            player.prepareAsync()
        } catch (e: Exception) {
            ServiceProvider.get(CrashLoggingService::class.java).logException(e)
            stopVideo()
        }
    }

    private fun stopVideo() {
        mediaPlayer?.release()
        mediaPlayer = null
        surface?.release()
        surface = null

        // The stopped page shows its cover again, ready for its next play.
        playingHolder?.let {
            if (!it.item?.videoUrl.isNullOrEmpty()) {
                it.binding.carouselVideoCoverImageView.visibility = View.VISIBLE
            }
        }
        playingHolder = null
    }

    override fun onViewRecycled(holder: CarouselViewHolder) {
        // A recycled holder may be the playing one, and its player and surface must not outlive
        // it.
        if (holder === playingHolder) {
            stopVideo()
        }
        super.onViewRecycled(holder)
    }

    /**
     * Release the video player (the feed's view is going away).
     */
    fun cleanup() {
        stopVideo()
    }

    companion object {
        private const val CAROUSEL_MULTIPLIER = 1000
    }
}
