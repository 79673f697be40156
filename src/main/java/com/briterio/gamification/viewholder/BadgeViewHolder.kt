/*
 * Binds one badge to a list row: name, summary, a completed label shown only for unlocked badges,
 * and a thumbnail loaded with Picasso. Tapping the row opens the badge's detail through the app's
 * URI routing.
 */
package com.briterio.gamification.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.selrania.android.application.util.ScreenUtils
import co.selrania.android.collections.bindable.view.IBindableView
import co.selrania.android.ui.util.onClick
import com.briterio.base.CoreApp
import com.briterio.gamification.R
import com.briterio.gamification.databinding.GamificationLiBadgeBinding
import com.briterio.gamification.model.Badge
import com.squareup.picasso.Picasso

class BadgeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), IBindableView<Badge> {

	companion object {
		fun newInstance(parent: ViewGroup): BadgeViewHolder {
			// attachToRoot is false because the RecyclerView attaches the row itself.
			val view = LayoutInflater.from(parent.context).inflate(R.layout.gamification_li_badge, parent, false)
			return BadgeViewHolder(view)
		}
	}

	private val binding = GamificationLiBadgeBinding.bind(itemView)

	override fun bind(model: Badge) {
		binding.txtTitle.text = model.name
		binding.txtDescription.text = model.summary

		binding.txtCompleted.visibility = if (model.isUnlocked) View.VISIBLE else View.GONE

		val imgThumb = binding.imgThumb
		// The requested size is 72dp converted to pixels, so it scales with screen density. If
		// there is no image or no URL, the else branch runs.
		val icon = model.iconImage?.getUrl(ScreenUtils.dp2px(itemView.context, 72f).toInt())
		if (icon != null) {
			Picasso.get()
				.load(icon)
				.fit()
				.centerInside()
				.into(imgThumb)
		}
		else {
			// Cancelling the request and clearing the image keeps a recycled row from showing the
			// previous badge's thumbnail.
			Picasso.get().cancelRequest(imgThumb)
			imgThumb.setImageResource(0)
		}

		// The listener is replaced on every bind, so it always uses the badge currently bound. For
		// example, gameId "g1" and id "b2" give the path "games/g1/badges/b2".
		binding.root.onClick {
			// Open badge detail
			val app = CoreApp.from(itemView.context)
			app.uriBuilder
				.setPath("games/${model.gameId}/badges/${model.id}")
				.build()
				.let {
					app.open(itemView.context, it)
				}
		}
	}

}
