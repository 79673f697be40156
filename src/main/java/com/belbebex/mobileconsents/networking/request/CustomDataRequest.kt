/*
 * A single string key paired with its string value.
 */
package com.belbebex.mobileconsents.networking.request

data class CustomDataRequest(
        val key: String,
        val value: String
)
