/*
 * Shows a contact-entry dialog. FeedbackTextWatcher enables the commit button only while the text
 * field is non-empty. Clicks on commit or close each dismiss the host and then call the caller's
 * listener.
 */
package com.car.plugin.main.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.car.plugin.main.R;

public class FeedbackDialog extends BaseDialog {

    private EditText contactEditText;
    Button commitButton;

    public FeedbackDialog(Context context) {
        super(context, R.layout.dialog_feed_back_guide);
    }


    @Override
    public void initViews() {
        // Runs from the BaseDialog constructor, after the view is inflated. commitButton is
        // package-visible because the watcher changes its colour and state.
        contactEditText = (EditText) view.findViewById(R.id.qq_editText);
        commitButton = (Button) view.findViewById(R.id.commit_contact);

        contactEditText.addTextChangedListener(new FeedbackTextWatcher(this));
    }



    public String getContact() {
        return contactEditText.getText().toString();
    }


    public FeedbackDialog setCommitListener(final View.OnClickListener listener) {
        commitButton.setOnClickListener(new FeedbackCommitListener(this, listener));
        return this;
    }

    public FeedbackDialog setCloseListener(final View.OnClickListener listener) {
        view.findViewById(R.id.btn_close).setOnClickListener(new FeedbackCloseListener(this, listener));
        return this;
    }

}
