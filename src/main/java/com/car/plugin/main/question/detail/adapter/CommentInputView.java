/*
 * Answer input panel, built lazily from a ViewStub the first time show is called. The package's
 * listener classes read its package-private fields and call back into it. Its buttons route to the
 * DetailPresenter given through setCallback. Image insertion edits the input's spannable text at
 * the cursor.
 */
package com.car.plugin.main.question.detail.adapter;

import android.app.Activity;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewStub;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.TextView;

import com.car.plugin.main.R;
import com.car.plugin.main.question.detail.actions.DetailPresenter;
import com.car.plugin.view.xml.XmlContentParser;
import com.car.plugin.view.xml.XmlEditText;

import java.io.File;

public class CommentInputView {
    /**
     * These four fields are package-private so the listener classes can reach them.
     */
    XmlEditText input;
    TextView sendButton;
    Activity activity;
    DetailPresenter callback;

    private TextView cancelButton;
    private ImageButton takePhotoButton;
    private ImageButton selectPicButton;
    private View root;


    public CommentInputView(Activity activity) {
        this.activity = activity;
    }


    public void setCallback(DetailPresenter presenter) {
        callback = presenter;
    }

    private void inflateViews() {
        // A ViewStub can be inflated only once, so root acts as the marker that the panel was
        // built.
        if (root == null) {
            ViewStub stub = (ViewStub) activity.findViewById(R.id.layout_comment_stub);
            root = stub.inflate();

            input = (XmlEditText) root.findViewById(R.id.et_input);
            cancelButton = (TextView) root.findViewById(R.id.tv_cancle);
            selectPicButton = (ImageButton) root.findViewById(R.id.select_pic);
            takePhotoButton = (ImageButton) root.findViewById(R.id.take_photo);
            sendButton = (TextView) root.findViewById(R.id.tv_send);
            input.setHint(R.string.hint_input_answer_content);
        }
    }

    /**
     * Must run after inflateViews and only once; another call would stack a second text watcher on
     * input.
     */
    private void bindListeners() {
        cancelButton.setOnClickListener(new CancelClickListener(this));

        sendButton.setOnClickListener(new SendClickListener(this));

        input.addTextChangedListener(new InputTextWatcher(this));

        takePhotoButton.setOnClickListener(new TakePhotoClickListener(this));

        selectPicButton.setOnClickListener(new SelectPicClickListener(this));

    }

    public void show(String inputText) {
        // Building and binding happen together and only once, which keeps the listeners from being
        // added twice.
        if (root == null) {
            inflateViews();
            bindListeners();
        }
        showPanel();
        focusAndShowKeyboard();
        // Content is set after the panel is visible and focused, and it replaces whatever the
        // input held before.
        input.setXmlContent(inputText);
    }

    public void submitContent() {
        String content = input.getXmlContent();
        // The input's XML content goes to the presenter's inviteUsers.
        callback.inviteUsers(content);
    }


    public void insertImage(File file) {
        SpannableStringBuilder ssb = (SpannableStringBuilder) input.getEditableText();
        int index = input.getSelectionStart();
        // getSelectionStart gives -1 when there is no cursor, so the image is inserted at the
        // start.
        if (index < 0) index = 0;
        XmlContentParser.insertImage(ssb, file, index, input.getImageGetter());
    }

    final void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
    }

    public void hidePanel() {
        // Only valid after show has inflated root; hiding keeps the views and their text for the
        // next show.
        root.setVisibility(View.GONE);
    }

    private void showPanel() {
        root.setVisibility(View.VISIBLE);
    }

    private void focusAndShowKeyboard() {
        input.requestFocus();
        input.setFocusable(true);
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        // SHOW_FORCED opens the keyboard even though the focus was requested from code.
        imm.showSoftInput(input, InputMethodManager.SHOW_FORCED);
    }
}
