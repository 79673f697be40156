/*
 * Top-level reply of the emergency actions request, mapping snake_case JSON keys onto properties.
 */
package com.briterio.emergencybutton.service

import com.google.gson.annotations.SerializedName

data class SlideActionsResponseData(
    @SerializedName("slide_actions")
    val slideActions: ArrayList<SlideAction>,

    @SerializedName("button_actions")
    val buttonActions: ArrayList<Any>?,

    @SerializedName("show_confirm_code")
    val showConfirmCode: Boolean
)
