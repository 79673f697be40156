/*
 * Runs the location step of the intake flow: an animated galaxy of marker images with Allow and
 * Skip buttons. Allow requests coarse and fine location, plus Bluetooth scan and connect when
 * indoor location is enabled on API 31+, and marks the step seen at once; Skip moves on and also
 * marks it seen. onRequestPermissionsResult may chain a second request for background location
 * under the same request code. It then advances the page, initialises the pelvevik widget factory
 * and reports the grant state to analytics. The seen flags go to the permissions module's shared
 * preferences, where Module reads them.
 */
package com.briterio.permissions.view

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import co.selrania.android.application.util.ScreenUtils
import co.selrania.android.ui.util.onClick
import com.briterio.base.CoreApp
import com.briterio.base.IModule
import com.briterio.base.WidgetFactory
import com.briterio.base.analytics.Analytics
import com.briterio.base.analytics.AnalyticsEnvironment
import com.briterio.base.analytics.BriterioAnalytics
import com.briterio.base.model.provider.DataProviders
import com.briterio.core.viewBinding
import com.briterio.edition.model.database.entity.isIndoorLocationEnabled
import com.briterio.edition.model.provider.EditionDataProvider
import com.briterio.intake.IntakeFragment
import com.briterio.permissions.R
import com.briterio.permissions.databinding.PermissionsLocationIntakeFragmentBinding
import com.squareup.picasso.Picasso

class LocationIntakeFragment : IntakeFragment() {
    /**
     * Main-thread handler used to post the page change, so it runs after the permission callback
     * returns.
     */
    private val handler = Handler(Looper.getMainLooper())

    private val binding: PermissionsLocationIntakeFragmentBinding by viewBinding {
        PermissionsLocationIntakeFragmentBinding.bind(it)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(
            R.layout.permissions_location_intake_fragment,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val context = view.context
        val edition = DataProviders.from(context).get<EditionDataProvider>().parentEdition
        // A missing parent edition means no Bluetooth permissions are requested and only the plain
        // seen flag is written.
        val ipsEnabled = edition?.isIndoorLocationEnabled(context) ?: false

        with(binding) {

            btnAllow.onClick {
                val permissions = mutableListOf(
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ).apply {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && ipsEnabled) {
                        addAll(
                            listOf(
                                Manifest.permission.BLUETOOTH_SCAN,
                                Manifest.permission.BLUETOOTH_CONNECT
                            )
                        )
                    }
                }

                // The answer arrives in onRequestPermissionsResult, which checks for code 253.
                // Because the request is asynchronous, the seen flag below is written before the
                // user answers.
                requestPermissions(
                    permissions.toTypedArray(),
                    253
                )

                // consider this step done
                setIntakeSeen(ipsEnabled)
            }

            // Skip only advances: no permission is requested and no decline is tracked.
            btnSkip.onClick {
                moveToNextPage()

                // consider this step done
                setIntakeSeen(ipsEnabled)
            }
            setupGalaxy()

            val extras = intArrayOf(
                com.briterio.base.R.drawable.img_marker_1,
                com.briterio.base.R.drawable.img_marker_2,
                com.briterio.base.R.drawable.img_marker_3,
                com.briterio.base.R.drawable.img_marker_4,
                com.briterio.base.R.drawable.img_marker_5
            )

            for (it in extras) {
                createImageView(it)?.let { asteroid ->
                    asteroid.alpha = 1f - (binding.galaxyLayout.childContainer.childCount / 15f)
                    binding.galaxyLayout.addAsteroid(asteroid)
                    Picasso.get().load(it).into(asteroid)
                }
            }
        }
    }

    /**
     * Builds a 24dp square ImageView for one marker drawable. It returns null when the fragment is
     * detached or the resource id is not positive, and the caller then skips that marker.
     */
    private fun createImageView(@DrawableRes img: Int): ImageView? {
        if (context == null) return null
        if (img <= 0) return null

        val size = ScreenUtils.dp2px(requireContext(), 24f).toInt()

        val imageView = ImageView(binding.galaxyLayout.context)
        val lp = FrameLayout.LayoutParams(size, size)
        imageView.layoutParams = lp
        imageView.measure(
            View.MeasureSpec.EXACTLY,
            View.MeasureSpec.EXACTLY
        )
        return imageView
    }

