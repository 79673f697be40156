/*
 * Contract for a module: start with a Context, TimeHandler and Core, returning a String; then
 * stop, heartbeat, navigation toggling, Transferable config intake, a monitoring snapshot and a
 * flush.
 */
package net.pelvevik.android.core.modules;

import android.content.Context;

import net.pelvevik.android.core.Core;
import net.pelvevik.android.core.TimeHandler;

public interface Module {

    String getName();

    String start(Context context, TimeHandler timeHandler, Core core);

    void stop();

    void heartbeat();

    void startNavigation();

    void stopNavigation();

    void transferConfig(final Transferable config, final boolean clearData);

    MonitoringInfo getMonitoringInfo();

    void flushData();
}
