/*
 * Holds a signed-in user's profile, tokens and marketing opt-ins. Every field defaults to null,
 * false or an empty map, so a provider sets only what it knows.
 */
package com.briterio.identityprovider

open class UserIdentity(
    val identityProvider: String? = null,
    val id: String? = null,
    val username: String? = null,
    val accessToken: String? = null,
    val refreshToken: String? = null,
    val idToken: String? = null,
    val firstName: String? = null,
    val lastName: String? = null,
    val email: String? = null,
    val phoneNumber: String? = null,
    val emailMarketingOptIn: Boolean = false,
    val phoneMarketingOptIn: Boolean = false,
    val metadata: Map<String, String> = mutableMapOf()) {

}
