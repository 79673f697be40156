/*
 * Callback confirming a received push: it always writes the outcome to the debug log and, whenever
 * an error is present, reports its message to crash logging.
 */
package com.briterio.base

import android.util.Log
import co.selrania.android.serviceprovider.core.ServiceProvider
import co.selrania.android.serviceprovider.core.crashlogging.CrashLoggingService
import com.cm.cmpush.objects.CMPushError

internal object CoreAppOnMessageReceivedClosure : Function2<Boolean, CMPushError?, Unit> {
	override fun invoke(success: Boolean, error: CMPushError?) {
		Log.d("cm_push", "Confirmed push: $success, ${error?.message}")

		error?.let {
			ServiceProvider.get(CrashLoggingService::class.java).logException(Exception(it.message))
		}
	}
}
