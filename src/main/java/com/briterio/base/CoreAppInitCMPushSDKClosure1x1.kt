/*
 * Callback for the push SDK's initialisation result: on success it stores the installation ID in
 * the analytics environment, on failure it sends the error message to crash logging.
 */
package com.briterio.base

import co.selrania.android.serviceprovider.core.ServiceProvider
import co.selrania.android.serviceprovider.core.crashlogging.CrashLoggingService
import com.briterio.base.analytics.Analytics
import com.cm.cmpush.objects.CMPushError

internal object CoreAppInitCMPushSDKClosure1x1 : Function3<Boolean, CMPushError?, String?, Unit> {
	override fun invoke(success: Boolean, error: CMPushError?, installationId: String?) {
		if (success) {
			Analytics.analyticsEnvironment.cmPushInstallationId = installationId
		} else {
			ServiceProvider.get(CrashLoggingService::class.java).logException(Exception(error?.message))
		}
	}
}
