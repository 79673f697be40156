/*
 * Shows the credits layout under a toolbar used as action bar, with an up button.
 */
package com.briterio.credits.view

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.widget.Toolbar

import com.briterio.base.R
import com.briterio.base.view.CoreActivity

/**
 * The credits page: who made the app.
 */
class CreditsActivity : CoreActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.credits_activity)

        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            // The action bar's own title is hidden; the title goes into the layout's
            // txt_toolbar_title text view instead.
            setDisplayShowTitleEnabled(false)
        }
        findViewById<TextView>(R.id.txt_toolbar_title).setText(R.string.credits_title)
    }
}
