/*
 * Builds five fragments in tab order and a matching five-entry tab bar, then keeps the two in step
 * through selectTab. That method moves both, runs list timing only for the news tab, and clears
 * the question or Me notifications. The tab named by the launching intent is selected in onCreate,
 * and again in onNewIntent when the extra is present. The Me tab's unread count arrives through
 * onUnreadCount and is kept in meUnreadCount, so tab clicks can report whether the badge was
 * showing. onResume and onPause start and stop the news list timing.
 */
package com.car.plugin.main;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.car.plugin.MainPluginApp;
import com.car.plugin.common.AppPrefs;
import com.car.plugin.data.source.NewsRepository;
import com.car.plugin.dialog.CarDialog;
import com.car.plugin.dialog.CarDialogBuilder;
import com.car.plugin.main.dialog.FeedbackDialog;
import com.car.plugin.main.news.NewsContentFragment;
import com.car.plugin.main.news.NewsContentPresenter;
import com.car.plugin.main.news.setting.UserCenterFragment;
import com.car.plugin.main.news.setting.auth3.SettingPrefs;
import com.car.plugin.main.news.tab.tablayout.CommonTabLayout;
import com.car.plugin.main.news.tab.tablayout.entity.TabEntity;
import com.car.plugin.main.news.tab.tablayout.listener.OnTabSelectListener;
import com.car.plugin.main.news.tab.tablayout.listener.TabEntityInfo;
import com.car.plugin.main.news.tab.tablayout.utils.FragmentSwitcher;
import com.car.plugin.main.news.tab.tablayout.utils.MsgViewUtils;
import com.car.plugin.main.question.list.QuestionListFragment;
import com.car.plugin.main.social.circles.CirclesFragment;
import com.car.plugin.main.social.detail.SocialDetailActivity;
import com.car.plugin.main.social.home.HomeFragment;
import com.car.plugin.mipush.handler.QuestionNotifyHandler;
import com.car.plugin.report.AppStatsTracker;
import com.car.plugin.report.BottomTabReport;
import com.car.plugin.report.MainAliveReport;
import com.car.plugin.report.PopReport;
import com.car.plugin.report.RedDotReport;
import com.car.plugin.report.RedNumReport;
import com.car.plugin.update.UpdateConfig;

import java.util.ArrayList;

/**
 * The plug-in's main screen: the bottom tabs news, home feed, circles, questions and Me. The extra
 * "extra_action" ("extra_open_question_tab", "extra_open_me_tab") selects a tab.
 */
