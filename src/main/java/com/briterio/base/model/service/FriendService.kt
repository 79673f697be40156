/*
 * Service contract exposing an Rx stream of live friend lists, distance queries to map
 * coordinates, and a setter for the user's current location.
 */
package com.briterio.base.model.service

import android.location.Location

import co.selrania.android.serviceprovider.core.IService

import com.google.android.gms.maps.model.LatLng

import rx.Observable

interface FriendService : IService {

    fun getLiveFriendsData(): Observable<List<LiveFriend>>

    fun getFormattedDistanceTo(coordinatesList: List<LatLng>?): String?

    fun getDistanceTo(location: LatLng): Int?

    /**
     * Set the user's current location.
     */
    fun setLocation(location: Location)

}
