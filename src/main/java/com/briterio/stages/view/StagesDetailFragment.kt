/*
 * Shows the detail screen for one stage, looked up by the id in the fragment extras. On view
 * creation it binds the title, image, tags, body, map button, capacity chip and up to two
 * performances. The toolbar background starts fully transparent and fades in or out as the scroll
 * position passes the point where the header image sits under the toolbar. Scroll callbacks are
 * registered only after the binding and toolbar drawable are set, and onStart reports the stage,
 * if any, to analytics.
 */
package com.briterio.stages.view

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ScrollView
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.core.widget.TextViewCompat
import co.selrania.android.application.util.ScreenUtils
import co.selrania.android.navigation.kotlin.FragmentExtras
import co.selrania.android.ui.util.onClick
import co.selrania.android.ui.widget.NoveScrollView
import com.briterio.base.analytics.Analytics
import com.briterio.base.model.provider.DataProviders
import com.briterio.base.view.CoreFragment
import com.briterio.edition.model.database.entity.Edition
import com.briterio.performers.model.database.entity.Stage
import com.briterio.performers.model.provider.ArtistDataProvider
import com.briterio.performers.model.provider.StageDataProvider
import com.briterio.edition.model.provider.EditionDataProvider
import com.briterio.stages.R
import com.briterio.stages.databinding.StagesFragmentDetailBinding
import com.briterio.tags.entity.asTagList
import com.squareup.picasso.Picasso
import dev.chrisbanes.insetter.Insetter
import dev.chrisbanes.insetter.OnApplyInsetsListener
import dev.chrisbanes.insetter.ViewState
import com.briterio.base.R as BR

class StagesDetailFragment : CoreFragment(R.layout.stages_fragment_detail), NoveScrollView.OnScrollChangedListener {

    private lateinit var binding: StagesFragmentDetailBinding

    /**
     * Read through the extras delegate; when null, or when no stage matches, nothing is bound and
     * no scroll listener is registered.
     */
    var stageId: String? by FragmentExtras()
    /**
     * Kept for onStart; stays null if the lookup fails, and analytics then receives empty strings.
     */
    private var stage: Stage? = null

    private lateinit var stageDataProvider: StageDataProvider
    private lateinit var artistDataProvider: ArtistDataProvider
    private lateinit var editionDataProvider: EditionDataProvider

    /**
     * True while the toolbar background is meant to be at alpha 0, so each crossing of the
     * threshold starts only one fade.
     */
    private var mToolbarTransparent = true
    private lateinit var mActionBarBackgroundDrawable: Drawable
    /**
     * Zero means not yet computed; it is filled on the first scroll, when view heights are known.
     */
    private var mToolbarAlphaTreshold: Int = 0

    /***** Fragment's lifecycle  */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = StagesFragmentDetailBinding.bind(view)

        this.stageDataProvider = DataProviders.from(this)[StageDataProvider::class.java]
        this.artistDataProvider = DataProviders.from(this)[ArtistDataProvider::class.java]
        this.editionDataProvider = DataProviders.from(this)[EditionDataProvider::class.java]

        // Handle insets
        Insetter.setOnApplyInsetsListener(view, object : OnApplyInsetsListener {
            override fun onApplyInsets(view: View, insets: WindowInsetsCompat, initialState: ViewState) {
                binding.toolbar.updatePadding(top = insets.systemWindowInsetTop)
                // Adds the inset to the padding recorded before any insets, so repeated inset
                // passes do not stack extra padding.
                binding.container.updatePadding(bottom = insets.systemWindowInsetBottom + initialState.paddings.bottom)
            }
        })

