package co.selrania.android.mobileservices.map.mapview.view

import android.os.Bundle
import co.selrania.android.mobileservices.map.mapview.compitability.map.MSMap

interface IMapView {

    /**
     * The map is delivered through onResult rather than returned.
     */
    fun getMapAsync(onResult: MSMap.OnMapReadyCallback)

    //must be called inside of fragment's onCreateView or activity's onCreate.
    //you can call it manually with null to default initialization
    fun onCreateViewRoot(bundle: Bundle? = null)

}
