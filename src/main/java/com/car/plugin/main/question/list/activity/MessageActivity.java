/*
 * Screen that sets its layout and title, wires the back control, and hosts a QAMessageListFragment
 * in its container.
 */
package com.car.plugin.main.question.list.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.car.plugin.main.R;
import com.car.plugin.main.question.list.QAMessageListFragment;

/**
 * The QA messages of the signed-in user (list type 9).
 */
public class MessageActivity extends FragmentActivity {
    public MessageActivity() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qa_messages);
        ((TextView) findViewById(R.id.setting_title)).setText(R.string.qa_messages_title);
        findViewById(R.id.setting_back).setOnClickListener(new BackListener(this));
        // The fragment is added only on a first creation. After a recreation the fragment manager
        // restores the earlier fragment, and adding again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.qa_message_container, new QAMessageListFragment())
                    .commit();
        }
    }
}