public class MainActivity extends AppCompatActivity implements OnTabSelectListener,
        UserCenterFragment.UnreadCountListener {

    public static final String EXTRA_ACTION = "extra_action";
    /**
     * These indices must match the order in which onCreate adds fragments and titles, because
     * selectTab passes one position to both the tab layout and the switcher.
     */
    static final int TAB_NEWS = 0, TAB_HOME = 1, TAB_CIRCLES = 2, TAB_QUESTION = 3, TAB_ME = 4;

    /**
     * Stay time (seconds) after which the feedback guide asks once for a contact.
     */
    private static final long FEEDBACK_GUIDE_STAY_TIME = 30 * 60;

    private CommonTabLayout tabLayout;
    private FragmentSwitcher switcher;
    private HomeFragment homeFragment;
    /**
     * Last count seen by onUnreadCount; it starts at 0, so the first positive count counts as a
     * change and is reported.
     */
    private int meUnreadCount;

    /**
     * Opens the detail of a community article from any context (the circle push).
     */
    public static void launchCircleDetail(String articleId) {
        Context context = MainPluginApp.getAppContext();
        Intent intent = new Intent(context, SocialDetailActivity.class);
        intent.putExtra("extra_article_id", articleId);
        // Source 4: opened from a push notification.
        intent.putExtra("extra_source", (byte) 4);
        // The application context is not an activity, and Android refuses to start an activity
        // from such a context without FLAG_ACTIVITY_NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        tabLayout = (CommonTabLayout) findViewById(R.id.main_tab_layout);

        NewsContentFragment newsFragment = NewsContentFragment.newInstance();
        new NewsContentPresenter(NewsRepository.getInstance(), newsFragment);
        homeFragment = new HomeFragment();
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(newsFragment);
        fragments.add(homeFragment);
        fragments.add(new CirclesFragment());
        fragments.add(new QuestionListFragment());
        fragments.add(new UserCenterFragment());
        // selectTab hands tab positions straight to the switcher, so this list must keep the TAB_
        // constant order.
        switcher = new FragmentSwitcher(getSupportFragmentManager(), R.id.main_container, fragments);

        ArrayList<TabEntityInfo> tabs = new ArrayList<>();
        int[] titles = {R.string.main_tab_news, R.string.main_tab_home, R.string.main_tab_circles,
                R.string.main_tab_question, R.string.main_tab_me};
        for (int title : titles) {
            // Every tab shares the same two icons; only the titles differ.
            tabs.add(new TabEntity(getString(title), R.drawable.main_tab_icon_selected, R.drawable.main_tab_icon_unselected));
        }
        tabLayout.setTabData(tabs);
        tabLayout.setOnTabSelectListener(this);
        // Without an action extra, tabFor returns TAB_NEWS, so a plain launch opens the news tab.
        selectTab(tabFor(getIntent()));

        // Source is 2 when the creating intent has an action extra and 1 otherwise.
        new MainAliveReport().setSource((byte) (getIntent().hasExtra(EXTRA_ACTION) ? 2 : 1)).send();
        UpdateConfig.getInstance().setScreen(this);
        showFeedbackGuide();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent() current; an intent without the extra leaves the current tab
        // as it is.
        setIntent(intent);
        if (intent.hasExtra(EXTRA_ACTION)) {
            selectTab(tabFor(intent));
        }
    }

    private int tabFor(Intent intent) {
        String action = intent.getStringExtra(EXTRA_ACTION);
        // equals is called on the literal, so a missing extra (null) or any other value falls
        // through to TAB_NEWS.
        if ("extra_open_question_tab".equals(action)) {
            return TAB_QUESTION;
        } else if ("extra_open_me_tab".equals(action)) {
            return TAB_ME;
        }
        return TAB_NEWS;
    }

    private void selectTab(int position) {
        // Moves the tab bar and the visible fragment together, so a tab chosen from an intent
        // stays in step just as a click does.
        tabLayout.setCurrentTab(position);
        switcher.selectFragment(position);
        // Only the news tab runs the list timer; switching to any other tab stops it.
        if (position == TAB_NEWS) {
            AppStatsTracker.getInstance().startListTiming();
        } else {
            AppStatsTracker.getInstance().stopListTiming();
        }
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Opening the question or Me tab clears that tab's notifications; the other tabs leave
        // notifications alone.
        if (position == TAB_QUESTION) {
            QuestionNotifyHandler.cancelQuestionTabNotifications(notificationManager);
        } else if (position == TAB_ME) {
            QuestionNotifyHandler.cancelMeTabNotifications(notificationManager);
        }
    }

    @Override
    public void onTabSelect(int position) {
        // The badge counts as shown only on the Me tab with a positive unread count; for example,
        // position 4 with 3 unread gives redNum 1.
        boolean badge = position == TAB_ME && meUnreadCount > 0;
        // Reports use 1-based tab ids, so TAB_NEWS goes out as 1 and TAB_ME as 5.
        new BottomTabReport().setBottomId(position + 1).setRedNum((byte) (badge ? 1 : 0)).report();
        if (badge) {
            // Action 2 is sent when the Me tab is chosen while its badge shows; onUnreadCount
            // sends action 1 when a new count is displayed.
            new RedDotReport().setTabName((byte) (TAB_ME + 1)).setAction((byte) 2).setNetwork().report();
            new RedNumReport().setTabName((byte) (TAB_ME + 1)).setAction((byte) 2).setNumber(meUnreadCount).setNetwork().report();
        }
        selectTab(position);
    }

    @Override
    public void onTabReselect(int position) {
        // Reselecting the home tab refreshes it; reselecting any other tab does nothing.
        if (position == TAB_HOME) {
            homeFragment.refresh();
        }
    }

    /**
     * The Me tab's unread replies and likes, shown as its badge.
     */
    @Override
    public void onUnreadCount(int count) {
        if (count > 0) {
            MsgViewUtils.setMessageCount(tabLayout.getMsgView(TAB_ME), count);
            // Reports go out only when the count differs from the last one: 3 then 3 sends
            // nothing, while 3 then 5 sends both reports.
            if (count != meUnreadCount) {
                new RedDotReport().setTabName((byte) (TAB_ME + 1)).setAction((byte) 1).setNetwork().report();
                new RedNumReport().setTabName((byte) (TAB_ME + 1)).setAction((byte) 1).setNumber(count).setNetwork().report();
            }
        } else {
            // A zero or negative count hides the badge and sends no report.
            tabLayout.getMsgView(TAB_ME).setVisibility(View.GONE);
        }
        // Stored in every case, so a drop to 0 followed by 3 is reported again.
        meUnreadCount = count;
    }

    /**
     * Once the app has been used for a while, asks once for a contact (sent with cmcar_pop).
     */
    private void showFeedbackGuide() {
        // Shown only when the stay time reaches 30 * 60 = 1800 and no show time is stored; any
        // non-zero stored time blocks the guide for good.
        if (AppPrefs.getStayTime() < FEEDBACK_GUIDE_STAY_TIME || AppPrefs.getFeedbackGuildShowTime() != 0) {
            return;
        }
        // The show time is stored before the dialog appears, so the guide does not return even if
        // it is closed without a commit.
        AppPrefs.setFeedbackGuildShowTime(System.currentTimeMillis());
        final FeedbackDialog feedbackDialog = new FeedbackDialog(this);
        feedbackDialog.setCommitListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new PopReport().setContact(feedbackDialog.getContact()).setAction(2).send();
            }
        }).setCloseListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new PopReport().setAction(3).send();
            }
        });
        CarDialog dialog = new CarDialogBuilder(this).setContentView(feedbackDialog.detachView()).build();
        feedbackDialog.setDialog(dialog);
        dialog.show();
        // Action 1 reports the display; commit sends 2 with the contact, and close sends 3.
        new PopReport().setAction(1).send();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts the timer only when the news tab is current, matching the rule in selectTab.
        if (tabLayout.getCurrentTab() == TAB_NEWS) {
            AppStatsTracker.getInstance().startListTiming();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stopped on every pause, whatever tab is current, so the timer does not keep running
        // across a pause.
        AppStatsTracker.getInstance().stopListTiming();
    }

    /**
     * The first opening is over: later circle loads may run the one-time auto-join.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        SettingPrefs.getInstance(this).setFirstOpened(false);
    }
}
