/*
 * Wraps one blocking NetFetcher.fetch call so that fetchAsync can run it on the shared executor or
 * on a new thread.
 */
package waco.calrovan.android.net;

import waco.calrovan.android.net.NetFetcher.FetchListener;

class FetchTask implements Runnable {
	final NetFetcher owner;
	private final String url;
	private final FetchListener listener;

	FetchTask(NetFetcher owner, String url, FetchListener listener) {
		this.owner = owner;
		this.url = url;
		this.listener = listener;
	}

	@Override
	public void run() {
		owner.fetch(url, listener);
	}
}
