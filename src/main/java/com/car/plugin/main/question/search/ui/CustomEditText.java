/*
 * An EditText that sets the keyboard action to Done in every constructor. It hides the soft
 * keyboard whenever an Enter key event passes through, then lets normal key handling go on.
 */
package com.car.plugin.main.question.search.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class CustomEditText extends EditText {
    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);

        setImeOptions(EditorInfo.IME_ACTION_DONE);
    }

    public CustomEditText(Context context) {
        super(context);

        setImeOptions(EditorInfo.IME_ACTION_DONE);
    }

    public CustomEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setImeOptions(EditorInfo.IME_ACTION_DONE);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the key code is checked, so both the down and the up event of Enter trigger the
        // hide.
        if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        // The event still reaches super, so editor-action and key listeners continue to see Enter.
        return super.dispatchKeyEvent(event);
    }
}
