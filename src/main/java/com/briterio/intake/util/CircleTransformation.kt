/*
 * Picasso transformation that crops a bitmap to its centred square and paints it as an
 * anti-aliased circle, returning the partial result if either stage throws.
 */
package com.briterio.intake.util

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Shader
import com.squareup.picasso.Transformation

class CircleTransformation : Transformation {

    override fun key(): String = "circle"

    override fun transform(source: Bitmap): Bitmap {
        val size: Int
        val bitmap: Bitmap
        try {
            size = Math.min(source.width, source.height)

            // Centre the crop: a 200x100 source gives size 100, x 50, y 0.
            val x = (source.width - size) / 2
            val y = (source.height - size) / 2

            bitmap = Bitmap.createBitmap(source, x, y, size, size)
            // Recycle the source only when createBitmap returned a separate copy, so the cropped
            // bitmap is not freed.
            if (bitmap != source) {
                source.recycle()
            }
        } catch (e: Exception) {
            return source
        }

        try {
            val output = Bitmap.createBitmap(size, size, source.config)

            val canvas = Canvas(output)

            val paint = Paint()
            // CLAMP tiling fills the circle with the square's own pixels, with no repetition at
            // the edges.
            val shader = BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
            paint.shader = shader
            paint.isAntiAlias = true

            val r = size / 2f
            canvas.drawCircle(r, r, r, paint)

            bitmap.recycle()

            return output
        } catch (e: Exception) {
            return bitmap
        }
    }
}
