package com.briterio.base.analytics

lateinit var analyticsEnvironment: BriterioAnalyticsEnvironment
/**
 * Built once on first access from whatever environment is set then; reading earlier throws, and
 * reassigning later is ignored.
 */
val analytics by lazy { BriterioAnalytics(analyticsEnvironment) }

/** The two above as the app's Kotlin and Java code call them: Analytics.getAnalytics(), Analytics.getAnalyticsEnvironment() */
object Analytics {

    @get:JvmName("analyticsEnvironment")
    val analyticsEnvironment: BriterioAnalyticsEnvironment
        get() = com.briterio.base.analytics.analyticsEnvironment

    @JvmStatic
    fun getAnalyticsEnvironment(): BriterioAnalyticsEnvironment = com.briterio.base.analytics.analyticsEnvironment

    @JvmStatic
    fun getAnalytics(): BriterioAnalytics = com.briterio.base.analytics.analytics
}
