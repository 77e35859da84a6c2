/*
 * Drives AskActivity against the test server through QaTestSupport, with u1001 signed in for every
 * test. The first test runs the whole ask flow: similar-question suggestions, the title-length
 * limit, the brand picker with its cap of three, one gallery picture and one camera picture, and
 * release. Release stores the question and opens QuestionDetailActivity. The other tests open the
 * screen in edit mode by passing a Question for q503 as "extra_question". They check the title
 * update and that an escaped ampersand in the content survives unchanged.
 */
package com.car.plugin.main.question;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.car.plugin.main.R;
import com.car.plugin.main.question.ask.AskActivity;
import com.car.plugin.main.question.bean.Question;
import com.car.plugin.main.question.detail.QuestionDetailActivity;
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
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class AskTest {
    private final QaTestSupport qa = new QaTestSupport();

    @Before
    public void setUp() throws Exception {
        qa.start();
        qa.signIn("u1001");
    }

    @After
    public void tearDown() {
        qa.stop();
    }

    @Test
    public void askWithSuggestionsBrandsAndPicturePostsAndOpensTheQuestion() throws Exception {
        AskActivity activity = Robolectric.buildActivity(AskActivity.class).setup().get();
        EditText title = (EditText) activity.findViewById(R.id.et_title_input);
        TextView release = (TextView) activity.findViewById(R.id.tv_release);

        // similar questions pop up under the title
        title.setText("胎压");
        // Suggestions arrive from the server after typing, so the test polls until the results
        // list can be found.
        QaTestSupport.waitFor(() -> QaTestSupport.windowView(R.id.rv_results) != null);
        TextView similar = (TextView) QaTestSupport.row((RecyclerView) QaTestSupport.windowView(R.id.rv_results), 0)
                .findViewById(R.id.tv_title_prompt);
        assertEquals("冬天胎压多少合适", similar.getText().toString());

        // a title over 48 characters is refused
        title.setText("胎压胎压胎压胎压胎压胎压胎压胎压胎压胎压胎压胎压胎压胎压胎压胎压胎压胎压胎压胎压胎压胎压胎压胎压胎压");
        // The toast reports how far the title is over the 48-character limit, here 2, and release
        // stays disabled.
        assertEquals("标题超出2个字", ShadowToast.getTextOfLatestToast());
        assertFalse(release.isEnabled());
        title.setText("冬天胎压怎么调");

        // the brand list opens from the brand line, indexed; a fourth brand is refused
        long t = SystemClock.uptimeMillis();
        // The brand list opens on a touch-down at (5, 5) on the brand line, not on a click. The
        // delay and polling wait for the list window to show.
        activity.findViewById(R.id.tv_brand).dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        QaTestSupport.later(150);
        QaTestSupport.waitFor(() -> QaTestSupport.windowView(R.id.rv) != null);
        RecyclerView brands = (RecyclerView) QaTestSupport.windowView(R.id.rv);
        assertEquals("其他", ((TextView) QaTestSupport.row(brands, 0).findViewById(R.id.tvBrand)).getText().toString());
        // 长安 reads "chang an": it is filed under C, after 比亚迪
        assertEquals("长安", ((TextView) QaTestSupport.row(brands, 5).findViewById(R.id.tvBrand)).getText().toString());
        // Rows 1 to 4 are four brands. The fourth is refused with a toast, so three stay chosen,
        // which matches the three brand_ids stored later.
        for (int i = 1; i <= 4; i++) {
            QaTestSupport.row(brands, i).performClick();
        }
        assertEquals("最多选择3个品牌", ShadowToast.getTextOfLatestToast());
        assertTrue(release.isEnabled());

        // a picture from the gallery goes into the text
        activity.findViewById(R.id.select_pic).performClick();
        // startActivityForResult is also recorded as a plain started activity. The extra
        // getNextStartedActivity call drops that copy, so the later peekNextStartedActivity only
        // sees the question-detail screen.
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        shadowOf(activity).getNextStartedActivity();
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(QaTestSupport.picture()));
        final XmlEditText content = (XmlEditText) activity.findViewById(R.id.et_question_input);
        // The picked picture is expected to join the text's pending uploads.
        QaTestSupport.waitFor(() -> !content.getNeedUploadFiles().isEmpty());

        // and one from the camera, which writes where the app asked (targetSdk 30+: Robolectric has no
        // media provider for the file-to-content conversion older targets get)
        activity.getApplicationInfo().targetSdkVersion = 35;
        activity.findViewById(R.id.take_photo).performClick();
        ShadowActivity.IntentForResult shot = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.intent.getAction());
        // The camera intent names its output file in EXTRA_OUTPUT. The test creates the folder and
        // writes a 40x30 JPEG there with ImageIO, then replies with null data because the picture
        // is already in place.
        File output = new File(((Uri) shot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        output.getParentFile().mkdirs();
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", output);
        shadowOf(activity).receiveResult(shot.intent, Activity.RESULT_OK, null);
        QaTestSupport.waitFor(() -> content.getNeedUploadFiles().size() == 2);

        // Release uploads both pictures and posts the question. The test waits for the detail
        // screen and finds the stored question by the id in the passed Question.
        release.performClick();
        QaTestSupport.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(QuestionDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertTrue(opened.getBooleanExtra("extra_show_user_popup", false));
        Question posted = opened.getParcelableExtra("extra_question");
        JsonObject stored = qa.server.store.find("questions", "question_id", posted.getQuestion_id());
        assertEquals("冬天胎压怎么调", stored.get("title").getAsString());
        assertEquals(3, stored.getAsJsonArray("brand_ids").size());
        // Two image URLs inside the content split it into three parts around "/images/".
        assertEquals(3, stored.get("content").getAsString().split("/images/").length);
        assertTrue(activity.isFinishing());
    }

    /**
     * Opens the ask screen on the signed-in user's question q503 with the given stored content.
     */
    private static AskActivity editOwnQuestion(String content) {
        // The content is pasted into the JSON literal as it is, so it must not contain a double
        // quote or a backslash, or the JSON breaks.
        Question mine = new Gson().fromJson("{\"question_id\":\"q503\",\"uid\":\"u1001\",\"title\":\"自动挡怎么起步更省油\","
                + "\"content\":\"" + content + "\",\"brands\":[{\"ref_id\":\"6\"}]}", Question.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AskActivity.class).putExtra("extra_question", mine);
        return Robolectric.buildActivity(AskActivity.class, intent).setup().get();
    }

    @Test
    public void editsOwnQuestion() throws Exception {
        AskActivity activity = editOwnQuestion("");
        final EditText title = (EditText) activity.findViewById(R.id.et_title_input);
        // The title is filled in asynchronously, so the test polls for it. The header then shows
        // the edit-mode title.
        QaTestSupport.waitFor(() -> "自动挡怎么起步更省油".equals(title.getText().toString()));
        assertEquals("编辑问题", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());

        title.setText("自动挡起步怎么省油");
        activity.findViewById(R.id.tv_release).performClick();
        // Saving an edit finishes the activity with RESULT_OK, and the server's q503 gets the new
        // title.
        QaTestSupport.waitFor(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("自动挡起步怎么省油", qa.server.store.find("questions", "question_id", "q503").get("title").getAsString());
    }

    @Test
    public void contentWithAnAmpersandKeepsItThroughAnEdit() throws Exception {
        AskActivity activity = editOwnQuestion("<p>5W-30 &amp; 5W-40</p>");
        final XmlEditText content = (XmlEditText) activity.findViewById(R.id.et_question_input);
        // The editor shows the entity &amp; as a plain "&", and release is expected to store the
        // content exactly as it was given.
        QaTestSupport.waitFor(() -> content.getText().length() > 0);
        assertEquals("5W-30 & 5W-40", content.getText().toString());

        activity.findViewById(R.id.tv_release).performClick();
        QaTestSupport.waitFor(activity::isFinishing);
        assertEquals("<p>5W-30 &amp; 5W-40</p>", qa.server.store.find("questions", "question_id", "q503").get("content").getAsString());
    }
}
