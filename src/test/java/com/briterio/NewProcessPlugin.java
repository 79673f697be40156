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
 * the last application opened (com.briterio.base.model.database.DatabaseStorage), as a new process would. A new
 * process has none of the last application's threads either: the syncs it started at its foreground are let run to
 * their end first.
 */
public class NewProcessPlugin implements TestEnvironmentLifecyclePlugin {

	/**
	 * Pairs of class name and static field, each set to null.
	 */
	private static final String[][] PROCESS_STATE = {
			{"co.selrania.android.pnssdk.MSPnsAbstractionLayer", "instance"},
			{"com.cm.cmpush.CMPush", "applicationKey"},
			{"com.briterio.consent.ConsentManager", "instance"},
			{"androidx.localbroadcastmanager.content.LocalBroadcastManager", "mInstance"},
	};

	@Override
	public void onSetupApplicationState() {
		// Nothing is run between looks: the application is being set up. The last test's syncs
		// must end before their state is cleared under them.
		awaitForegroundSyncs(() -> { });
		try {
			for (String[] state : PROCESS_STATE) {
				// Loaded through the test's class loader without running static initialisers, so a
				// class no test used is not set up just to be cleared.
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

	/**
	 * Waits until the syncs the app starts when it comes to the foreground (the threads of BriterioApp.refresh and of
	 * the modules' onAppEnterForeground) have ended, running the task between looks. A thread of the app's thread
	 * group that shows no frames yet has just been started and may be one of them.
	 */
	public static void awaitForegroundSyncs(Runnable between) {
		// After 60 s this throws with the thread that is still running.
		long end = System.currentTimeMillis() + 60_000;
		for (Thread sync = foregroundSync(); sync != null; sync = foregroundSync()) {
			if (System.currentTimeMillis() > end) {
				throw new IllegalStateException(sync + " did not end");
			}
			between.run();
			try {
				// Waits at most 20 ms, then looks again, since another sync may have started
				// meanwhile.
				sync.join(20);
			} catch (InterruptedException e) {
				throw new IllegalStateException(e);
			}
		}
	}

	private static Thread foregroundSync() {
		ThreadGroup app = Thread.currentThread().getThreadGroup();
		for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
			// Compared by identity with the current thread's group. A thread in that group with no
			// frames yet is taken as just started.
			if (thread.getValue().length == 0 && thread.getKey().getThreadGroup() == app) {
				return thread.getKey();
			}
			for (StackTraceElement frame : thread.getValue()) {
				// Matches frames of lambdas within refresh or onAppEnterForeground in any
				// com.briterio. class.
				if (frame.getClassName().startsWith("com.briterio.") && (frame.getMethodName().startsWith("refresh$lambda")
						|| frame.getMethodName().startsWith("onAppEnterForeground$lambda"))) {
					return thread.getKey();
				}
			}
		}
		// Null once no such thread remains.
		return null;
	}
}
