package com.briterio.core

import android.view.View

import androidx.viewbinding.ViewBinding

import com.briterio.base.view.CoreFragment

/**
 * A property delegate for the usage of ViewBinding in Fragments.
 */
fun <T : ViewBinding> CoreFragment.viewBinding(
    viewBindingFactory: (View) -> T
) : FragmentViewBindingDelegate<T> {
    // The factory gets the fragment's root View and returns its binding.
    return FragmentViewBindingDelegate(this, viewBindingFactory)
}
