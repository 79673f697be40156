package com.briterio.base.model.provider

import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment

/**
 * The app's registry of data providers: one instance of each provider class, created on first use.
 * Usage: `DataProviders.from(context).get(EditionDataProvider::class.java)` or `.get<EditionDataProvider>()`
 */
class DataProviders private constructor(private val context: Context) {

    private val providers = HashMap<Class<*>, DataProvider>()

    @Suppress("UNCHECKED_CAST")
    operator fun <T : DataProvider> get(providerClass: Class<T>): T {
        synchronized(providers) {
            providers[providerClass]?.let { return it as T }
            val provider = providerClass.newInstance()
            // registered before onCreate, so providers that look each other up in onCreate get this instance
            providers[providerClass] = provider
            provider.onCreate(context)
            return provider
        }
    }

    inline fun <reified T : DataProvider> get(): T = get(T::class.java)

    companion object {
        private var instance: DataProviders? = null
        private val applications = java.util.WeakHashMap<Context, Boolean>()

        // one registry per application (a new application, as in each Robolectric test, gets new providers);
        // late work of an earlier application in the same process gets providers of its own and leaves the registry
        @JvmStatic
        fun from(context: Context): DataProviders = synchronized(this) {
            val appContext = context.applicationContext ?: context
            instance?.takeIf { it.context === appContext }
                ?: if (applications.put(appContext, true) != null) DataProviders(appContext)
                else DataProviders(appContext).also { instance = it }
        }

        @JvmStatic
        fun from(fragment: Fragment): DataProviders = from(fragment.requireContext())

        @JvmStatic
        fun from(view: View): DataProviders = from(view.context)
    }
}
