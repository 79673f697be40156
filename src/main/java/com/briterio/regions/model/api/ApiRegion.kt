/*
 * Gson model of a region from the regions API. It holds an optional geofence, enter and exit
 * messages, a published flag, a priority and a date range.
 */
package com.briterio.regions.model.api

import com.google.gson.annotations.SerializedName

data class ApiRegion(val id: Int?, val name: String?,
                     val type: String?, val geofence : ApiGeofence?,
                     @SerializedName("on_enter_message")
                     val onEnterMessage: ApiRegionMessage?,
                     @SerializedName("on_exit_message")
                     val onExitMessage: ApiRegionMessage?,
                     val published: Boolean?,
                     val priority: Int?,
                     @SerializedName("sns_topic_arn")
                     val snsTopic: String? = null,
                     @SerializedName("start_date")
                     val startDate: String,
                     @SerializedName("end_date")
                     val endDate: String
)
