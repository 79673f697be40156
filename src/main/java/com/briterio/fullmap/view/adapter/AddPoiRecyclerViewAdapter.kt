/*
 * Lists the map's categories a user may add a pin of, each with its name and icon, and reports the
 * tapped one through the callback; the list is read once, when the adapter is made.
 */
package com.briterio.fullmap.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import co.selrania.android.application.util.ScreenUtils
import co.selrania.android.ui.util.onClick
import com.briterio.base.model.provider.DataProviders
import com.briterio.fullmap.R
import com.briterio.pois.model.database.entity.Category
import com.briterio.pois.model.provider.PoiDataProvider
import com.squareup.picasso.Picasso

/**
 * The categories of the map that a user can add a pin of.
 */
class AddPoiRecyclerViewAdapter(
    context: Context,
    mapId: String?,
    var onCategorySelectedCallback: ((Category) -> Unit)?
) : RecyclerView.Adapter<AddPoiRecyclerViewAdapter.ViewHolder>() {

    /**
     * Only categories of Category.TYPE_USER that have canAdd set are kept; an empty result shows
     * an empty list.
     */
    private val categories: List<Category> = DataProviders.from(context).get(PoiDataProvider::class.java)
        .getAllCategories(mapId)
        .filter { it.type == Category.TYPE_USER && it.canAdd }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.fullmap_li_addpoi, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val category = categories[position]

        holder.txtTitle.text = category.name

        // The icon is requested at 32dp in this screen's pixels; a missing image or an empty URL
        // leaves the row without an icon.
        val imageUrl = category.listIconImage?.getUrl(ScreenUtils.dp2px(holder.itemView.context, 32f).toInt())
        if (!imageUrl.isNullOrEmpty()) {
            Picasso.get().load(imageUrl).into(holder.imgImage)
        } else {
            // Cancelling keeps an earlier load in a recycled holder from filling in another
            // category's icon after the image is cleared.
            Picasso.get().cancelRequest(holder.imgImage)
            holder.imgImage.setImageDrawable(null)
        }

        // The callback property is read at tap time, so a later replacement applies to rows
        // already bound, and a null callback makes taps do nothing.
        holder.itemView.onClick {
            onCategorySelectedCallback?.invoke(category)
        }
    }

    override fun getItemCount(): Int = categories.size

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imgImage: ImageView = itemView.findViewById(R.id.imgImage)
        val txtTitle: TextView = itemView.findViewById(R.id.txtTitle)
    }
}
