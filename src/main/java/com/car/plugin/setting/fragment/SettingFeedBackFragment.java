/*
 * Shows the feedback settings page, which has a button that opens a group-join screen in an
 * external messaging app and an icon that acts as a hidden tap counter. The button first checks
 * whether the package in QQ is installed and shows a short install hint if it is not. Otherwise it
 * starts a deep-link Intent built from the group key, and shows the same hint if that start fails.
 * Taps on the icon share mLastClickTime and mTotalCount, and a long enough burst of quick taps
 * shows a long toast with version and channel information.
 */
package com.car.plugin.setting.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.car.plugin.main.R;
import com.car.plugin.util.AppInfo;
import com.car.plugin.util.PackageUtils;
import com.car.plugin.util.VersionUtils;

/**
 * 意见反馈
 */
public class SettingFeedBackFragment extends SettingBaseFragment {

    /**
     * Package name checked through PackageUtils before any attempt to open the join screen.
     */
    private final static String QQ = "com.tencent.mobileqq";
    /**
     * 加入QQ群的 key
     */
    private static String JOIN_QQ_GROUP_KEY = "YOUR_QQ_GROUP_KEY";

    // 点击图标显示各配置信息，触发连续点击事件前的上次点击时间
    private long mLastClickTime = 0;
    // 点击图标显示各配置信息，触发连续点击事件时的总数
    private int mTotalCount = 0;

    @Override
    protected String getSettingTitle() {
        return getString(R.string.setting_feedback_title);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_setting_feedback;
    }

    @Override
    protected void init(View v) {
        Button btn = (Button) v.findViewById(R.id.btn_join_qq_group);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checking for the package first gives a missing app the hint directly, without
                // going through the exception path in joinQQGroup.
                if (!PackageUtils.isHasPackage(getActivity().getApplicationContext(), QQ)) {
                    //判断设备上是否安装QQ
                    showHint();
                } else {
                    // The boolean result is not used here, because joinQQGroup already shows the
                    // hint itself when the launch fails.
                    joinQQGroup(JOIN_QQ_GROUP_KEY);
                }
            }

        });
        ImageView imgFeedback_icon = (ImageView)v.findViewById(R.id.feedback_icon);

        //测试代码
        imgFeedback_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //连续多次点击触发事件
                triggerEggs();
            }
        });
    }

    /**
     * 测试专用，连续快速点击 8 次显示版本与渠道信息
     */
    private void triggerEggs() {
        // The first tap of a burst lands in the else branch (mLastClickTime starts at 0) and only
        // sets the baseline, so taps at 0, 300, 600 … 2400 ms give counts 0, 1, 2 … 8, and the
        // toast appears on the ninth tap.
        long currentTime = System.currentTimeMillis();
        if(currentTime - mLastClickTime < 1000L){
            ++mTotalCount;
            if (mTotalCount == 8) {
                StringBuilder sb = new StringBuilder();
                sb.append("App_Version: ").append(VersionUtils.getPackageVersionCodeString()).append("\n");
                sb.append("ChannelId: ").append(AppInfo.getChannelIdString()).append("\n");
                sb.append("HostVersion: ").append("10110001").append("\n");
                sb.append("Run_MainPlugin: ").append("10010616103165").append("\n");

                Toast.makeText(getActivity(), sb.toString(), Toast.LENGTH_LONG).show();
                // Resetting after the toast lets another eight quick taps show it again, since
                // mLastClickTime is still updated below.
                mTotalCount = 0;
            }
        } else {
            mTotalCount = 0;
        }

        // Updated on every tap, so the one-second limit applies to the gap between consecutive
        // taps, not to the whole burst.
        mLastClickTime = currentTime;
    }

    /****************
     *
     * 发起添加群流程，调用 joinQQGroup(key) 即可发起手Q客户端申请加群
     *
     * @param key 由官网生成的key
     * @return 返回true表示呼起手Q成功，返回false表示呼起失败
     ******************/
    private boolean joinQQGroup(String key) {
        Intent intent = new Intent();
        // The key is appended unencoded to an already percent-encoded query, so it must contain
        // only URL-safe characters.
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + key));
        try {
            // startActivity throws when no activity handles this scheme, and the catch turns that
            // into the hint and a false result.
            startActivity(intent);
            return true;
        } catch (Exception e) {
            // 未安装手Q或安装的版本不支持
            showHint();
            return false;
        }
    }

    /**
     * 未安装手Q或安装的版本不支持的提示
     */
    private void showHint() {
        Context context = getActivity();
        // getActivity() returns null once the fragment is detached, and in that case the toast is
        // skipped.
        if(context != null){
            Toast.makeText(context, R.string.please_install_qq, Toast.LENGTH_SHORT).show();
        }
    }
}
