/*
 * Keeps a profile the user types in (first name, last name, email, marketing consent) in shared
 * preferences and exposes it as the user identity, with no remote sign-in. `initialize` must run
 * first, because it sets the context that every preference read needs and loads any stored
 * identity. `storeProfile` writes the fields, reloads the identity into template variables and
 * then broadcasts a login-state change; `unauthenticate` goes through that same path. The intake
 * step is offered until `setIntakeShown` records that it was shown.
 */
package com.briterio.identityproviders

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle

import com.briterio.base.CoreApp
import com.briterio.base.R
import com.briterio.base.navigation.TemplateStorage
import com.briterio.identityprovider.IdentityProvider
import com.briterio.identityprovider.IdentityProviderManager
import com.briterio.identityprovider.UserIdentity
import com.briterio.identityproviders.view.ProfileIntakeActivity
import com.briterio.identityproviders.view.ProfileIntakeFragment
import com.briterio.intake.IntakeStep

class ProfileIdentityProvider : IdentityProvider() {

  companion object {
    const val IDENTITY_PROVIDER = "profile"

    private const val KEY_FIRSTNAME = "Profile.Firstname"
    private const val KEY_LASTNAME = "Profile.Lastname"
    private const val KEY_EMAIL = "Profile.Email"
    private const val KEY_INTAKE_SHOWN = "Intake.Shown"
    private const val KEY_MARKETING_CONSENT = "Profile.Marketing.Consent"

  }

  private lateinit var context: Context
  private var _identity: UserIdentity? = null

  override lateinit var title: String

  override lateinit var description: String


  /**
   * The preference file is named after the runtime class name, with mode 0 (private), and it is
   * resolved on each access through the lateinit context.
   */
  private val sharedPrefs: SharedPreferences
    get() = context.getSharedPreferences(this::class.java.name, 0)

  override val showInSettingsAsProfile: Boolean
    get() = true


  override val showInSettings: Boolean
    get() = false


  override val priority: Int
    get() = 30

  /**
   * This is true once any one of first name, last name or email is stored, because the identity is
   * null only when all three are null.
   */
  override val authenticated: Boolean
    get() = identity != null

  override val identity: UserIdentity?
    get() = _identity

  override fun initialize(context: Context) {
    super.initialize(context)

    this.context = context.applicationContext

    loadIdentity()
  }

  override fun getIntakeSteps(context: Context): List<IntakeStep> {
    // Both conditions must hold: the step has not yet been marked shown and the `profileInIntake`
    // resource flag is on. After `setIntakeShown`, this returns an empty list.
    return if (!sharedPrefs.getBoolean(KEY_INTAKE_SHOWN, false)
        && context.resources.getBoolean(R.bool.profileInIntake)
    ) {
      listOf(IntakeStep(350, required = true, showIndicator = true, page = ProfileIntakeFragment::class.java))
    } else {
      emptyList()
    }
  }

  override fun authenticate(activity: Activity, callback: (success: Boolean, message: String?) -> Unit) {
    // This always fails, because a profile can only be set through `storeProfile`.
    callback(false, "No authentication support")
  }

  override fun unauthenticate() {
    // Storing all nulls makes `loadIdentity` produce a null identity, which signs the user out and
    // still sends the broadcast.
    storeProfile(null, null, null, false)
  }

  override fun canHandleDeepLink(
    context: Context, uri: Uri,
    options: Bundle?
  ): Boolean {

    // A link whose host is "account" or "login" opens the intake screen and is reported as
    // handled; any other host is passed to the base class.
    return if (uri.host == "account" || uri.host == "login") {
      context.startActivity(Intent(context, ProfileIntakeActivity::class.java))
      true
    } else {
      super.canHandleDeepLink(context, uri, options)
    }
  }

  fun storeProfile(firstName: String?, lastName: String?, email: String?, marketingConsent: Boolean) {
    // `apply` updates the in-memory preferences at once, so the `loadIdentity` call just below
    // already sees the new values.
    sharedPrefs.edit()
      .putString(KEY_FIRSTNAME, firstName)
      .putString(KEY_LASTNAME, lastName)
      .putString(KEY_EMAIL, email)
      .putBoolean(KEY_MARKETING_CONSENT, marketingConsent)
      .apply()

    loadIdentity()

    IdentityProviderManager.broadcastLoginStateChanged(context)
  }

  private fun loadIdentity() {

    val firstName = sharedPrefs.getString(KEY_FIRSTNAME, null)
    val lastName = sharedPrefs.getString(KEY_LASTNAME, null)
    val email = sharedPrefs.getString(KEY_EMAIL, null)
    val marketingConsent: Boolean = sharedPrefs.getBoolean(KEY_MARKETING_CONSENT, false)

    // Consent on its own does not create an identity. For example, storing only an email gives an
    // identity with null names and `authenticated` true.
    _identity = if (firstName == null && lastName == null && email == null) {
      null
    } else {
      // The id comes from the app-wide generated UUID, not from the profile fields.
      val uuid = CoreApp.from(context).generatedUUID
      UserIdentity(
        identityProvider = "profile", id = uuid, firstName = firstName, lastName = lastName, email = email,
        emailMarketingOptIn = marketingConsent
      )
    }

    TemplateStorage.sharedInstance(context).apply {
      // Old variables are cleared first, so values from a removed profile do not linger when the
      // identity becomes null.
      removeUserIdentityVariables()
      _identity?.also { addTemplateVariables(it) }
    }
  }

  fun setIntakeShown() {
    sharedPrefs.edit().putBoolean(KEY_INTAKE_SHOWN, true).apply()
  }
}
