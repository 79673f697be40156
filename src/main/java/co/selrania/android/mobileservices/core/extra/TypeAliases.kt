/*
 * Names the mapped-enum interface for each domain; all five aliases are one type, so they are
 * interchangeable.
 */
package co.selrania.android.mobileservices.core.extra

typealias MSPlaceType = IMSMappedEnum

typealias MSLocationType = IMSMappedEnum

typealias MSMapType = IMSMappedEnum

typealias MSAnalyticsPlaceType = IMSMappedEnum

typealias MSAnalyticsRequestType = IMSMappedEnum
