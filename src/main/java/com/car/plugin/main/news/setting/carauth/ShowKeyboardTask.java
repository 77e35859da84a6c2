/*
 * Opens the soft keyboard for the nickname field through the application context's input method
 * service. NicknameFragment posts this task 200 ms after requesting focus on that field.
 */
package com.car.plugin.main.news.setting.carauth;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.car.plugin.MainPluginApp;

class ShowKeyboardTask implements Runnable {
    final NicknameFragment owner;

    ShowKeyboardTask(NicknameFragment fragment) {
        owner = fragment;
    }

    @Override
    public void run() {
        ((InputMethodManager) MainPluginApp.getAppContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE))
                .showSoftInput(owner.nicknameInput, 0);
    }
}
