/*
 * Generic single-method listener that receives one result value of type T.
 */
package co.selrania.android.orm.query.result;

public interface Callback<T> {
    public void onResult( T result );
}
