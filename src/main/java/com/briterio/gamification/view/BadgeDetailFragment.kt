/*
 * Shows one badge's title, image and description, and can also unlock that badge when opened with
 * the unlock flag and a query map holding its id. onCreate obtains the games data provider.
 * onViewCreated reads the arguments, starts the unlock at most once, then loads the badge and
 * fills the views. Badges that require validation are unlocked through an API callback. Others are
 * marked unlocked locally, and a local broadcast announces the change. Each successful path ends
 * in a flip animation that swaps in the new image and vibrates halfway through.
 */
package com.briterio.gamification.view

import android.animation.AnimatorSet
import android.animation.Keyframe
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.VibrationEffect
import android.os.Vibrator
import android.provider.MediaStore
import android.view.ContextThemeWrapper
import android.view.MenuItem
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView

import androidx.appcompat.app.AlertDialog
import androidx.core.view.updatePadding
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import co.selrania.android.application.util.ScreenUtils
import co.selrania.android.serviceprovider.core.ServiceProvider
import co.selrania.android.serviceprovider.core.crashlogging.CrashLoggingService

import com.briterio.base.analytics.Analytics
import com.briterio.base.model.provider.DataProviders
import com.briterio.base.view.CoreFragment
import com.briterio.core.viewBinding
import com.briterio.gamification.R
import com.briterio.gamification.databinding.GamificationBadgeDetailBinding
import com.briterio.gamification.model.Badge
import com.briterio.gamification.provider.GamesDataProvider
import com.squareup.picasso.Picasso

import dev.chrisbanes.insetter.Insetter

class BadgeDetailFragment : CoreFragment(R.layout.gamification_badge_detail) {
    companion object {
        const val ARG_BADGE_ID = "BadgeDetailFragment.Arg.BadgeID"
        const val UNLOCK_BADGE = "BadgeDetailFragment.Arg.UnlockBadge"
    }
    private val binding by viewBinding(GamificationBadgeDetailBinding::bind)

