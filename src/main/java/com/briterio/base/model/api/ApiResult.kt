package com.briterio.base.model.api

/**
 * One page of a list call: { "data": [...], "_links": { "next": "<url>" | null } }.
 * [PagedCall] follows `_links.next` until it is null.
 */
class ApiResult<T> {

    var data: Array<T>? = null

    var _links: Links? = null

    class Links {
        var next: String? = null
    }
}
