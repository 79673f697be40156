/*
 * Builds views for widget keys. The artist and recommendation widgets are inflated without being
 * attached to the parent, then configured from the params bundle. The music popup key shows a
 * Spotify sign-in dialog and returns no view.
 */
package com.briterio.spotify

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AlertDialog

import com.briterio.base.CoreApp
import com.briterio.musicplayer.view.ArtistWidgetView
import com.briterio.spotify.view.SpotifyRecommendationDetailView

class WidgetFactory : com.briterio.base.WidgetFactory {

    /**
     * An unknown or null key returns null.
     */
    override fun build(context: Context, key: String?, parent: ViewGroup?, params: Bundle?): View? {

        val inflater = LayoutInflater.from(context)
        return when (key) {

            "artistwidget" -> (inflater.inflate(R.layout.spotify_view_artistwidget, parent, false) as ArtistWidgetView).also {
                it.setParams(params)
            }

            "artistrecommendationwidget" -> (inflater.inflate(R.layout.spotify_view_artistrecommendation_widget, parent, false) as SpotifyRecommendationDetailView).also {
                // A missing bundle or a missing artistName key passes a null name.
                it.setSuggestionArtistName(params?.getString("artistName", null))
            }

            "musicpopup" -> {
                AlertDialog.Builder(context, com.briterio.base.R.style.AppDialog)
                        .setTitle(com.briterio.base.R.string.authenticate_spotify_alert_notify_title)
                        .setMessage(com.briterio.base.R.string.authenticate_spotify_alert_notify_body)
                        .setPositiveButton(com.briterio.base.R.string.general_alert_btn_ok) { dialog: DialogInterface?, _: Int ->
                            CoreApp.from(context).open(context, CoreApp.from(context).uriBuilder.setPath("settings").build())
                        }
                        .setNegativeButton(com.briterio.base.R.string.authenticate_spotify_alert_notify_btn_cancel, null)
                        .show()
                // The dialog is shown as a side effect of build, so each call with this key shows
                // a new dialog.
                return null
            }

            else -> null
        }
    }

    /**
     * Needs no setup.
     */
    override fun init(context: Context) {
    }
}
