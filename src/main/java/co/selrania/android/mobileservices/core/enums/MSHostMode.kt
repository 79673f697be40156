/*
 * Enumerates service hosts with display names, and names Google services as the fallback mode.
 */
package co.selrania.android.mobileservices.core.enums

enum class MSHostMode(val localizedName: String) {
    GOOGLE_SERVICES("Google host"),
    UNKNOWN("Unknown host")

    ;

    companion object {

        val FALLBACK_MODE: MSHostMode = GOOGLE_SERVICES

    }

}
