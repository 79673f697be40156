package com.briterio.base.model.provider

import android.content.Context

/**
 * Base of the app's data providers. [DataProviders] creates each provider once per app and calls [onCreate].
 */
abstract class DataProvider {

    lateinit var context: Context

    open fun onCreate(context: Context) {
        this.context = context
    }
}
