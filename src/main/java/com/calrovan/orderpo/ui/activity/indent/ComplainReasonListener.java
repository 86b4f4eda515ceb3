/*
 * Radio-group callback on the complaint screen that maps the checked button to one of the
 * activity's preset reasons and toggles the free-text layout.
 */
package com.calrovan.orderpo.ui.activity.indent;

import android.view.View;
import android.widget.RadioGroup;

import com.calrovan.orderpo.R;

/** Updates the selected complaint reason. */
class ComplainReasonListener implements RadioGroup.OnCheckedChangeListener {
    final ComplainActivity activity;
    ComplainReasonListener(ComplainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int id) {
        // Each preset button copies its entry from reasons, at index 0 to 2, and hides
        // otherLayout, so reasons must hold at least three entries.
        if (id == R.id.radio0) {
            activity.reason = activity.reasons[0];
            activity.otherLayout.setVisibility(View.GONE);
        } else if (id == R.id.radio1) {
            activity.reason = activity.reasons[1];
            activity.otherLayout.setVisibility(View.GONE);
        } else if (id == R.id.radio2) {
            activity.reason = activity.reasons[2];
            activity.otherLayout.setVisibility(View.GONE);
        } else {
            // Any other checked id, including -1 when the group is cleared, shows otherLayout and
            // resets reason to empty.
            activity.otherLayout.setVisibility(View.VISIBLE);
            activity.reason = "";
        }
    }
}
