/*
 * Drives the question detail page: it keeps the loaded question, the paging cursor and the list of
 * answers shown, turns view events into repository requests and updates the view as the callbacks
 * report back. Answers arrive in pages of 10 through refresh and onAnswersLoaded, while local
 * edits such as posting, supporting or deleting change the list and the question at once and set
 * answerChanged, so finishWithResult returns the updated question. Actions that need an account
 * check LoginManager first and otherwise register a LoginStateListener, which clears the list and
 * reloads on a user-info change. setQuestion must run before any request, since each one reads the
 * question id.
 */
package com.car.plugin.main.question.detail.actions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.car.plugin.MainPluginApp;
import com.car.plugin.common.Logger;
import com.car.plugin.common.PhotoPicker;
import com.car.plugin.common.SafeParser;
import com.car.plugin.data.bean.PersonalCertification;
import com.car.plugin.data.bean.ProfessionalCertification;
import com.car.plugin.main.news.session.LoginManager;
import com.car.plugin.main.news.session.UserInfoListener;
import com.car.plugin.main.news.setting.auth2.AuthDialog;
import com.car.plugin.main.question.ask.AskActivity;
import com.car.plugin.main.question.bean.Answer;
import com.car.plugin.main.question.bean.AnswerCursorList;
import com.car.plugin.main.question.bean.PostAnswerResult;
import com.car.plugin.main.question.bean.Question;
import com.car.plugin.main.question.data.repository.QuestionDataSource;
import com.car.plugin.main.question.data.remote.request.DeleteAnswerRequest;
import com.car.plugin.main.question.data.remote.request.DeleteQuestionRequest;
import com.car.plugin.main.question.data.remote.request.FollowQuestionRequest;
import com.car.plugin.main.question.data.remote.request.LoadAnswersRequest;
import com.car.plugin.main.question.data.remote.request.LoadQuestionRequest;
import com.car.plugin.main.question.data.remote.request.PostReplyRequest;
import com.car.plugin.main.question.data.remote.request.SupportAnswerRequest;
import com.car.plugin.main.user.UserMainPageActivity;
import com.car.plugin.view.xml.AttachmentSpan;
import com.car.plugin.view.xml.ImageCompressTask;
import com.car.plugin.view.xml.ImageUploader;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class QuestionDetailPresenter extends DetailPresenter {
    /**
     * Set by any local change to answers or the question; finishWithResult uses it to decide
     * whether to return the question as a result.
     */
    boolean answerChanged;
    /**
     * Shared with the callbacks, which read its ids, replace it (QuestionLoadCallback) or clear
     * its id (DeleteQuestionCallback).
     */
    Question question;

    private QuestionDataSource repository;
    /**
     * Paging cursor sent with each answers request and replaced by the one each page returns;
     * clearAnswers puts it back to its initial value.
     */
    private String cursor = "";
    /**
     * Local mirror of the adapter's answers; positions in this list are passed to the view as
     * adapter positions by updateAnswer, insertAnswer and notifyAnswerChanged.
     */
    private List<Answer> answers = new ArrayList<>();
    /**
     * Non-null only while a listener is registered, which keeps registerLoginListener from adding
     * a second one.
     */
    private UserInfoListener loginListener = null;
    /**
     * Created on the first upload and then reused with the same listener.
     */
    private ImageUploader imagePicker;

    public QuestionDetailPresenter(@NonNull QuestionDataSource repository,
                                   @NonNull DetailView view) {
        super(view);
        this.repository = repository;
    }

    @Override
    public void setQuestion(@NonNull Question question) {
        this.question = question;
    }

    /**
     * Shows the loading state, then requests the full question; QuestionLoadCallback replaces the
     * question and refreshes the view.
     */
    @Override
    public void onLoadMore() {
        getView().showProgress();

        LoadQuestionRequest request = new LoadQuestionRequest(question.getQuestion_id());
        QuestionLoadCallback callback = new QuestionLoadCallback(this, this);
        repository.loadQuestion(request, callback);
    }

    @Override
    public void refresh() {
        // Asks for 10 answers after the current cursor; this count must match the 10 that
        // onAnswersLoaded uses to detect the last page.
        LoadAnswersRequest request = new LoadAnswersRequest();
        request.setQuestion_id(question.getQuestion_id());
        request.setCursor(cursor);
        request.setNumber(10);

        repository.loadAnswers(request, new AnswersLoadCallback(this, this));
    }

    /**
     * 返回加载回来的回答列表中，去掉已经存在的回答后的列表
     * */
    private List<Answer> filterNewAnswers(List<Answer> loaded) {
        // contains uses Answer.equals to judge duplicates; the kept answers stay in page order.
        List<Answer> newAnswers = new ArrayList<>();
        for (Answer answer : loaded) {
            if (!answers.contains(answer)) {
                newAnswers.add(answer);
            }
        }
        return newAnswers;
    }

    /**
     * For a logged-in user with no answer recorded on the question, this opens the comment input
     * with empty text through showToast; with a recorded answer it scrolls the list to that
     * answer's position, which is -1 when the answer is not loaded.
     */
    @Override
    public void onReplyClick() {
        if (isLoggedIn()) {
            if (TextUtils.isEmpty(question.getAnswer_id())) {
                getView().showToast("");
            }else {
                int index = indexOfAnswer(question.getAnswer_id());
                getView().removeAnswer(index);
            }

        } else {
            requireLogin();
        }
    }

    /**
     * showContent opens the invite popup; the praise event is tracked through refreshFollowState
     * whether or not the user is logged in.
     */
    @Override
    public void onInviteClick() {
        if (isLoggedIn()) {
            getView().showContent();
        } else {
            requireLogin();
        }

        getView().refreshFollowState();
    }

    /**
     * 获取指定回答在回答列表中的序号
     * */
    private int indexOfAnswer(String answerId) {
        // Linear scan by id; the result is -1 when the id is not among the loaded answers.
        for (int i=0; i<answers.size(); i++) {
            if (TextUtils.equals(answerId, answers.get(i).getAnswer_id())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Posts the content as a reply, or starts the login flow, and in either case tracks a view
     * event through showLoginPrompt.
     */
    @Override
    public void inviteUsers(String content) {
        replyToQuestion(content);
        getView().showLoginPrompt();
    }

    private void replyToQuestion(String content) {
        if (isLoggedIn()) {
            sendReply(content);
        } else {
            requireLogin();
        }
    }

    /**
     * For a logged-in user this toggles the support on the answer, then tracks an exit event
     * through showEmptyView in either case.
     */
    @Override
    public void onAnswerClick(Answer answer) {
        if (isLoggedIn()) {
            sendSupport(answer);
        } else {
            requireLogin();
        }

        getView().showEmptyView();
    }

    /**
     * Acts only on the answer whose id the question records: when logged in it opens the input
     * prefilled with that answer's content, and it tracks a reply event either way.
     */
    @Override
    public void onAnswerVote(Answer answer) {
        if (TextUtils.equals(answer.getAnswer_id(), question.getAnswer_id())) {
            if (isLoggedIn()) {
                getView().showToast(answer.getContent());
            } else {
                requireLogin();
            }

            getView().dismissInviteDialog();
        }
    }

    /**
     * For a logged-in user this runs deleteAnswer, which acts only on the answer whose id the
     * question records.
     */
    @Override
    public void onAnswerShare(Answer answer) {
        if (isLoggedIn()) {
            deleteAnswer(answer);
        } else {
            requireLogin();
        }
    }

    @Override
    public void onFollowClick() {
        if (isLoggedIn()) {
            requestFollow();
        } else {
            requireLogin();
        }
    }

    /**
     * Opens AskActivity with request code 1; a RESULT_OK return reaches onQuestionPosted through
     * onActivityResult.
     */
    @Override
    public void onCreate(Activity activity) {
        if (isLoggedIn()) {
            AskActivity.startForResult(activity, question, 1);
        } else {
            requireLogin();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are handled; codes 1, 2 and 3 match those passed by onCreate,
        // attach and detach, and any other code is ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    onQuestionPosted();
                    break;

                case 2:
                    handleImageResult(data);
                    break;

                case 3:
                    takePhoto();
                    break;
            }
        }
    }

    private void onQuestionPosted() {
        answerChanged = true;
        clearAnswers();
        getView().showInviteDialog();
    }

    private void handleImageResult(Intent data) {
        // The picker result carries the chosen image as the Intent's data Uri.
        Uri uri = data.getData();
        uploadImage(uri);
    }

    private void takePhoto() {
        // The same file name is passed to PhotoPicker.takePhoto in detach; the captured picture is
        // read back under that name from the app's external cache directory.
        File file = new File(MainPluginApp.getAppContext().getExternalCacheDir(), "ask_question_pic.jpg");
        Uri uri = Uri.fromFile(file);
        uploadImage(uri);
    }

    private void uploadImage(Uri uri) {
        // Compresses the image in an ImageCompressTask; ImagePickCallback then inserts the
        // resulting file into the comment input or shows an invalid-picture message.
        ImageCompressTask imageCompressTask = new ImageCompressTask(new ImagePickCallback(this));
        imageCompressTask.execute(uri);
    }

    @Override
    public void showShareMenu(List<AttachmentSpan> spans) {
        // hideRetry shows the loading dialog before every attachment span is uploaded;
        // ImageUploadCallback dismisses it on error or submits the input on completion.
        getView().hideRetry();

        if (imagePicker == null) {
            imagePicker = new ImageUploader(repository);
            imagePicker.setListener(new ImageUploadCallback(this));
        }

        imagePicker.uploadAll(spans);
    }

    @Override
    public void attach(Activity activity) {
        // Request code 2 routes the picker result to handleImageResult.
        PhotoPicker.pickPhoto(activity, 2);
    }

    @Override
    public void detach(Activity activity) {
        // Request code 3 routes the capture result to takePhoto, which reads the file named here.
        PhotoPicker.takePhoto(activity, 3, "ask_question_pic.jpg");
    }

    @Override
    public void onAnswerDelete(Answer answer) {
        // Prepares the shared certification dialog from the answer's author: for resolved type 2
        // it sets avatar, nickname and professional description, and finishPage then shows the
        // dialog with type 2.
        PersonalCertification p = answer.getPersonal_certification();
        ProfessionalCertification pro = answer.getProfessional_certification();
        AuthDialog authDialog = AuthDialog.getInstance();

        switch (authDialog.resolveType(p, pro)) {
            case 2:
                authDialog.setExpertInfo(answer.getAvatar_url(),
                        answer.getPublish_nick_name(),
                        pro.getDescription());
                break;
        }

        getView().finishPage();
    }

    @Override
    public void onShowAllAnswers() {
        // For a logged-in user this sends the delete-question request; DeleteQuestionCallback
        // closes the page on success.
        if (isLoggedIn()) {
            requestDeleteQuestion();
        } else {
            requireLogin();
        }
    }

    @Override
    public void openAnswer(Context context, Answer answer) {
        // Opens the author's page only when the answer and its publisher uid are present;
        // otherwise nothing happens.
        if (answer != null && !TextUtils.isEmpty(answer.getPublish_uid())) {
            UserMainPageActivity.launch(context, answer.getPublish_uid());
        }
    }

    /**
     * Clears the login cache through hideKeyboard, then registers a listener so the page reloads
     * after the user info changes.
     */
    private void requireLogin() {
        getView().hideKeyboard();
        registerLoginListener();
    }

    private boolean isLoggedIn() {
        return LoginManager.getInstance().isLoggedIn();
    }

    final void clearAnswers() {
        // Resets paging and the local list only; the adapter is cleared by showInviteDialog, which
        // both callers run right after this.
        cursor = "";
        answers.clear();
    }

    private void registerLoginListener() {
        if (loginListener == null) {
            loginListener = new LoginStateListener(this);
            LoginManager.getInstance().addListener(loginListener);
        }
    }

    /**
     * Called by the listener itself and by onDetach; a second call does nothing.
     */
    final void unregisterLoginListener() {
        if (loginListener != null) {
            LoginManager.getInstance().removeListener(loginListener);
            loginListener = null;
        }
    }

    void updateAnswerContent(String content) {
        // Edits the recorded answer in place and redraws it with update type 2; when the answer is
        // not loaded the index is -1 and only an error is logged.
        int index = indexOfAnswer(question.getAnswer_id());
        if (index < 0 || index >= answers.size()) {
            Logger.logError("Error!!");
            return;
        }

        Answer answer = answers.get(index);
        answer.setContent(content);
        getView().updateAnswer(index, answer, 2);
    }

    void addPostedAnswer(String content, PostAnswerResult result) {
        // update answer id of this question
        question.setAnswer_id(result.getAnswer_id());

        // The new answer is counted on the question, for example 4 answers become 5.
        question.setNum_answers(question.getNum_answers() + 1);

        // insert its answer to answers
        Answer answer = new Answer();
        answer.setAnswer_id(result.getAnswer_id());
        answer.setContent(content);
        answer.setQuestionId(SafeParser.parseInt(question.getQuestion_id(), 0));
        // Author fields are filled from the logged-in account and the current time, so the row can
        // be shown without reloading.
        LoginManager lm = LoginManager.getInstance();
        answer.setAvatar_url(lm.getAvatar());
        answer.setPublish_nick_name(lm.getNickname());
        answer.setPublish_time(new Date());
        answer.setNum_supports(0);
        answer.setPublish_uid(lm.getUid());
        // The answer goes before the first answer with zero supports, for example supports [5, 2,
        // 0, 0] give index 2, or at the end when every answer has supports.
        int insertIndex = findInsertIndex();
        answers.add(insertIndex, answer);

        // update UI
        getView().refreshQuestion(question, false);
        getView().insertAnswer(insertIndex, answer);
    }

    @Override
    public void onRetry() {
        // Closes the page, returning the question only if answerChanged is set.
        finishWithResult();
    }

    @Override
    public void onBack() {
        // Opens the share dialog built from the question's id, title and plain-text content.
        getView().showQuestion(question);
    }

    final void finishWithResult() {
        // With answerChanged set, the first answer in the list becomes the question's top answer
        // (null for an empty list) and the question goes back under extra_question with RESULT_OK;
        // otherwise the page finishes without setting a result.
        Activity activity = getView().getActivity();

        if (answerChanged) {
            if (answers.isEmpty()) {
                question.setTop_answer(null);
            } else {
                Answer answer = answers.get(0);
                question.setTop_answer(answer);
            }

            Intent intent = new Intent();
            intent.putExtra("extra_question", question);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();

        } else {
            activity.finish();
        }
    }

    void onAnswersLoaded(AnswerCursorList result) {
        // Every page supplies the cursor for the next refresh.
        cursor = result.getCursor();
        // Only answers not already held are appended and sent to the adapter, which keeps list and
        // adapter positions aligned.
        List<Answer> newAnswers = filterNewAnswers(result.getAnswers());
        answers.addAll(newAnswers);
        // Counts the page before duplicates are filtered. With a page size of 10, a page of fewer
        // than 10 answers marks the end of paging.
        boolean noMore = (result.getAnswers().size() < 10);
        getView().addAnswers(newAnswers, noMore);
    }

    private void requestDeleteQuestion() {
        DeleteQuestionRequest request = new DeleteQuestionRequest();
        request.setQuestion_id(question.getQuestion_id());
        DeleteQuestionCallback callback = new DeleteQuestionCallback(this, this);

        repository.deleteQuestion(request, callback);
    }

    private void deleteAnswer(Answer answer) {
        // Only the answer whose id the question records can be deleted; any other answer is
        // ignored.
        if (TextUtils.equals(answer.getAnswer_id(), question.getAnswer_id())) {
            // delete this answer
            int index = indexOfAnswer(answer.getAnswer_id());
            // The request is sent before the local changes, and the list and UI change without
            // waiting for DeleteAnswerCallback.
            DeleteAnswerRequest request = new DeleteAnswerRequest();
            request.setAnswer_id(answer.getAnswer_id());
            request.setUid(LoginManager.getInstance().getAccountId());
            DeleteAnswerCallback callback = new DeleteAnswerCallback(this, this);
            repository.deleteAnswer(request, callback);

            // When the answer is not loaded (index -1) the view is left alone, but the answer is
            // still removed from the list by equality and answerChanged is still set.
            if (index >= 0) {
                // clear answer id of this question
                question.setAnswer_id("");

                // update UI
                getView().refreshQuestion(question, false);
                getView().notifyAnswerChanged(index);
            }
            // update answer list
            answers.remove(answer);
            answerChanged = true;
        }
    }

    private void requestFollow() {
        LoginManager lm = LoginManager.getInstance();
        FollowQuestionRequest request = new FollowQuestionRequest();
        request.setQuestion_id(question.getQuestion_id());
        request.setUid(lm.getAccountId());
        FollowQuestionCallback callback = new FollowQuestionCallback(this, this);

        repository.followQuestion(request, callback);
    }

    private void sendSupport(Answer answer) {
        // Support is toggled locally before the request: an already supported answer loses one
        // support, never going below 0, and otherwise gains one, for example 3 becomes 2 or 4.
        answerChanged = true;
        if (answer.hadSupported()) {
            int supports = answer.getNum_supports() - 1;
            answer.setNum_supports((supports >= 0) ? supports : 0);
        } else {
            answer.setNum_supports(answer.getNum_supports() + 1);
        }
        answer.revertSupportState();

        SupportAnswerRequest request = new SupportAnswerRequest();
        request.setAnswer_id(answer.getAnswer_id());
        request.setUid(LoginManager.getInstance().getAccountId());
        // revertSupportState has already run, so the request carries the new support state.
        request.setSupport(answer.getI_supported());
        SupportAnswerCallback callback = new SupportAnswerCallback(this, this);

        repository.supportAnswer(request, callback);

        // The row is redrawn with update type 1 only when the answer is in the loaded list.
        int index = indexOfAnswer(answer.getAnswer_id());
        if (index >= 0) {
            DetailView mvpView = getView();
            mvpView.updateAnswer(index, answer, 1);
        }
    }

    private void sendReply(String content) {
        PostReplyRequest request = new PostReplyRequest();
        request.setUid(LoginManager.getInstance().getAccountId());
        request.setQuestion_id(question.getQuestion_id());
        request.setContent(content);
        // The content travels with the callback so the reply can be shown locally once the server
        // returns its answer id.
        PostReplyCallback callback = new PostReplyCallback(this, this, content);

        repository.postReply(request, callback);
    }

    /**
     * 找到新回答被插入的序号：第一个未被支持的回答所在的位置，没有则排在列表末尾。
     *
     * */
    private int findInsertIndex() {
        for (int i=0; i<answers.size(); i++) {
            int supports = answers.get(i).getNum_supports();
            if (supports == 0) {
                return i;
            }
        }
        return answers.size();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Removes the login listener so LoginManager no longer holds this presenter after the page
        // goes away.
        unregisterLoginListener();
    }
}
