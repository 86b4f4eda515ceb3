/*
 * Click handler that empties one input field of the bank card page and hides the clear button
 * paired with that field.
 */
package com.calrovan.orderpo.ui.activity.account;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

/**
 * Clears an input of AddMyBankcardActivity and hides its clear button.
 */
class BankcardClearClickListener implements android.view.View.OnClickListener {
    final AddMyBankcardActivity activity;
    private final EditText input;
    private final Button clearButton;

    BankcardClearClickListener(AddMyBankcardActivity activity, EditText input, Button clearButton) {
        this.activity = activity;
        this.input = input;
        this.clearButton = clearButton;
    }

    public void onClick(View v) {
        input.setText("");
        // Emptying the text also fires BankcardTextWatcher when one is attached to this input, and
        // it hides the button as well.
        clearButton.setVisibility(View.INVISIBLE);
    }
}
