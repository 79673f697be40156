/*
 * Reads single attributes out of a style resource, with one helper per value type, plus a lookup
 * of the framework status-bar height. Each helper requests a one-element attribute array and reads
 * index 0 with the caller's default. It then recycles the TypedArray before returning, so no array
 * outlives a call.
 */
package com.briterio.base.util

import android.content.Context
import android.graphics.drawable.Drawable

object StyleUtil {

    @JvmStatic fun getIntFromStyle(context: Context, styleResId: Int, attrId: Int, def: Int): Int {
        // The attribute array holds only attrId, so index 0 is that attribute. def comes back when
        // the style leaves it unset.
        return context.obtainStyledAttributes(styleResId, intArrayOf(attrId)).let {
            val res = it.getInt(0, def)
            it.recycle()
            res
        }
    }

    @JvmStatic fun getBoolFromStyle(context: Context, styleResId: Int, attrId: Int, def: Boolean): Boolean {
        return context.obtainStyledAttributes(styleResId, intArrayOf(attrId)).let {
            val res = it.getBoolean(0, def)
            it.recycle()
            res
        }
    }

    fun getFloatFromStyle(context: Context, styleResId: Int, attrId: Int, def: Float): Float {
        return context.obtainStyledAttributes(styleResId, intArrayOf(attrId)).let {
            val res = it.getFloat(0, def)
            it.recycle()
            res
        }
    }

    @JvmStatic fun getColorFromStyle(context: Context, styleResId: Int, attrId: Int, def: Int): Int {
        return context.obtainStyledAttributes(styleResId, intArrayOf(attrId)).let {
            // Any exception while reading the color becomes def, and the finally block recycles in
            // both paths.
            try {
                it.getColor(0, def)
            } catch (ex: Exception) {
                def
            } finally {
                it.recycle()
            }
        }
    }

    @JvmStatic fun getDimenFromStyle(context: Context, styleResId: Int, attrId: Int, def: Int): Float {
        return context.obtainStyledAttributes(styleResId, intArrayOf(attrId)).let {
            // def is an Int but is passed in as a float. The result is getDimension's pixel value,
            // so 16dp at density 2 gives 32f.
            val res = it.getDimension(0, def.toFloat())
            it.recycle()
            res
        }
    }

    @JvmStatic fun getStringFromStyle(context: Context, styleResId: Int, attrId: Int): String? {
        return context.obtainStyledAttributes(styleResId, intArrayOf(attrId)).let {
            // Returns null when the style does not set the attribute, since this helper has no
            // default parameter.
            val res = it.getString(0)
            it.recycle()
            res
        }
    }

    @JvmStatic
    fun getDrawableFromStyle(context: Context, styleResId: Int, attrId: Int): Drawable? {
        return context.obtainStyledAttributes(styleResId, intArrayOf(attrId)).let {
            // The inner return leaves the function with the drawable or null, and finally still
            // recycles first.
            return try {
                it.getDrawable(0)
            } catch (ex: Exception) {
                null
            } finally {
                it.recycle()
            }
        }
    }

    @Deprecated("")
    @JvmStatic fun getStatusBarPadding(context: Context): Int {
        // Looks up the framework dimen by name. getIdentifier yields 0 when the name is not found,
        // so the method then returns 0 instead of throwing.
        val resourceId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (resourceId > 0) {
            context.resources.getDimensionPixelSize(resourceId)
        } else {
            0
        }
    }

}
