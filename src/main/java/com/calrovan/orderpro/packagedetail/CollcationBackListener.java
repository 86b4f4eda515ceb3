/*
 * Decides what the back button does on the package edit screen. It first copies the two fields
 * into the activity's collcationName and countText. When adding, it compares them with a draft
 * saved in preferences; when editing, it compares them with the loaded productDetail. Unchanged
 * input simply finishes, while changed input opens a confirm dialog.
 */
package com.calrovan.orderpro.packagedetail;

import android.view.View;

import waco.calrovan.android.data.PreferenceHelper;
import waco.calrovan.orderpro.ui.tools.StringUtils;
import waco.calrovan.orderpro.ui.tools.dialog.AlertDialogUtil;

/**
 * 返回给用户确认弹框
*/
class CollcationBackListener implements View.OnClickListener {
	final EditCollcationActivity activity;

	CollcationBackListener(EditCollcationActivity editCollcationActivity) {
		this.activity = editCollcationActivity;
	}

	@Override
    public void onClick(View v) {
        // 是否放弃编辑
        activity.collcationName = activity.nameEdit.getText().toString();
        activity.countText = activity.countEdit.getText().toString();
        String collcationname = PreferenceHelper.getString(activity.activityContext,
                "key_collcationname", "");
        String count = PreferenceHelper.getString(activity.activityContext, "key_counts", "");
        // Adding a new package: an empty name always counts as a change. If both fields are empty
        // there is nothing to keep, so the screen closes without asking.
        if (activity.productDetail == null) {
            if (!collcationname.equals(activity.collcationName) || !activity.countText.equals(count)
                    || StringUtils.isEmpty(activity.collcationName)) {
                if (StringUtils.isEmpty(activity.collcationName) && StringUtils.isEmpty(activity.countText)) {
                    activity.finish();
                } else {
                    activity.showConfirmDialog(activity,"您还未保存，保存到草稿箱?");
                }
            } else {
                activity.finish();
            }
        } else {
            // Editing: Quantity is turned into text with + "" so it can be compared with the field
            // text. A mismatch in either value asks whether to drop the edit.
            if (!activity.productDetail.Name.equals(activity.collcationName)
                    || !activity.countText
                            .equals(activity.productDetail.Quantity + "")) {
                AlertDialogUtil.showFinishDialog(activity, "是否放弃本次编辑?");
            } else {
                activity.finish();
            }
        }
    }
}
