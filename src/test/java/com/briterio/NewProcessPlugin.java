package com.briterio;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * Robolectric makes a new Application for each test in the same class loader; Android starts it in a new
 * process. Before each test's application is made, this drops the process-wide instances the app's libraries
 * allow once per process (co.selrania.android.pnssdk.MSPnsAbstractionLayer), the push library's set-up
 * (com.cm.cmpush.CMPush), the consent manager holding the last application's preferences, the local broadcast
 * manager with the last application's receivers and the databases
 * the last application opened (com.briterio.base.model.database.DatabaseStorage), as a new process would.
 */
public class NewProcessPlugin implements TestEnvironmentLifecyclePlugin {

	private static final String[][] PROCESS_STATE = {
			{"co.selrania.android.pnssdk.MSPnsAbstractionLayer", "instance"},
			{"com.cm.cmpush.CMPush", "applicationKey"},
			{"com.briterio.consent.ConsentManager", "instance"},
			{"androidx.localbroadcastmanager.content.LocalBroadcastManager", "mInstance"},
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
			Class<?> storage = Class.forName("com.briterio.base.model.database.DatabaseStorage", false,
					Thread.currentThread().getContextClassLoader());
			Field databases = storage.getDeclaredField("databases");
			databases.setAccessible(true);
			((Map<?, ?>) databases.get(null)).clear();
			Field selected = storage.getDeclaredField("selectedDatabase");
			selected.setAccessible(true);
			selected.set(null, "default");
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}
}
