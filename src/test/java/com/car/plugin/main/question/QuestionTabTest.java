/*
 * Tests the question tab list and the messages screen against the in-process API server. The tab
 * is hosted in ContainsFragmentActivity and paged by swiping up, while its started intents and
 * results are driven through Robolectric shadows. The store is also edited directly, as when the
 * detail screen deletes a question, before the result comes back.
 */
package com.car.plugin.main.question;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.car.plugin.main.R;
import com.car.plugin.main.question.bean.Question;
import com.car.plugin.main.question.detail.QuestionDetailActivity;
import com.car.plugin.main.question.list.QuestionListFragment;
import com.car.plugin.main.question.list.activity.MessageActivity;
import com.car.plugin.main.user.ContainsFragmentActivity;
import com.cmcm.cmcar.wxapi.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class QuestionTabTest {
    private final QaTestSupport qa = new QaTestSupport();

    @Before
    public void setUp() throws Exception {
        qa.start();
    }

    @After
    public void tearDown() {
        qa.stop();
    }

    @Test
    public void tabListsQuestionsLoadsMoreAndOpensOne() throws Exception {
        // Eleven new questions by u1003 on top of the store's own three make 14 in all.
        for (int i = 1; i <= 11; i++) {
            qa.addQuestion("qt" + i, "u1003", "问题" + i);
        }
        Intent intent = ContainsFragmentActivity.createIntent(RuntimeEnvironment.getApplication(),
                QuestionListFragment.class, (String) null);
        ContainsFragmentActivity activity = Robolectric.buildActivity(ContainsFragmentActivity.class, intent).setup().get();
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycler_view);
        // header + the first page of 10 + footer, then the other 4 of the 14 questions
        QaTestSupport.waitFor(() -> list.getAdapter().getItemCount() == 12);
        // Row 1, just under the header, is the last one added, so the list shows newest first.
        TextView title = (TextView) QaTestSupport.row(list, 1).findViewById(R.id.result_item_text);
        assertEquals("问题11", title.getText().toString());
        QaTestSupport.swipeUp(list);
        // Second page: header + 14 questions + footer = 16.
        QaTestSupport.waitFor(() -> list.getAdapter().getItemCount() == 16);

        // Position 14 is the 14th question in display order, the oldest, which the test expects to
        // be q501.
        QaTestSupport.row(list, 14).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(QuestionDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("q501", ((Question) started.getParcelableExtra("extra_question")).getQuestion_id());
        // the detail deletes the question and answers RESULT_OK: the list reloads without it
        qa.server.store.remove("questions", qa.server.store.find("questions", "question_id", "q501"));
        // Delivering RESULT_OK for that same intent is what makes the list reload from its first
        // page.
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, new Intent());
        // After the reload, header + 10 + footer = 12; after the next swipe, header + 13 + footer
        // = 15.
        QaTestSupport.waitFor(() -> list.getAdapter().getItemCount() == 12);
        QaTestSupport.swipeUp(list);
        QaTestSupport.waitFor(() -> list.getAdapter().getItemCount() == 15);

        // the header's messages entry needs a login: the prompt's waiting screen receives WeChat's code
        QaTestSupport.row(list, 0).findViewById(R.id.qa_tab_messages).performClick();
        // No one has signed in during this test, so the messages entry starts the login screen
        // instead.
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // After signIn the same tap opens MessageActivity.
        qa.signIn("u1003");
        QaTestSupport.row(list, 0).findViewById(R.id.qa_tab_messages).performClick();
        assertEquals(MessageActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void messagesListLoads() throws Exception {
        qa.signIn("u1001");
        MessageActivity activity = Robolectric.buildActivity(MessageActivity.class).setup().get();
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycler_view);
        // u1001's message list holds two items, the first naming the user who answered.
        QaTestSupport.waitFor(() -> list.getAdapter().getItemCount() == 2);
        TextView action = (TextView) QaTestSupport.row(list, 0).findViewById(R.id.qa_message_action);
        assertEquals("修车师傅 回答了你的问题", action.getText().toString());
    }
}
