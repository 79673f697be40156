/*
 * Background task that decodes a bitmap from a cache file and hands it to the target as a disk
 * load. If decoding gives nothing, it fetches the image set's URL through Picasso into the same
 * target instead.
 */
package com.briterio.fullmap.presenter

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.AsyncTask

import co.selrania.android.orm.type.ImageSet

import com.squareup.picasso.Picasso

import java.io.File

class MapPresenterLoadImageClosure internal constructor(private val target: MapPresenterLoadImageTargetClosure, private val set: ImageSet, private val context: Context) : AsyncTask<File, Void, Bitmap>()
{

    override fun doInBackground(vararg params: File): Bitmap?
    {
        var bmp: Bitmap? = null
        try {
            // Only the first file is read. A missing or undecodable file leaves bmp null, which
            // leads to the network fallback.
            bmp = BitmapFactory.decodeFile(params[0].absolutePath)
        } catch (e: Exception) {}

        return bmp
    }

    override fun onPostExecute(bitmap: Bitmap?)
    {
        if(bitmap != null)
        {
            target.onBitmapLoaded(bitmap, Picasso.LoadedFrom.DISK)
        }
        else
        {
            Picasso.get().load(set.getUrl(context, -1)).into(target)
        }
    }

}
