@file:JvmName("Analytics")

package com.briterio.base.analytics

lateinit var analyticsEnvironment: BriterioAnalyticsEnvironment
val analytics by lazy { BriterioAnalytics(analyticsEnvironment) }
