/*
 * Abstract handle for a forced network route that reset undoes, plus the callback reporting
 * whether forcing succeeded.
 */
package co.selrania.android.utils.network.mobile.forced;

import android.content.Context;

public abstract class ForcedNetwork {
    public abstract void reset(Context context, int status);

    public interface NetworkEnforcedCallback {
        void onNetworkChangedAttemptDone(boolean result);
    }

}
