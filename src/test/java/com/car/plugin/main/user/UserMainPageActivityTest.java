/*
 * Robolectric tests of UserMainPageActivity opened on another user's profile. openProfile builds
 * the activity from an intent carrying target_uid and gives waitFor a condition that needs the
 * description layout visible and both the article and comment containers filled, so the assertions
 * run against bound data. The first test reads the bound texts, then follows clicks into
 * DetailActivity and into a ContainsFragmentActivity that hosts FavoriteArticleListFragment. The
 * second drives the certification popup, first signed out and then after signing in. MeTestSupport
 * is started before and stopped after every test, and activity is set only by openProfile, so each
 * test must call it first.
 */
package com.car.plugin.main.user;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.car.plugin.main.R;
import com.car.plugin.main.news.detail.DetailActivity;
import com.car.plugin.main.news.setting.MeTestSupport;
import com.car.plugin.main.news.setting.activity.SettingActivity;
import com.car.plugin.main.user.profile.FavoriteArticleListFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import static com.car.plugin.main.news.setting.MeTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Another user's profile (u1002: an expert who liked one article and wrote one comment). */
@RunWith(RobolectricTestRunner.class)
public class UserMainPageActivityTest {
    private final MeTestSupport support = new MeTestSupport();
    /**
     * Null until openProfile assigns it.
     */
    private UserMainPageActivity activity;

    @Before
    public void setUp() throws Exception {
        support.start();
    }

    @After
    public void tearDown() {
        support.stop();
    }

    private void openProfile() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserMainPageActivity.class)
                .putExtra("target_uid", "u1002");
        activity = Robolectric.buildActivity(UserMainPageActivity.class, intent).setup().get();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // All three parts are needed because the assertions read the profile layout, the
                // first child of ll_article and the text inside ll_comment; a visible layout alone
                // would still leave the lists empty.
                return activity.findViewById(R.id.user_profile_description_layout).getVisibility() == View.VISIBLE
                        && ((ViewGroup) activity.findViewById(R.id.ll_article)).getChildCount() > 0
                        && ((ViewGroup) activity.findViewById(R.id.ll_comment)).getChildCount() > 0;
            }
        });
    }

    /**
     * Searches under the given parent rather than the activity, so the same helper reads a list
     * row, the profile layout or a dialog's decor view; a missing id gives a NullPointerException
     * and a view that is not a TextView gives a ClassCastException.
     */
    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void showsInfoLikedArticlesCommentsAndFullLists() throws Exception {
        openProfile();
        View expert = activity.findViewById(R.id.user_profile_description_layout);
        assertEquals("修车师傅", text(expert, R.id.name));
        assertEquals("十年维修技师", text(expert, R.id.description));
        ViewGroup articles = (ViewGroup) activity.findViewById(R.id.ll_article);
        assertEquals("冬季用车保养指南", text(articles.getChildAt(0), R.id.tv_title));
        assertEquals("防冻液很重要", text(activity.findViewById(R.id.ll_comment), R.id.tv_comment));

        // getNextStartedActivity takes intents off the shadow's queue, so each started activity is
        // read once and in start order.
        articles.getChildAt(0).performClick();
        assertEquals(DetailActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // The "all articles" link starts a generic host whose class extra names the fragment to
        // show; the type extra must be 5, and the 0 default would show up if the extra were
        // missing.
        activity.findViewById(R.id.tv_all_articles).performClick();
        Intent all = shadowOf(activity).getNextStartedActivity();
        assertEquals(FavoriteArticleListFragment.class.getName(), all.getStringExtra("class"));
        assertEquals(5, all.getIntExtra("type", 0));
        // The captured intent is replayed into a real ContainsFragmentActivity so that the
        // fragment's list itself can be clicked.
        final ContainsFragmentActivity list = Robolectric.buildActivity(ContainsFragmentActivity.class, all).setup().get();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                RecyclerView rows = (RecyclerView) list.findViewById(R.id.recycler_view);
                // Measuring and laying out at 480 by 800 on every check attaches the adapter's
                // rows as children; getChildCount counts only attached views, so without this the
                // count would stay at 0.
                rows.measure(0, 0);
                rows.layout(0, 0, 480, 800);
                return rows.getChildCount() > 1;
            }
        });
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.recycler_view);
        // The first row of the full list must also open DetailActivity, read this time from the
        // list activity's own shadow.
        rows.getChildAt(0).performClick();
        assertEquals(DetailActivity.class.getName(),
                shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void certificationPopupLeadsToSettingsOrLogin() throws Exception {
        openProfile();
        // Tapping the description opens the popup, and the username is read through the popup
        // window's decor view because the popup's content does not sit under the activity's views.
        activity.findViewById(R.id.description).performClick();
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing());
        assertEquals("修车师傅", text(popup.getWindow().getDecorView(), R.id.tv_username));
        // Signed out, "to certify" asks for a login first.
        popup.findViewById(R.id.tv_to_cert).performClick();
        // assertNotSame proves a second dialog was shown rather than the popup staying the latest
        // one.
        assertNotSame(popup, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // Once u1001 is signed in, the same certify button starts SettingActivity with
        // argument_fragment set to 2 instead of showing another dialog.
        MeTestSupport.signIn("u1001");
        activity.findViewById(R.id.description).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_to_cert).performClick();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), settings.getComponent().getClassName());
        assertEquals(2, settings.getIntExtra("argument_fragment", 0));
    }
}