    private fun setupGalaxy() {
        binding.galaxyLayout.setPulsing(true)

        // start is posted to the view's queue, so it runs after onViewCreated returns.
        binding.galaxyLayout.post {
            binding.galaxyLayout.start()
        }
    }

    /**
     * Fires the view event each time the pager reports this page as visible, not when the fragment
     * is created.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

        if (isVisibleToUser) {
            Analytics.getAnalytics().trackLocationPermissionView()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Indexes into the arrays of the answered request. A cancelled request comes back with
        // empty arrays, both indexes are -1, and the else branch tracks a decline.
        val fineLocationIndex = permissions.indexOf(Manifest.permission.ACCESS_FINE_LOCATION)
        val backgroundLocationIndex = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) permissions.indexOf(
            Manifest.permission.ACCESS_BACKGROUND_LOCATION
        ) else -1

        // For the background-only second request, fine location is not in the array, so its
        // current grant state is read instead. For example, fine granted earlier and background
        // denied still counts as success.
        val hasFineLocationPermission = if (fineLocationIndex != -1)
            grantResults[fineLocationIndex] == PackageManager.PERMISSION_GRANTED
        else backgroundLocationIndex != -1 && ContextCompat.checkSelfPermission(
            requireContext(),
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
        val hasBackgroundLocationPermission = backgroundLocationIndex != -1
                && grantResults[backgroundLocationIndex] == PackageManager.PERMISSION_GRANTED

        // On API 29+ with either location module this runs twice: first for coarse and fine, then
        // for background. The contains check below stops the second pass from asking again.
        if (requestCode == 253 && (hasFineLocationPermission || hasBackgroundLocationPermission)) {
            // Continue by asking specific background location permission on Android Q

            val app = CoreApp.from(requireContext())

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                && !permissions.contains(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
                && (app.hasModule("com.briterio.pelvevik") || app.hasModule("com.briterio.georegions"))
            ) {
                requestPermissions(
                    arrayOf(
                        Manifest.permission.ACCESS_BACKGROUND_LOCATION
                    ), 253
                )
                return
            }

            handler.post {
                moveToNextPage()
            }

            // Tell the location provider that they may start
            if (app.hasModule("com.briterio.pelvevik")) {
                // Runs only after a location grant; a null feature skips the call.
                app.getModuleFeature(
                    "com.briterio.pelvevik",
                    WidgetFactory::class.java
                )?.init(requireContext())
            }

            Analytics.getAnalytics().trackPermissionAccepted(
                BriterioAnalytics.PermissionAcceptedPermissionType.LOCATION
            )
        } else {
            // Call has been rejected
            Analytics.getAnalytics().trackPermissionDeclined(
                BriterioAnalytics.PermissionDeclinedPermissionType.LOCATION
            )
        }

        // set the analytics environment
        val hasFineLocation = ContextCompat.checkSelfPermission(
            requireContext(),
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED

        // Before API 29 there is no separate background permission, so a fine location grant maps
        // to ALWAYS.
        val hasBackgroundLocation = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) ContextCompat.checkSelfPermission(
            requireContext(),
            Manifest.permission.ACCESS_BACKGROUND_LOCATION
        ) == PackageManager.PERMISSION_GRANTED else hasFineLocation

        // Set from the live grant state on every result, granted or declined: background gives
        // ALWAYS, fine alone gives INAPP, and neither gives DECLINED.
        Analytics.getAnalyticsEnvironment().setPermissionLocation(
            when {
                hasBackgroundLocation -> AnalyticsEnvironment.PermissionLocation.ALWAYS
                hasFineLocation -> AnalyticsEnvironment.PermissionLocation.INAPP
                else -> AnalyticsEnvironment.PermissionLocation.DECLINED
            }
        )

        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * Writes Intake.Seen, plus Intake.Location.IPS.Seen when indoor location is enabled, through
     * the permissions module's shared preferences. Nothing is written when the fragment is
     * detached or that module feature or its preferences are missing. apply saves asynchronously.
     */
    fun setIntakeSeen(isIPSEnabled: Boolean) {
        context?.let {
            val app = CoreApp.from(it)
            app.getModuleFeature("com.briterio.permissions", IModule::class.java)
                ?.getModuleSharedPrefs(it)
                ?.edit()
                ?.putBoolean("Intake.Seen", true)
                ?.also { prefs ->
                    if (isIPSEnabled) {
                        prefs.putBoolean("Intake.Location.IPS.Seen", true)
                    }
                }
                ?.apply()
        }
    }

}
