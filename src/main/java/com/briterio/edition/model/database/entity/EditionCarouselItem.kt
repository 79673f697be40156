/*
 * Gson model of one edition carousel entry, with each field bound to its snake_case JSON key.
 * Besides display data, it carries Android gating values: an enabled flag, min and max app version
 * strings, and a condition string. None of these is interpreted here.
 */
package com.briterio.edition.model.database.entity

import co.selrania.android.orm.type.ImageSet

import com.google.gson.annotations.SerializedName

data class EditionCarouselItem(

        @SerializedName("id")
        var id: Int,

        @SerializedName("name")
        var name: String? = null,

        @SerializedName("priority")
        var priority: Int = 0,

        @SerializedName("image")
        var image: ImageSet? = null,

        @SerializedName("cover_image")
        var coverImage: ImageSet? = null,

        @SerializedName("link")
        var link: ItemLink? = null,

        @SerializedName("video_url")
        var videoUrl: String? = null,

        @SerializedName("android_enabled")
        var androidEnabled: Boolean? = true,

        @SerializedName("android_min_version")
        var minAppVersion: String? = null,

        @SerializedName("android_max_version")
        var maxAppVersion: String? = null,

        @SerializedName("condition")
        var condition: String? = null
)
