package com.belbebex.mobileconsents

/** Entry point of the consent SDK for the application, see [Consentable.sdk]. */
class MobileConsents(val mobileConsentSdk: MobileConsentSdk)
