/*
 * Shows the given categories, each with an icon, a name and a check box that mirrors the excluded
 * map categories stored in UserPreferences. Checking a box removes the category's id from that
 * stored list, and unchecking adds it, so the preference holds the filter state, not the adapter.
 */
package com.briterio.fullmap.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import co.selrania.android.application.util.ScreenUtils
import com.briterio.base.model.preferences.UserPreferences
import com.briterio.fullmap.R
import com.briterio.pois.model.database.entity.Category
import com.squareup.picasso.Picasso

/**
 * The map's categories, each with a check box; unchecked categories are kept as excluded from the map.
 */
class CategoryFilterAdapter(
    private val context: Context,
    private val categories: List<Category>
) : RecyclerView.Adapter<CategoryFilterAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.fullmap_li_category, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val category = categories[position]

        holder.txtTitle.text = category.name

        // The adapter's own context gives the pixel size of 32dp for the icon URL.
        val imageUrl = category.listIconImage?.getUrl(ScreenUtils.dp2px(context, 32f).toInt())
        if (!imageUrl.isNullOrEmpty()) {
            Picasso.get().load(imageUrl).into(holder.imgImage)
        } else {
            Picasso.get().cancelRequest(holder.imgImage)
            holder.imgImage.setImageDrawable(null)
        }

        // The old listener is removed first, so setting isChecked on a recycled holder doesn't
        // write the previous row's category into the preferences.
        holder.checkbox.setOnCheckedChangeListener(null)
        // A category is checked exactly when its id is not in the excluded list.
        holder.checkbox.isChecked = !UserPreferences.getExcludedMapCategories(context).contains(category.getId())
        // Each change rereads the stored list, drops empty entries and this id, and adds the id
        // back only when unchecked, so it is never stored twice. With ["a","","b"] stored,
        // unchecking b stores ["a","b"], and checking b stores ["a"].
        holder.checkbox.setOnCheckedChangeListener { _, isChecked ->
            val excluded = UserPreferences.getExcludedMapCategories(context).filter { it.isNotEmpty() && it != category.getId() }
            UserPreferences.setExcludedMapCategories(context, if (isChecked) excluded else excluded + category.getId())
        }

        // A tap anywhere on the row toggles the box, which fires the listener above.
        holder.itemView.setOnClickListener { holder.checkbox.toggle() }
    }

    override fun getItemCount(): Int = categories.size

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imgImage: ImageView = itemView.findViewById(R.id.imgImage)
        val txtTitle: TextView = itemView.findViewById(R.id.txtTitle)
        val checkbox: CheckBox = itemView.findViewById(R.id.checkboxIncludeCategory)
    }
}
