/*
 * Tests the question search screen: a search fired after a pause in typing, the history shown when
 * the field is empty, and the ask shortcut when nothing matches. Delays are advanced on the main
 * looper's clock with later, and results come back from the in-process API server, so each search
 * step waits with waitFor.
 */
package com.car.plugin.main.question;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.car.plugin.main.R;
import com.car.plugin.main.question.ask.AskActivity;
import com.car.plugin.main.question.detail.QuestionDetailActivity;
import com.car.plugin.main.question.search.SearchActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    private final QaTestSupport qa = new QaTestSupport();

    @Before
    public void setUp() throws Exception {
        qa.start();
        // Every test here runs signed in as u1001.
        qa.signIn("u1001");
    }

    @After
    public void tearDown() {
        qa.stop();
    }

    /**
     * Only the key-down event is sent; that is enough for the field to submit and record the term.
     */
    private static void enter(EditText field) {
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
    }

    @Test
    public void typingSearchesEnterKeepsHistoryAndNoResultOffersToAsk() throws Exception {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        EditText field = (EditText) activity.findViewById(R.id.search_text_et);
        final RecyclerView results = (RecyclerView) activity.findViewById(R.id.search_result_list);
        final RecyclerView history = (RecyclerView) activity.findViewById(R.id.search_record_list);

        // typing searches after a pause
        field.setText("胎压");
        // Typing alone starts no request; advancing the looper's clock by 300 ms fires the pending
        // search.
        QaTestSupport.later(300);
        QaTestSupport.waitFor(() -> results.isShown() && results.getAdapter().getItemCount() == 1);
        assertEquals("冬天胎压多少合适", ((TextView) QaTestSupport.row(results, 0).findViewById(R.id.result_item_text)).getText().toString());
        enter(field);
        field.setText("机油");
        // Each enter records its term, so both 胎压 and 机油 end up in the history.
        enter(field);

        // an empty field shows the history: newest first, then the clear button
        field.setText("");
        assertEquals(View.VISIBLE, history.getVisibility());
        // Three items: the two records and the clear button after them.
        assertEquals(3, history.getAdapter().getItemCount());
        TextView first = (TextView) QaTestSupport.row(history, 0).findViewById(R.id.record_item_text);
        assertEquals("机油", first.getText().toString());
        // Tapping a record fills the field with it, which starts a new search after the same
        // pause.
        QaTestSupport.row(history, 1).performClick();
        assertEquals("胎压", field.getText().toString());
        QaTestSupport.later(300);
        QaTestSupport.waitFor(() -> results.isShown());
        QaTestSupport.row(results, 0).performClick();
        assertEquals(QuestionDetailActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        field.setText("");
        // Deleting the newest record leaves one record plus the clear button.
        QaTestSupport.row(history, 0).findViewById(R.id.record_item_delete).performClick();
        assertEquals(2, history.getAdapter().getItemCount());
        // Row 1 is now the clear button, which empties the history completely.
        QaTestSupport.row(history, 1).findViewById(R.id.record_clear).performClick();
        assertEquals(0, history.getAdapter().getItemCount());

        // no result: the empty view offers to ask with the typed title
        field.setText("变速箱异响");
        QaTestSupport.later(300);
        QaTestSupport.waitFor(() -> activity.findViewById(R.id.search_add_question).isShown());
        activity.findViewById(R.id.search_add_question).performClick();
        Intent ask = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AskActivity.class.getName(), ask.getComponent().getClassName());
        // The typed text is passed on unchanged as the ask screen's title extra.
        assertEquals("变速箱异响", ask.getStringExtra("extra_title"));
    }
}
