package com.car.plugin.main.news.detail.bottombar;

import android.text.Editable;
import android.text.TextWatcher;

import com.car.plugin.main.R;

/**
 * Colours the send button blue while the input holds text and grey while it is empty.
 */
class InputTextWatcher implements TextWatcher {
    final BottomBarController outer;

    InputTextWatcher(BottomBarController outer) {
        this.outer = outer;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        int color = s.length() > 0 ? R.color.detail_blue_more_button_bg_color : R.color.news_text_gray;
        outer.sendButton.setTextColor(outer.sendButton.getResources().getColor(color));
    }
}
