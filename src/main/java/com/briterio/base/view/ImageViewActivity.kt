/*
 * Shows one image from a URL full screen, lets the user zoom it, close it with a tap and share it
 * with other apps. onCreate reads the "URL" extra, closes at once if it is empty, then loads it
 * with Picasso; only a successful load attaches the PhotoViewAttacher, while a failed load closes
 * the screen. Sharing writes the displayed bitmap to a PNG file in the external cache and passes a
 * FileProvider URI to a chooser. Both finish paths release the attacher before closing.
 */
package com.briterio.base.view

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Window

import androidx.core.app.ActivityCompat
import androidx.core.content.FileProvider
import androidx.core.view.ViewCompat
import androidx.core.view.updatePadding

import com.briterio.base.databinding.ImageviewActivityBinding
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso

import dev.chrisbanes.insetter.Insetter

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

import uk.co.senab.photoview.PhotoViewAttacher

class ImageViewActivity : CoreActivity() {

    @JvmField
    var mAttacher: PhotoViewAttacher? = null

    private lateinit var binding: ImageviewActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        val activity = this
        super.onCreate(savedInstanceState)
        // Window features must be requested before setContentView, so this call has to stay above
        // the content being set.
        window.requestFeature(Window.FEATURE_ACTIVITY_TRANSITIONS)


        binding = ImageviewActivityBinding.inflate(layoutInflater)

        setContentView(binding.root)

        injectViews()

        // The extras bundle must exist or the !! throws; a missing or empty URL ends the screen
        // through its exit transition.
        val url = intent.extras!!.getString("URL")

        if (TextUtils.isEmpty(url)) {
            ActivityCompat.finishAfterTransition(activity)
            return
        }

        val imageUrl = url

        val imageView = binding.imageview

        ViewCompat.setTransitionName(imageView, "imageview")
        Picasso.get().load(imageUrl).into(imageView, object : Callback {
            override fun onSuccess() {
                // Attaching is posted, so it runs after this callback returns, with the loaded
                // drawable already in the view.
                imageView.post {
                    this@ImageViewActivity.mAttacher = PhotoViewAttacher(imageView)

                    mAttacher!!.setOnViewTapListener { view, x, y -> ActivityCompat.finishAfterTransition(this@ImageViewActivity) }
                    mAttacher!!.update()
                }
            }

            override fun onError(e: Exception) {
                ActivityCompat.finishAfterTransition(this@ImageViewActivity)
            }
        })



        binding.btnShare.setOnClickListener {
            if (imageView.drawable != null) {
                val drawable: BitmapDrawable = imageView.drawable as BitmapDrawable
                val currentImage = (drawable).bitmap

                if (currentImage != null) {
                    // The authority is the package name plus ".provider", so a FileProvider with
                    // that authority must cover the external cache directory, or getUriForFile
                    // throws.
                    var uri = FileProvider.getUriForFile(
                        this,
                        applicationContext.packageName + ".provider",
                        getLocalBitmapFile(currentImage)!!
                    )

                    // Create a share intent
                    val shareIntent = Intent(Intent.ACTION_SEND)
                    // Put the Uri of the image in the intent
                    shareIntent.type = "image/*"
                    shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
                    // Tell the other app the permission using FLAG_GRANT_READ_URI_PERMISSION
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

                    // Finally show the chooser
                    startActivity(Intent.createChooser(shareIntent, ""))

                }
            }
        }

        // Pads the toolbar's top by the top system window inset each time insets are applied.
        Insetter.setOnApplyInsetsListener(binding.imageviewRoot) { v, insets, initialState ->
            toolbar?.updatePadding(top = insets.systemWindowInsetTop)
        }
    }

    /**
     * Each call writes a new file named share_image_ followed by the current time in milliseconds.
     * The File is assigned before the stream opens, so it is returned even when writing throws an
     * IOException.
     */
    private fun getLocalBitmapFile(bmp: Bitmap): File? {
        var bmpFile: File? = null
        try {
            val file =
                File(externalCacheDir, "share_image_" + System.currentTimeMillis() + ".png")
            bmpFile = file
            val out: FileOutputStream
            out = FileOutputStream(file)
            //write the bytes in file
            bmp.compress(Bitmap.CompressFormat.PNG, 90, out)
            out.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return bmpFile
    }

    /**
     * Releases the zoom attacher before the exit transition starts; finish does the same for plain
     * exits.
     */
    override fun finishAfterTransition() {
        mAttacher?.cleanup()
        super.finishAfterTransition()
    }

    override fun finish() {
        mAttacher?.cleanup()
        super.finish()
    }
}
