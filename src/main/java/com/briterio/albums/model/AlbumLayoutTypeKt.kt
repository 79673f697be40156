@file:JvmName("AlbumLayoutTypeKt")

package com.briterio.albums.model

import com.briterio.albums.model.entity.Album

/**
 * Returns the album layout type for the given album.
 * @return The [AlbumLayoutType] value.
 */
val Album.layoutType
    get(): AlbumLayoutType
    {
        // An album without uiType gets the Grid layout.
        return AlbumLayoutType.from(this.uiType)
    }
