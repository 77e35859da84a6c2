package com.car.plugin.main.question.list.activity;

import android.support.v4.app.FragmentActivity;

/**
 * Adds nothing beyond FragmentActivity.
 */
public class MessageActivity extends FragmentActivity {
    public MessageActivity() {
    }
}
