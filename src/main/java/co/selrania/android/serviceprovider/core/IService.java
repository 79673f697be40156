package co.selrania.android.serviceprovider.core;

/**
 * The base interface for all Services.
 */
public interface IService {

}
