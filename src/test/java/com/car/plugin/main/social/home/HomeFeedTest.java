/*
 * Robolectric tests of the home feed fragment, hosted through SocialTestSupport.host and served by
 * its in-process server. The adapter holds one item beyond the articles, so waitForCount adds one
 * to the article count it waits for. Tests seed articles, load more by scrolling to the end and
 * reporting an idle scroll, refresh by calling the SwipeRefreshLayout listener read by reflection,
 * and check each row action through the intents that next() takes from the host activity's queue.
 */
package com.car.plugin.main.social.home;

import static com.car.plugin.main.social.SocialTestSupport.host;
import static com.car.plugin.main.social.SocialTestSupport.row;
import static com.car.plugin.main.social.SocialTestSupport.signIn;
import static com.car.plugin.main.social.SocialTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.car.plugin.main.R;
import com.car.plugin.main.social.SocialTestSupport;
import com.car.plugin.main.social.circles.CirclesDetailActivity;
import com.car.plugin.main.social.circles.model.CircleManager;
import com.car.plugin.main.social.detail.SocialDetailActivity;
import com.car.plugin.main.social.profile.UserHomeFragment;
import com.car.plugin.main.social.publish.activity.PublishLinkActivity;
import com.car.plugin.main.social.publish.activity.PublishPhotoActivity;
import com.car.plugin.widget.photopicker.fragment.PhotoPickerFragment;
import com.car.plugin.widget.photopicker.fragment.PhotoPickerLauncher;
import com.car.server.ApiServer;
import com.cmcm.cmcar.wxapi.LoginActivity;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

@RunWith(RobolectricTestRunner.class)
public class HomeFeedTest {
    private final SocialTestSupport s = new SocialTestSupport();
    private HomeFragment fragment;
    private FragmentActivity activity;
    private XRecyclerView list;

    @Before
    public void setUp() throws Exception {
        s.start();
    }

    @After
    public void tearDown() throws Exception {
        s.stop();
    }

