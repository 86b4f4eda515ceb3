/*
 * Shows or hides one button as the user types, judging only the trimmed text of the watched
 * EditText rather than the sequence passed to the callback. The activity's actionFlag is read on
 * every change, so a flag set after construction still takes effect.
 */
package com.calrovan.orderpo.ui.activity.account;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import waco.calrovan.orderpro.ui.tools.StringUtils;

class AliAccountTextWatcher implements TextWatcher {

    final AddMyAliAccountActivity activity;
    private final EditText editText;
    private final Button button;

    AliAccountTextWatcher(AddMyAliAccountActivity addMyAliAccountActivity, EditText editText, Button button) {
        this.activity = addMyAliAccountActivity;
        this.editText = editText;
        this.button = button;
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // trim() strips surrounding spaces first, so input made only of spaces reaches the
        // emptiness check as an empty string and hides the button.
        if (!StringUtils.isEmpty(editText.getText().toString().trim())) {
            // actionFlag 为 2 或 3 时不显示按钮
            if (activity.actionFlag != 3 && activity.actionFlag != 2) {
                button.setVisibility(View.VISIBLE);
            }
            return;
        }
        button.setVisibility(View.INVISIBLE);

    }
}
