/*
 * JSON values in this package are passed around as raw strings.
 */
package com.welredor.queryengine.queries

typealias JSON = String
