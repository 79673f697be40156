package com.briterio;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

import java.lang.reflect.Field;

/**
 * Robolectric makes a new Application for each test in the same class loader; Android starts it in a new
 * process. Before each test's application is made, this drops the process-wide instances the app's libraries
 * allow once per process (co.selrania.android.pnssdk.MSPnsAbstractionLayer), the push library's set-up
 * (com.cm.cmpush.CMPush) and the consent manager holding the last application's preferences, as a new process would.
 */
public class NewProcessPlugin implements TestEnvironmentLifecyclePlugin {

	private static final String[][] PROCESS_STATE = {
			{"co.selrania.android.pnssdk.MSPnsAbstractionLayer", "instance"},
			{"com.cm.cmpush.CMPush", "applicationKey"},
			{"com.briterio.consent.ConsentManager", "instance"},
	};

	@Override
	public void onSetupApplicationState() {
		try {
			for (String[] state : PROCESS_STATE) {
				Field field = Class.forName(state[0], false, Thread.currentThread().getContextClassLoader())
						.getDeclaredField(state[1]);
				field.setAccessible(true);
				field.set(null, null);
			}
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}
}
