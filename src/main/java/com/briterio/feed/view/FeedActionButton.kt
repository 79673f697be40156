/*
 * Toolbar image button whose icon and click target both come from an action-type string. configure
 * and setStyle each store one value and then redraw from both, so they can be called in either
 * order. A click sends the notification types to the notification center and the practical type to
 * the practical screen, both through the app's URI opener. Search instead starts SearchActivity
 * directly. Search and practical pass the button's window-space center as cx and cy extras.
 */
package com.briterio.feed.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.AttributeSet
import android.view.View

import androidx.appcompat.widget.AppCompatImageButton

import com.briterio.base.CoreApp
import com.briterio.base.R
import com.briterio.search.view.SearchActivity

/**
 * A special toolbar button that will open its own Activity.
 */
class FeedActionButton @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0) : AppCompatImageButton(context, attributeSet, defStyleAttr), View.OnClickListener {
	/**
	 * Null until configure runs; while null the button shows no image and clicks do nothing.
	 */
	private var actionType : String? = null
	private var isBig = false

	override fun onFinishInflate() {
		super.onFinishInflate()

		// Registers itself as listener only here, so a button built in code without inflation gets
		// no click handling from this class.
		setOnClickListener(this)
	}

	fun configure(actionType: String) {
		this.actionType = actionType

		updateButton()
	}

	fun setStyle(isBig: Boolean) {
		this.isBig = isBig

		updateButton()
	}

	private fun updateButton() {
		var imageRes = 0
		if (isBig) {
			when (actionType) {
				// Resource id 0 clears the image; any unlisted type, including
				// ACTION_NOTIFICATIONS, falls back to the practical icon.
				null -> imageRes = 0
				ACTION_NOTIFICATIONS_UNREAD -> imageRes = R.drawable.ico_notification_unread_big
				ACTION_NOTIFICATIONS_READ -> imageRes = R.drawable.ico_notification_read_big
				ACTION_SEARCH -> imageRes = R.drawable.ico_search_big
				ACTION_PRACTICAL -> imageRes = R.drawable.ico_practical_big
				else -> imageRes = R.drawable.ico_practical_big
			}
		} else {
			when (actionType) {
				null -> imageRes = 0
				ACTION_NOTIFICATIONS_UNREAD -> imageRes = R.drawable.ico_notification_unread
				ACTION_NOTIFICATIONS_READ -> imageRes = R.drawable.ico_notification_read
				ACTION_SEARCH -> imageRes = R.drawable.ico_search
				ACTION_PRACTICAL -> imageRes = R.drawable.ico_practical
				else -> imageRes = R.drawable.ico_practical
			}
		}

		setImageResource(imageRes)
	}

	/* Events */

	override fun onClick(v: View) {
		// ACTION_NOTIFICATIONS has no icon of its own but opens the notification center like the
		// read and unread types; unknown types are ignored.
		when (actionType) {
			ACTION_NOTIFICATIONS_READ,
			ACTION_NOTIFICATIONS_UNREAD,
			ACTION_NOTIFICATIONS -> openNotificationCenter(v)
			ACTION_SEARCH -> openSearch(v)
			ACTION_PRACTICAL -> openPractical(v)
		}
	}

	private fun openPractical(v: View) {
		val app = CoreApp.from(v.context)
		val b = Bundle()
		val location = intArrayOf(0, 0)
		v.getLocationInWindow(location)
		// Button center in window pixels, e.g. left 100 and width 48 give cx 124.
		b.putInt("cx", location[0] + v.width/2)
		b.putInt("cy", location[1] + v.height/2)
		val uri = app.uriBuilder
				.setPath("practical")
				.setParam("keep_current_menu_selection", "true")
				.build()
		// The bundle with the center point goes to open as a third argument;
		// openNotificationCenter calls open without one.
		app.open(v.context, uri, b)
	}

	private fun openSearch(v: View) {
		val i = Intent(v.context, SearchActivity::class.java)
		val b = Bundle()

		val location = intArrayOf(0, 0)
		v.getLocationInWindow(location)

		b.putInt("cx", location[0] + v.width/2)
		b.putInt("cy", location[1] + v.height/2)
		i.putExtras(b)
		context.startActivity(i)
	}


	private fun openNotificationCenter(v: View) {
		val app = CoreApp.from(v.context)
		// Same path-plus-flag URI form as openPractical, but with no position extras.
		val uri = app.uriBuilder
				.setPath("notifications")
				.setParam("keep_current_menu_selection", "true")
				.build()
		app.open(v.context, uri)
	}


	/**
	 * Accepted values for configure; each string is matched exactly in updateButton and onClick.
	 */
	companion object {
		const val ACTION_NOTIFICATIONS = "notifications"
		const val ACTION_NOTIFICATIONS_UNREAD = "notifications_unread"
		const val ACTION_NOTIFICATIONS_READ = "notifications_read"
		const val ACTION_PRACTICAL = "practical"
		const val ACTION_SEARCH = "search"
	}
}
