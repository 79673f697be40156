/*
 * A concrete Poi row that requests images at 48dp converted to pixels and turns off category
 * colouring of the body text, so that text keeps its layout colour.
 */
package com.briterio.pois.view

import android.content.Context
import android.util.AttributeSet

import co.selrania.android.application.util.ScreenUtils

class SimplePoiView : AbstractPoiView
{
    private fun init(context: Context, attrs: AttributeSet?)
    {

    }

    constructor(context: Context) : super(context)
    {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    {
        init(context, attrs)
    }

    override fun getImageSizePx(): Int
    {
        return ScreenUtils.dp2px(context, 48f).toInt()
    }

    override fun coloriseNearbyText(): Boolean
    {
        return false
    }
}
