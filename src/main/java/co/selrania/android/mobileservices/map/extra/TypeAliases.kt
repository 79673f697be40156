package co.selrania.android.mobileservices.map.extra

typealias MSOnMapReadyCallback = (MSMap) -> Unit
