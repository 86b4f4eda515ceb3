/*
 * Fixes the result type to String, the raw response body from NetTransfer.
 */
package waco.calrovan.android.net;

public interface StringResultCallback extends ResultCallback<String>{
}
