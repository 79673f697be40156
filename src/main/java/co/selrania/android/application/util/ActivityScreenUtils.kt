package co.selrania.android.application.util

import android.content.Context

/**
 * Lets a type exposing applicationContext reuse ContextScreenUtils, measuring against that
 * application context.
 */
interface ActivityScreenUtils : ContextScreenUtils {

    val applicationContext: Context

    override val context: Context
        get() = applicationContext
}
