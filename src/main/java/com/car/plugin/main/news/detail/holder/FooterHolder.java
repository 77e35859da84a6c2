/*
 * Footer row holder that finds its single TextView by ID once, in the constructor.
 */
package com.car.plugin.main.news.detail.holder;

import android.view.View;
import android.widget.TextView;

import com.car.plugin.main.R;

public class FooterHolder extends BaseHolder {
    public TextView footer;

    public FooterHolder(View itemView) {
        super(itemView);
        footer = (TextView) itemView.findViewById(R.id.tv_footer);
    }
}
