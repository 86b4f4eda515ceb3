/*
 * Back handler for the picture publish screen. It closes at once only when no bitmap is set and
 * the description is empty or equals the draft under "key_picdes". Any chosen picture or new text
 * brings up the discard dialog instead.
 */
package com.calrovan.orderpro.packagedetail;

import android.view.View;

import waco.calrovan.android.data.PreferenceHelper;
import waco.calrovan.orderpro.ui.tools.StringUtils;

class PublishPicBackClickListener implements View.OnClickListener {
        final PublishPICActivity owner;

        PublishPicBackClickListener(PublishPICActivity owner) {
            this.owner = owner;
        }

        @Override
        public void onClick(View view) {
            owner.description = owner.descriptionEdit.getText().toString();
            String string = PreferenceHelper.getString(owner.activityContext, "key_picdes", "");
            if ((StringUtils.isEmpty(owner.description) || string.equals(owner.description)) && owner.bitmap == null) {
                owner.finish();
            } else {
                owner.showDiscardDialog(owner, "是否放弃本次添加?");
            }
        }
    }
