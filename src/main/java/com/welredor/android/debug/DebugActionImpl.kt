/*
 * Defines a file-private cache size constant of 500 that is visible only inside this file.
 */
package com.welredor.android.debug

private const val debugActionCacheSize = 500
