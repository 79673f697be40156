/*
 * Shows the fullscreen player layout and moves its close button below the top system-gesture area
 * using window insets.
 */
package com.briterio.musicplayer.view

import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import co.selrania.android.ui.util.setMargin
import com.briterio.base.view.CoreActivity
import com.briterio.musicplayer.R

class FullscreenPlayerActivity(
) : CoreActivity(

) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.player_fullscreen_view)

        findViewById<View>(R.id.fullscreen_player).apply {

            ViewCompat.setOnApplyWindowInsetsListener(this) { view: View, windowInsets: WindowInsetsCompat ->
                val systemBars = windowInsets.getInsets(WindowInsetsCompat.Type.systemGestures())
                view.findViewById<View>(R.id.btnClose).setMargin(
                    0, systemBars.top, 0, 0
                )

                // Returning CONSUMED stops these insets from reaching the view's children.
                WindowInsetsCompat.CONSUMED
            }
        }
    }

}
