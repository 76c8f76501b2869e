/*
 * An empty LeanRestException subtype, used to tell this error apart by type.
 */
package it.renriza.vodafonelean.data.exception;

public class UserLockedException extends LeanRestException {
}
