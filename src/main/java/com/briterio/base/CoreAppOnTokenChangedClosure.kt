/*
 * Callback for a push token update: success only logs a debug line, while failure reports the
 * error message to crash logging and logs the error at error level.
 */
package com.briterio.base

import android.util.Log
import co.selrania.android.serviceprovider.core.ServiceProvider
import co.selrania.android.serviceprovider.core.crashlogging.CrashLoggingService
import com.cm.cmpush.objects.CMPushError

internal object CoreAppOnTokenChangedClosure : Function3<Boolean, CMPushError?, String?, Unit> {
	override fun invoke(success: Boolean, error: CMPushError?, token: String?) {
		if (success) {
			Log.d("cm_push", "Successfully updated token!")
		} else {
			ServiceProvider.get(CrashLoggingService::class.java).logException(Exception(error?.message))
			Log.e("cm_push", "Failed to update token: $error")
		}
	}
}
