/*
 * Focus listener that toggles the clear button of one Alipay account input, so the button is
 * visible only while that input has focus and holds text other than whitespace.
 */
package com.calrovan.orderpo.ui.activity.account;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import waco.calrovan.orderpro.ui.tools.StringUtils;

/**
 * Shows the clear button of a focused, non-empty input of AddMyAliAccountActivity.
 */
class AliAccountFocusChangeListener implements View.OnFocusChangeListener {
    final AddMyAliAccountActivity activity;
    private final EditText input;
    private final Button clearButton;

    AliAccountFocusChangeListener(AddMyAliAccountActivity activity, EditText input, Button clearButton) {
        this.activity = activity;
        this.input = input;
        this.clearButton = clearButton;
    }

    public void onFocusChange(View v, boolean hasFocus) {
        // Trimmed first, so a field of only spaces counts as empty and keeps the button hidden.
        String value = input.getText().toString().trim();
        // Losing focus hides the button even when text remains in the field.
        if (hasFocus && !StringUtils.isEmpty(value)) {
            clearButton.setVisibility(View.VISIBLE);
        } else {
            clearButton.setVisibility(View.INVISIBLE);
        }
    }
}
