/*
 * Stand-in for the Umeng update SDK: the listener that UmengUpdateAgent.update answers through.
 * updateStatus is 0 when a newer version is published, 1 when none is, 2 when the check waits for
 * wifi, 3 on a timeout.
 */
package com.umeng.update;

public interface UmengUpdateListener {

	void onUpdateReturned(int updateStatus, UpdateResponse updateInfo);
}
