/*
 * Screen that shows one question and its answers. It reads the question from the launch intent and
 * builds a QuestionDetailViewImpl around itself, then creates a QuestionDetailPresenter from the
 * repository singleton and that view. After that it forwards lifecycle events to the view: onStart
 * starts reading, onStop stops reading and onDestroy detaches. Activity results and the back key
 * also go through the view rather than through the default handling.
 */
package com.car.plugin.main.question.detail;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.MotionEvent;

import com.car.plugin.main.R;
import com.car.plugin.main.question.bean.Question;
import com.car.plugin.main.question.data.repository.QuestionRepository;
import com.car.plugin.main.question.detail.actions.QuestionDetailPresenter;
import com.car.plugin.main.question.detail.actions.QuestionDetailViewImpl;

public class QuestionDetailActivity extends AppCompatActivity {
    /**
     * View implementation driven by the lifecycle methods; it stays null when onCreate finishes
     * early.
     */
    private QuestionDetailViewImpl presenter;

    public static void start(Context context, Question bareQuestion) {
        context.startActivity(createIntent(context, bareQuestion));
    }

    /**
     * Only the question extra is set here; the user-popup flag read in onCreate is left out, so it
     * is false unless a caller adds it to the intent.
     */
    public static Intent createIntent(Context context, Question bareQuestion) {
        Intent intent = new Intent(context, QuestionDetailActivity.class);
        intent.putExtra("extra_question", bareQuestion);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_detail);

        Question question = getIntent().getParcelableExtra("extra_question");
        // Without a question the screen closes at once, and the presenter field is left null.
        if (question == null) {
            finish();
            return;
        }

        boolean from = getIntent().getBooleanExtra("extra_show_user_popup", false);
        presenter = new QuestionDetailViewImpl(this, from);

        // The presenter object is not stored here; onActivityResult reaches it later through the
        // view's getPresenter.
        new QuestionDetailPresenter(QuestionRepository.getInstance(), presenter);
        // Binding runs after the presenter exists, so work that the bind starts has a presenter to
        // report to.
        presenter.bindQuestion(question);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setTitle("");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super.onActivityResult is not called; every result goes to the presenter.
        presenter.getPresenter().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Paired with stopReading in onStop, so each visible period is reported as one reading
        // session.
        presenter.startReading();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        presenter.stopReading();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // presenter is not created when the activity finishes early in onCreate
        if (presenter != null) {
            presenter.detach();
        }
    }


    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so the back key does not close the screen here; it
        // triggers reloadAnswers on the view instead.
        presenter.reloadAnswers();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }
}
