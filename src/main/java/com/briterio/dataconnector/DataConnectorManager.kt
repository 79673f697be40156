/*
 * Builds one shared list of DataConnector instances and forwards tracker calls to each of them in
 * list order. On the first initialize call, the constructor reads class names from CoreApp. It
 * loads each class by reflection, reports and skips any that fail, and then initializes the rest.
 * initialize must run before get, because the lateinit instance throws if it is read first.
 */
package com.briterio.dataconnector

import android.content.Context

import co.selrania.android.analytics.AnalyticsLogger
import co.selrania.android.analytics.Tracker
import co.selrania.android.serviceprovider.core.ServiceProvider
import co.selrania.android.serviceprovider.core.crashlogging.CrashLoggingService

import com.briterio.base.CoreApp

import kotlin.reflect.KClass

class DataConnectorManager private constructor(context: Context, debuggable: Boolean = false) : Tracker {


    var dataConnectors: MutableList<DataConnector> = mutableListOf()

    init {
        // toSet drops duplicate names, so a class listed twice is created only once.
        val dataConnectorPackageNames: Set<String> = CoreApp.from(context).dataConnectors.toSet()

        // Connectors are instantiated by class name from the app's configuration
        for (className in dataConnectorPackageNames) {
            try {
                // Names are relative to the plural dataconnectors package, so an entry "Foo"
                // resolves to com.briterio.dataconnectors.Foo.
                val clazz = Class.forName("com.briterio.dataconnectors.$className")
                dataConnectors.add(clazz.newInstance() as DataConnector)
            } catch (e: Exception) {
                // A missing class, a missing no-arg constructor or a failed cast is reported here,
                // that entry is skipped, and the loop goes on.
                ServiceProvider.get(CrashLoggingService::class.java).logException(e)
            }
        }

        // Initialization is a second pass after all classes are loaded, and it sits outside the
        // try block.
        dataConnectors.forEach {
            it.initialize(context)
        }
    }

    override fun isLoaded() = true
    override fun setLogger(logger: AnalyticsLogger) {}
    override fun load() {}
    override fun track(eventName: String, type: String, properties: MutableMap<String, String>?) {
        // Type "screen" goes to trackScreenName with eventName, and any other type is treated as
        // an event.
        if(type == "screen") {
            dataConnectors.forEach {
                it.trackScreenName(eventName, properties)
            }

        } else {
            // Events take their name from properties["event_name"], not from eventName, and
            // nothing is sent if that key or the map is null. For example, track("x", "event",
            // {event_name: "buy"}) calls trackEvent("buy", …) on each connector.
            if(properties?.get("event_name") != null) {
                dataConnectors.forEach {
                    properties?.get("event_name")?.let { eventName -> it.trackEvent(eventName, properties) }
                }
            }

        }
    }
    /**
     * A null String key is ignored. The Int and Float overloads store key.toString(), so 3 becomes
     * "3" and 1.5f becomes "1.5".
     */
    override fun setVariable(key: String?, value: Any) {
        if(key != null) {
            dataConnectors.forEach {
                it.userProperties[key] = value
            }
        }
    }

    override fun setVariable(key: Int, value: Any) {
        dataConnectors.forEach {
            it.userProperties[key.toString()] = value
        }
    }

    override fun setVariable(key: Float, value: Any) {
        dataConnectors.forEach {
            it.userProperties[key.toString()] = value
        }
    }

    /**
     * Config properties share the userProperties map with variables, so an equal key overwrites
     * the earlier value.
     */
    override fun setConfigProperty(key: String?, value: Any) {
        if(key != null) {
            dataConnectors.forEach {
                it.userProperties[key.toString()] = value
            }
        }
    }

    override fun setConfigProperty(key: Int, value: Any) {
        dataConnectors.forEach {
            it.userProperties[key.toString()] = value
        }
    }

    override fun setConfigProperty(key: Float, value: Any) {
        dataConnectors.forEach {
            it.userProperties[key.toString()] = value
        }
    }

    override fun setHashedUserId(hashedUserId: String?): Tracker {

        return this    }

    override fun trackNonFatal(throwable: Throwable) {

    }


    companion object {

        lateinit var instance: DataConnectorManager

        @JvmStatic
        fun initialize(context: Context): DataConnectorManager {
            // Only the first call builds the manager, and later calls return it whatever context
            // they pass.
            if(!this::instance.isInitialized) {
                val appContext = context.applicationContext
                instance = DataConnectorManager(appContext)
            }
            return instance
        }

        fun <T : DataConnector> get(classType: KClass<T>): T {
            // The match is on the exact runtime class, so a subclass of classType does not match.
            // first throws NoSuchElementException when no connector matches.
            return instance.dataConnectors.first { it::class == classType } as T
        }
    }
}
