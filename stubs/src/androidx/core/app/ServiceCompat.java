// Stand-in for androidx.core.app.ServiceCompat: core 1.6.0's class (the newest core aapt1 can package),
// plus startForeground(Service, int, Notification, int) of later cores. Compiled after the aars are
// unzipped, so it replaces core 1.6.0's ServiceCompat.class in target/classes.
package androidx.core.app;

import static androidx.annotation.RestrictTo.Scope.LIBRARY;

import android.app.Notification;
import android.app.Service;
import android.os.Build;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class ServiceCompat {

	private ServiceCompat() {
	}

	public static final int START_STICKY = 1;

	public static final int STOP_FOREGROUND_REMOVE = 1 << 0;

	public static final int STOP_FOREGROUND_DETACH = 1 << 1;

	@RestrictTo(LIBRARY)
	@IntDef(flag = true, value = {STOP_FOREGROUND_REMOVE, STOP_FOREGROUND_DETACH})
	@Retention(RetentionPolicy.SOURCE)
	public @interface StopForegroundFlags {
	}

	/** Makes the service a foreground service; the service type is passed on from API 29. */
	public static void startForeground(@NonNull Service service, int id, @NonNull Notification notification,
			int foregroundServiceType) {
		if (Build.VERSION.SDK_INT >= 29) {
			service.startForeground(id, notification, foregroundServiceType);
		} else {
			service.startForeground(id, notification);
		}
	}

	public static void stopForeground(@NonNull Service service, @StopForegroundFlags int flags) {
		if (Build.VERSION.SDK_INT >= 24) {
			service.stopForeground(flags);
		} else {
			service.stopForeground((flags & STOP_FOREGROUND_REMOVE) != 0);
		}
	}
}
