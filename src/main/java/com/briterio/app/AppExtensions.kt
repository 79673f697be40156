/*
 * A singleton whose init function takes a Context and has an empty body.
 */
package com.briterio.app

import android.content.Context

object AppExtensions {

    fun init(context: Context){
    }

}
