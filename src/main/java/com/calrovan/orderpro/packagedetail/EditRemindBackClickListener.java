/*
 * Decides what the remind editor's back control does by comparing the typed text with either the
 * stored draft or the remind being edited.
 */
package com.calrovan.orderpro.packagedetail;

import android.view.View;

import waco.calrovan.android.data.PreferenceHelper;
import waco.calrovan.orderpro.ui.tools.StringUtils;

class EditRemindBackClickListener implements View.OnClickListener {
        final EditRemindActivity owner;

        EditRemindBackClickListener(EditRemindActivity owner) {
            this.owner = owner;
        }

        @Override
        public void onClick(View view) {
            owner.remindContent = owner.remindEdit.getText().toString();
            String string = PreferenceHelper.getString(owner.activityContext, "key_reminds", "");
            // A null remindBean means the editor is adding a remind. Empty text, or text equal to
            // the draft under "key_reminds", closes at once, and any other text asks about saving
            // a draft. When editing, the dialog appears only if the text differs from the
            // original.
            if (owner.remindBean == null) {
                if (StringUtils.isEmpty(owner.remindContent) || string.equals(owner.remindContent)) {
                    owner.finish();
                } else {
                    owner.showConfirmDialog(owner, "是否放弃本次添加，保存到草稿箱?");
                }
            } else if (!owner.remindContent.equals(owner.remindBean.RemindContent)) {
                owner.showConfirmDialog(owner, "是否放弃本次编辑?");
            } else {
                owner.finish();
            }
        }
    }
