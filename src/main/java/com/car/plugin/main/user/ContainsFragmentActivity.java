/*
 * Portrait host activity that shows one fragment, chosen by class name, under an optional title
 * bar. createIntent packs the title and the fragment class name into extras. onCreate reads them,
 * hides the top bar and divider when the title is empty, and instantiates the fragment with all
 * intent extras as its arguments, including those two keys.
 */
package com.car.plugin.main.user;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.car.plugin.main.R;

public class ContainsFragmentActivity extends FragmentActivity {

    private Fragment fragment;

    public static Intent createIntent(Context context, Class fragmentClass, int titleRes){
        Intent intent = new Intent(context, ContainsFragmentActivity.class);
        intent.putExtra("title", context.getString(titleRes));
        intent.putExtra("class", fragmentClass.getName());
        return intent;
    }

    public static Intent createIntent(Context context, Class fragmentClass, String title){
        Intent intent = new Intent(context, ContainsFragmentActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("class", fragmentClass.getName());
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_fragment);

        String title = getIntent().getStringExtra("title");
        String clzName = getIntent().getStringExtra("class");
        if(!TextUtils.isEmpty(title)) {
            TextView titleView = findView(R.id.tv_comment);
            titleView.setText(title);
        }else {
            findView(R.id.ll_top).setVisibility(View.GONE);
            findView(R.id.tv_divider).setVisibility(View.GONE);
        }
        findView(R.id.iv_back).setOnClickListener(new ContainsActivityFinishListener(this));

        // After a recreation, the fragment manager has already restored the fragment in R.id.fl,
        // so it is looked up here instead of being added a second time.
        if(savedInstanceState != null) {
            fragment = getSupportFragmentManager().findFragmentById(R.id.fl);
        }
        if(fragment == null) {
            fragment = Fragment.instantiate(this, clzName);
            if(getIntent() != null && getIntent().getExtras() != null){
                fragment.setArguments(getIntent().getExtras());
            }
            // commitAllowingStateLoss lets the add proceed even after state has been saved, in
            // which case the transaction may not be restored later.
            getSupportFragmentManager().beginTransaction().add(R.id.fl, fragment).commitAllowingStateLoss();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to the hosted fragment, whatever its request code.
        if(fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Casts to whatever view type the caller expects without checking it, so a mismatch throws
     * ClassCastException where the result is assigned.
     */
    protected  <T extends View> T findView(int id) {
        return (T) findViewById(id);
    }

}
