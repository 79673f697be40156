/*
 * Declares a lookup from a Google integer value to an enum constant, or null.
 */
package co.selrania.android.mobileservices.core.extra

interface IMSEnumConstructors<EnumType> {

    fun fromGMS(value: Int): EnumType?

}
