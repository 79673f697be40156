/*
 * Builds an artist detail screen from fragment arguments: onViewCreated looks up the artist by id,
 * fills tags, favorite button, related artists, optional module widgets, one highlighted
 * performance, a biography and social-link icons, and reports analytics. If the artist has a
 * detail image, the toolbar starts transparent and this fragment listens to the scroll container
 * so that onScrollChanged can fade the toolbar background and title in once the image has scrolled
 * under the toolbar. Otherwise the toolbar is opaque from the start and no scroll listener is set.
 * The two methods share the toolbar drawable, the alpha threshold and the transparency flag.
 */
package com.briterio.performers.presentation

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ScrollView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import co.selrania.android.collections.bindable.view.IBindableView
import co.selrania.android.ui.util.afterLayout
import co.selrania.android.ui.util.onClick
import co.selrania.android.ui.widget.NoveScrollView
import com.briterio.base.CoreApp
import com.briterio.base.analytics.Analytics
import com.briterio.base.model.database.DatabaseStorage
import com.briterio.base.model.provider.DataProviders
import com.briterio.base.util.unpackLazyList
import com.briterio.base.view.CoreFragment
import com.briterio.performers.R
import com.briterio.performers.databinding.PerformersFragmentArtistBinding
import com.briterio.performers.model.database.entity.Artist
import com.briterio.performers.model.database.entity.Performance
import com.briterio.performers.model.database.entity.SocialLinkElement
import com.briterio.performers.model.database.repository.PerformanceRepository
import com.briterio.performers.model.provider.ArtistDataProvider
import com.briterio.performers.view.ArtistViewArtistData
import com.briterio.performers.view.DetailPerformanceListItemView
import com.briterio.performers.view.FavoriteArtistButton
import com.google.android.flexbox.FlexboxLayout
import dev.chrisbanes.insetter.Insetter
import kotlin.comparisons.compareBy

/**
 * Acts as its own scroll listener, but is only registered when the artist shows an image on the
 * detail screen.
 */
class ArtistDetailFragment : CoreFragment(R.layout.performers_fragment_artist), NoveScrollView.OnScrollChangedListener {
    private lateinit var binding: PerformersFragmentArtistBinding

    /**
     * Set once in onViewCreated and read again by onResume and by the social-link click handlers;
     * it stays null when no artist id is given or the lookup finds nothing.
     */
    private var mArtist : Artist? = null
    /**
     * The toolbar's own background drawable, so changing its alpha changes the toolbar in place.
     */
    private var mActionBarBackgroundDrawable: Drawable? = null
    /**
     * Scroll offset at which the toolbar turns opaque; 0 means it has not been measured yet.
     */
    private var mToolbarAlphaTreshold = 0
    /**
     * Tracks the toolbar state so onScrollChanged only animates when the offset crosses the
     * threshold.
     */
    private var mToolbarTransparent = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = PerformersFragmentArtistBinding.bind(view)
        // System bar insets become padding: the bottom inset on the content and the top inset on
        // the toolbar.
        Insetter.setOnApplyInsetsListener(binding.container) { _, insets, _ ->
            binding.contentContainer.updatePadding(bottom = insets.systemWindowInsetBottom)
            binding.toolbar.updatePadding(top = insets.systemWindowInsetTop)
        }

        // A missing argument becomes an empty string, which skips the lookup below.
        val artistId = arguments?.getString("artistId").orEmpty()
        arguments?.getBoolean("autoplay", false)
        if (!TextUtils.isEmpty(artistId)) {
            mArtist = DataProviders.from(this).get(ArtistDataProvider::class.java).find(artistId)
        }

        val tracking = arguments?.getString("tracking")
        val performanceId = arguments?.getString("performanceId")

        // Without an artist the method returns here and every view keeps its layout defaults.
        val artist = mArtist ?: return
        val performances = artist.performances?.unpackLazyList()?.toMutableList()

        // Set the tags and the favorite button
        binding.tagsFlowLayout.bind(artist.linkedTags, false)
        binding.viewArtist.btnFavoriteArtist.bind(artist, false)
        binding.viewArtist.btnFavoriteArtist.type = FavoriteArtistButton.Type.Photo
        // The favorite button is hidden both when the performance list is null and when it is
        // empty.
        binding.viewArtist.btnFavoriteArtist.visibility = if (performances.isNullOrEmpty()) View.GONE else View.VISIBLE

