/*
 * One Robolectric test opens user u1002's home page in ContainsFragmentActivity after seeding ten
 * more of that user's articles. It polls until the header exists, the list holds 12 items and the
 * header's count reads 12. It then checks the header fields, that no loading view is showing and
 * the row contents, and finally loads the next page by scrolling to the end.
 */
package com.car.plugin.main.social.profile;

import static com.car.plugin.main.social.SocialTestSupport.row;
import static com.car.plugin.main.social.SocialTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.car.plugin.main.R;
import com.car.plugin.main.social.SocialTestSupport;
import com.car.plugin.main.user.ContainsFragmentActivity;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class UserHomeTest {
    private final SocialTestSupport s = new SocialTestSupport();

    @Before
    public void setUp() throws Exception {
        s.start();
    }

    @After
    public void tearDown() throws Exception {
        s.stop();
    }

    @Test
    public void headerAndActionsPageByPage() throws Exception {
        // i stays at or below 9, so each seeded timestamp keeps a single-digit day suffix.
        for (int i = 0; i < 10; i++) {
            s.addArticle("mine" + i, "u1002", "1", "帖子" + i, "2026-11-1" + i + " 08:00:00");
        }
        ContainsFragmentActivity activity = Robolectric.buildActivity(ContainsFragmentActivity.class,
                UserHomeFragment.newIntent(RuntimeEnvironment.getApplication(), "u1002")).setup().get();
        final XRecyclerView list = (XRecyclerView) activity.findViewById(R.id.recycler_view);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return list.getFirstHeaderView() != null && list.getAdapter().getItemCount() == 12
                        && "动态 12".equals(text(list.getFirstHeaderView(), R.id.tv_count));
            }
        });
        View header = list.getFirstHeaderView();
        assertTrue(list.isShown());
        // Searches each child of the list's grandparent for ll_loading and requires it to be
        // absent or hidden once data has arrived.
        ViewGroup page = (ViewGroup) list.getParent().getParent();
        for (int i = 0; i < page.getChildCount(); i++) {
            View loading = page.getChildAt(i).findViewById(R.id.ll_loading);
            assertTrue(loading == null || !loading.isShown());
        }
        assertEquals("修车师傅", text(header, R.id.tv_name));
        assertEquals("上海", text(header, R.id.tv_area));
        assertEquals("十年维修技师", text(header, R.id.tv_professional));
        assertEquals("赛道试驾视频", text(row(list, 1), R.id.content));

        // Scrolling to the last item and reporting idle asks for the next page, which must raise
        // the count from 12 to 14 and show "帖子0" at item 12.
        list.scrollToPosition(11);
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter().getItemCount() == 14;
            }
        });
        assertEquals("帖子0", text(row(list, 12), R.id.content));
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
