/*
 * Shows one practical page, picked by the integer "id" argument and loaded from
 * PracticalDataProvider, and lays it out according to the page's type. Link pages run their action
 * and leave the screen. News pages fill a rich detail view with an image, a date line, the author
 * and tags. Article pages bind only the body text. Collection pages, and cases with no page type,
 * show a list of child entries or the provider's default collection. The loaded page stays in
 * mData so that onResume can report a view to analytics, and onDestroyView closes the list's
 * collection.
 */
package com.briterio.practical.presentation

import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Pair
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.view.updatePadding
import co.selrania.android.application.util.ScreenUtils
import co.selrania.android.collections.collections.observable.CursorCollection
import co.selrania.android.orm.type.ISO8601Date
import co.selrania.android.ui.util.setMargin
import com.briterio.base.analytics.Analytics
import com.briterio.base.model.provider.DataProviders
import com.briterio.base.view.CoreFragment
import com.briterio.base.view.ImageViewActivity
import com.briterio.core.date.DateRes
import com.briterio.core.date.formatter.format
import com.briterio.practical.R
import com.briterio.practical.databinding.PracticalFragmentBinding
import com.briterio.practical.model.entity.Practical
import com.briterio.practical.model.provider.PracticalDataProvider
import com.briterio.tags.entity.asTagList
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import dev.chrisbanes.insetter.Insetter
import dev.chrisbanes.insetter.OnApplyInsetsListener

class PracticalFragment : CoreFragment(R.layout.practical_fragment) {

    private lateinit var binding: PracticalFragmentBinding
    /**
     * The page found for the id argument; it stays null when the provider finds nothing, which
     * sends layout down the collection branch.
     */
    private var mData: Practical? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = PracticalFragmentBinding.bind(view)

        searchContext = "practical"

        //Get argument passed through bundle
        val argId = arguments?.getInt("id", -1).let {
            // A null arguments bundle gives null, and a missing key gives -1, which is turned into
            // null, so both count as "no id".
            if (it == -1) null else it
        }

        //Get data provider
        val provider =
            DataProviders.from(this@PracticalFragment)[PracticalDataProvider::class.java]

        //Find data object with argument
        var collection: CursorCollection<Practical>? = null
        mData = provider.find(argId.toString())

        //Load collection if not specified type or if type is Collection
        if (mData?.type == null || mData?.type == Practical.PageType.Collection) {
            // With an id the list shows that page's children; with no id it shows the provider's
            // default collection.
            collection = if (argId != null) {
                provider.getChildren(argId)
            } else {
                provider.getDefault()
            }
        }
        mData = provider.find(argId.toString())
        if (mData != null) {
            binding.txtToolbarTitle.text = mData?.title
        } else {
            // No content object found, fall back to the navigation title
            binding.txtToolbarTitle.text = arguments?.getString("nav_title")
        }
        when (mData?.type) {
            Practical.PageType.Link -> {
                try {
                    mData?.link?.executeAction(view.context)
                    // Once the link action has run, the fragment backs out and returns before the
                    // inset setup below. If the action throws, the exception is dropped and setup
                    // goes on without any type-specific view made visible.
                    activity?.onBackPressedDispatcher?.onBackPressed()
                    return
                } catch (ignored: Exception) {
                }
            }

            Practical.PageType.News -> {
                showBackButton = true
                binding.newsGroup.visibility = View.VISIBLE
                binding.detailView.visibility = View.VISIBLE
                // The non-null assertion holds because the type could only match News on a
                // non-null page.
                bindRichNewsDetailBody(view.context, mData!!)
            }

            Practical.PageType.Article -> {
                showBackButton = true
                binding.detailView.visibility = View.VISIBLE
                mData?.body?.let {
                    binding.detailBody.bind(it)
                }
            }

            // This branch covers a missing page and a page without a type, the same two cases in
            // which a collection was loaded above.
            Practical.PageType.Collection, null -> {
                binding.listview.visibility = View.VISIBLE
                if (collection != null) {
                    binding.listview.setCollection(
                        collection,
                        mData?.title
                    )
                }
            }

            else -> {}
        }

