/*
 * Implements the detail page's view on the activity's layout: it owns the answer list and its
 * adapter, the comment input, the invite popup, the share helper, a loading dialog and a reading
 * tracker, and turns presenter calls into changes to these. bindQuestion must run after
 * setPresenter, because it builds the adapter and popup and starts the first loads through the
 * presenter; most later calls use the adapter and popup it creates. The list listeners and several
 * presenter callbacks feed visible ranges and events to the tracker rather than changing the
 * screen.
 */
package com.car.plugin.main.question.detail.actions;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.car.plugin.main.R;
import com.car.plugin.main.news.session.LoginManager;
import com.car.plugin.main.news.setting.auth2.AuthDialog;
import com.car.plugin.main.question.bean.Answer;
import com.car.plugin.main.question.bean.Question;
import com.car.plugin.main.question.detail.QuestionTracker;
import com.car.plugin.main.question.detail.adapter.CommentInputView;
import com.car.plugin.main.question.detail.adapter.QuestionDetailAdapter;
import com.car.plugin.main.question.search.result.TextFormatter;
import com.car.plugin.main.user.LoadingHelper;
import com.car.plugin.share.AnswerShare;
import com.car.plugin.util.BitmapLoader;
import com.car.plugin.view.LoadMoreFooter;
import com.car.plugin.view.LoadingDialog;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.List;

public class QuestionDetailViewImpl extends DetailView {
    /**
     * When false, refreshQuestion never opens the invite popup after a question load.
     */
    private boolean autoLoadAnswers;
    private TextView menuButton;
    private QuestionDetailAdapter adapter;
    XRecyclerView recyclerView;
    private InvitePopup headerView;
    private CommentInputView answerPresenter;
    /**
     * Shared with the list listeners, which report visible ranges and expose events to it.
     */
    QuestionTracker questionPresenter;
    Activity activity;
    private AnswerShare shareHelper;
    /**
     * The soft reference lets one Toast be reused for successive messages while still allowing it
     * to be collected; a new one is made once it is cleared.
     */
    private SoftReference<Toast> toastRef;
    /**
     * Created on first use in hideRetry; showNoNetwork dismisses it, so hideRetry must have run at
     * least once before showNoNetwork.
     */
    private LoadingDialog loadingDialog;
    private LoadingHelper userActionHelper = null;

    public QuestionDetailViewImpl(Activity activity, boolean autoLoad) {
        this.activity = activity;
        this.autoLoadAnswers = autoLoad;
        this.answerPresenter = new CommentInputView(activity);
        this.questionPresenter = new QuestionTracker();
        initViews();
    }

    /**
     * Besides the base wiring, the comment input sends its events straight to the presenter.
     */
    @Override
    public void setPresenter(DetailPresenter presenter) {
        super.setPresenter(presenter);
        answerPresenter.setCallback(presenter);
    }

    private void initViews() {
        // init views
        recyclerView = (XRecyclerView) activity.findViewById(R.id.recycler_view);
        // A vertical LinearLayoutManager is required, because both list listeners and bindQuestion
        // cast to it to read visible positions.
        LinearLayoutManager llm = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(llm);
        // Pull refresh is off and load-more is on, which matches AnswerRefreshListener acting only
        // on its second callback.
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadingMoreEnabled(true);
        recyclerView.setItemAnimator(null);  // remove item animations
        recyclerView.setLoadingListener(new AnswerRefreshListener(this));
        recyclerView.addOnScrollListener(new AnswerScrollListener(this));

        // footer view
        LoadMoreFooter footerView = new LoadMoreFooter(activity);
        // Footer texts for states 0 and 1; state 1 shows the no-more-answers text.
        footerView.setStateText(0, R.string.empty);
        footerView.setStateText(1, R.string.qa_no_more_answer);
        recyclerView.setFootView(footerView);
        // The helper switches the list area between the loading, content and network-error states
        // used by showProgress, refreshQuestion and showAnswerCount.
        userActionHelper = new LoadingHelper(activity, recyclerView, new UserActionCallback(this));

        TextView backView = (TextView) activity.findViewById(R.id.back);
        backView.setOnClickListener(new ReplyClickListener(this));
        menuButton = (TextView) activity.findViewById(R.id.question_menu);
        menuButton.setOnClickListener(new DetailClickListener(this));

        View shareView = activity.findViewById(R.id.question_share);
        shareView.setOnClickListener(new FollowClickListener(this));
    }

