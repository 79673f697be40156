package com.briterio.albums.model

/**
 * Defines the possible types of layouts for a given album.
 */
enum class AlbumLayoutType
{
    List,
    Grid;

    companion object {
        /**
         * Only the exact "list" gives List; null, "List" or any other value gives Grid.
         */
        fun from(uiType: String?): AlbumLayoutType {
            return when (uiType) {
                "list" -> List
                else -> Grid
            }
        }
    }

}