        // Look up the stage for the given id and bind it
        stageId?.let { stageDataProvider.find(it)?.let { stage ->
            this.stage = stage

            // Bind views
            binding.txtTitle.setText(stage.name)
            // Requests an image sized to the screen width; if the stage has no image or no URL,
            // the placeholder itself is loaded.
            stage.image?.getUrl(ScreenUtils.getWidthPx(view.context))?.let {
                Picasso.get().load(it).fit().centerCrop().placeholder(BR.drawable.img_thumbs_artist_huge).into(binding.imgStage)
            } ?: Picasso.get().load(BR.drawable.img_thumbs_artist_huge).into(binding.imgStage)
            binding.tagsFlowLayout.bind(stage.tagLinks.asTagList())
            binding.detailBody.bind(stage.body ?: "")
            // The description header appears only when section titles are enabled and the body has
            // text.
            binding.txtHeaderDescription.isVisible = stage.show_section_titles && stage.body.isNullOrEmpty().not()
            val poi = stage.poi?.get()
            // Needs both a poi id and a resolved poi; the click handler on the next line is set
            // either way, with the poi possibly null.
            binding.imgLocateOnMap.isVisible = stage.poiId.isNullOrEmpty().not() && poi != null
            binding.imgLocateOnMap.onClick(StagesDetailFragmentOnViewCreatedClosure2(poi))
            binding.container.setOnScrollChangedListener(this)
            mActionBarBackgroundDrawable = binding.toolbar.background
            // Matches the initial mToolbarTransparent value of true.
            mActionBarBackgroundDrawable.alpha = 0

            bindPerformanceItems(stage)

            // Bind capacity chip
            stage.capacity.let {
                binding.txtCapacity.isVisible = it != null
                binding.txtCapacity.text = it?.name
                if (it != null) {
                    // Color.parseColor throws on an unparsable color string; the catch then leaves
                    // the icon in place without the tint.
                    try {
                        binding.txtCapacity.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            ContextCompat.getDrawable(requireContext(), BR.drawable.ico_capacity),
                            null,
                            null,
                            null
                        )
                        TextViewCompat.setCompoundDrawableTintList(
                            binding.txtCapacity,
                            ColorStateList.valueOf(Color.parseColor(it.color))
                        )
                    } catch (e: Exception) {
                        // Do nothing
                    }
                } else {
                    // Clears any icon when the stage has no capacity.
                    binding.txtCapacity.setCompoundDrawables(null, null, null, null)
                }
            }
        }
        }
    }

    /**
     * Lists the stage's performances, dropping those without a date_id and showing at most two.
     * For example, 5 results with one missing a date leave 4: two rows are shown and the show-all
     * button appears.
     */
    private fun bindPerformanceItems(stage: Stage) {
        val edition = editionDataProvider.edition
        val state = edition?.currentState

        // A null edition or state counts as not during.
        val isDuring = state === Edition.State.DURING
        var performances = artistDataProvider.getPerformancesByStage(stage.getId(), isDuring)

        performances = performances.filter { p -> p.date_id != null }

        // Removes earlier rows so that rebinding does not add duplicates.
        binding.performanceItemsContainer.removeAllViews()

        if (performances.isEmpty().not()) {
            val inflater = LayoutInflater.from(requireContext())

            for (index in performances.indices.take(2)) {
                val performance = performances[index]
                val itemView = inflater.inflate(
                    R.layout.stages_view_li_performance,
                    binding.performanceItemsContainer,
                    false
                ) as StageDetailPerformanceView
                itemView.bind(performance)
                binding.performanceItemsContainer.addView(itemView)
            }
        }

        // BEFORE and AFTER have their own titles; DURING and a null state both use the during
        // title.
        binding.headerTimingsTxt.setText(when (state) {
            Edition.State.BEFORE -> BR.string.stages_detail_section_timings_before
            Edition.State.AFTER -> BR.string.stages_detail_section_timings_after
            else -> BR.string.stages_detail_section_timings_during
        })

        // Depends on the rows actually added, not on the filtered count.
        binding.headerTimings.isVisible = stage.show_section_titles && binding.performanceItemsContainer.childCount > 0
        binding.btnShowAllPerformances.isVisible = performances.size > 2
        binding.btnShowAllPerformances.onClick(StagesDetailFragmentBindPerformanceItemsClosure(stage))
    }

    /**
     * With a 600 px image and a 150 px toolbar the threshold is 450. At t=500 while transparent,
     * both sides are true, so it fades to 255 and clears the flag. At t=520 nothing happens. Back
     * at t=300 both sides are false, so it fades to 0.
     */
    override fun onScrollChanged(who: ScrollView?, l: Int, t: Int, oldl: Int, oldt: Int) {
        //Init toolbar alpha treshold value
        if (mToolbarAlphaTreshold == 0) {
            // If this works out to 0, the check runs again on the next scroll.
            mToolbarAlphaTreshold = binding.imgStage.height - binding.toolbar.height
        }
        //transparent actionBar background programmatically
        if (t >= mToolbarAlphaTreshold == mToolbarTransparent) {
            if (t >= mToolbarAlphaTreshold) {
                ObjectAnimator.ofPropertyValuesHolder(
                    mActionBarBackgroundDrawable,
                    PropertyValuesHolder.ofInt("alpha", 255)
                ).setDuration(250).start()
                mToolbarTransparent = false
            } else {
                ObjectAnimator.ofPropertyValuesHolder(
                    mActionBarBackgroundDrawable,
                    PropertyValuesHolder.ofInt("alpha", 0)
                ).setDuration(250).start()
                mToolbarTransparent = true
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so returning to the screen reports another view.
        Analytics.getAnalytics().trackStageDetailView(stage?.name ?: "", stage?.getId() ?: "")
    }

}
