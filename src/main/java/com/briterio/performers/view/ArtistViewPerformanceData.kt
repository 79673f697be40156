/*
 * Wraps a single Performance as one kind of ArtistViewData item.
 */
package com.briterio.performers.view

import com.briterio.performers.model.database.entity.Performance

data class ArtistViewPerformanceData(val performance: Performance) : ArtistViewData()
