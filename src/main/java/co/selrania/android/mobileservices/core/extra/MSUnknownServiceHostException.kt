/*
 * Signals that no client for the named module is available; the message has two lines, with text
 * up to each '|' margin stripped.
 */
package co.selrania.android.mobileservices.core.extra

class MSUnknownServiceHostException(module: String, throwable: Throwable? = null) :
        IllegalStateException(createMessage(module), throwable) {

    companion object {

        private fun createMessage(module: String) = """
            |Unable to find any available $module client.
            |Please check available services on device.""".trimMargin()

    }

}