    private lateinit var gamesDataProvider: GamesDataProvider
    /**
     * Null when no badge matches the id; the title and image are then left empty.
     */
    private var badge: Badge? = null
    /**
     * Set when the unlock starts, so a later onViewCreated on the same instance, where
     * savedInstanceState can still be null, does not unlock a second time.
     */
    private var unlockHandled = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        gamesDataProvider = DataProviders.from(this).get(GamesDataProvider::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A missing arguments bundle or key counts as false, so the badge is looked up by
        // ARG_BADGE_ID.
        val unlockBadge = arguments?.getBoolean(UNLOCK_BADGE) ?: false

        // API 33 and up use the typed getSerializable; older versions use the untyped one. Either
        // result becomes null if it is not a HashMap.
        val queryMap = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getSerializable(
                "queryMap",
                HashMap::class.java
            )
        } else {
            arguments?.getSerializable("queryMap")
        }) as? HashMap<String, String>

        // In unlock mode the id comes from the query map's "id" entry. A missing map, id or
        // ARG_BADGE_ID returns early, leaving the layout unfilled.
        val badgeId = if (unlockBadge) {
            queryMap ?: return
            queryMap["id"] ?: return
        } else {
            arguments?.getString(ARG_BADGE_ID) ?: return
        }

        // queryMap is non-null whenever startUnlock is true, because the unlock branch above has
        // already returned otherwise.
        val startUnlock = unlockBadge && savedInstanceState == null && !unlockHandled
        if (startUnlock) queryMap?.let {
            unlockHandled = true
            unlockBadge(it)
        }

        // Read after unlockBadge has run, so the local path already shows the unlocked state. On
        // the API path, this may show the badge as it was until the callback refreshes the views.
        badge = gamesDataProvider.getBadgeById(badgeId)
        badge?.let { Analytics.getAnalytics().trackGameBadgeDetailView(it.gameId ?: "", it.id?.toString() ?: "") }

        // The camera menu is added only for badges with showScan; its clicks reach
        // onMenuItemClick.
        if (badge?.showScan == true) {
            binding.toolbar.inflateMenu(R.menu.gamification_scan_button_menu)
            binding.toolbar.setOnMenuItemClickListener(this)
        }

        binding.txtTitle.text = badge?.name

        val imageUrl = badge?.detailImage?.getUrl(ScreenUtils.dp2px(requireContext(), 72f).toInt())

        if (imageUrl != null) {
            Picasso.get().load(imageUrl).fit().centerInside().into(binding.imgThumb)
        } else {
            // Cancelling first keeps an earlier pending load from filling the view after it is
            // cleared.
            Picasso.get().cancelRequest(binding.imgThumb)
            binding.imgThumb.setImageResource(0)
        }

        // During an unlock, unlockBadge binds the description itself; on the API path this happens
        // only once the call returns.
        if (!startUnlock) binding.descriptionWebView.bind(badge?.description ?: "")

        // The toolbar keeps clear of the status bar, and the container keeps clear of the bottom
        // system inset.
        Insetter.setOnApplyInsetsListener(view) { _, insets, _ ->
            binding.toolbar.updatePadding(top = insets.systemWindowInsetTop)
            binding.parentContainer.updatePadding(bottom = insets.systemWindowInsetBottom)
        }
    }

    private fun unlockBadge(queryMap: HashMap<String, String>) {
        // The id is present here because onViewCreated returns before calling this when it is
        // missing.
        val badgeId = queryMap["id"]!!
        val badge = gamesDataProvider.getBadgeById(badgeId)
        if (badge?.requiresValidation == true) {
            // Sends the whole query map with the badge's game id. The view check is needed because
            // the view may be destroyed before the callback runs.
            gamesDataProvider.unlockBadgeViaAPI(badge.gameId, queryMap) { isSuccessfulCall ->
                view ?: return@unlockBadgeViaAPI
                // The loader is hidden on both outcomes.
                binding.loaderGroup.visibility = View.GONE
                // On failure the original description is shown with an alert, and no animation
                // runs.
                if (!isSuccessfulCall){
                    binding.descriptionWebView.bind(badge.description ?: "")
                    ContextThemeWrapper(
                        requireContext(),
                        android.R.style.Theme_Material_Dialog_NoActionBar
                    ).let {
                        AlertDialog.Builder(it)
                            .setTitle(com.briterio.base.R.string.gamification_unlock_failed_alert_title)
                            .setMessage(com.briterio.base.R.string.gamification_unlock_failed_alert_body)
                            .setPositiveButton(com.briterio.base.R.string.general_alert_btn_ok, null)
                            .show()
                    }
                }else {
                    // Re-read so the title, description and image reflect what the provider stored
                    // on success.
                    val unlockedBadge = gamesDataProvider.getBadgeById(badgeId)
                    binding.txtTitle.text = unlockedBadge?.name
                    binding.descriptionWebView.bind(unlockedBadge?.description ?: "")
                    unlockBadgeAnimation(
                        binding.imgThumb,
                        unlockedBadge?.detailImage?.getUrl(ScreenUtils.dp2px(requireContext(), 72f).toInt()),
                        badge = unlockedBadge
                    )
                }
            }
        } else {
            // The state is written before the re-read, so both the broadcast and the views carry
            // the unlocked badge. A null badge sends "null" as badge_id.
            gamesDataProvider.updateBadgeState(badgeId, true)
            val completeBadge = gamesDataProvider.getBadgeById(badgeId)
            val intent = Intent().apply { action = "GamesDataProvider.gameUpdated" }
                .also { it.putExtra("badge_id", completeBadge?.id.toString()) }
            LocalBroadcastManager.getInstance(requireContext()).sendBroadcast(intent)
            // The broadcast goes out before this check, so listeners hear of the unlock even when
            // the view is gone.
            view ?: return
            binding.descriptionWebView.bind(completeBadge?.description ?: "")
            unlockBadgeAnimation(
                binding.imgThumb,
                completeBadge?.detailImage?.getUrl(ScreenUtils.dp2px(requireContext(), 72f).toInt()),
                badge = completeBadge
            )
        }
    }

    /**
     * Any exception from starting the camera, such as having no activity to handle it, is logged,
     * and the click still counts as handled.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean = when (item.itemId) {
        R.id.action_camera -> {
            try {
                requireContext().startActivity(Intent(MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA))
            }catch (e: Exception){
                ServiceProvider.get(CrashLoggingService::class.java).run {
                    logException(e)
                }
            }
            true
        }

        else -> super.onMenuItemClick(item)
    }

    /**
     * animationDurationSec is handed to the animators, which take milliseconds, so the default
     * 2000 means two seconds.
     */
    private fun unlockBadgeAnimation(
        imageView: ImageView,
        newImageUrl: String?,
        animationDurationSec: Long = 2000,
        badge: Badge?,
    ) {
        // Prefetches the new image into Picasso's cache so the swap at the midpoint can load it
        // quickly.
        Picasso.get().load(newImageUrl).fetch()
        val duration = animationDurationSec
        // One full turn about the vertical axis: 90° at 30% of the time, 180° at 50% and 270° at
        // 70%. The middle 40% therefore turns faster than the ends, with accelerate-decelerate
        // easing on top.
        val rotateY = ObjectAnimator.ofPropertyValuesHolder(
            imageView,
            PropertyValuesHolder.ofKeyframe(
                View.ROTATION_Y,
                Keyframe.ofFloat(0f, 0f),
                Keyframe.ofFloat(0.3f, 90f),
                Keyframe.ofFloat(0.5f, 180f),
                Keyframe.ofFloat(0.7f, 270f),
                Keyframe.ofFloat(1f, 360f)
            )
        ).apply {
            this.duration = animationDurationSec
            interpolator = AccelerateDecelerateInterpolator()
        }

        val animatorSet = AnimatorSet().apply {
            playTogether(rotateY)
            setDuration(duration)
        }
        animatorSet.start()

        // Swap in the new image halfway through the flip, when the badge is edge-on
        Handler(Looper.getMainLooper()).postDelayed({
            if (newImageUrl != null) {
                Picasso.get().load(newImageUrl).fit().centerInside().into(imageView)
            } else {
                Picasso.get().cancelRequest(imageView)
                imageView.setImageResource(0)
            }
            // The image swap runs regardless, but the vibration needs the view to still exist.
            view ?: return@postDelayed

            // With the default duration, the swap happens at 1000 ms and the 1000 ms vibration
            // lasts until the flip ends. API 26 and up use VibrationEffect, older versions the
            // plain duration overload.
            val v = getContext()?.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                v.vibrate(VibrationEffect.createOneShot(1000, VibrationEffect.DEFAULT_AMPLITUDE))
            } else {
                v.vibrate(1000)
            }
        }, duration / 2)

        // end() jumps the animation to its final 360° value if it is still running at the full
        // duration.
        Handler(Looper.getMainLooper()).postDelayed({
            animatorSet.end()
        }, duration)
    }
}
