/*
 * Handler for the banner fetch of IndentManagementActivity that copies the MessageListFetcher's
 * messages into adItems and calls showAds to rebuild the carousel.
 */
package com.calrovan.orderpo.ui.activity.indent;

import android.os.Handler;
import android.os.Message;

import com.calrovan.orderpro.request.MessageListFetcher;

/** Updates the carousel after loading banner data. */
class DataLoadHandler extends Handler {
    private final MessageListFetcher fetcher;
    final IndentManagementActivity activity;
    DataLoadHandler(IndentManagementActivity activity, MessageListFetcher fetcher) {
        this.activity = activity;
        this.fetcher = fetcher;
    }

    @Override
    public void handleMessage(Message message) {
        // Any what other than 0 is ignored, so a failed fetch leaves the previous adItems and
        // carousel as they were.
        if (message.what == 0) {
            activity.adItems = fetcher.getMessages();
            activity.showAds();
        }
    }
}