    /**
     * The presenter's onRetry finishes the page, returning the question if it changed.
     */
    public void reloadAnswers() {
        presenter.onRetry();
    }

    void showAnswerMenu(View view) {
        // Measuring with UNSPECIFIED gives the menu its natural size, which is then used for the
        // popup's width and height.
        View menuView = LayoutInflater.from(view.getContext()).inflate(R.layout.item_qa_answer_menu_layout, null);
        menuView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        PopupWindow popupWindow = new PopupWindow(menuView, menuView.getMeasuredWidth(), menuView.getMeasuredHeight(), false);
        popupWindow.setOutsideTouchable(true);
        // A background drawable is set so touches outside the popup can dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.showAsDropDown(view);

        // set listener
        ((TextView) menuView.findViewById(R.id.answer_edit)).setOnClickListener(new PopupConfirmListener(this, popupWindow));
        ((TextView) menuView.findViewById(R.id.answer_delete)).setOnClickListener(new PopupCancelListener(this, popupWindow));
    }

    public void bindQuestion(Question question) {
        // The question goes to the presenter first, because updateHeaders below makes requests
        // that read its id.
        getPresenter().setQuestion(question);
        headerView = new InvitePopup(activity.findViewById(R.id.back), activity);

        // init adapter
        adapter = new QuestionDetailAdapter(question, getPresenter());

        // bind adapter
        recyclerView.setAdapter(adapter);

        // Starts loading both the question and the first page of answers.
        updateHeaders();

        // Records the initially visible positions before reading starts.
        final LinearLayoutManager manager = ((LinearLayoutManager) recyclerView.getLayoutManager());
        questionPresenter.addExposedRange(manager.findFirstVisibleItemPosition(),
                manager.findLastVisibleItemPosition());

        questionPresenter.startReading();
    }

    /**
     * Empties the adapter and reloads the question and answers; the presenter clears its own list
     * and cursor before calling this.
     */
    @Override
    void showInviteDialog() {
        adapter.clear();
        updateHeaders();
    }

    /**
     * The menu is visible only when QuestionLoadCallback found that the question's uid matches the
     * logged-in uid.
     */
    @Override
    void showEmptyState(boolean myQuestion) {
        if (myQuestion) {
            menuButton.setVisibility(View.VISIBLE);
        } else {
            menuButton.setVisibility(View.GONE);
        }
    }

    @Override
    void dismissInviteDialog() {
        questionPresenter.trackReply();
    }

    @Override
    void showLoginPrompt() {
        questionPresenter.trackView();
    }

    @Override
    void showEmptyView() {
        questionPresenter.trackExit();
    }

    @Override
    void refreshFollowState() {
        questionPresenter.trackPraise();
    }

    @Override
    void showContent() {
        headerView.show();
    }

    /**
     * Question and answers are requested together, and the answers start from the presenter's
     * current cursor.
     */
    final void updateHeaders() {
        getPresenter().onLoadMore();
        getPresenter().refresh();
    }

    @Override
    public void showProgress() {
        userActionHelper.showLoading();
    }

    /**
     * Pushes the question to the adapter, popup and tracker and leaves the loading state; the
     * popup opens only when both autoLoadAnswers and loadAnswers are true.
     */
    @Override
    public void refreshQuestion(Question question, boolean loadAnswers) {
        adapter.updateQuestion(question);
        headerView.setQuestion(question);
        questionPresenter.setQuestion(question);
        userActionHelper.showContent();
        if (autoLoadAnswers && loadAnswers) {
            showContent();
        }
    }

