/*
 * Screen for asking a new question or editing an existing one. It wires an AskViewDelegate to an
 * AskPresenterImpl backed by the shared QuestionRepository. Callers open it either with a
 * prefilled title or, expecting a result, with a question to edit. Photo-picker results come back
 * to this activity and are forwarded to the presenter.
 */
package com.car.plugin.main.question.ask;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.car.plugin.main.R;
import com.car.plugin.main.question.ask.view.AskViewDelegate;
import com.car.plugin.main.question.bean.Question;
import com.car.plugin.main.question.data.repository.QuestionRepository;

/**
 * 提问入口
 * 部分情况需要提问，在提问前展示搜索的类似问题
 */
public class AskActivity extends Activity {

    private AskPresenter presenter;
    private AskViewDelegate titleInput;

    public static void startWithTitle(Context context, String title) {
        Intent intent = new Intent();
        intent.setClass(context, AskActivity.class);
        intent.putExtra("extra_title", title);
        context.startActivity(intent);
    }

    /**
     * The question travels as a parcelable extra and puts the screen in edit mode. The result code
     * set after a successful save reaches the caller under requestCode.
     */
    public static void startForResult(Activity context, Question question, int requestCode) {
        Intent intent = new Intent(context, AskActivity.class);
        intent.putExtra("extra_question", question);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ask);
        titleInput = new AskViewDelegate(this, presenter);
        presenter = new AskPresenterImpl(this, titleInput, QuestionRepository.getInstance());
        titleInput.bindView(findViewById(R.id.layout_title_input));

        handleIntent();
    }

    /**
     * A non-empty title extra takes precedence. The question extra is read only when no title is
     * given, so the two never apply together.
     */
    private void handleIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            String text = intent.getStringExtra("extra_title");
            if (!TextUtils.isEmpty(text)) {
                titleInput.setTitleText(text);
            } else {
                Question question = intent.getParcelableExtra("extra_question");
                if (question != null)
                    presenter.setEditingQuestion(question);
            }
        }
    }

    /**
     * The presenter acts on request codes 1 and 2, the codes it passes to PhotoPicker for the
     * gallery and the camera.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        presenter.handleActivityResult(requestCode, resultCode, data);
    }
}
