/*
 * Wraps a single Artist as one kind of ArtistViewData item.
 */
package com.briterio.performers.view

import com.briterio.performers.model.database.entity.Artist

data class ArtistViewArtistData(val artist: Artist) : ArtistViewData()
