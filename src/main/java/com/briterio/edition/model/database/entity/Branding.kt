/*
 * Holds an optional splash image set, which is null when absent.
 */
package com.briterio.edition.model.database.entity

import co.selrania.android.orm.type.ImageSet

data class Branding(
        @JvmField
        var splash_image: ImageSet? = null
)
