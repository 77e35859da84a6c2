/*
 * Handles the test screen's login button: it builds a UserInfoBean from the nickname and token
 * fields plus fixed values, saves it through AccountStore, hides the history list and shows a
 * toast.
 */
package com.cmcm.cn.loginsdk;

import android.view.View;
import android.widget.Toast;

import com.cmcm.cn.loginsdk.bean.UserInfoBean;
import com.cmcm.cn.loginsdk.newstorage.AccountStore;

class LoginClickListener implements View.OnClickListener{

    final TestActivity activity;

    LoginClickListener(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // 保存用户登录信息
        String nickName = activity.nicknameEdit.getText().toString();
        String token = activity.tokenEdit.getText().toString();
        UserInfoBean userInfoBean = new UserInfoBean();
        userInfoBean.setToken(token);
        userInfoBean.setGender("2");
        userInfoBean.setLocation("3");
        userInfoBean.setNickName(nickName);
        userInfoBean.setHeadIconUrl("99999");
        userInfoBean.setAccountId("6");
        userInfoBean.setLoginType(1);
        userInfoBean.setHeadSid("1");
        userInfoBean.setHeadSid("2");

       // Saving runs on the click (UI) thread, because this call is not handed to an executor.
       AccountStore.getInstance(activity).saveAccount(userInfoBean);

        activity.historyList.setVisibility(View.GONE);

        Toast.makeText(activity,"登录成功，请查看CM",Toast.LENGTH_LONG).show();
    }
}
