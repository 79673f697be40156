/*
 * List row for one performance, showing its name, formatted date and stage name, a button that
 * opens the stage on the interactive map, and a bookmark button. The view binding is created when
 * inflation finishes, so bind must come after that. Each bind looks up the edition date through
 * EditionDataProvider and sets every child it touches.
 */
package com.briterio.performers.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import co.selrania.android.collections.bindable.view.IBindableView
import co.selrania.android.ui.util.onClick

import com.briterio.base.CoreApp
import com.briterio.base.model.provider.DataProviders
import com.briterio.core.date.DateRes
import com.briterio.core.date.formatter.format
import com.briterio.edition.model.provider.EditionDataProvider
import com.briterio.performers.databinding.PerformersViewLiPerformanceBinding
import com.briterio.performers.model.database.entity.Performance

/**
 * Item to be used in a list by performer
 */
class DetailPerformanceListItemView: LinearLayout, IBindableView<Performance> {

    private lateinit var binding : PerformersViewLiPerformanceBinding

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = PerformersViewLiPerformanceBinding.bind(this)
    }

    override fun bind(model: Performance) {
        val artist = model.artist?.get()
        val editionDataProvider = DataProviders.from(context).get(EditionDataProvider::class.java)
        val date = editionDataProvider.findEditionDate(model.date_id)
        val stageEntity = model.stage?.get()

        val stage: String?
        if (stageEntity != null) {
            // The open-stage button is shown only when the stage has a point of interest marked
            // published.
            val publishedStage = model.stage!!.get().poi?.get()?.takeIf { it.published }
            stage = stageEntity.name
            if (publishedStage != null) {
                binding.btnOpenStage.visibility = View.VISIBLE
                binding.btnOpenStage.onClick {
                    val app = CoreApp.from(context)
                    // For map_id 3 and POI id 12 the path is interactivemap/3/poi/12.
                    val uri = app.uriBuilder.setPath("interactivemap/${publishedStage.map_id}/poi/${publishedStage.id}").build()
                    app.open(context, uri)
                }
            } else {
                binding.btnOpenStage.visibility = View.GONE
            }
        } else {
            binding.btnOpenStage.visibility = View.GONE
            stage = null
        }

        val dateText = DateRes.PerformanceList.format(context, model, date)

        binding.favoriteButton.setTrackingInfo(artist?.name)
        binding.favoriteButton.setType(BookmarkPerformanceButton.Type.List)
        // Passes the whole Performance so the button can report the artist in analytics.
        binding.favoriteButton.bind(model)

        binding.txtStage.text = stage
        binding.txtName.text = model.name?.trim()
        // Visibility checks the untrimmed text, so a name made only of spaces stays visible but
        // blank.
        binding.txtName.visibility = if (model.name.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.txtDate.text = dateText?.trim()
        binding.txtDate.visibility = if (dateText.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
}
