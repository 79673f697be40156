package com.briterio.fullmap.presenter

internal class MapPresenterRefreshFloorPoisClosure(private val floorId: String, private val presenter: MapPresenter) : (MapPresenter.MapPoi) -> Unit {
    override fun invoke(mapPoi: MapPresenter.MapPoi) {
        // We add PoI to the map if it is on the current floor (or for all floors)
        if (mapPoi.floorId.toString().equals(this.floorId) || mapPoi.floorId == 0) {
            // Skips PoIs already shown so that markers and overlays are not added twice.
            if (!presenter.isPoiShownOnMap(mapPoi.poiId)) {
                presenter.addPoi(mapPoi, true)
            }
        } else {
            presenter.removePoiFromMap(mapPoi.poiId)
        }
    }
}
