/*
 * Sends an emergency report that carries the device's current location, and fetches the emergency
 * slider actions and caches them on the device. Two Retrofit services are built lazily against
 * different base URLs: one for posting emergencies and one for reading slider actions.
 * sendEmergency first asks the fused location client for a fix and starts a five-second
 * cancellation timer. Whichever way the location task ends, it posts the same request, and all
 * three outcomes report through one shared callback. getSliders returns nothing to its caller and
 * only leaves its result in shared preferences.
 */
package com.briterio.emergencybutton.dataprovider

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import co.selrania.android.serviceprovider.core.ServiceProvider
import co.selrania.android.serviceprovider.core.crashlogging.CrashLoggingService
import com.briterio.base.CoreApp
import com.briterio.base.model.api.Api
import com.briterio.base.model.provider.DataProvider
import com.briterio.emergencybutton.service.EmergencyResponse
import com.briterio.emergencybutton.service.IEmergencyService
import com.briterio.emergencybutton.service.IEmergencyServiceSliders
import com.briterio.emergencybutton.service.SlideActionsResponseData
import com.briterio.emergencybutton.view.EmergencyButtonFragment
import com.briterio.identityprovider.IdentityProviderManager
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.gson.Gson
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class EmergencyDataProvider : DataProvider() {

    /**
     * The adapter is built on first use, so context is only read then. If functionApiUrl is null,
     * the !! throws on that first use.
     */
    private val emergencyService: IEmergencyService by lazy {
        Api.createRestAdapterBuilder(context)
            .baseUrl(CoreApp.from(context).functionApiUrl!!)
            .build()
            .create(IEmergencyService::class.java)
    }

    /**
     * This service uses apiUrl rather than functionApiUrl and is used only by getSliders.
     */
    private val emergencyServiceGet: IEmergencyServiceSliders by lazy {
        Api.createRestAdapterBuilder(context)
            .baseUrl(CoreApp.from(context).apiUrl!!)
            .build()
            .create(IEmergencyServiceSliders::class.java)
    }

    /**
     * The lint check is suppressed rather than performed, so location permission must already be
     * granted before calling.
     */
    @SuppressLint("MissingPermission")
    fun sendEmergency(
        validationCode: String,
        pelvevikTrackerId: String,
        actionTriggerType: String,
        callback: (Boolean, EmergencyResponse?) -> Unit,
    ) {
        val fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(context)

        val cancellationTokenSource = CancellationTokenSource()
        // The identity is read once, and all three send paths use this snapshot. With no identity,
        // every identity field is sent as null.
        val currentIdentity = IdentityProviderManager.instance.currentIdentity
        val userId = currentIdentity?.id

        // Stop waiting for a location fix after five seconds
        val handler = Handler(Looper.getMainLooper())
        // Cancelling the token moves an unfinished location task to its cancel listener, so the
        // emergency is still posted without coordinates after 5000 ms.
        handler.postDelayed({
            cancellationTokenSource.cancel()
        }, 5000)

        // One callback object serves every send path, so the caller receives one result for each
        // request that is enqueued.
        val emergencyResponseCallback = object : Callback<EmergencyResponse> {
            override fun onResponse(
                call: Call<EmergencyResponse>,
                response: Response<EmergencyResponse>,
            ) {
                // Any HTTP response counts as success here, including error statuses, and in that
                // case the body passed on may be null.
                callback(true, response.body())
            }

            override fun onFailure(call: Call<EmergencyResponse>, t: Throwable) {
                // Only transport failures reach this point. They are logged, and the caller
                // receives false with no body.
                ServiceProvider.get(CrashLoggingService::class.java).logException(t)
                callback(false, null)
            }
        }

        val task =
            fusedLocationProviderClient.getCurrentLocation(
                LocationRequest.PRIORITY_HIGH_ACCURACY, cancellationTokenSource.token
            )
        // A successful task can still yield a null location, and then latitude and longitude are
        // sent as null.
        task.addOnSuccessListener {
            emergencyService.postCreateEmergency(
                currentIdentity?.idToken,
                currentIdentity?.accessToken,
                currentIdentity?.idToken,
                CoreApp.from(context).generatedUUID,
                userId,
                currentIdentity?.email,
                currentIdentity?.firstName,
                currentIdentity?.lastName,
                Api.festival(context),
                Api.edition(context),
                validationCode,
                pelvevikTrackerId,
                CoreApp.from(context).generatedUUID,
                it?.latitude?.toString(),
                it?.longitude?.toString(),
                actionTriggerType
            ).enqueue(emergencyResponseCallback)
        }.addOnFailureListener {
            // A failed location lookup is logged, but the emergency is still sent without
            // coordinates.
            ServiceProvider.get(CrashLoggingService::class.java).logException(it)
            emergencyService.postCreateEmergency(
                currentIdentity?.idToken,
                currentIdentity?.accessToken,
                currentIdentity?.idToken,
                CoreApp.from(context).generatedUUID,
                userId,
                currentIdentity?.email,
                currentIdentity?.firstName,
                currentIdentity?.lastName,
                Api.festival(context),
                Api.edition(context),
                validationCode,
                pelvevikTrackerId,
                CoreApp.from(context).generatedUUID,
                null,
                null,
                actionTriggerType
            ).enqueue(emergencyResponseCallback)
        }.addOnCanceledListener {
            // This is reached when the five-second timer cancels the lookup. The request is sent
            // without coordinates, and nothing is logged.
            emergencyService.postCreateEmergency(
                currentIdentity?.idToken,
                currentIdentity?.accessToken,
                currentIdentity?.idToken,
                CoreApp.from(context).generatedUUID,
                userId,
                currentIdentity?.email,
                currentIdentity?.firstName,
                currentIdentity?.lastName,
                Api.festival(context),
                Api.edition(context),
                validationCode,
                pelvevikTrackerId,
                CoreApp.from(context).generatedUUID,
                null,
                null,
                actionTriggerType
            ).enqueue(emergencyResponseCallback)
        }
    }

    /**
     * The request is fire-and-forget. Nothing is returned, and callers must read the cached
     * preferences afterwards.
     */
    fun getSliders() {
       emergencyServiceGet
           .getSliderActions(
               Api.festival(context),
               Api.edition(context),
               Api.childEdition(context)
           )
           .enqueue(
               object : Callback<SlideActionsResponseData> {
                   override fun onResponse(call: Call<SlideActionsResponseData>, response: Response<SlideActionsResponseData>) {
                        if (response.isSuccessful) {
                            // Error statuses and empty bodies are dropped silently, so the earlier
                            // cached value stays in place. childEdition is read again here, at
                            // response time.
                            response.body()?.let { data ->
                                saveSliderData(data, Api.childEdition(context))
                            }
                        }
                   }
                   override fun onFailure(call: Call<SlideActionsResponseData>, t: Throwable) {
                       // Transport failures are only logged, and the existing cache is left
                       // untouched.
                       ServiceProvider.get(CrashLoggingService::class.java).logException(t)
                   }
               }
           )
    }

    /**
     * The same key names both the preference file and the entry inside it, with one file for each
     * child edition. Mode 0 makes the file private to the app.
     */
    private fun saveSliderData(response: SlideActionsResponseData, childEdition: String) {
        context.getSharedPreferences(EmergencyButtonFragment.PREF_EMERGENCY_CONFIG(childEdition), 0)
            .edit()
            .apply {
                // The whole response is stored as Gson JSON, replacing any earlier value. The
                // first apply is Kotlin's scope function, and the second writes the change to disk
                // asynchronously.
                putString(EmergencyButtonFragment.PREF_EMERGENCY_CONFIG(childEdition), Gson().toJson(response))
            }
            .apply()
    }

}
