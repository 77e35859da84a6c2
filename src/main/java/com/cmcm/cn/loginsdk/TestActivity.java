/*
 * Manual test screen for the stored-account flow: onCreate inflates the history layout, wires a
 * login button that saves an account and a logout button that lists every saved account in a
 * ListView hidden until then.
 */
package com.cmcm.cn.loginsdk;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.cmcm.cn.loginsdk.adapter.UserListAdapter;
import com.cmcm.cn.loginsdk.bean.UserInfoBean;

import java.util.ArrayList;
import java.util.List;

public class TestActivity extends Activity {
	private Button loginButton, logoutButton;
	private boolean showHistory = true;
	/**
	 * Package-private so the click listeners, which hold this activity, can read these views.
	 */
	EditText nicknameEdit;
	EditText tokenEdit;
	ListView historyList;
	private List<UserInfoBean> userList = new ArrayList<UserInfoBean>();
	UserListAdapter historyAdapter;

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(LayoutIds.historylistview);
		loginButton = (Button) findViewById(WidgetIds.button1);
		logoutButton = (Button) findViewById(WidgetIds.button2);
		historyList = (ListView) findViewById(WidgetIds.historylist);
		// Stays hidden until the logout listener shows it; login hides it again.
		historyList.setVisibility(View.GONE);
		nicknameEdit = (EditText) findViewById(WidgetIds.editText2);
		tokenEdit = (EditText) findViewById(WidgetIds.editText3);
		historyAdapter = new UserListAdapter(TestActivity.this, userList);
		historyList.setAdapter(historyAdapter);
		loginButton.setOnClickListener(new LoginClickListener(TestActivity.this));
		logoutButton.setOnClickListener(new LogoutClickListener(TestActivity.this));
	}
}
