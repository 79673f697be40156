/*
 * Lets a Java-side holder supply credentials, a consent SDK instance and the MobileConsents
 * object.
 */
package com.belbebex.mobileconsents

import com.belbebex.mobileconsents.models.MobileConsentCredentials

interface ConentableForJava {
    fun provideCredentials(): MobileConsentCredentials
    
    fun provideConsentSdk(): MobileConsentSdk
    
    val sdk: MobileConsents
}
