/*
 * Exposes the Google integer value that an enum constant maps to.
 */
package co.selrania.android.mobileservices.core.extra

interface IMSMappedEnum {

    val gmsValue: Int

}