    private void open() throws Exception {
        fragment = new HomeFragment();
        activity = host(fragment);
        list = (XRecyclerView) activity.findViewById(R.id.recycler_view);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Because of the extra item, a count above one means at least one article row has
                // arrived.
                return list.getAdapter() != null && list.getAdapter().getItemCount() > 1;
            }
        });
    }

    private String content(int position) {
        return ((TextView) row(list, position).findViewById(R.id.content)).getText().toString();
    }

    private void waitForCount(final int rows) throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // For example, waitForCount(10) waits for an adapter count of 11.
                return list.getAdapter().getItemCount() == rows + 1;
            }
        });
    }

    @Test
    public void firstPageRefreshAndLoadMore() throws Exception {
        // Eight extra articles; i + 1 never exceeds 8, so the day suffix stays a single digit and
        // each timestamp remains well-formed.
        for (int i = 0; i < 8; i++) {
            s.addArticle("old" + i, "u1003", "2", "旧帖" + i, "2026-11-0" + (i + 1) + " 08:00:00");
        }
        open();
        // The first page shows 10 articles, and the next load brings the remaining two, for 12 in
        // all.
        waitForCount(10);
        assertEquals("新车提车啦", content(0));

        // Scrolling to the end and reporting an idle state is what asks XRecyclerView for the next
        // page.
        list.scrollToPosition(10);
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        waitForCount(12);
        assertEquals("旧帖0", content(11));

        // Added after the first load, so only a refresh can show it, and it must appear at the
        // top. With no swipe gesture, the refresh listener is read by reflection and called
        // directly.
        s.addArticle("fresh", "u1002", "1", "刚刚发布", "2026-12-20 08:00:00");
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) list.getParent();
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "刚刚发布".equals(content(0));
            }
        });
    }

    /** A load-more that fails is asked again for the same page, so its articles still come. */
    @Test
    @SuppressWarnings("unchecked")
    public void aFailedLoadMoreAsksForTheSamePageAgain() throws Exception {
        for (int i = 0; i < 8; i++) {
            s.addArticle("old" + i, "u1003", "2", "旧帖" + i, "2026-11-0" + (i + 1) + " 08:00:00");
        }
        // Wraps the home-list handler in the server's private route map. The compareAndSet lets
        // only the first page-2 request get a 500 with an empty body; every other request goes to
        // the real handler.
        Field routes = ApiServer.class.getDeclaredField("routes");
        routes.setAccessible(true);
        final AtomicBoolean failed = new AtomicBoolean();
        for (Map.Entry<String, ApiServer.RawHandler> route : ((Map<String, ApiServer.RawHandler>) routes.get(s.server)).entrySet()) {
            if (route.getKey().endsWith("/get_home_article_list")) {
                final ApiServer.RawHandler real = route.getValue();
                route.setValue(r -> r.num("page", 1) == 2 && failed.compareAndSet(false, true)
                        ? new ApiServer.Reply(500, "text/plain", new byte[0]) : real.handle(r));
            }
        }
        open();
        waitForCount(10);

        list.scrollToPosition(10);
        // The idle scroll is fired again on every poll, so the feed can ask for page 2 again after
        // the failure until 13 items show.
        waitFor(() -> {
            list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
            return list.getAdapter().getItemCount() == 12 + 1;
        });
        assertTrue(failed.get());
        assertEquals("旧帖0", content(11));
    }

    @Test
    public void rowActions() throws Exception {
        open();
        View row = row(list, 0);
        // Signed out, a like starts LoginActivity instead of sending a request.
        row.findViewById(R.id.praise_layout).performClick();
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());

        // Once signed in, liking row 0 must show a count of 1 and store one like for ca3004, which
        // is the top article.
        signIn("u1001");
        row(list, 0).findViewById(R.id.praise_layout).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "1".equals(((TextView) row(list, 0).findViewById(R.id.praise_count)).getText().toString());
            }
        });
        assertEquals(1, s.server.store.where("circle_article_likes", "article_id", "ca3004").size());

        row(list, 0).findViewById(R.id.content).performClick();
        Intent detail = next();
        assertEquals(SocialDetailActivity.class.getName(), detail.getComponent().getClassName());

        row(list, 0).findViewById(R.id.image).performClick();
        Intent preview = next();
        assertEquals(PhotoPickerLauncher.class.getName(), preview.getStringExtra("class"));

        row(list, 0).findViewById(R.id.author_avatar).performClick();
        Intent author = next();
        assertEquals(UserHomeFragment.class.getName(), author.getStringExtra("class"));
        assertEquals("u1001", author.getStringExtra("uid"));

        // Circle "1" must be loaded into CircleManager before the group-name tap can open its
        // detail screen.
        CircleManager.getInstance().loadCircles();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return CircleManager.getInstance().findCircle("1") != null;
            }
        });
        row(list, 0).findViewById(R.id.group_name).performClick();
        assertEquals(CirclesDetailActivity.class.getName(), next().getComponent().getClassName());

        menuItem(0, "分享").performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // Delete is confirmed once ca3004 is gone from the store and row 0 shows a different
        // article.
        menuItem(0, "删除").performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return s.server.store.find("circle_articles", "article_id", "ca3004") == null
                        && !"新车提车啦".equals(content(0));
            }
        });
    }

    @Test
    public void publishChooserLeadsToThePublishScreens() throws Exception {
        open();
        activity.findViewById(R.id.add_publish).performClick();
        Dialog menu = ShadowDialog.getLatestDialog();
        menu.findViewById(R.id.select_photo_layout).performClick();
        Intent pick = next();
        assertEquals(PhotoPickerFragment.class.getName(), pick.getStringExtra("class"));

        ArrayList<String> photos = new ArrayList<>();
        photos.add("/sdcard/a.jpg");
        // Request code 111 with an "origin" photo list stands for the picker's result, and the
        // same list must be passed on to PublishPhotoActivity.
        fragment.onActivityResult(111, Activity.RESULT_OK, new Intent().putStringArrayListExtra("origin", photos));
        Intent publish = next();
        assertEquals(PublishPhotoActivity.class.getName(), publish.getComponent().getClassName());
        assertEquals(photos, publish.getStringArrayListExtra("selected_photos"));

        activity.findViewById(R.id.add_publish).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.select_link_layout).performClick();
        assertEquals(PublishLinkActivity.class.getName(), next().getComponent().getClassName());
    }

    /**
     * Each call takes the next started intent off Robolectric's queue, so calls must match the
     * order in which activities were started.
     */
    private Intent next() {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Opens the row's menu and returns its item with the text. */
    private View menuItem(int position, String text) {
        row(list, position).findViewById(R.id.show_menu).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ViewGroup items = (ViewGroup) popup.getContentView();
        for (int i = 0; i < items.getChildCount(); i++) {
            if (text.equals(((TextView) items.getChildAt(i)).getText().toString())) {
                return items.getChildAt(i);
            }
        }
        throw new AssertionError("no menu item " + text);
    }
}
