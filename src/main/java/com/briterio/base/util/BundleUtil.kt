/*
 * Deep-compares bundles, recursing into nested ones, and copies chosen URI query parameters into a
 * bundle under the same keys.
 */
package com.briterio.base.util

import android.net.Uri
import android.os.Bundle

fun Bundle.equalBundles(other: Bundle): Boolean {
    if (this.size() != other.size())
        return false

    // With sizes already equal, holding every key of other means the two key sets match exactly.
    if (!this.keySet().containsAll(other.keySet()))
        return false

    for (key in this.keySet()) {
        val thisValue = this.get(key)
        val otherValue = other.get(key)
        // Nested bundles recurse; other values, null included, are compared with equals.
        if(thisValue is Bundle && otherValue is Bundle) {
            if(!thisValue.equalBundles(otherValue))
                return false
        } else {
            if (thisValue != otherValue)
                return false
        }
    }

    return true
}

/**
 * A group is copied only if its flag is on; absent parameters leave existing entries untouched.
 */
fun Bundle.loadUriQueryParams(uri: Uri, includeTitle: Boolean = true, includeFilter: Boolean = true, includeSponsorBanner: Boolean = true) {

    if (includeTitle) {
        uri.getQueryParameter("nav_title")?.let { this.putString("nav_title", it) }
    }

    if (includeFilter) {
        uri.getQueryParameter("filter")?.let { this.putString("filter", it) }
        uri.getQueryParameter("mode")?.let { this.putString("mode", it) }
    }

    if (includeSponsorBanner) {
        uri.getQueryParameter("banner_id")?.let { this.putString("banner_id", it) }
    }
}
