/*
 * Concrete Context-based layer: a token refresh reports getToken's empty string to listeners, and
 * with a null Context, as during construction, nothing happens.
 */
package co.selrania.android.pnssdk.msfcm;

import android.content.Context;

public class MSPnsAbstractionLayer extends co.selrania.android.pnssdk.MSPnsAbstractionLayer {

    @Override
    public String getSenderId() {
        return null;
    }

    @Override
    public void refreshToken(Context context) {
        if(context != null) onTokenChanged(getToken(context));
    }

    @Deprecated
    @Override
    public String getToken(Context context) {
        return "";
    }
}
