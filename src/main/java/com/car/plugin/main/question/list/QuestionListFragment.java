package com.car.plugin.main.question.list;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.car.plugin.data.remote.request.BaseRequest;
import com.car.plugin.main.R;
import com.car.plugin.main.news.session.LoginManager;
import com.car.plugin.main.question.ask.AskActivity;
import com.car.plugin.main.question.bean.Question;
import com.car.plugin.main.question.brand.ui.BrandActivity;
import com.car.plugin.main.question.data.remote.request.LoadMyListRequest;
import com.car.plugin.main.question.detail.QuestionDetailActivity;
import com.car.plugin.main.question.list.activity.MessageActivity;
import com.car.plugin.main.question.search.SearchActivity;
import com.car.plugin.main.user.profile.BaseRecyclerFragment;

/**
 * The question tab of MainActivity: create it with {@code new QuestionListFragment()} (no
 * arguments). Lists questions (list type 8, wenda/get_question_list, pages of 10) with pull to
 * refresh and load more; a row opens the question. Its header leads to search, ask, my brands and
 * the QA messages.
 */
public class QuestionListFragment extends BaseRecyclerFragment<Question> {

    @Override
    protected int getPresenterType() {
        return 8;
    }

    @Override
    protected void createAdapter() {
        itemList = new QuestionListAdapter(getItems());
    }

    @Override
    public void initRequest() {
        LoadMyListRequest listRequest = new LoadMyListRequest();
        listRequest.setNumber(10);
        request = listRequest;
    }

    @Override
    public BaseRequest getRequest() {
        return request;
    }

    @Override
    protected View getHeaderView() {
        View header = View.inflate(activity, R.layout.qa_tab_header, null);
        header.findViewById(R.id.qa_tab_search).setOnClickListener(new EntryClickListener(this, SearchActivity.class, false));
        header.findViewById(R.id.qa_tab_ask).setOnClickListener(new EntryClickListener(this, AskActivity.class, true));
        header.findViewById(R.id.qa_tab_brands).setOnClickListener(new EntryClickListener(this, BrandActivity.class, false));
        header.findViewById(R.id.qa_tab_messages).setOnClickListener(new EntryClickListener(this, MessageActivity.class, true));
        return header;
    }

    @Override
    protected void onItemClicked(Question question) {
        startActivityForResult(QuestionDetailActivity.createIntent(activity, question), 1);
    }

    /**
     * The question detail answers RESULT_OK after a delete or an edit: the list reloads.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            refreshData();
        }
    }

    /**
     * Opens a screen of this part; screens that post need a login, else the login dialog shows.
     */
    final void open(Class<?> screen, boolean needsLogin) {
        if (needsLogin && !LoginManager.getInstance().isLoggedIn()) {
            LoginManager.clearCache(activity);
        } else {
            activity.startActivity(new Intent(activity, screen));
        }
    }
}
