package com.car.plugin.main.news.setting.carauth;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the expert description in the presenter and records, for the report, that it was edited.
 */
class FieldWatcher implements TextWatcher {
    final ExpertAuthFragment fragment;

    FieldWatcher(ExpertAuthFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        fragment.presenter.setDriverName(s.toString());
        fragment.badgeFlag = true;
    }
}
