/*
 * Names the function type that receives an MSMap and returns nothing.
 */
package co.selrania.android.mobileservices.map.extra

import co.selrania.android.mobileservices.map.mapview.compitability.map.MSMap

typealias MSOnMapReadyCallback = (MSMap) -> Unit
