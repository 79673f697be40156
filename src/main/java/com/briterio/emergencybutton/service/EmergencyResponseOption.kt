/*
 * Describes one popup option of an emergency reply; the JSON key prefill_text maps to prefillText,
 * and every field is nullable.
 */
package com.briterio.emergencybutton.service

import com.google.gson.annotations.SerializedName

data class EmergencyResponseOption(
    val type: String?,
    val text: String?,
    val number: String?,
    @SerializedName("prefill_text")
    val prefillText: String?
)
