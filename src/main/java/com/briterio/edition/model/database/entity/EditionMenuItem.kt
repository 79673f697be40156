/*
 * Describes one menu entry as a data class; @JvmField exposes each property as a public Java
 * field, and the generated equals, hashCode and copy cover all ten properties.
 */
package com.briterio.edition.model.database.entity

import co.selrania.android.orm.type.ImageSet

data class EditionMenuItem(
    @JvmField var id: Int? = null,
    @JvmField var name: String? = null,
    @JvmField var priority: Int? = null,
    @JvmField var icon_name: String? = null,
    @JvmField var icon_image: ImageSet? = null,
    @JvmField var link: ItemLink? = null,
    @JvmField var android_enabled: Boolean = true,
    @JvmField var android_min_version: String? = null,
    @JvmField var android_max_version: String? = null,
    @JvmField var condition: String? = null
)
