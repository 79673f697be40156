package com.briterio;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

import java.lang.reflect.Field;

/**
 * Robolectric makes a new Application for each test in the same class loader; Android starts it in a new
 * process. Before each test's application is made, this drops the process-wide instances the app's libraries
 * allow once per process (co.selrania.android.pnssdk.MSPnsAbstractionLayer), as a new process would.
 */
public class NewProcessPlugin implements TestEnvironmentLifecyclePlugin {

	@Override
	public void onSetupApplicationState() {
		try {
			Class<?> layer = Class.forName("co.selrania.android.pnssdk.MSPnsAbstractionLayer", false,
					Thread.currentThread().getContextClassLoader());
			Field instance = layer.getDeclaredField("instance");
			instance.setAccessible(true);
			instance.set(null, null);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}
}
