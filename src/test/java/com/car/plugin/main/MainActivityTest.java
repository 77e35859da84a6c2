/*
 * Drives the main plug-in through the host-facing command and MainActivity under Robolectric, with
 * CoreTestSupport supplying the test server and the host report log. One test checks that the
 * command returns the same module twice and that the screen opens on the news tab with one
 * cmcar_main_alive report. It also checks that clicking each tab shows its fragment and sends one
 * cmcar_bottom_tab report. The other test checks that extra_action selects a tab on create and on
 * a later intent.
 */
package com.car.plugin.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;

import com.car.plugin.CoreTestSupport;
import com.car.plugin.main.news.NewsContentFragment;
import com.car.plugin.main.news.setting.UserCenterFragment;
import com.car.plugin.main.news.tab.tablayout.CommonTabLayout;
import com.car.plugin.main.question.list.QuestionListFragment;
import com.car.plugin.main.social.circles.CirclesFragment;
import com.car.plugin.main.social.home.HomeFragment;
import com.cm.plugincluster.plugin0.IMainPluginModule;
import com.cm.plugincluster.spec.CommanderManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final CoreTestSupport support = new CoreTestSupport();

    @Before
    public void setUp() throws Exception {
        support.start();
    }

    @After
    public void tearDown() {
        support.stop();
    }

    /** The host gets the one module, opens the main screen, and each tab shows its fragment. */
    @Test
    public void hostOpensMainScreenAndEachTabShowsItsFragment() throws Exception {
        Object module = CommanderManager.invokeCommand(285212673, null, null);
        assertTrue(module instanceof IMainPluginModule);
        // A second call returns the same instance, so the module is one shared object.
        assertSame(module, CommanderManager.invokeCommand(285212673, null, null));

        MainActivity activity = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
        // Idling lets fragment transactions and tasks posted during setup finish before the shown
        // fragment is read.
        CoreTestSupport.idle();
        assertEquals(NewsContentFragment.class, shownFragment(activity).getClass());
        assertEquals(1, support.reports("cmcar_main_alive").size());

        Class<?>[] tabs = {NewsContentFragment.class, HomeFragment.class, CirclesFragment.class,
                QuestionListFragment.class, UserCenterFragment.class};
        CommonTabLayout tabLayout = (CommonTabLayout) activity.findViewById(R.id.main_tab_layout);
        ViewGroup tabViews = (ViewGroup) tabLayout.getChildAt(0);
        // Clicking from the last tab back to the first makes every click a change of tab, since
        // the screen starts on tab 0. The five clicks are then expected to give five
        // cmcar_bottom_tab reports.
        for (int i = tabs.length - 1; i >= 0; i--) {
            tabViews.getChildAt(i).performClick();
            CoreTestSupport.idle();
            assertEquals(i, tabLayout.getCurrentTab());
            assertEquals(tabs[i], shownFragment(activity).getClass());
        }
        assertEquals(tabs.length, support.reports("cmcar_bottom_tab").size());
    }

    /** The push services' extra selects the Me or question tab, on create and on a new intent. */
    @Test
    public void extraActionSelectsTab() {
        Intent me = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("extra_action", "extra_open_me_tab");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, me).setup();
        CoreTestSupport.idle();
        assertEquals(UserCenterFragment.class, shownFragment(controller.get()).getClass());

        // newIntent delivers the second extra to the running activity, which moves from the Me tab
        // to the question tab.
        controller.newIntent(new Intent(me).putExtra("extra_action", "extra_open_question_tab"));
        CoreTestSupport.idle();
        assertEquals(QuestionListFragment.class, shownFragment(controller.get()).getClass());
    }

    private static Fragment shownFragment(MainActivity activity) {
        Fragment shown = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // Only fragments in the main container that are not hidden count. The assert fails if
            // two are visible at once, and null is returned when none is.
            if (fragment.getId() == R.id.main_container && !fragment.isHidden()) {
                assertEquals(null, shown);
                shown = fragment;
            }
        }
        return shown;
    }
}
