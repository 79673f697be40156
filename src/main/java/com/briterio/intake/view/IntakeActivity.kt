/*
 * Runs the intake flow by gathering steps from enabled modules and identity providers, sorting
 * them by priority and showing them in a ViewPager with paging turned off; moveToNextPage, which
 * IntakeFragment calls, advances it. Under right-to-left layout the page list is reversed, so
 * every listener mirrors pager positions back to step indexes. A progress indicator counts only
 * steps that show one and fades out on the rest. Passing the last page starts the app's launch
 * activity in a new task and finishes this one.
 */
package com.briterio.intake.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.briterio.base.CoreApp
import com.briterio.base.IModule
import com.briterio.base.Modules
import com.briterio.base.databinding.IntakeActivityBinding
import com.briterio.base.util.flattenList
import com.briterio.base.view.CoreActivity
import com.briterio.identityprovider.IdentityProviderManager
import com.briterio.intake.IntakeStep
import com.briterio.intake.adapter.IntakePagerAdapter

class IntakeActivity : CoreActivity(), ViewPager.OnPageChangeListener {

    companion object {
        /**
         * Loads every step just to test for emptiness, so callers can skip intake when nothing
         * would be shown.
         */
        fun shouldShowIntake(context: Context): Boolean {
            val steps = loadSteps(context)

            return steps.isNotEmpty()
        }

        private fun loadSteps(context: Context): List<IntakeStep> {
            val app = CoreApp.from(context)

            // A module yields null when it lacks the IModule feature or returns no list; those
            // entries are dropped below.
            val moduleSteps = Modules.ENABLED_MODULES.filter {
                app.hasModule(it)
            }.map {
                app.getModuleFeature(it, IModule::class.java)
            }.map {
                it?.getIntakeSteps(context)
            }

            val providerSteps = IdentityProviderManager.instance.identityProviders.map {
                it.getIntakeSteps(context)
            }

            // Merges both sources, drops nulls, flattens the per-source lists and orders by
            // ascending priority; sortedBy is stable, so equal priorities keep modules ahead of
            // providers.
            return (moduleSteps + providerSteps).filterNotNull().flattenList().sortedBy {
                it.priority
            }
        }
    }

    private lateinit var binding: IntakeActivityBinding
    private var steps: List<IntakeStep> = emptyList()
    private var currentPage = -1
    /**
     * Step index to its position on the progress indicator, or -1 for steps that show none.
     */
    private var stepIndicatorIndexes: MutableMap<Int, Int> = mutableMapOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = IntakeActivityBinding.inflate(layoutInflater)

        setContentView(binding.root)

        binding.viewpager.setPagingEnabled(false)
        binding.viewpager.addOnPageChangeListener(this)

        updateData()
    }

    private fun updateData() {
        steps = loadSteps(this)

        // Example: showIndicator true, false, true yields {0:0, 1:-1, 2:1} and count 2, which
        // becomes the indicator's page count.
        stepIndicatorIndexes = mutableMapOf()
        var count = 0
        steps.forEachIndexed { index, step ->
            if (step.showIndicator) {
                stepIndicatorIndexes[index] = count
                count++
            } else {
                stepIndicatorIndexes[index] = -1
            }
        }

        // Only the first adapter jumps to the starting page; a reload keeps the current item.
        val onStart = binding.viewpager.adapter == null

        val isRTL = resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL

        val orderedSteps = if (isRTL) steps.reversed() else steps

        IntakePagerAdapter(supportFragmentManager, orderedSteps).also {
            binding.viewpager.adapter = it

            if (onStart) {
                // In RTL the first step sits at the last pager position.
                binding.viewpager.currentItem = if (isRTL) it.count - 1 else 0
            }
        }
        binding.progressIndicator.pageCount = count
        // Sets indicator visibility for the page shown at start.
        onPageSelected(binding.viewpager.currentItem)
    }

    fun hasNextPage(): Boolean {
        // In RTL the next page lies at a lower position, so the end is position 0; otherwise it is
        // the adapter's last position.
        val rtl = binding.viewpager.layoutDirection == View.LAYOUT_DIRECTION_RTL

        if (rtl) {
            if (binding.viewpager.currentItem == 0) return false
        }

        if (!rtl) {
            val adapter = binding.viewpager.adapter

            if (adapter != null) {
                if (binding.viewpager.currentItem == adapter.count - 1) return false
            }
        }
        return true
    }

    fun moveToNextPage() {
        val rtl = binding.viewpager.layoutDirection == View.LAYOUT_DIRECTION_RTL
        if (!hasNextPage()) {
            // Intake finished: relaunch the app's launcher activity in a fresh task, passing the original intent along
            packageManager.getLaunchIntentForPackage(packageName)?.apply {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }.also {
                it?.data = intent.data
                it?.putExtras(intent)
            }.let {
                startActivity(it)
            }

            finish()
        } else {
            // Moves one position in the reading direction.
            binding.viewpager.currentItem = binding.viewpager.currentItem + if (rtl) -1 else 1
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        val isRTL = resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL
        // Mirrors the pager position to a step index: with 3 steps in RTL, position 0 is step 2.
        val stepIndex = if (isRTL) steps.size - 1 - position else position
        stepIndicatorIndexes[stepIndex]?.also {
            if (it >= 0) {
                // Moves the indicator between dots as the page scrolls; the offset is subtracted
                // in RTL.
                binding.progressIndicator.currentIndex = it + if (isRTL) -positionOffset else positionOffset
            }
        }
    }

    override fun onPageSelected(position: Int) {
        val isRTL = resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL
        val stepIndex = if (isRTL) steps.size - 1 - position else position
        val index = stepIndicatorIndexes[stepIndex]?.takeIf { it >= 0 }

        // Cancels any running fade before fading to fully shown or hidden; the end action pins the
        // final alpha.
        binding.progressIndicator.animate().cancel()

        val alpha = if (index != null) 1f else 0f
        binding.progressIndicator.animate().alpha(alpha).withEndAction {
            binding.progressIndicator.alpha = alpha
        }.start()
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

}
