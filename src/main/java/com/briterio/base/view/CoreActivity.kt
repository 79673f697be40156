/*
 * Base activity that routes its AppCompat delegate through a Restring-wrapping view pump, sets the
 * layout direction from the app's chosen locale, and, on first creation only, reports which kind
 * of notification opened the screen. Subclasses call injectViews after setting their layout, so
 * that the toolbar and title view exist for setToolbarTitle and the menu handling. The home and
 * search menu items are handled here, and the home screen's intent is built once and shared by
 * every instance through the companion object.
 */
package com.briterio.base.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import android.widget.TextView

import androidx.annotation.CallSuper
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.app.ViewPumpAppCompatDelegate
import androidx.appcompat.widget.Toolbar

import com.briterio.base.CoreApp
import com.briterio.base.R
import com.briterio.base.analytics.analytics
import com.briterio.base.model.database.DatabaseStorage
import com.briterio.notification.entity.PushNotification
import com.briterio.notification.repository.PushNotificationRepository
import com.briterio.search.view.SearchActivity

import dev.b3nedikt.restring.Restring

import java.util.Locale

open class CoreActivity : AppCompatActivity() {

    var toolbar: Toolbar? = null
        protected set

    protected var mToolbarTitle: TextView? = null
    protected var mAutomaticallyAddToolbarPadding = true

    /**
     * Lazy, so the delegate is built on first request and every later getDelegate call returns
     * that same wrapping instance.
     */
    private val appCompatDelegate: AppCompatDelegate by lazy {
        ViewPumpAppCompatDelegate(
            baseDelegate = super.getDelegate(),
            baseContext = this,
            wrapContext = { baseContext -> Restring.wrapContext(baseContext) }
        )
    }

    override fun getDelegate(): AppCompatDelegate {
        return appCompatDelegate
    }

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        @Suppress("DEPRECATION")
        val conf = this.resources.configuration
        // Changes the resources' configuration in place; when the app has no current locale, the
        // device default decides between left-to-right and right-to-left.
        conf.setLayoutDirection(CoreApp.from(this).currentLocale?.let { Locale(it) } ?: Locale.getDefault())
        this.createConfigurationContext(conf)

        // Null only on a fresh start, so recreating the activity after rotation or process death
        // does not report the same notification open twice.
        if (savedInstanceState == null) {
            if (intent.getBooleanExtra("Notification.From.PushNotification", false)) {
                // A missing ID becomes an empty string, which is still reported to analytics but
                // skips the read-state update below.
                val notificationId = intent.getStringExtra("Notification.Extra.ID") ?: ""
                analytics.trackPushNotificationOpened(
                    notificationId,
                    intent.getStringExtra("Notification.Extra.Title") ?: "",
                    intent.getStringExtra("Notification.Extra.Body") ?: "",
                    intent.getStringExtra("Notification.Extra.Source") ?: ""
                )

                val pushNotificationRepository = DatabaseStorage.get(this)
                    .getRepository(PushNotification::class.java) as PushNotificationRepository
                // Only an existing stored notification is changed; an unknown ID finds nothing and
                // nothing is written.
                if (notificationId.isNotEmpty()) {
                    // Mark push notification as read
                    pushNotificationRepository.findById(notificationId)
                        ?.also {
                            it.isUnread = false
                            // The object changed in memory is written back, replacing the stored
                            // row with the same ID.
                            pushNotificationRepository.addOrReplace(it)
                        }
                }

            } else if (intent.getBooleanExtra("Notification.From.Reminder", false)) {
                analytics.trackReminderNotificationOpened(
                    intent.getStringExtra("Notification.Extra.ID") ?: "",
                    intent.getStringExtra("Notification.Extra.Title") ?: ""
                )

            } else if (intent.getBooleanExtra("Notification.From.Region", false)) {
                // A missing enter flag defaults to false, so such a region notification is
                // reported as an exit.
                if (intent.getBooleanExtra("Notification.Extra.IsEnterRegion", false)) {
                    analytics.trackRegionOnEnterNotificationOpened(
                        intent.getStringExtra("Notification.Extra.ID") ?: "",
                        intent.getStringExtra("Notification.Extra.Name") ?: ""
                    )
                } else {
                    analytics.trackRegionOnExitNotificationOpened(
                        intent.getStringExtra("Notification.Extra.ID") ?: "",
                        intent.getStringExtra("Notification.Extra.Name") ?: ""
                    )
                }
            }
        }
    }

    /**
     * Must run after the content view is set; without a view with the toolbar ID, toolbar stays
     * null and no action bar is installed.
     */
    protected fun injectViews() {
        // Initialize the toolbar
        toolbar = findViewById<Toolbar>(R.id.toolbar)?.also {
            setSupportActionBar(it)
            // The built-in title is hidden so that only the custom title TextView shows text.
            supportActionBar?.setDisplayShowTitleEnabled(false)
        }
        mToolbarTitle = findViewById(R.id.txt_toolbar_title)
    }

    fun setToolbarTitle(title: String?) {
        // Does nothing until injectViews has found a title view.
        mToolbarTitle?.text = title
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                supportFinishAfterTransition()
                true
            }

            R.id.action_search -> {
                val intent = Intent(this, SearchActivity::class.java)
                // Pass the center of the search item to the search screen
                val args = Bundle()
                val menuItem: View? = findViewById<View>(item.itemId)
                if (menuItem != null) {
                    val location = IntArray(2)
                    menuItem.getLocationInWindow(location)
                    // Center in window coordinates, e.g. an item at x=200 with width 48 gives
                    // cx=224; when the item view is not found, no cx or cy extras are sent.
                    args.putInt("cx", location[0] + menuItem.width / 2)
                    args.putInt("cy", location[1] + menuItem.height / 2)
                }
                intent.putExtras(args)

                startActivity(intent)

                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    fun goHome() {
        // Copies the cached intent, so the flags added below never build up on the shared
        // instance.
        val intent = Intent(getHomeIntent())
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        // Together these flags clear the current task and start the home activity as its only
        // entry; finish then closes this screen as well.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)

        finish()
    }

    companion object {

        /**
         * Shared by all instances of this class and built from the context of the first activity
         * that asks for it.
         */
        private var homeIntent: Intent? = null
    }

    protected fun getHomeIntent(): Intent {
        if (homeIntent == null) {
            homeIntent = Intent(this, CoreApp.from(this).homeActivityClass)
        }
        return homeIntent!!
    }

    protected fun isHomeActivity(sourceActivity: Activity): Boolean {
        // Throws if the app has no home activity class; names are compared exactly, so a subclass
        // of the home activity does not count.
        val activityClassName = CoreApp.from(this).homeActivityClass!!.name
        return TextUtils.equals(sourceActivity.javaClass.name, activityClassName)
    }
}
