package com.briterio.base.util

import android.widget.TextView
import co.selrania.android.application.util.TypefaceUtils
import dev.b3nedikt.viewpump.InflateResult
import dev.b3nedikt.viewpump.Interceptor

/**
 * Gives each inflated TextView the font its `typeface` attribute names (a font file in the assets),
 * set in the layout or in the view's style.
 */
class FontLayoutInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): InflateResult {
        val result = chain.proceed(chain.request())
        val view = result.view
        val attrs = result.attrs
        if (view is TextView && attrs != null) {
            val a = result.context.obtainStyledAttributes(attrs, intArrayOf(co.selrania.android.library.ui.R.attr.typeface))
            val typeface = a.getString(0)
            a.recycle()
            if (!typeface.isNullOrEmpty()) {
                TypefaceUtils.apply(view, typeface)
            }
        }
        return result
    }
}
