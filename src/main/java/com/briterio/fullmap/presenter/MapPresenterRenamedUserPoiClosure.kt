/*
 * Predicate selecting map PoIs whose user PoI id equals that of the given user PoI.
 */
package com.briterio.fullmap.presenter

import com.briterio.pois.model.database.entity.UserPoi

internal class MapPresenterRenamedUserPoiClosure(private val userPoi: UserPoi) : (MapPresenter.MapPoi) -> Boolean {
    override fun invoke(it: MapPresenter.MapPoi): Boolean {
        return it.userPoi?.id == this.userPoi.id
    }
}
