package com.welredor.queryengine.queries

typealias QueryName = String
typealias QueryNames = Set<QueryName>
typealias QueryId = String
typealias EventName = String
typealias ActivationEntity = String
typealias DataProviderId = String
typealias DataProviderSegmentId = String
typealias ExternalDataSourceId = String
/**
 * Query states are valid only under the checksum they were built with.
 */
typealias Checksum = String

// The monoid state of a query, seen without its type
typealias MetaResult = Any?
