/*
 * Receives an integer status and a result; NetTransfer passes 0 on success and negative codes on
 * failure.
 */
package waco.calrovan.android.net;

public interface ResultCallback<E> {
	public void onResult(int code, E result);
}
