/*
 * Shows a splash image, then hands off to the intake screen or the app's home activity. On create
 * it loads the edition's downloaded splash file with Picasso when that file exists, or a bundled
 * drawable otherwise. While the activity is started, edition-update broadcasts retry that load
 * until a branded image has loaded once. Each onStart either forwards at once when the launch
 * intent carries data or starts a three-second timer. onStop unsubscribes and cancels the timer,
 * so leaving early means no hand-off until the next onStart restarts the countdown.
 */
package com.briterio.splash

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import androidx.appcompat.widget.AppCompatImageView
import co.selrania.android.application.util.ScreenUtils
import com.briterio.R
import com.briterio.base.CoreApp
import com.briterio.base.model.provider.DataProviders
import com.briterio.base.view.CoreActivity
import com.briterio.edition.model.database.entity.getSplashBgFile
import com.briterio.edition.model.provider.EditionDataProvider
import com.briterio.intake.view.IntakeActivity
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso

private const val SPLASH_DELAY = 3000L

class SplashActivity : CoreActivity() {

    /**
     * Set only in the Picasso success callback; after that, edition-update broadcasts no longer
     * reload the image.
     */
    private var brandedSplashShown = false

    private val dataProvider: EditionDataProvider by lazy {
        DataProviders.from(this).get(EditionDataProvider::class.java)
    }

    /** Delays starting the next activity while the splash is shown. */
    private val timer: CountDownTimer = object : CountDownTimer(SPLASH_DELAY, SPLASH_DELAY) {
        // The interval equals the total delay, so ticks carry no work and only onFinish matters.
        override fun onTick(millisUntilFinished: Long) {}
        override fun onFinish() {
            startNextActivity()
        }
    }

    /** Receives editionUpdate to swap the splash image */
    private val editionUpdateReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (!brandedSplashShown)
                loadBrandedSplashImage()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.splash_activity)

        loadBrandedSplashImage()
    }

    override fun onStart() {
        super.onStart()
        dataProvider.subscribe(editionUpdateReceiver)
        // A launch with data, such as a deep link, skips the splash delay entirely.
        if (intent.data != null) {
            startNextActivity()
        } else {
            // The timer was cancelled in onStop, so returning to the activity restarts the full
            // delay.
            timer.start()
        }
    }

    override fun onStop() {
        super.onStop()
        dataProvider.unsubscribe(editionUpdateReceiver)
        timer.cancel()
    }

    private fun loadBrandedSplashImage() {
        val editionDataProvider = DataProviders.from(this).get(EditionDataProvider::class.java)
        val edition = editionDataProvider.edition
        val parentEdition = editionDataProvider.parentEdition
        val screenWidth = ScreenUtils.getWidthPx(this)
        // Uses the parent edition's image URL for this screen width when the edition itself has
        // none.
        val splashImageUrl = edition?.splash_image?.getUrl(screenWidth)
            ?: parentEdition?.splash_image?.getUrl(screenWidth)
        // The file is resolved only through the current edition, so a null edition gives a null
        // file and the bundled drawable.
        val splashFile = edition?.getSplashBgFile(this, splashImageUrl)
        val imageView = findViewById<AppCompatImageView>(R.id.imgSplash)

        // A null file or a file that does not exist falls through to the default background.
        if (splashFile?.exists() == true) {
            Picasso.get().load(splashFile)
                .noFade()
                .into(imageView, object : Callback {
                    override fun onSuccess() {
                        brandedSplashShown = true
                        // Fades the loaded image in from fully transparent over 400 ms.
                        imageView.alpha = 0f
                        imageView.animate()
                            .setDuration(400)
                            .alpha(1f)
                            .start()
                    }

                    // On failure the view keeps its current image and the flag stays false, so a
                    // later edition update tries again.
                    override fun onError(e: Exception) {}
                })
        } else {
            imageView.setImageResource(com.briterio.base.R.drawable.bg_splash)
        }
    }

    private fun startNextActivity() {
        if (IntakeActivity.shouldShowIntake(this)) {
            val intent = Intent(this, IntakeActivity::class.java)
            // The launch data and extras are forwarded so the next screen can act on them.
            intent.data = this.intent.data
            intent.putExtras(this.intent)
            startActivity(intent)
            // Finishing removes the splash from the back stack.
            finish()
        } else {
            val intent = Intent(this, CoreApp.from(this).homeActivityClass)
            intent.putExtras(this.intent)
            intent.data = this.intent.data
            startActivity(intent)
            finish()
        }
    }
}
