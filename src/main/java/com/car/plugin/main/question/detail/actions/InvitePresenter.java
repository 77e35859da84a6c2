/*
 * Loads recommended users for a question in pages, lets the user tick them, and sends invitations
 * for the ticked ones. users is shared with the adapter and with the two callback classes, which
 * update it and the loading, noMore, cursor and invitedCount fields when requests finish.
 * setQuestion and getAdapter must both run before loadRecommendedUsers, because the request reads
 * the question and the callback notifies the adapter.
 */
package com.car.plugin.main.question.detail.actions;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.Toast;

import com.car.plugin.MainPluginApp;
import com.car.plugin.data.bean.OtherPersonInfo;
import com.car.plugin.main.R;
import com.car.plugin.main.question.ask.adapter.RecommendedUserAdapter;
import com.car.plugin.main.question.bean.Question;
import com.car.plugin.main.question.data.repository.QuestionDataSource;
import com.car.plugin.main.question.data.remote.request.InviteUserRequest;
import com.car.plugin.main.question.data.remote.request.LoadRecommendedUserRequest;
import com.car.plugin.report.QuestionInviteReport;

import java.util.ArrayList;
import java.util.List;

public class InvitePresenter extends DetailPresenterBase implements AdapterView.OnItemClickListener {
    private Question question;
    /**
     * The same list the adapter displays, so onItemClick positions index it directly.
     */
    List<OtherPersonInfo> users = new ArrayList<OtherPersonInfo>();
    RecommendedUserAdapter adapter;
    String cursor;
    boolean loading;
    boolean noMore;
    /**
     * Set by InviteResultCallback on success, and read and then cleared by reportInviteResult.
     */
    int invitedCount;
    private QuestionDataSource repository;

    public InvitePresenter(@NonNull QuestionDataSource repository, @NonNull DetailViewBase detailView) {
        super(detailView);
        this.repository = repository;
    }

    public RecommendedUserAdapter getAdapter() {
        // Built once. The question is passed to the adapter only here, so setQuestion must come
        // first.
        if ( adapter == null ) {
            adapter = new RecommendedUserAdapter(users);
            adapter.setItemClickListener(this);
            adapter.setQuestion(question);
        }
        return adapter;
    }

    public void setQuestion(Question question) {
        this.question = question;
    }

    public void loadRecommendedUsers() {
        // Ignores calls while a request is in flight, or after an empty page has set noMore.
        // RecommendedUserCallback clears loading when the request ends.
        if ( loading || noMore ) {
            return;
        }
        LoadRecommendedUserRequest request = new LoadRecommendedUserRequest();
        // Asks for 30 users per page. The cursor is left out of the first request and afterwards
        // comes from each non-empty response.
        request.setNumber(30);
        request.setQuestion_id(question.getQuestion_id());
        if ( !TextUtils.isEmpty(cursor) ) {
            request.setCursor(cursor);
        }
        // The loading state shows only while nothing is listed yet, so later pages load without
        // covering the list.
        if ( users.isEmpty() ) {
            getView().showReplyDialog();
        }
        loading = true;
        repository.loadRecommendedUsers(request, new RecommendedUserCallback(this));
    }

    public void inviteUsers(String id) {
        List<OtherPersonInfo> invitedUsers = new ArrayList<OtherPersonInfo>();
        for ( OtherPersonInfo user : users ) {
            // Ticked users who are already invited are skipped, so nobody is sent twice from this
            // list.
            if ( user.isChecked() && (!user.is_invited()) ) {
                invitedUsers.add(user);
            }
        }
        if ( invitedUsers.isEmpty() ) {
            Toast.makeText(MainPluginApp.getAppContext(), R.string.question_select_no_users, Toast.LENGTH_SHORT).show();
            return;
        }
        List<String> uids = new ArrayList<String>();
        for ( OtherPersonInfo user : invitedUsers ) {
            uids.add(user.getUid());
        }
        InviteUserRequest request = new InviteUserRequest();
        request.setQuestion_id(id);
        request.setUids(uids);
        repository.inviteUser(request, new InviteResultCallback(this, invitedUsers));
    }

    public void reportInviteResult() {
        // Reports action 1 with the count when the last successful send invited anyone, and
        // otherwise action 2 with 0; three invited users give action 1, number 3. The reset stops
        // a later dismissal from reporting the same count again.
        new QuestionInviteReport().setAction(invitedCount > 0 ? 1 : 2).setNumber(invitedCount).send();
        invitedCount = 0;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        OtherPersonInfo user = users.get(position);
        // Invited users can't be toggled. The tick icon is swapped directly on the clicked row
        // instead of through an adapter refresh.
        if ( user.is_invited() ) {
            return;
        }
        user.setChecked(!user.isChecked());
        ImageView choose = (ImageView) view.findViewById(R.id.iv_check);
        if ( user.isChecked() ) {
            choose.setImageResource(R.drawable.user_checked);
        } else {
            choose.setImageResource(R.drawable.user_unchecked);
        }
    }
}
