/*
 * Picasso target that passes a loaded bitmap to a callback. After the callback, it saves the
 * bitmap as a PNG to the cache file if that file does not yet exist. On both success and failure
 * it removes itself from the presenter's target list, so the presenter no longer holds it.
 */
package com.briterio.fullmap.presenter

import android.graphics.Bitmap
import android.graphics.drawable.Drawable

import com.squareup.picasso.Picasso
import com.squareup.picasso.Target

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class MapPresenterLoadImageTargetClosure internal constructor(private val presenter: MapPresenter, private val callback: (Bitmap) -> Unit, private val cacheFile: File?) : Target
{
    override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {
        presenter.picassoTargetList.remove(this)
    }

    override fun onPrepareLoad(placeHolderDrawable: Drawable?) {}

    override fun onBitmapLoaded(bitmap: Bitmap, from: Picasso.LoadedFrom) {
        presenter.picassoTargetList.remove(this)
        callback.invoke(bitmap)

        // Write the bitmap to the cache file if it isn't there yet
        if (cacheFile != null && !cacheFile.exists()) {
            var outStream: FileOutputStream? = null
            try
            {
                outStream = FileOutputStream(cacheFile)
                // PNG is lossless, so the quality value of 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, outStream)
            } catch (e: Exception)
            {
            } finally
            {
                try
                {
                    outStream?.close()
                } catch (e: IOException)
                {
                }

            }
        }
    }
}
