/*
 * Click handler that loads the activity's share service with an image and shareRemark as the text,
 * then shares through SMS with shareTo.
 */
package com.calrovan.orderpo.ui.activity.indent;

import android.view.View;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

/** Shares the prepared content via SMS. */
class ShareSmsClickListener implements View.OnClickListener {
    final IndentFinishActivity activity;
    ShareSmsClickListener(IndentFinishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.shareService.setShareMedia(new UMImage(activity.activityContext, ""));
        // Media and content are set before shareTo, so the SMS share carries this remark.
        activity.shareService.setShareContent(activity.shareRemark);
        activity.shareTo(SHARE_MEDIA.SMS);
    }
}