        binding.relatedArtistsRecyclerView.bind(artist.relatedArtistIds)
        // Reads the recycler's visibility after bind, so the header follows whatever bind decided.
        binding.headerRelated.visibility = if (binding.relatedArtistsRecyclerView.isVisible) View.VISIBLE else View.GONE


        val context = requireContext()
        val performanceRepository = DatabaseStorage.get(context)
                .getRepository(Performance::class.java) as PerformanceRepository
        // An explicit performanceId takes priority; otherwise a performance is picked from the
        // sorted list further down.
        var selectedPerformance: Performance? = if (performanceId != null) performanceRepository.select(performanceId) else null
        if (tracking != null) {
            // A selected performance without a name is tracked as an artist view instead of a
            // performance selection.
            if (selectedPerformance?.name == null) {
                Analytics.getAnalytics().trackArtistDetailView(artist.name!!, artist.id.toString())
            } else if (selectedPerformance != null) {
                Analytics.getAnalytics().trackPerformanceSelected(selectedPerformance.name!!, selectedPerformance.id.toString())
            }
        }

        if (CoreApp.from(requireContext()).hasModule("com.briterio.musicplayer")) {
            val widget = CoreApp.from(requireContext()).getWidget(requireContext(), "com.briterio.musicplayer", "artistwidget", binding.artistPlayContainer, null)
            // The widget is bound to the artist only if it implements IBindableView; any other
            // widget is left unbound.
            if (widget is IBindableView<*>) {
                (widget as IBindableView<Any>).bind(artist)
            }
        }

        val args = Bundle().apply {
            putString("artistId", artistId)
        }
        CoreApp.from(requireContext()).getWidget(requireContext(), "com.briterio.facebookconnect", "artistrecommendationwidget", binding.favoritesWidget, args)

        // Starts fully transparent; the image branch keeps it that way and the other branch makes
        // it opaque.
        mActionBarBackgroundDrawable = binding.toolbar.background
        (mActionBarBackgroundDrawable as Drawable).alpha = 0

        if (artist.shouldShowImageOnDetail) {
            binding.viewArtist.artistview.bind(ArtistViewArtistData(artist))
            binding.viewArtist.artistview.txtTitle.text = artist.name?.trim { it <= ' ' }.orEmpty()
            binding.viewArtist.artistview.visibility = View.VISIBLE
            binding.txtToolbarTitle.alpha = 0f
            binding.performanceItemsContainer.setPadding(0, 0, 0, 0)
            // Only in this branch does scrolling drive the toolbar fade.
            binding.container.setOnScrollChangedListener(this)

        } else {
            binding.txtToolbarTitle.text = artist.name?.trim { it <= ' ' }
            binding.txtToolbarTitle.alpha = 1f
            binding.viewArtist.artistview.visibility = View.GONE
            binding.container.setOnScrollChangedListener(null)
            // The toolbar height is only known after layout, so the timings header is padded down
            // by that height once layout has run.
            binding.txtToolbarTitle.afterLayout {
                binding.headerTimings.updatePadding(top = binding.toolbar.height)
            }
            // Opaque at once, since no scroll listener will ever raise the alpha in this branch.
            mActionBarBackgroundDrawable?.alpha = 255
        }
        binding.performanceItemsContainer.removeAllViews()
        if (selectedPerformance == null && performances != null) {
            // Sorts by the first comparator, using the second only to break ties; the first
            // element after sorting becomes the shown performance.
            performances.sortWith(compareBy(ArtistDetailFragmentOnViewCreatedClosure5, ArtistDetailFragmentOnViewCreatedClosure6))
            selectedPerformance = performances.firstOrNull()
        }

        // At most one performance row is shown here; the rest are reached through the show-all
        // button.
        if (selectedPerformance != null) {
            val inflater = LayoutInflater.from(requireContext())
            val listItem = inflater.inflate(R.layout.performers_view_li_performance, binding.performanceItemsContainer, false) as DetailPerformanceListItemView
            listItem.bind(selectedPerformance)
            binding.performanceItemsContainer.addView(listItem)
        }


        binding.headerTimings.visibility = if (artist.show_section_titles && binding.performanceItemsContainer.childCount > 0) View.VISIBLE else View.GONE

