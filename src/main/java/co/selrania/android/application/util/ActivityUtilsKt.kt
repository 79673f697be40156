/*
 * Ties broadcast receivers to an owner that is both a Context and a LifecycleOwner, registering
 * and unregistering them on lifecycle events. doOnNetworkChange registers while started and
 * unregisters on stop, reporting on each connectivity broadcast whether the active network is
 * connected. setupReceiver picks a register/unregister pair from the owner's state at call time:
 * create/destroy from INITIALIZED, start/stop from CREATED, pause/resume otherwise. It drops its
 * observer after unregistering in the start/stop case, and in the pause/resume case unless called
 * while resumed.
 */
package co.selrania.android.application.util

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent

fun <T> T.doOnNetworkChange(callback: (connected: Boolean) -> Unit) where T : Context, T : LifecycleOwner {

    val connectivityManager = (getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
    val receiver = object: BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == ConnectivityManager.CONNECTIVITY_ACTION) {
                // A missing active network counts as disconnected.
                callback(connectivityManager.activeNetworkInfo?.isConnected == true)
            }
        }
    }
    val intentFilter = IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)

    if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
        registerReceiver(receiver, intentFilter)
    }
    this.lifecycle.addObserver(object: LifecycleObserver {

        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        fun onStartListener() {
            registerReceiver(receiver, intentFilter)
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
        fun onStopListener() {
            // The observer stays attached after stop, so the receiver registers again on every
            // later start.
            this@doOnNetworkChange.safeUnRegisterReceiver(receiver)
        }
    })
}

fun <T> T.setupReceiver(action: String, callback: (Intent) -> Unit) where T : Context, T : LifecycleOwner {
    setupReceiver(IntentFilter(action), callback)
}

fun <T> T.setupReceiver(intentFilter: IntentFilter, callback: (Intent) -> Unit) where T : Context, T : LifecycleOwner {
    val receiver = object: BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            callback(intent)
        }
    }

    val state = lifecycle.currentState
    val toggleOnCreateDestroy = state == Lifecycle.State.INITIALIZED
    val toggleOnStartStop = state == Lifecycle.State.CREATED
    // Example: state STARTED or RESUMED selects pause/resume toggling.
    val toggleOnPauseResume = !toggleOnCreateDestroy && !toggleOnStartStop
    // Only an owner already resumed keeps the pause/resume observer across pauses; from STARTED,
    // it is removed on the first pause.
    val autoRemove = state != Lifecycle.State.RESUMED

    // Adding an observer replays lifecycle events up to the current state, so a resumed owner gets
    // ON_RESUME immediately and registers at once.
    this.lifecycle.addObserver(object: LifecycleObserver {

        @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
        fun onCreateListener() {
            if (toggleOnCreateDestroy) {
                registerReceiver(receiver, intentFilter)
            }
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        fun onStartListener() {
            if (toggleOnStartStop) {
                registerReceiver(receiver, intentFilter)
            }
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
        fun onResumeListener() {
            if (toggleOnPauseResume) {
                registerReceiver(receiver, intentFilter)
            }
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        fun onPauseListener() {
            if (toggleOnPauseResume) {
                this@setupReceiver.safeUnRegisterReceiver(receiver)
                if (autoRemove) {
                    this@setupReceiver.lifecycle.removeObserver(this)
                }
            }
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
        fun onStopListener() {
            if (toggleOnStartStop) {
                this@setupReceiver.safeUnRegisterReceiver(receiver)
                this@setupReceiver.lifecycle.removeObserver(this)
            }
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        fun onDestroyListener() {
            if (toggleOnCreateDestroy) {
                this@setupReceiver.safeUnRegisterReceiver(receiver)
            }
        }

    })
}
