/*
 * Loads the stored accounts from UserInfoCache once in onCreate and lists them by nick name. It
 * ends either with the picked account or without setting any result. The accounts field is shared
 * by the adapter and the click listener, so the returned bean comes from the same list the rows
 * show.
 */
package com.cmcm.cn.loginsdk.historyui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cmcm.cn.loginsdk.LayoutIds;
import com.cmcm.cn.loginsdk.WidgetIds;
import com.cmcm.cn.loginsdk.bean.UserInfoBean;
import com.cmcm.cn.loginsdk.newstorage.UserInfoCache;

import java.util.List;

/**
 * Picker of the stored accounts, shown over the phone login screen. A picked account goes back
 * with RESULT_CODE_CALLBACK and the user under RESULT_CODE_CALLBACKUSER; "add account" (or no
 * stored account) closes it so the phone form can be used.
 */
public class LoginHistoryDigLogActivity extends Activity {
    /**
     * Custom result code the caller checks for a picked account; it differs from RESULT_OK and
     * RESULT_CANCELED.
     */
    public static final int RESULT_CODE_CALLBACK = 0x101;
    public static final String RESULT_CODE_CALLBACKUSER = "callback_user";
    /**
     * Request code passed by startActivity, so the caller's onActivityResult can tell this
     * picker's reply apart.
     */
    static final int REQUEST_CODE = 0x100;

    private List<UserInfoBean> accounts;

    public static void startActivity(Activity activity) {
        activity.startActivityForResult(new Intent(activity, LoginHistoryDigLogActivity.class), REQUEST_CODE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        accounts = UserInfoCache.getAccounts(this);
        // With nothing to pick, the screen closes before any layout is set, and the caller
        // receives RESULT_CANCELED.
        if (accounts == null || accounts.isEmpty()) {
            finish();
            return;
        }
        setContentView(LayoutIds.dlg_login);
        ListView list = (ListView) findViewById(WidgetIds.lvUsers);
        list.setAdapter(new AccountAdapter());
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent data = new Intent();
                // position indexes the same list the adapter shows. The bean goes in as an extra,
                // so UserInfoBean must be a type an Intent extra accepts.
                data.putExtra(RESULT_CODE_CALLBACKUSER, accounts.get(position));
                setResult(RESULT_CODE_CALLBACK, data);
                finish();
            }
        });
        findViewById(WidgetIds.rlAddAccount).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing without setResult returns RESULT_CANCELED, which leaves the phone form
                // free for a new account.
                finish();
            }
        });
    }

    private class AccountAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return accounts.size();
        }

        @Override
        public Object getItem(int position) {
            return accounts.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            if (view == null) {
                // Rows are recycled: only a null view is inflated, and the name is set on every
                // call so a reused row shows the right account.
                view = getLayoutInflater().inflate(LayoutIds.li_user, parent, false);
            }
            ((TextView) view.findViewById(WidgetIds.tvUserName)).setText(accounts.get(position).getNickName());
            return view;
        }
    }
}
