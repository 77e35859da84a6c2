/*
 * Handles the test screen's logout button by showing the history list, refilling its adapter with
 * every stored account and showing a toast.
 */
package com.cmcm.cn.loginsdk;

import android.view.View;
import android.widget.Toast;

import com.cmcm.cn.loginsdk.newstorage.AccountStore;

class LogoutClickListener implements View.OnClickListener{

    final TestActivity activity;

    LogoutClickListener(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        activity.historyList.setVisibility(View.VISIBLE);
        activity.historyAdapter.setItems(AccountStore.getInstance(activity).getAllAccounts());
        // Needed so the ListView redraws with the new items.
        activity.historyAdapter.notifyDataSetChanged();

        Toast.makeText(activity,"退出登录成功，请查看历史记录",Toast.LENGTH_SHORT).show();
    }
}
