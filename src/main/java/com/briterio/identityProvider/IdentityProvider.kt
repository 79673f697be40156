/*
 * Defines the contract for a sign-in provider: it reports its identity, sign-in state, priority
 * and display text, and performs authenticate and unauthenticate. Lifecycle, deep-link and
 * intake-step hooks default to doing nothing, false or an empty list.
 */
package com.briterio.identityprovider

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.os.Bundle
import com.briterio.intake.IntakeStep

abstract class IdentityProvider {

    companion object {
        const val ACTION_STATUS_CHANGE = "IdentityProvider.Status.Change"
    }

    open fun getIntakeSteps(context: Context): List<IntakeStep> {
        return emptyList()
    }

    /**
     * IdentityProviderManager sorts providers ascending by this value, so lower values come first
     * when it picks currentIdentity.
     */
    abstract val priority: Int

    abstract val identity: UserIdentity?

    abstract val authenticated: Boolean

    abstract val title: String

    abstract val description: String

    abstract fun authenticate(activity: Activity, callback: (Boolean, String?) -> Unit)

    abstract fun unauthenticate()

    open val showInSettingsAsProfile: Boolean = false

    open fun initialize(context: Context) {}
    open fun onAppEnterForeground() {}
    open fun onAppLeaveForeground() {}
    abstract val showInSettings: Boolean
    open fun canHandleDeepLink(context: Context, uri: Uri, options: Bundle?): Boolean = false
}
