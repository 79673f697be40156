/*
 * Predicate matching the map PoI whose poiId equals the given one.
 */
package com.briterio.fullmap.presenter

internal class MapPresenterOnMarkerDragEndClosure(private val poiId: String) : (MapPresenter.MapPoi) -> Boolean {
    override fun invoke(it: MapPresenter.MapPoi): Boolean {
        return it.poiId == this.poiId
    }
}
