/*
 * Evaluates a condition key string against the current app state: sign-in identity, battery level,
 * stored tickets, profile completeness and granted permissions. A null key, and any key not
 * matched by the when, counts as met. Each call reads the state afresh, with no caching here, and
 * the two ticket conditions query the "global" database through the ticket repository.
 */
package com.briterio.base.util

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import com.briterio.base.AppNotificationManager
import com.briterio.base.CoreApp
import com.briterio.base.model.database.DatabaseStorage
import com.briterio.identityprovider.IdentityProviderManager
import com.briterio.ticket.Ticket
import com.briterio.ticket.TicketRepository

/**
 * Keys are matched by exact string value, case included, in the when below.
 */
private const val CONDITION_LOGGED_IN_ROSKILDE_PUBLIC = "logged_in_roskilde_public"
private const val CONDITION_NOT_LOGGED_IN = "not_logged_in"
private const val CONDITION_LOGGED_IN = "logged_in"
private const val CONDITION_BATTERY_BELOW_10PCT = "battery_below_10_pct"
private const val CONDITION_BATTERY_BELOW_20PCT = "battery_below_20_pct"
private const val CONDITION_BATTERY_BELOW_30PCT = "battery_below_30_pct"
private const val CONDITION_HAS_TICKETS = "has_tickets"
private const val CONDITION_NOT_COMPLETE_PROFILE = "not_complete_profile"
private const val CONDITION_NO_PUSH_PERMISSION = "no_push_permission"
private const val CONDITION_NO_LOCATION_PERMISSION = "no_location_permission"
private const val CONDITION_NO_BACKGROUND_LOCATION_PERMISSION = "no_background_location_permission"
private const val CONDITION_LOGGED_IN_ROSKILDE_VOLUNTEER = "logged_in_roskilde_volunteer"
private const val CONDITION_COMPLETE_PROFILE = "complete_profile"
private const val CONDITION_NO_TICKETS = "no_tickets"

fun String?.isConditionMet(context: Context): Boolean {
    if (this == null)
        return true

    return when(this) {
        CONDITION_LOGGED_IN_ROSKILDE_PUBLIC -> {
            val identity = IdentityProviderManager.instance.currentIdentity
            // The safe call turns a signed-out user into false rather than an error; the provider
            // must equal "roskilde_public" exactly.
            identity?.identityProvider == "roskilde_public"
        }
        CONDITION_NOT_LOGGED_IN -> IdentityProviderManager.instance.currentIdentity == null
        CONDITION_LOGGED_IN -> IdentityProviderManager.instance.currentIdentity != null
        CONDITION_BATTERY_BELOW_10PCT -> {
            val batteryPercent = CoreApp.from(context).batteryLevel
            // Thresholds are inclusive and checked independently: a level of exactly 10 meets this
            // condition and also the 20 and 30 ones.
            batteryPercent <= 10
        }
        CONDITION_BATTERY_BELOW_20PCT -> {
            val batteryPercent = CoreApp.from(context).batteryLevel
            batteryPercent <= 20
        }
        CONDITION_BATTERY_BELOW_30PCT -> {
            val batteryPercent = CoreApp.from(context).batteryLevel
            batteryPercent <= 30
        }
        CONDITION_HAS_TICKETS -> {
            // Counts tickets with an empty filter map; no_tickets below tests the same count with
            // <= 0, so for non-negative counts the two are opposites.
            val tickets = (DatabaseStorage.getDatabase(context, "global", null).getRepository(Ticket::class.java) as TicketRepository).countBy(hashMapOf())
            tickets != 0L
        }
        CONDITION_NOT_COMPLETE_PROFILE -> {
            val user = IdentityProviderManager.instance.currentIdentity
            // Signed out counts as incomplete because null?.firstName is null; when signed in, any
            // missing first name, last name or email makes this true.
            user?.firstName == null || user.lastName == null || user.email == null
        }
        CONDITION_NO_PUSH_PERMISSION -> {
            AppNotificationManager(context).arePushNotificationsAllowed().not()
        }
        CONDITION_NO_LOCATION_PERMISSION -> {
            // True only when neither fine nor coarse location is granted; either one alone counts
            // as having permission.
            ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
        }
        CONDITION_NO_BACKGROUND_LOCATION_PERMISSION -> {
            val fineOrCoarse = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
            // Before Android 10 there is no separate background location permission, so foreground
            // access stands in for it; from 10 on only ACCESS_BACKGROUND_LOCATION is checked,
            // whatever the foreground state.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q)
                fineOrCoarse.not()
            else
                ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_BACKGROUND_LOCATION) != PackageManager.PERMISSION_GRANTED
        }
        CONDITION_LOGGED_IN_ROSKILDE_VOLUNTEER -> {
            val identity = IdentityProviderManager.instance.currentIdentity
            identity?.identityProvider == "roskilde_volunteer"
        }
        CONDITION_COMPLETE_PROFILE -> {
            val user = IdentityProviderManager.instance.currentIdentity
            // Complement of not_complete_profile: signed in, with first name, last name and email
            // all non-null.
            user?.firstName != null && user.lastName != null && user.email != null
        }
        CONDITION_NO_TICKETS -> {
            (DatabaseStorage.getDatabase(context, "global", null).getRepository(Ticket::class.java) as TicketRepository).countBy(hashMapOf()) <= 0
        }
        else -> true
    }
}
