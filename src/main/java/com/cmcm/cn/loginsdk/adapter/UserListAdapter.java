/*
 * Binds a list of UserInfoBean entries to ListView rows, each showing a labelled nick name and
 * token. Each inflated row keeps a ViewHolder as its tag, so a recycled row skips the findViewById
 * lookups. setItems swaps the list, and a null list gives zero rows.
 */
package com.cmcm.cn.loginsdk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cmcm.cn.loginsdk.LayoutIds;
import com.cmcm.cn.loginsdk.WidgetIds;
import com.cmcm.cn.loginsdk.bean.UserInfoBean;

import java.util.List;

public class UserListAdapter extends BaseAdapter {
    private Context context;
    private List<UserInfoBean> items;
    /**
     * Holds the row bound most recently. Every getView call overwrites it, so it means nothing
     * between calls.
     */
    private ViewHolder holder;

    public UserListAdapter(Context context, List<UserInfoBean> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Only the list reference changes here; the ListView redraws only after the adapter is told
     * its data changed.
     */
    public void setItems(List<UserInfoBean> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position, not the UserInfoBean at that position. Callers that need the
        // bean read it from the list.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // A null view means no recycled row is available, so a row is inflated and its two
        // TextViews are cached in a new holder tag.
        if (view == null) {
            holder = new ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(context);
            view = inflater.inflate(LayoutIds.listimgaeview, null);
            holder.accountText = (TextView) view.findViewById(WidgetIds.imageView);
            holder.tokenText = (TextView) view.findViewById(WidgetIds.text);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // The view found by WidgetIds.imageView gets the nick name and the one found by
        // WidgetIds.text gets the token, each after a fixed label.
        holder.accountText.setText("账号： " + items.get(position).getNickName());
        holder.tokenText.setText("密码：" + items.get(position).getToken());
        return view;
    }
}
