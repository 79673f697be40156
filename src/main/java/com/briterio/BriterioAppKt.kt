@file:JvmName("BriterioAppKt")

package com.briterio

private const val PREF_OLD_MAJOR_VERSION = "oldMajorVersion.v7"
