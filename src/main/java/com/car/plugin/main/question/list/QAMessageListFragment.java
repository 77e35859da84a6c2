/*
 * Message list built on BaseRecyclerFragment: presenter type 9 with a LoadMyListRequest of page
 * size 10 supplies QAMessage pages, QAMessageAdapter draws them, and a tap opens the message's
 * question.
 */
package com.car.plugin.main.question.list;

import com.car.plugin.data.remote.request.BaseRequest;
import com.car.plugin.main.question.bean.QAMessage;
import com.car.plugin.main.question.data.remote.request.LoadMyListRequest;
import com.car.plugin.main.question.detail.QuestionDetailActivity;
import com.car.plugin.main.user.profile.BaseRecyclerFragment;

/**
 * The QA messages list (list type 9, wenda/get_user_history_msgs); a row opens its question.
 */
public class QAMessageListFragment extends BaseRecyclerFragment<QAMessage> {

    @Override
    protected int getPresenterType() {
        return 9;
    }

    @Override
    protected void createAdapter() {
        itemList = new QAMessageAdapter(getItems());
    }

    @Override
    public void initRequest() {
        // getRequest hands back this same object; 10 is the page size it sends.
        LoadMyListRequest listRequest = new LoadMyListRequest();
        listRequest.setNumber(10);
        request = listRequest;
    }

    @Override
    public BaseRequest getRequest() {
        return request;
    }

    @Override
    protected void onItemClicked(QAMessage message) {
        // A message without a question is ignored instead of opening an empty detail screen.
        if (message.getQuestion() != null) {
            QuestionDetailActivity.start(activity, message.getQuestion());
        }
    }
}
