/*
 * Shows the menu entries that don't fit in the tab bar as a list, with an optional tappable header
 * image above them. onViewCreated reads the edition from EditionDataProvider, converts its enabled
 * menu items to TabbarItems, drops the first four and sorts the rest by order. The items go to a
 * bindable adapter that renders main_listitem_more rows. When the edition has a header image, a
 * header view and that adapter are combined in a MergeRecyclerAdapter; otherwise the adapter is
 * used alone.
 */
package com.briterio.base.tabs.more

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.core.view.updatePadding
import androidx.recyclerview.widget.LinearLayoutManager
import co.selrania.android.application.util.ScreenUtils
import co.selrania.android.collections.adapter.MergeRecyclerAdapter
import co.selrania.android.collections.bindable.adapters.BindableRecycleViewAdapter
import co.selrania.android.collections.collections.observable.ArrayListObservable
import co.selrania.android.ui.util.afterLayout
import co.selrania.android.ui.util.onClick
import co.selrania.android.ui.util.setHeight
import com.briterio.base.R
import com.briterio.base.analytics.analytics
import com.briterio.base.analytics.BriterioAnalytics
import com.briterio.base.databinding.MainFragmentMenuBinding
import com.briterio.base.model.provider.DataProviders
import com.briterio.base.tabs.TabbarItem
import com.briterio.base.view.CoreFragment
import com.briterio.core.viewBinding
import com.briterio.edition.model.database.entity.ItemLink
import com.briterio.edition.model.provider.EditionDataProvider
import com.squareup.picasso.Picasso
import dev.chrisbanes.insetter.Insetter

class MoreFragment : CoreFragment(R.layout.main_fragment_menu) {
    private val binding by viewBinding(MainFragmentMenuBinding::bind)

    /**
     * Lazy, so the provider is looked up on first access, which happens in onViewCreated.
     */
    private val editionDataProvider by lazy {
        DataProviders.from(this).get(EditionDataProvider::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.txtToolbarTitle.setText(R.string.more_title)

        // Only the items after the first four end up in the More menu.
        val edition = editionDataProvider.edition
        // mapNotNull drops entries that fromEditionMenuItem can't convert, and the size check
        // counts only converted items. With six converted items, indexes 4 and 5 are kept. The
        // sublist is cut before sorting, so which items land here depends on list position, not on
        // their order field.
        val origItems = edition?.enabled_menu_items
            ?.mapNotNull { TabbarItem.fromEditionMenuItem(view.context, it) }
            ?.takeIf { it.size > 4 }
        val items = origItems
            ?.subList(4, origItems.size)
            ?.sortedBy { it.order }

        // Null when there is no edition or at most four items convert; a back press leaves the
        // screen and the return skips all setup.
        if (items == null) {
            // No More menu, nothing to show here.
            activity
                ?.onBackPressedDispatcher
                ?.onBackPressed()
            return
        }

        binding.recyclerview.layoutManager = LinearLayoutManager(view.context)
        val adapter = BindableRecycleViewAdapter(
            view.context,
            R.layout.main_listitem_more,
            ArrayListObservable(items)
        )

        // Header
        val headerEdition = edition!!
        if (!headerEdition.more_header_image.isNullOrEmpty()) {
            // Inflate header view.
            val headerView = LayoutInflater
                .from(view.context)
                .inflate(R.layout.main_view_more_header, binding.recyclerview, false)

            val headerImageUrl = headerEdition.more_header_image!!
                .getUrl(ScreenUtils.getWidthPx(view.context))
            // The header height is 40% of the screen width, so a 1080 px wide screen gives 432 px.
            // The height is applied after the RecyclerView's layout pass.
            val headerHeight = ScreenUtils.getWidthPx(view.context) * 0.4f
            binding.recyclerview.afterLayout {
                headerView.setHeight(headerHeight.toInt())
            }

            Picasso.get().load(headerImageUrl).into(headerView.findViewById<ImageView>(R.id.img_header))
            headerView.onClick {
                val link = headerEdition.more_header_link
                link?.executeAction(it.context)

                // Maps the link's action type to an analytics category, and uses NONE when the
                // header has no link.
                val type = when (link?.actionType) {
                    ItemLink.ActionType.Link                       -> BriterioAnalytics.MenuMoreHeaderSelectedLinkType.LINK
                    ItemLink.ActionType.BrowserLink                -> BriterioAnalytics.MenuMoreHeaderSelectedLinkType.BROWSER_LINK
                    ItemLink.ActionType.ExternalApp                -> BriterioAnalytics.MenuMoreHeaderSelectedLinkType.EXTERNAL_APP
                    ItemLink.ActionType.InternalLink               -> BriterioAnalytics.MenuMoreHeaderSelectedLinkType.INTERNAL_LINK
                    null -> BriterioAnalytics.MenuMoreHeaderSelectedLinkType.NONE
                }
                // The tracked target is the first non-null of url, android_app_url, android_app_id
                // and android_app_fallback_url, or an empty string when all are null or there is
                // no link.
                analytics.trackMenuMoreHeaderSelected(
                    type,
                    link?.url ?: link?.android_app_url ?: link?.android_app_id ?: link?.android_app_fallback_url ?: ""
                )
            }

            // Wrap adapter with MergeRecyclerAdapter and add the header view.
            val mergeAdapter = MergeRecyclerAdapter()
            mergeAdapter.addView(headerView)
            mergeAdapter.addAdapter(adapter)
            binding.recyclerview.adapter = mergeAdapter
        } else {
            // No header view.
            binding.recyclerview.adapter = adapter
        }

        // Pads the toolbar by the top window inset and the list by the bottom inset, so content
        // clears the system bars.
        Insetter.setOnApplyInsetsListener(view) { _, insets, _ ->
            with(binding.toolbar) {
                updatePadding(top = insets.systemWindowInsetTop)
            }
            with(binding.recyclerview) {
                updatePadding(bottom = insets.systemWindowInsetBottom)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so returning to this screen logs another view event, not only the
        // first creation.
        analytics.trackMenuMoreView()
    }
}
