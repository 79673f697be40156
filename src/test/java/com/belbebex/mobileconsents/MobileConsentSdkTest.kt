package com.belbebex.mobileconsents

import android.content.Context
import com.briterio.base.R
import com.belbebex.mobileconsents.models.MobileConsentCredentials
import com.belbebex.mobileconsents.models.MobileConsentCustomUI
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

    /** Provides the SDK the way the app's CoreApp does. */
    private inner class App : Consentable {
        override val sdk by lazy { MobileConsents(provideConsentSdk()) }

        override fun provideConsentSdk(): MobileConsentSdk {
            val availableLocales = context.resources.getString(R.string.supportedLocales)
                .takeIf { it.isNotBlank() }?.split(", ").orEmpty()
            return MobileConsentSdk.Builder(context)
                .setClientCredentials(provideCredentials())
                .setMobileConsentCustomUI(MobileConsentCustomUI(context.getColor(R.color.main_brand_color)))
                .setLanguages(availableLocales.mapNotNull { Locale(it) })
                .build()
        }

        override fun provideCredentials() = MobileConsentCredentials(
            clientId = context.getString(R.string.belbeBexClientId),
            clientSecret = context.getString(R.string.belbeBexClientSecret),
            solutionId = context.getString(R.string.belbeBexSolutionId)
        )
    }

    @Test
    fun theAppsSdkCarriesItsCredentialsBrandColorAndLanguages() {
        val app = App()
        val sdk = app.sdk.mobileConsentSdk

        assertSame(sdk, app.sdk.mobileConsentSdk)
        assertEquals(app.provideCredentials(), sdk.credentials)
        assertEquals(context.getString(com.briterio.R.string.belbeBexSolutionId), sdk.credentials.solutionId)
        assertEquals(context.getColor(R.color.main_brand_color), sdk.customUI!!.color)
        assertEquals(listOf(Locale("en")), sdk.languages)
        assertSame(context, sdk.context)
    }

    @Test
    fun anSdkWithoutCredentialsIsNotBuilt() {
        assertThrows(IllegalStateException::class.java) {
            MobileConsentSdk.Builder(context).setLanguages(listOf(Locale.ENGLISH)).build()
        }
    }
}
