package com.briterio.pois.model.pojo

/**
 * Defaults apply to unset fields: distance 0, not always visible, no map object.
 */
class ArMarker {
    var distance:Int = 0
    var always_visible:Boolean = false
    // JSON object as a map
    var mapobject:Map<String,Any>? = null
}
