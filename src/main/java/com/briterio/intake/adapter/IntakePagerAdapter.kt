/*
 * Serves steps to a ViewPager in list order, building each page reflectively from its step's
 * class, which needs a no-argument constructor.
 */
package com.briterio.intake.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.briterio.intake.IntakeStep

class IntakePagerAdapter(
    fragmentManager: FragmentManager,
    val steps: List<IntakeStep>
) : FragmentPagerAdapter(fragmentManager) {

    override fun getItem(position: Int): Fragment = steps[position].page.newInstance()

    override fun getCount(): Int = steps.size
}
