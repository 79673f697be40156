/*
 * Describes a user record as Gson reads and writes it for the backend, with nested types for
 * favourites, identity, install details, push registration and permissions. Properties without
 * @SerializedName, such as event_identifier, use their Kotlin names as JSON keys, so renaming them
 * changes the payload.
 */
package com.briterio.user.model.provider

import com.google.gson.annotations.SerializedName

/**
 * Model class that designs the user data as they are sent to and from the backend
 */
internal data class UserProfile(
	val id: String,
	val event_identifier: String,
	val edition_identifier: String,
	val current_edition: String?,
	val install: Installation,
	val permissions: Permission,
	val notifications: Notification?,
	val favourites: Favourites,
	val identity: Identity?,
    val game_badges: List<Int>
) {
	data class Favourites(
		val artists: List<Int>,
		val performances: List<Int>,
		val pois: List<Int>,
		val interests: List<Int>
	)

	/**
	 * Every personal field may be null, while the two consent flags are always booleans, sent
	 * under the email and phone opt-in keys.
	 */
	data class Identity(
		@SerializedName("id")
		val id: String?,
		@SerializedName("login_provider")
		val loginProvider: String?,
		@SerializedName("first_name")
		val firstName: String?,
		@SerializedName("last_name")
		val lastName: String?,
		@SerializedName("email_address")
		val email: String?,
		@SerializedName("phone_number")
		val phoneNumber: String?,
		@SerializedName("email_address_opt_in")
		val emailMarketingConsent: Boolean,
		@SerializedName("phone_number_opt_in")
		val phoneMarketingConsent: Boolean
	)

	data class Installation(
		val platform: String,
		val locale: String,
		val timezone: String,
		@SerializedName("os_version")
		val osVersion: String,
		@SerializedName("app_version")
		val appVersion: String,
		@SerializedName("git_sha1")
		val gitSha1: String
	)

	/**
	 * Both values are nullable, so a profile can carry this object before any push registration
	 * exists.
	 */
	data class Notification(
		@SerializedName("push_token")
		val pushToken: String?,
		@SerializedName("endpoint_arn")
		val endpointArn: String?
	)

	/**
	 * The bluetooth default applies only to Kotlin callers that omit it.
	 */
	data class Permission(
		val notifications: Boolean,
		@SerializedName("location_in_use")
		val locationWhileInUse: Boolean,
		@SerializedName("location_always")
		val locationBackground: Boolean,
		val camera: Boolean,
		val bluetooth: Boolean = false
	)
}
