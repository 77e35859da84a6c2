package com.car.plugin.main.question.ask.view;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Watches the title field: a changed title typed by the user asks for similar questions, and every
 * change validates the form. Text set through setTitleText (flag cleared) skips the search once.
 */
class TitleTextWatcher implements TextWatcher {

    final TitleSuggestView owner;

    TitleTextWatcher(TitleSuggestView owner) {
        this.owner = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        if (owner.ignoreTextChange && !text.equals(owner.currentText)) {
            owner.controller.searchTitles(text);
        }
        owner.ignoreTextChange = true;
        owner.currentText = text;
        owner.controller.validateInput(text);
    }
}
