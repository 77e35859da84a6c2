/*
 * Dialog that lists circles in a vertical RecyclerView above a confirm button. The owner supplies
 * the adapter and the click listener, and it switches the button between enabled and disabled,
 * each with its own text color.
 */
package com.car.plugin.main.social.publish.dialog;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import com.car.plugin.main.R;
import com.car.plugin.main.dialog.BaseDialog;
import com.car.plugin.mvp.adapter.BaseAdapter2;

public class SelectCircleDialog extends BaseDialog {

    private RecyclerView circleList;
    private Button confirmButton;

    public SelectCircleDialog(Context context) {
        super(context, R.layout.dialog_select_circle);
    }

    @Override
    public void initViews() {
        circleList = (RecyclerView) view.findViewById(R.id.circle_list);
        circleList.setLayoutManager(new LinearLayoutManager(context));
        confirmButton = (Button) view.findViewById(R.id.publish_confirm);
    }

    /**
     * Like setAdapter, this needs initViews to have filled the fields first.
     */
    public void setConfirmListener(View.OnClickListener listener) {
        confirmButton.setOnClickListener(listener);
    }
    public void setAdapter(BaseAdapter2 adapter){
        circleList.setAdapter(adapter);
    }

    /**
     * The button is recolored and enabled together, so how it looks matches whether it can be
     * tapped.
     */
    public void enableConfirm() {
        confirmButton.setTextColor(context.getResources().getColor(R.color.white));
        confirmButton.setEnabled(true);
    }

    public void disableConfirm() {
        confirmButton.setTextColor(context.getResources().getColor(R.color.publish_to_color));
        confirmButton.setEnabled(false);
    }
}
