/*
 * Shows the app's privacy statement: an HTML body string handed to the terms view of its binding,
 * under a toolbar with an up indicator and the privacy title.
 */
package com.briterio.privacy.view

import android.os.Bundle
import com.briterio.base.R
import com.briterio.base.view.CoreActivity
import com.briterio.privacy.databinding.TermsActivityBinding

/**
 * Shows the privacy statement (terms) of the app.
 */
class TermsActivity : CoreActivity() {

    private lateinit var binding: TermsActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = TermsActivityBinding.inflate(layoutInflater)
        // The content view is set before injectViews and the action bar setup that follow.
        setContentView(binding.root)

        injectViews()

        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setHomeAsUpIndicator(resources.getDrawable(R.drawable.ico_back_bidirection))
        }

        setToolbarTitle(getString(R.string.accept_terms_privacy_title))

        binding.terms.bind(getString(R.string.accept_terms_privacy_html_body))
    }
}
