/*
 * Unchecked exception type that declares no members of its own.
 */
package co.selrania.android.orm.util;

public class InvalidEntityException extends RuntimeException {

}
