/*
 * Text watcher that keeps the clear button of one bank card input in step with its content. It
 * hides the button when the trimmed text is empty and shows it for other text, except while
 * actionFlag is 2 or 3.
 */
package com.calrovan.orderpo.ui.activity.account;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import waco.calrovan.orderpro.ui.tools.StringUtils;

/**
 * Shows or hides the clear button of an input of AddMyBankcardActivity while typing.
 */
class BankcardTextWatcher implements TextWatcher {
    final AddMyBankcardActivity activity;
    private final EditText input;
    private final Button clearButton;

    BankcardTextWatcher(AddMyBankcardActivity activity, EditText input, Button clearButton) {
        this.activity = activity;
        this.input = input;
        this.clearButton = clearButton;
    }

    /**
     * Only onTextChanged does any work; the other two callbacks exist because the interface
     * requires them.
     */
    public void afterTextChanged(Editable s) {
    }

    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {
        // The text is read back from the input rather than from s, and trimmed, so whitespace
        // alone counts as empty.
        String value = input.getText().toString().trim();
        if (!StringUtils.isEmpty(value)) {
            // With actionFlag 2 or 3, typing never shows the button, though emptying the field
            // still hides it; with actionFlag 0, any text shows it.
            if (activity.actionFlag != 3 && activity.actionFlag != 2) {
                clearButton.setVisibility(View.VISIBLE);
            }
        } else {
            clearButton.setVisibility(View.INVISIBLE);
        }
    }
}
