/*
 * Shows a point of interest as a search result row; bind tints the icon from the category colour,
 * then uses the first of: the POI's list icon, the category's list icon, a bundled drawable named
 * from fixed_id, or no image.
 */
package com.briterio.search.viewholder

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import co.selrania.android.media.graphics.ResourceUtils

import com.briterio.base.CoreApp
import com.briterio.base.R
import com.briterio.pois.model.database.entity.Poi
import com.squareup.picasso.Picasso

class PoiViewHolder(itemView: View) : ResultViewHolder(itemView) {

	init {
		subtitle.setText(R.string.search_item_type_poi)
	}

	fun bind(poi: Poi) {
		title.setText(poi.name)

		// Load category icon if no image defined for POI
		val category = poi.category!!.get()
		// category itself must be non-null or !! throws; a missing get() result and a blank colour
		// both give a transparent background.
		if (category != null) {
			if (TextUtils.isEmpty(category.color)) {
				icon.setBackgroundColor(Color.TRANSPARENT)
			} else {
				// parseColor throws IllegalArgumentException on a colour string it cannot parse.
				icon.setBackgroundColor(Color.parseColor(category.color))
			}
		} else {
			icon.setBackgroundColor(Color.TRANSPARENT)
		}

		Picasso.get().cancelRequest(icon)
		if (poi.list_icon_image != null && poi.list_icon_image!!.size != 0) {
			Picasso.get().load(poi.list_icon_image!!.getUrl(imgWidth)).into(icon)
		} else {
			val listIconImage = category?.listIconImage
			if (listIconImage == null || listIconImage.isEmpty()) {
				if (category != null) {
					// For fixed_id 7 this looks up img_thumbs_poi_7_big; 0 is treated as not found
					// and clears the image.
					val drawableId = ResourceUtils.getDrawableId(itemView.context, "img_thumbs_poi_" + category.fixed_id + "_big")
					if (drawableId == 0) {
						icon.setImageDrawable(null)
					} else {
						icon.setImageResource(drawableId)
					}
				} else {
					icon.setImageDrawable(null)
				}
			} else {
				Picasso.get().load(category!!.listIconImage!!.getUrl(imgWidth)).into(icon)
			}
		}

		itemView.setOnClickListener {
			val app = CoreApp.from(it.context)
			val uri = app.uriBuilder
					.setPath("dynamicmap/${poi.map_id}/poi/${poi.id}")
					.build()
			// No tracking parameter here, and open gets an explicit null third argument.
			app.open(it.context, uri, null)
		}
	}

	companion object {
		fun from(context: Context, parentView: ViewGroup): PoiViewHolder {
			return PoiViewHolder(LayoutInflater.from(context).inflate(R.layout.search_li_result, parentView, false))
		}
	}
}
