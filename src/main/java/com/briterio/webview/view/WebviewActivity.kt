/*
 * Shows a web page in an activity: the intent's data URI is handed to a new WebviewFragment as its
 * URL argument, and an intent without data finishes the activity at once.
 */
package com.briterio.webview.view

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.briterio.base.R

class WebviewActivity : AppCompatActivity() {

    companion object {
        /**
         * Delegates to WebviewFragment so both apply the same rule.
         */
        fun supportsOpeningInWebview(uri: String) : Boolean = WebviewFragment.supportsOpeningInWebview(uri)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val uri = intent.data ?: run {
            finish()
            return
        }

        setContentView(R.layout.webview_activity)
        WebviewFragment().run {
            arguments = Bundle().apply {
                putString("WebviewFragment.URL", uri.toString())
            }
            supportFragmentManager
                .beginTransaction()
                .replace(R.id.content, this)
                .commit()
        }
    }
}
