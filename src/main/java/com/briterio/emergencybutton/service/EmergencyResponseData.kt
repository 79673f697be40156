/*
 * Holds the popup title, message and option list of an emergency reply; each property is nullable,
 * so callers must handle absent keys.
 */
package com.briterio.emergencybutton.service

import com.google.gson.annotations.SerializedName

data class EmergencyResponseData(
    @SerializedName("popup_title")
    val title: String?,
    @SerializedName("popup_message")
    val body: String?,
    @SerializedName("options")
    val options: List<EmergencyResponseOption>?
)
