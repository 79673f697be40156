/*
 * Listener told whether a run finished, through onDone, or failed.
 */
package co.selrania.android.orm.query.result;

public interface RunCallback {
    public void onDone();

    public void onFailed();
}