    /**
     * errorStringId is the question_404 message for a 404 failure and 0 for any other failure.
     */
    @Override
    public void showAnswerCount(int errorStringId) {
        userActionHelper.showNetworkError(errorStringId);
    }

    @Override
    public void addAnswers(List<Answer> answers, boolean noMore) {
        adapter.addAnswers(answers);
        if (noMore) {
            recyclerView.c();
        } else {
            recyclerView.a();
        }
    }

    @Override
    public void showError() {
        recyclerView.b();
    }

    /**
     * Opens the comment input with the given text: the presenter passes empty text for a new reply
     * and an answer's content when it already records an answer.
     */
    @Override
    void showToast(String answerId) {
        answerPresenter.show(answerId);
    }

    /**
     * Clears the login cache for this activity; the presenter calls it before waiting for a login.
     */
    @Override
    void hideKeyboard() {
        LoginManager.clearCache(activity);
    }

    /**
     * Only scrolls to the position; the presenter may pass -1 when the answer is not loaded.
     */
    @Override
    void removeAnswer(int index) {
        recyclerView.scrollToPosition(index);
    }

    /**
     * Removes the row from the adapter; the presenter removes the answer from its own list
     * separately.
     */
    @Override
    void notifyAnswerChanged(int index) {
        adapter.removeAnswer(index);
    }

    @Override
    void updateAnswer(int index, Answer answer, int type) {
        adapter.updateAnswer(index, answer, type);
    }

    @Override
    void insertAnswer(int insertIndex, Answer answer) {
        adapter.insertAnswer(insertIndex, answer);
    }

    @Override
    public void detach() {
        super.detach();
        questionPresenter.stopReading();
    }

    public void startReading() {
        questionPresenter.startReading();
    }

    public void stopReading() {
        questionPresenter.stopReading();
    }

    @Override
    Activity getActivity() {
        return activity;
    }

    @Override
    void showQuestion(Question question) {
        // The share helper is built once and then reused.
        if (shareHelper == null) {
            shareHelper = new AnswerShare();
            shareHelper.setContext(activity);
            shareHelper.init();
        }

        // The app icon bitmap is loaded again on each share.
        Bitmap bitmap = BitmapLoader.loadBitmap(getActivity(), R.mipmap.cmcar_app_icon);

        // The question's content is turned into plain text for the share body.
        String content = TextFormatter.toPlainText(question.getContent());
        shareHelper.setData(question.getQuestion_id(), question.getTitle(),
                content,
                bitmap,
                "http://dl.carapp.example/static/res/fixed/98/app_icon.png",
                false);
        shareHelper.showShareDialog();
    }

    @Override
    void showShareImage(File file) {
        answerPresenter.insertImage(file);
    }

    @Override
    public void showAnswerAt(int resId) {
        // Messages are skipped once the activity is gone or finishing.
        if (activity == null || activity.isFinishing()) {
            return;
        }

        Toast toast = null;
        if (toastRef != null) {
            toast = toastRef.get();
        }

        // Reusing the cached toast replaces its text instead of stacking a new toast.
        if (toast != null) {
            toast.setText(resId);
        } else {
            toast = Toast.makeText(activity, resId, Toast.LENGTH_SHORT);
            toastRef = new SoftReference<>(toast);
        }
        toast.show();
    }

    /**
     * Submits the comment input; ImageUploadCallback calls this when the uploads complete.
     */
    @Override
    void showRetry() {
        answerPresenter.submitContent();
    }

    /**
     * The loading dialog is created once; showNoNetwork relies on this having run.
     */
    @Override
    void hideRetry() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(activity);
        }

        loadingDialog.show();
    }

    @Override
    void showNoNetwork() {
        loadingDialog.dismiss();
    }

    @Override
    void hideNoNetwork() {
        answerPresenter.hidePanel();
    }

    /**
     * Shows the certification dialog that onAnswerDelete prepared, with type 2.
     */
    @Override
    void finishPage() {
        AuthDialog.getInstance().show(activity, (byte) 2);
    }
}
