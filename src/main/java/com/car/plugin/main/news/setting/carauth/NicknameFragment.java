/*
 * Nickname editor. It shows the header save button and pre-fills the field from the key_nickname
 * argument. It then wires a clear button with a text watcher, focuses the field, and opens the
 * keyboard 200 ms later through ShowKeyboardTask.
 */
package com.car.plugin.main.news.setting.carauth;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.car.plugin.main.R;

/**
 * Simple editor used when the user changes their nickname.
 */
public class NicknameFragment extends BaseSettingFragment {

    EditText nicknameInput;

    @Override
    protected String getTitleText() {
        return getString(R.string.nickname_edit);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_setting_nickname;
    }

    @Override
    protected void initViews(View view) {
        nicknameInput = (EditText) view.findViewById(R.id.nickname_edit);
        setupSaveButton();
        setupInput(view);
    }

    /**
     * confirmButton is bound in the base onCreateView before initViews runs, so it is non-null
     * here.
     */
    private void setupSaveButton() {
        confirmButton.setVisibility(View.VISIBLE);
        confirmButton.setText(R.string.nickname_save);
        confirmButton.setOnClickListener(new NicknameSaveListener(this));
    }

    private void setupInput(View view) {
        Bundle args = getArguments();
        if (args != null) {
            // A missing key gives an empty string; with no arguments at all, the field keeps
            // whatever text the layout gives it.
            String preset = args.getString("key_nickname", "");
            nicknameInput.setText(preset);
        }

        Button clearButton = (Button) view.findViewById(R.id.delete_button);
        clearButton.setOnClickListener(new ClearTextListener(this));
        nicknameInput.addTextChangedListener(new ClearButtonWatcher(this, clearButton));
        // Focus is requested before the delayed keyboard task, so the keyboard opens for this
        // field.
        nicknameInput.requestFocus();
        nicknameInput.postDelayed(new ShowKeyboardTask(this), 200L);
    }
}
