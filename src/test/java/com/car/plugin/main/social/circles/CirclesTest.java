/*
 * Tests the community circles: the circles tab, the circle manager's loading and the circle detail
 * screen, all against the in-process API server. Tests sign in through SocialTestSupport, host or
 * start a screen, wait for a heading or count to appear, then click join, quit or publish and
 * check membership records in the server's store. Earlier screens still listen for sign-ins and
 * may still be loading, so settle is called before a join to keep a late circle list from
 * overwriting the change.
 */
package com.car.plugin.main.social.circles;

import static com.car.plugin.main.social.SocialTestSupport.host;
import static com.car.plugin.main.social.SocialTestSupport.row;
import static com.car.plugin.main.social.SocialTestSupport.signIn;
import static com.car.plugin.main.social.SocialTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.car.plugin.main.MainActivity;
import com.car.plugin.main.R;
import com.car.plugin.main.social.SocialTestSupport;
import com.car.plugin.main.social.circles.model.CircleManager;
import com.car.plugin.main.social.data.bean.CircleItem;
import com.cmcm.cmcar.wxapi.LoginActivity;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class CirclesTest {
    private final SocialTestSupport s = new SocialTestSupport();
    /**
     * Assigned by each test before text or waitForHead are used, since both read from it.
     */
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        s.start();
    }

    @After
    public void tearDown() throws Exception {
        s.stop();
    }

    /**
     * row() lays the list out 8000 pixels tall, so every row is bound before the lookup.
     */
    private String text(int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    /**
     * The count is checked first so row() is never asked for a position the adapter lacks yet,
     * where there would be no view holder.
     */
    private void waitForHead(final int position, final String head) throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter().getItemCount() > position && head.equals(text(position, R.id.head_text));
            }
        });
    }

    /**
     * Scans every membership record of the circle for the uid; duplicate records still count as
     * one membership.
     */
    private boolean member(String circle, String uid) {
        for (com.google.gson.JsonObject m : s.server.store.where("circle_members", "circle_id", circle)) {
            if (uid.equals(m.get("uid").getAsString())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void tabListsCirclesJoinsAndOpensOne() throws Exception {
        signIn("u1002");
        FragmentActivity activity = host(new CirclesFragment());
        list = (RecyclerView) activity.findViewById(R.id.recycler_view);
        // Position 0 heads the joined circles, 1 and 2 are the two joined ones, 3 heads the rest,
        // and 4 is the only other circle.
        waitForHead(0, "我的圈子(2)");
        waitForHead(3, "更多圈子(1)");
        assertEquals("改装达人", text(4, R.id.circle_title));
        // That circle has no members yet.
        assertEquals("0人", text(4, R.id.circles_member));

        SocialTestSupport.settle();
        // Joining moves it up: the joined count becomes 3 and the store gains a membership for
        // circle 3.
        row(list, 4).findViewById(R.id.circle_join).performClick();
        waitForHead(0, "我的圈子(3)");
        assertTrue(member("3", "u1002"));

        // Row 1 is a joined circle; tapping it starts the detail screen.
        row(list, 1).performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(CirclesDetailActivity.class.getName(), open.getComponent().getClassName());
    }

    @Test
    public void signedOutJoinAsksToSignInAndTheListReloadsAfterLogin() throws Exception {
        FragmentActivity activity = host(new CirclesFragment());
        list = (RecyclerView) activity.findViewById(R.id.recycler_view);
        // Signed out, all three circles are listed under the other heading at position 1.
        waitForHead(1, "更多圈子(3)");
        // A join while signed out starts the login screen instead of joining.
        row(list, 2).findViewById(R.id.circle_join).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // signIn tells the session listeners, and the fragment reloads with u1002's two circles.
        signIn("u1002");
        waitForHead(0, "我的圈子(2)");
    }

    /** Once the main screen's first opening is over, a later load joins circle 1, and only once. */
    @Test
    public void afterTheFirstOpeningALoadJoinsCircleOneOnce() throws Exception {
        signIn("u1001");
        // the news tab's first refresh, which ends in a toast, lands while the main screen is up
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // The text is read from resources, so the comparison follows whatever the string holds.
        final String nothingNew = main.get().getString(R.string.pull_no_more_article);
        // Either of the two toast texts ends the wait.
        waitFor(() -> nothingNew.equals(ShadowToast.getTextOfLatestToast())
                || String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("下拉刷新了"));
        main.destroy();
        final CircleManager manager = CircleManager.getInstance();
        manager.loadCircles();
        // The first later load leaves u1001 in exactly one circle, circle 1.
        waitFor(() -> manager.getJoinedCircles().size() == 1 && "1".equals(manager.getJoinedCircles().get(0).getId()));
        assertTrue(member("1", "u1001"));

        // With the membership record gone, the next load shows whether the join is repeated.
        s.server.store.remove("circle_members", s.server.store.find("circle_members", "uid", "u1001"));
        manager.loadCircles();
        // The second load leaves the joined list empty, so circle 1 is not joined again.
        waitFor(() -> manager.getJoinedCircles().isEmpty());
        assertTrue(!member("1", "u1001"));
    }

    @Test
    public void circleDetailShowsPostsJoinsQuitsAndPublishes() throws Exception {
        signIn("u1001");
        // The detail screen takes a CircleItem, so the manager must first have loaded circle 2.
        CircleManager.getInstance().loadCircles();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return CircleManager.getInstance().findCircle("2") != null;
            }
        });
        CircleItem circle = CircleManager.getInstance().findCircle("2");
        Intent intent = new Intent().putExtra("data_circles_item", circle);
        final CirclesDetailActivity activity = Robolectric.buildActivity(CirclesDetailActivity.class, intent).setup().get();
        final XRecyclerView posts = (XRecyclerView) activity.findViewById(R.id.recycler_view);
        // Three adapter items once the circle's posts have loaded.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return posts.getAdapter().getItemCount() == 3;
            }
        });
        assertEquals("新手上路", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        View header = posts.getFirstHeaderView();
        assertEquals("新手上路", ((TextView) header.findViewById(R.id.circle_title)).getText().toString());
        // Row 1 is the first post under the header.
        assertEquals("冬季胎压怎么调", ((TextView) row(posts, 1).findViewById(R.id.content)).getText().toString());
        final View add = activity.findViewById(R.id.tv_add);
        // The publish button stays hidden while u1001 is not a member.
        assertEquals(View.GONE, add.getVisibility());

        // a circle list still loading would land after the join and show the circle unjoined
        SocialTestSupport.settle();
        // Joining through the header shows the publish button and adds a membership record.
        header.findViewById(R.id.circle_join).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return add.getVisibility() == View.VISIBLE;
            }
        });
        assertTrue(member("2", "u1001"));
        add.performClick();
        // The dialog's link option starts the link publishing screen.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.select_link_layout).performClick();
        Intent link = shadowOf(activity).getNextStartedActivity();
        // The started intent carries the same circle, compared with equals.
        assertEquals(circle, link.getParcelableExtra("current_circle"));

        // The same join control quits when already a member, hiding publish again and removing the
        // record.
        header.findViewById(R.id.circle_join).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return add.getVisibility() == View.GONE;
            }
        });
        assertTrue(!member("2", "u1001"));
    }
}
