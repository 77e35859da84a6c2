/*
 * Feedback screen with two actions. A button opens a QQ group through a deep link. An icon, tapped
 * rapidly enough, shows a long toast with version, channel and build numbers. A missing QQ app or
 * a failed launch ends in a short toast.
 */
package com.car.plugin.main.news.setting.carauth;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.car.plugin.common.ChannelUtils;
import com.car.plugin.common.VersionUtils;
import com.car.plugin.main.R;

/**
 * QQ feedback destination used by the settings screen.
 */
public class FeedbackFragment extends BaseSettingFragment {
    /**
     * Group key that QqGroupClickListener passes to openQqGroup, where it is appended to the deep
     * link.
     */
    static String qqGroupKey = "YOUR_QQ_GROUP_KEY";
    private long lastTapTime = 0L;
    private int tapCount = 0;

    @Override
    protected String getTitleText() {
        return getString(R.string.setting_feedback_title);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_setting_feedback;
    }

    @Override
    protected void initViews(View view) {
        ((Button) view.findViewById(R.id.btn_join_qq_group)).setOnClickListener(
                new QqGroupClickListener(this));
        ((ImageView) view.findViewById(R.id.feedback_icon)).setOnClickListener(
                new FeedbackIconClickListener(this));
    }

    /**
     * Each tap within 1000 ms of the previous one increments tapCount, and a slower tap resets it
     * to 0. Example: the first tap resets the count, and taps 2 to 9, each under a second apart,
     * raise it to 8. The toast then shows and the count restarts at 0.
     */
    final void handleRapidTap() {
        long now = System.currentTimeMillis();
        if (now - lastTapTime < 1000) {
            tapCount++;
            if (tapCount == 8) {
                StringBuilder buffer = new StringBuilder();
                buffer.append("App_Version: ").append(VersionUtils.getVersionName()).append("\n");
                buffer.append("ChannelId: ").append(ChannelUtils.getChannel()).append("\n");
                buffer.append("HostVersion: ").append("10110007").append("\n");
                buffer.append("Run_MainPlugin: ").append("10010716122415")
                        .append("\n");
                Toast.makeText(getActivity(), buffer.toString(), Toast.LENGTH_LONG).show();
                tapCount = 0;
            }
        } else {
            tapCount = 0;
        }
        lastTapTime = now;
    }

    /**
     * Returns false and shows the not-installed toast when startActivity throws, for example when
     * no app handles the URI; otherwise it returns true.
     */
    boolean openQqGroup(String key) {
        Intent intent = new Intent();
        intent.setData(Uri.parse(
                "mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D"
                        + key));
        try {
            startActivity(intent);
        } catch (Exception e) {
            showQqNotInstalled();
            return false;
        }
        return true;
    }

    /**
     * getActivity() is null once the fragment is detached, so the toast is skipped instead of
     * crashing.
     */
    final void showQqNotInstalled() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            Toast.makeText(activity, R.string.please_install_qq, Toast.LENGTH_SHORT).show();
        }
    }
}
