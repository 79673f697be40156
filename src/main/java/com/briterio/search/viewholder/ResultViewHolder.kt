/*
 * Base for the search result rows: looks up the icon, title and subtitle views once per inflated
 * row so subclass bind methods only fill them.
 */
package com.briterio.search.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import co.selrania.android.application.util.ScreenUtils

import com.briterio.base.R

open class ResultViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

	protected var icon: ImageView = itemView.findViewById<View>(R.id.img_icon) as ImageView
	protected var title: TextView = itemView.findViewById<View>(R.id.txt_title) as TextView
	protected var subtitle: TextView = itemView.findViewById<View>(R.id.txt_subtitle) as TextView

	/**
	 * Used by the artist and POI rows; album, playlist and stage rows request 48 dp instead.
	 */
	protected var imgWidth: Int = ScreenUtils.dp2px(itemView.context, 64f).toInt()

}
