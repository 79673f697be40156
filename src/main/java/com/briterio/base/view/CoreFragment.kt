/*
 * Base fragment that can show a back arrow on its own toolbar and handles that toolbar's home and
 * search items, acting as its menu click listener. The back arrow follows the showBackButton
 * property, which is set from the fragment arguments once the view exists and acts on the toolbar
 * found in the fragment's view. Search opens the search screen with the item's center and an
 * optional search context.
 */
package com.briterio.base.view

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View

import androidx.annotation.CallSuper
import androidx.annotation.ContentView
import androidx.annotation.LayoutRes
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment

import com.briterio.base.R
import com.briterio.base.tabs.MainActivity
import com.briterio.search.view.SearchActivity

import kotlin.properties.Delegates

open class CoreFragment : Fragment, Toolbar.OnMenuItemClickListener {

    /**
     * When set, it is sent to the search screen as the context extra.
     */
    protected var searchContext: String? = null

    /**
     * Null when the fragment is hosted by any other activity.
     */
    val mainActivity: MainActivity?
        get() = activity as? MainActivity

    /**
     * Runs on every assignment, even one that keeps the same value; before the view exists,
     * nothing is changed.
     */
    var showBackButton: Boolean by Delegates.observable(false) { _, _, newValue ->
        if (newValue) {
            view?.findViewById<Toolbar>(R.id.toolbar)?.apply {
                setNavigationIcon(R.drawable.ico_back)
                // Removes the inset between the arrow and the title.
                contentInsetStartWithNavigation = 0
                setNavigationOnClickListener {
                    activity?.onBackPressedDispatcher?.onBackPressed()
                }
            }
        } else {
            view?.findViewById<Toolbar>(R.id.toolbar)?.apply {
                this.navigationIcon = null
            }
        }
    }

	@ContentView
	constructor(@LayoutRes layoutId: Int) : super(layoutId)
	constructor() : super()

    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Show the back button when requested through the arguments
        if (arguments?.containsKey(ARG_SHOW_BACK_BUTTON) == true) {
            showBackButton = arguments?.getBoolean(ARG_SHOW_BACK_BUTTON) ?: false
        }
    }

    /**
     * Empty hook that subclasses may override.
     */
    open fun preDestroyView() {

    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                activity?.onBackPressedDispatcher?.onBackPressed()
                true
            }

            R.id.action_search -> {
                val intent = Intent(requireContext(), SearchActivity::class.java)
                // Pass the center of the search item to the search screen
                val args = Bundle()
                // Looked up in this fragment's view, not the activity's, so the item must sit in
                // the fragment's own toolbar for cx and cy to be sent.
                val view: View? = view?.findViewById(item.itemId)
                val location = IntArray(2)
                if (view != null) {
                    view.getLocationInWindow(location)
                    args.putInt("cx", location[0] + view.width / 2)
                    args.putInt("cy", location[1] + view.height / 2)
                }
                intent.putExtras(args)

                // Pass the search context along
                searchContext?. let {
                    intent.putExtra("context", it)
                }

                startActivity(intent)

                return true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    companion object {
        const val ARG_SHOW_BACK_BUTTON = "CoreFragment.ShowBackButton"
    }
}