        binding.toolbar.fitsSystemWindows = false
        // Base bottom paddings are read once, before the listener, so that each insets pass adds
        // the inset to the layout value rather than to padding already added. For example, 16 px
        // base padding and a 48 px inset give 64 px on every pass.
        val listviewPaddingBottom = binding.listview.paddingBottom
        val tutorialViewPaddingBottom = binding.tutorialView.paddingBottom
        Insetter.setOnApplyInsetsListener(
            view,
            OnApplyInsetsListener { _, insets, _ ->
                binding.toolbar.updatePadding(top = insets.systemWindowInsetTop)
                binding.listview.updatePadding(bottom = insets.systemWindowInsetBottom + listviewPaddingBottom)
                binding.detailView.setMargin(bottom = insets.systemWindowInsetBottom + binding.detailView.paddingBottom)
                binding.tutorialView.updatePadding(bottom = insets.systemWindowInsetBottom + tutorialViewPaddingBottom)
            }
        )
    }

    private fun bindRichNewsDetailBody(context: Context, newsPage: Practical) {
        val composite = binding

        //Custom more info from news
        if (newsPage.link == null) {
            // With no link, the whole more-info group is hidden, so no button is left without an
            // action.
            composite.moreInfoGroup.visibility = View.GONE
        } else {
            composite.btnMoreInfo.setOnClickListener {
                newsPage.link?.executeAction(context, null)
            }
        }

        //Header image
        if (newsPage.image.isNullOrEmpty().not()) {
            // The image URL is requested for the screen width in pixels, for example 1080 on a
            // 1080-px-wide display.
            val width: Int = ScreenUtils.getWidthPx(context)
            val imageUrl = newsPage.image!!.getUrl(context, width)
            Picasso.get()
                .load(imageUrl)
                .into(composite.detailImg, object : Callback {
                    override fun onSuccess() {
                        // Do nothing if successful
                    }

                    override fun onError(e: Exception) {
                        // Hide the image view if unable to load
                        composite.detailImg.visibility = View.GONE
                    }
                })
        } else {
            composite.detailImg.visibility = View.GONE
        }

        // A tap opens ImageViewActivity with the image URL in the "URL" extra, using a
        // shared-element transition named "imageview" from detailImg.
        composite.detailImg.setOnClickListener {
            val intent = Intent(activity, ImageViewActivity::class.java)
            intent.putExtra(
                "URL",
                newsPage.image!!.getUrl(
                    it.context,
                    ScreenUtils.getWidthPx(it.context)
                )
            )
            val p1 = Pair(
                composite.detailImg as View,
                "imageview"
            )
            val options = ActivityOptions.makeSceneTransitionAnimation(
                activity, p1
            )
            ActivityCompat.startActivity(this.requireActivity(), intent, options.toBundle())
        }

        // While the header image is showing, the separate title group is hidden, and the header
        // text views carry the title instead.
        if (composite.detailImg.visibility == View.VISIBLE) {
            composite.titleGroup.visibility = View.GONE
        }

        composite.txtHeaderTitle.text = mData?.title
        composite.txtTitle.text = mData?.title
        var newsDate: String? = null
        try {
            // The date string is parsed as ISO 8601 and formatted with the PracticalPage date
            // style; any parse or format error leaves newsDate null.
            newsDate = DateRes.PracticalPage.format(
                context,
                ISO8601Date.ISO8601.toCalendar(mData?.date ?: "")
            )
        } catch (e: Exception) {
        }
        if (mData?.author.isNullOrEmpty()) {
            // Without an author the subtitle is the date alone; with one it reads "<date> -
            // <by-author text> <author>".
            composite.txtSubtitle.text = newsDate
        } else {
            composite.txtSubtitle.text = "$newsDate - " + getString(com.briterio.base.R.string.news_card_detail_by_author) + " " + mData?.author
        }
        composite.txtHeaderSubtitle.text =
            composite.txtSubtitle.text

        // This replaces the toolbar title set in onViewCreated: nav_title if it was passed,
        // otherwise the generic news title.
        val title = arguments?.getString("nav_title")
        if (title != null)
            composite.txtToolbarTitle.text = title
        else
            composite.txtToolbarTitle.setText(com.briterio.base.R.string.general_menu_news_title)

        composite.detailBody.bind(mData?.body ?: "")

        //Load tags
        composite.tagsFlowLayout.bind(mData?.tagLinks.asTagList(), false)
    }

    override fun onResume() {
        super.onResume()

        // Collection pages report an empty id and title, other types report the page id and title,
        // and nothing is sent when no page was found.
        mData?.let { data ->
            if (data.type == Practical.PageType.Collection) {
                Analytics.getAnalytics().trackPracticalView("", "")
            } else {
                Analytics.getAnalytics().trackPracticalView(data.getId(), data.title.orEmpty())
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Closes the cursor-backed collection the list was given, if any, once the view is gone.
        binding.listview.collection?.let {
            it.close()
        }
    }
}
