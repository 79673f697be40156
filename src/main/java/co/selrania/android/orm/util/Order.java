/*
 * Declares two constants, DESC then ASC, with no other state.
 */
package co.selrania.android.orm.util;

public enum Order {
	DESC,
	ASC;
}
