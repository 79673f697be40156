/*
 * Checks under Robolectric that the application hands out one consent SDK built from the app's own
 * credentials, brand colour, English as its only language and the application context, and that a
 * builder given no credentials refuses to build.
 */
package com.belbebex.mobileconsents

import android.content.Context
import com.briterio.base.R
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MobileConsentSdkTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun theAppsSdkCarriesItsCredentialsBrandColorAndLanguages() {
        val app = context as Consentable // the app's CoreApp
        val sdk = app.sdk.mobileConsentSdk

        // A second read must give the identical object, not merely an equal one.
        assertSame(sdk, app.sdk.mobileConsentSdk)
        assertEquals(app.provideCredentials(), sdk.credentials)
        assertEquals(context.getString(com.briterio.R.string.belbeBexSolutionId), sdk.credentials.solutionId)
        assertEquals(context.getColor(R.color.main_brand_color), sdk.customUI!!.color)
        assertEquals(listOf(Locale("en")), sdk.languages)
        assertSame(context, sdk.context)
    }

    @Test
    fun anSdkWithoutCredentialsIsNotBuilt() {
        // Only the languages are set, so build() must fail on the missing credentials with
        // IllegalStateException.
        assertThrows(IllegalStateException::class.java) {
            MobileConsentSdk.Builder(context).setLanguages(listOf(Locale.ENGLISH)).build()
        }
    }
}
