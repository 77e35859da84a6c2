/*
 * Hosts UserCenterFragment in a plain FragmentActivity and checks what the Me tab shows and which
 * screens its rows start. Signed out, the tab shows the sign-out layout, and both that row and
 * certification lead to LoginActivity. Signed in as u1002, it fills the nickname and counters from
 * the server, opens ContainsFragmentActivity with a type extra for replies, likes and comments,
 * and opens SettingActivity with the same page numbers SettingActivityTest uses. The click helper
 * returns the activity each tap started, so every row is checked against its own intent.
 */
package com.car.plugin.main.news.setting;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.car.plugin.main.R;
import com.car.plugin.main.news.session.LoginManager;
import com.car.plugin.main.news.setting.activity.SettingActivity;
import com.car.plugin.main.user.ContainsFragmentActivity;
import com.car.plugin.main.user.profile.UserCommentListFragment;
import com.cmcm.cmcar.wxapi.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Me tab, signed out and signed in (u1002 has one unread reply and one unread like). */
@RunWith(RobolectricTestRunner.class)
public class UserCenterFragmentTest {
    private final MeTestSupport support = new MeTestSupport();
    private ActivityController<FragmentActivity> controller;
    private FragmentActivity activity;
    private View root;

    @Before
    public void setUp() throws Exception {
        support.start();
    }

    @After
    public void tearDown() {
        support.stop();
    }

    private void showTab() {
        controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        activity = controller.get();
        UserCenterFragment fragment = new UserCenterFragment();
        // commitNow adds the fragment synchronously, so getView is non-null right after.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        root = fragment.getView();
    }

    /**
     * getNextStartedActivity removes the intent from the queue and returns null when nothing was
     * started, so each call sees only the latest tap.
     */
    private Intent click(int id) {
        root.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Polls through MeTestSupport.waitFor until that TextView shows exactly the given text, while
     * idling the main looper.
     */
    private static void waitFor(final View view, final int id, final String text) throws Exception {
        MeTestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return text.equals(((TextView) view.findViewById(id)).getText().toString());
            }
        });
    }

    @Test
    public void signedOutOffersSignIn() {
        showTab();
        assertEquals(View.VISIBLE, root.findViewById(R.id.sign_out_layout).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.sign_in_layout).getVisibility());
        assertEquals(LoginActivity.class.getName(), click(R.id.sign_out_layout).getComponent().getClassName());
        // Certification needs a login first.
        assertEquals(LoginActivity.class.getName(), click(R.id.car_auth_layout).getComponent().getClassName());
    }

    @Test
    public void signedInShowsUserAndCountsAndOpensPages() throws Exception {
        MeTestSupport.signIn("u1002");
        showTab();
        waitFor(root, R.id.user_center_nickname, "修车师傅");
        // The like count is read directly once the reply count has appeared, with no polling of
        // its own.
        waitFor(root, R.id.user_center_reply_count, "1");
        assertEquals("1", ((TextView) root.findViewById(R.id.user_center_praise_count)).getText().toString());

        Intent replies = click(R.id.reply_layout);
        assertEquals(ContainsFragmentActivity.class.getName(), replies.getComponent().getClassName());
        assertEquals(UserCommentListFragment.class.getName(), replies.getStringExtra("class"));
        // Type 2 means replies; the likes and comments rows below use 3 and 1.
        assertEquals(2, replies.getIntExtra("type", 0));
        // Opening the replies hides the reply-count badge.
        assertEquals(View.GONE, root.findViewById(R.id.user_center_reply_count).getVisibility());
        // RecyclerView creates its rows only during layout, so each poll measures and lays it out
        // at 480x800 before counting rows. More than one row is required, and the first must hold
        // the seeded reply.
        final ContainsFragmentActivity list = Robolectric.buildActivity(ContainsFragmentActivity.class, replies).setup().get();
        MeTestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                RecyclerView rows = (RecyclerView) list.findViewById(R.id.recycler_view);
                rows.measure(0, 0);
                rows.layout(0, 0, 480, 800);
                return rows.getChildCount() > 1
                        && "说得对".equals(((TextView) rows.getChildAt(0).findViewById(R.id.tv_comment)).getText().toString());
            }
        });
        assertEquals(3, click(R.id.praise_layout).getIntExtra("type", 0));
        assertEquals(1, click(R.id.comment_layout).getIntExtra("type", 0));
        // Each pair is a row id and the page number SettingActivity should receive as
        // "argument_fragment".
        int[][] settings = {{R.id.car_auth_layout, 4}, {R.id.car_expert_layout, 2}, {R.id.feedback_layout, 3},
                {R.id.sign_in_layout, 7}};
        for (int[] row : settings) {
            Intent intent = click(row[0]);
            assertEquals(SettingActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(row[1], intent.getIntExtra("argument_fragment", 0));
        }
        assertTrue(LoginManager.getInstance().isLoggedIn());

        // Logged out in the settings: back on the tab, it offers the sign-in again.
        LoginManager.getInstance().logout(activity);
        // Pause and resume stand in for coming back from the settings screen; the tab is expected
        // to read the login state again on resume.
        controller.pause().resume();
        assertEquals(View.VISIBLE, root.findViewById(R.id.sign_out_layout).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.sign_in_layout).getVisibility());
    }
}