        // A null list maps to -1, so the button appears only with two or more performances.
        binding.btnShowAllPerformances.visibility = if ((performances?.size?:-1)> 1) View.VISIBLE else View.GONE
        binding.btnShowAllPerformances.onClick(ArtistDetailFragmentOnViewCreatedClosure7(artistId))


        // Overwrites the title from either branch above with the untrimmed name; its alpha is
        // unchanged.
        binding.txtToolbarTitle.text = artist.name
        // A non-empty biography on the selected performance is preferred over the artist's own
        // biography.
        if (!selectedPerformance?.biography.isNullOrEmpty()) {
            binding.webViewBiography.bind(selectedPerformance?.biography ?: "")
        } else {
            binding.webViewBiography.bind(artist.biography ?: "")
        }

        binding.headerBiography.visibility = if (artist.show_section_titles && binding.webViewBiography.isVisible) View.VISIBLE else View.GONE

        val showLinks= artist.links != null && artist.links?.asList() != null && artist.links?.asList()!!.isNotEmpty()
        if (showLinks) {
            binding.socialContainer.visibility = View.VISIBLE
            binding.headerSocials.visibility = if (artist.show_section_titles) View.VISIBLE else View.GONE

            // Add the possible social links
            val spotifyEnabled = CoreApp.from(requireContext()).hasModule("com.briterio.spotify")
            // Spotify links are dropped when that module is missing, and Deezer links are always
            // dropped.
            for (link in artist.links!!.asList()) {
                if (link.type == SocialLinkElement.Type.SPOTIFY_ARTIST && !spotifyEnabled) {
                    continue
                }

                if (link.type == SocialLinkElement.Type.DEEZER_ARTIST) {
                    continue;
                }

                // Each icon gets its look from a theme wrapper built from the link type's style.
                val view1 = AppCompatImageView(ContextThemeWrapper(requireContext(), link.type.style_2))
                view1.layoutParams = FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT)
                // The click reads mArtist when tapped and only tracks analytics when the name is
                // non-null; the link launches either way.
                view1.setOnClickListener { v ->
                    if (mArtist!!.name != null) {
                        Analytics.getAnalytics().trackArtistClickSocialLink(mArtist!!.name!!, mArtist!!.id.toString(), link.analyticsLink)
                    }
                    link.launch(requireActivity(), link.value)
                }
                binding.socialContainer.addView(view1)
            }
        } else {
            binding.socialContainer.visibility = View.GONE
            binding.headerSocials.visibility = View.GONE
        }
    }

    override fun onResume() {
        super.onResume()

        if (mArtist != null) {
            Analytics.getAnalytics().trackArtistDetailView(mArtist!!.name!!, mArtist!!.id.toString());
        }
    }


    override fun onScrollChanged(who: ScrollView, l: Int, t: Int, oldl: Int, oldt: Int) {
        // Measured on the first scroll, after layout. Example: image 600 px tall and toolbar 150
        // px give a threshold of 450; if the difference is 0, it is measured again on the next
        // scroll.
        if (mToolbarAlphaTreshold == 0) {
            mToolbarAlphaTreshold = binding.viewArtist.artistview.height - binding.toolbar.height
        }

        // Change the toolbar background color when scrolling
        if ((t >= mToolbarAlphaTreshold) == mToolbarTransparent) {
            var transparent = true
            if (t >= mToolbarAlphaTreshold) {
                // The transition name is removed while the image is scrolled away and restored
                // when it is visible again.
                ViewCompat.setTransitionName(binding.viewArtist.artistview, null)
                binding.txtToolbarTitle.animate().alpha(1f).setDuration(250)
                ObjectAnimator.ofPropertyValuesHolder(mActionBarBackgroundDrawable, PropertyValuesHolder.ofInt("alpha", 255)).setDuration(250).start()
                transparent = false
            } else {
                ViewCompat.setTransitionName(binding.viewArtist.artistview, "artistview")
                binding.txtToolbarTitle.animate().alpha(0f).setDuration(250)
                ObjectAnimator.ofPropertyValuesHolder(mActionBarBackgroundDrawable, PropertyValuesHolder.ofInt("alpha", 0)).setDuration(250).start()
            }

            mToolbarTransparent = transparent
        }

    }
}
