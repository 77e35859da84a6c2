/*
 * Drives the question detail screen end to end against an in-process API server whose store each
 * test seeds or inspects directly. Each test opens QuestionDetailActivity for a question id, polls
 * the main looper until the asynchronous loads land in the recycler view, then clicks rows, menus
 * and popup windows and checks either the views or the server's stored records. QaTestSupport owns
 * the server and the session, so start must run before any sign-in or store access, and stop
 * clears the client's server property afterwards.
 */
package com.car.plugin.main.question;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.TextView;

import com.car.plugin.main.R;
import com.car.plugin.main.question.ask.AskActivity;
import com.car.plugin.main.question.bean.Question;
import com.car.plugin.main.question.detail.QuestionDetailActivity;
import com.car.plugin.main.user.UserMainPageActivity;
import com.car.plugin.view.xml.XmlEditText;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class QuestionDetailTest {
    /**
     * JUnit makes a new test instance per test method, so each test gets its own helper and its
     * own server, bound in setUp to any free port and reached through a system property.
     */
    private final QaTestSupport qa = new QaTestSupport();

    @Before
    public void setUp() throws Exception {
        qa.start();
    }

    @After
    public void tearDown() {
        qa.stop();
    }

    /**
     * Only question_id is filled, so the screen must fetch the title, content and answers from the
     * server itself. setup() runs create, start and resume, so loading has already begun when this
     * returns.
     */
    private static QuestionDetailActivity open(String questionId) {
        Question q = new Gson().fromJson("{\"question_id\":\"" + questionId + "\"}", Question.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuestionDetailActivity.class).putExtra("extra_question", q);
        return Robolectric.buildActivity(QuestionDetailActivity.class, intent).setup().get();
    }

    /**
     * Takes the next intent started through the application and removes it from the queue, so each
     * call sees a given launch only once.
     */
    private static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void answersPageAndMyAnswerIsSupportedEditedAndDeleted() throws Exception {
        // Besides setting the local session, signIn stores token-u1001 on the seed user so the
        // server can match requests to this user.
        qa.signIn("u1001");
        // Twelve extra answers by u1003 to q501 push the answer count past one page.
        for (int i = 1; i <= 12; i++) {
            qa.addAnswer("ax" + i, "q501", "u1003", "回答" + i);
        }
        // The picture address points at the test server and is written into the content in the
        // <img>url</img> form.
        String picture = qa.server.origin() + "/images/q501.png";
        qa.server.store.find("questions", "question_id", "q501").addProperty("content", "<p>胎压灯亮了</p><img>" + picture + "</img>");
        QuestionDetailActivity activity = open("q501");
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycler_view);
        // the question, the first 10 of 14 answers and the footer; then the other 4
        QaTestSupport.waitFor(() -> list.getAdapter().getItemCount() == 12);
        assertEquals("冬天胎压多少合适", ((TextView) QaTestSupport.row(list, 0).findViewById(R.id.title)).getText().toString());
        // the question's picture (as the ask screen writes it) is shown as a picture, not as its address
        Spanned content = (Spanned) ((TextView) QaTestSupport.row(list, 0).findViewById(R.id.content)).getText();
        // The ImageSpan's source must be the bare address, which shows the markup became an image
        // instead of being left as text.
        assertEquals(picture, content.getSpans(0, content.length(), ImageSpan.class)[0].getSource());
        QaTestSupport.swipeUp(list);
        // Once the swipe has loaded the second page: 1 question + 14 answers + 1 footer = 16.
        QaTestSupport.waitFor(() -> list.getAdapter().getItemCount() == 16);

        // Row 0 is the question header and row 1 the first answer; praising and following each
        // send a request.
        QaTestSupport.row(list, 1).findViewById(R.id.fl_praise).performClick();
        QaTestSupport.row(list, 0).findViewById(R.id.follow_state).performClick();
        // Both are awaited in one condition because the replies come back on other threads in no
        // fixed order. Two supporters after a single click means ans601 already held one.
        QaTestSupport.waitFor(() -> qa.server.store.find("answers", "answer_id", "ans601").getAsJsonArray("supporters").size() == 2
                && qa.server.store.find("questions", "question_id", "q501").getAsJsonArray("followers").size() == 1);

        // Tapping the answerer's avatar should launch that user's profile.
        QaTestSupport.row(list, 1).findViewById(R.id.iv_icon).performClick();
        Intent profile = started();
        assertEquals(UserMainPageActivity.class.getName(), profile.getComponent().getClassName());

        // my answer (second) is edited through its menu, then deleted
        QaTestSupport.row(list, 2).findViewById(R.id.show_menu).performClick();
        // The menu is a popup window, so its item is found through windowView, which searches the
        // newest window first.
        QaTestSupport.windowView(R.id.answer_edit).performClick();
        XmlEditText input = (XmlEditText) activity.findViewById(R.id.et_input);
        // The edit box is prefilled with the stored text of ans602, the viewer's answer at row 2.
        assertEquals("按车门上的标签来。", input.getText().toString());
        input.setText("看车门标签，冬天加0.1");
        activity.findViewById(R.id.tv_send).performClick();
        // The store is polled, not the view, because the edit is only certain once the server has
        // saved it.
        QaTestSupport.waitFor(() -> qa.server.store.find("answers", "answer_id", "ans602").get("content").getAsString()
                .contains("冬天加0.1"));

        QaTestSupport.row(list, 2).findViewById(R.id.show_menu).performClick();
        // The same menu offers delete; find returns null once the server has removed the record.
        QaTestSupport.windowView(R.id.answer_delete).performClick();
        QaTestSupport.waitFor(() -> qa.server.store.find("answers", "answer_id", "ans602") == null);
    }

    @Test
    public void viewerSeesAnAnswerersCarAndIsNotOfferedForInvite() throws Exception {
        // Same viewer, but no extra answers are added, so 4 = question + the 2 seed answers +
        // footer.
        qa.signIn("u1001");
        QuestionDetailActivity activity = open("q501");
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycler_view);
        // the question and its answers load apart, and the header's invite needs the question
        QaTestSupport.waitFor(() -> list.getAdapter().getItemCount() == 4 && "冬天胎压多少合适".equals(
                ((TextView) QaTestSupport.row(list, 0).findViewById(R.id.title)).getText().toString()));
        // Row 2, the second answer, shows its author's car after a " · " separator.
        assertEquals(" · 大众 高尔夫", ((TextView) QaTestSupport.row(list, 2).findViewById(R.id.tv_description_user)).getText().toString());

        // the invite list offers neither the owner nor the viewer
        QaTestSupport.row(list, 0).findViewById(R.id.rl_invite).performClick();
        // The activity's own list shares the recycler_view id; windowView still reaches the invite
        // popup's list because it checks newer windows first and skips views that are not shown.
        QaTestSupport.waitFor(() -> QaTestSupport.windowView(R.id.tv_send) != null
                && ((RecyclerView) QaTestSupport.windowView(R.id.recycler_view)).getAdapter().getItemCount() == 1);
        RecyclerView users = (RecyclerView) QaTestSupport.windowView(R.id.recycler_view);
        // row() lays out the popup's list as well, so its first row can be read.
        assertEquals("修车师傅", ((TextView) QaTestSupport.row(users, 0).findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void ownerAnswersWithPictureInvitesSharesEditsAndDeletes() throws Exception {
        // Signing in as u1003, the owner of q501, enables the owner-only actions used below.
        qa.signIn("u1003");
        QuestionDetailActivity activity = open("q501");
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycler_view);
        QaTestSupport.waitFor(() -> list.getAdapter().getItemCount() == 4);

        // an answer with text and a picture
        QaTestSupport.row(list, 0).findViewById(R.id.rl_reply).performClick();
        ((XmlEditText) activity.findViewById(R.id.et_input)).setText("我自己补充一下");
        // Choosing a picture starts a pick for result; the test answers it in place of a real
        // gallery.
        activity.findViewById(R.id.select_pic).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        // A launch for result is also queued as a plain started activity; this drains that copy.
        shadowOf(activity).getNextStartedActivity();
        // picture() writes a 40x30 PNG into the cache and hands back its file URI, as a gallery
        // would.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(QaTestSupport.picture()));
        final XmlEditText input = (XmlEditText) activity.findViewById(R.id.et_input);
        // Sending before the picture has entered the input's upload list would post the text
        // alone.
        QaTestSupport.waitFor(() -> !input.getNeedUploadFiles().isEmpty());
        activity.findViewById(R.id.tv_send).performClick();
        // One more answer: 1 question + 3 answers + footer = 5.
        QaTestSupport.waitFor(() -> list.getAdapter().getItemCount() == 5);
        JsonObject mine = qa.server.store.where("answers", "uid", "u1003").get(0);
        // The stored content references an /images/ address, so the picture was uploaded and
        // linked into the answer.
        assertTrue(mine.get("content").getAsString().contains("/images/"));

        // invite: both other users come pre-checked; one is unchecked before sending
        QaTestSupport.row(list, 0).findViewById(R.id.rl_invite).performClick();
        // Two rows: the owner is not offered, leaving the other two users.
        QaTestSupport.waitFor(() -> QaTestSupport.windowView(R.id.tv_send) != null
                && ((RecyclerView) QaTestSupport.windowView(R.id.recycler_view)).getAdapter().getItemCount() == 2);
        RecyclerView users = (RecyclerView) QaTestSupport.windowView(R.id.recycler_view);
        View first = QaTestSupport.row(users, 0);
        assertEquals("老司机", ((TextView) first.findViewById(R.id.tv_name)).getText().toString());
        // Clicking a row toggles its pre-checked state; after unchecking the first, only u1002
        // must reach the store's invited list.
        first.performClick();
        QaTestSupport.windowView(R.id.tv_send).performClick();
        QaTestSupport.waitFor(() -> qa.server.store.find("questions", "question_id", "q501").getAsJsonArray("invited").size() == 1);
        assertEquals("u1002", qa.server.store.find("questions", "question_id", "q501").getAsJsonArray("invited").get(0).getAsString());

        activity.findViewById(R.id.question_share).performClick();
        // Share shows a dialog instead of starting an activity.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // the owner's menu: edit opens the ask screen, delete removes the question
        assertEquals(View.VISIBLE, activity.findViewById(R.id.question_menu).getVisibility());
        activity.findViewById(R.id.question_menu).performClick();
        // The question menu reuses the answer menu's item ids.
        QaTestSupport.windowView(R.id.answer_edit).performClick();
        // Editing starts AskActivity for result, so the detail screen can take back the edited
        // question.
        ShadowActivity.IntentForResult edit = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(AskActivity.class.getName(), edit.intent.getComponent().getClassName());
        activity.findViewById(R.id.question_menu).performClick();
        QaTestSupport.windowView(R.id.answer_delete).performClick();
        // Deleting the question finishes the screen once the request has completed.
        QaTestSupport.waitFor(activity::isFinishing);
        assertNull(qa.server.store.find("questions", "question_id", "q501"));
        // The question passed back in the result carries no id.
        assertNull(((Question) shadowOf(activity).getResultIntent().getParcelableExtra("extra_question")).getQuestion_id());
    }

    @Test
    public void missingQuestionShowsNotFound() throws Exception {
        // There is no sign-in here and q404 is not in the store, so the load fails and an error
        // view appears in a window.
        QuestionDetailActivity activity = open("q404");
        QaTestSupport.waitFor(() -> QaTestSupport.windowView(R.id.tv_error) != null);
        assertEquals("问题不存在或已被删除", ((TextView) QaTestSupport.windowView(R.id.tv_error)).getText().toString());
    }
}
