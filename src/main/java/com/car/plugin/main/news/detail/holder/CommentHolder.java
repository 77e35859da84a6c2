/*
 * Comment row holder that finds its single TextView by ID once, in the constructor.
 */
package com.car.plugin.main.news.detail.holder;

import android.view.View;
import android.widget.TextView;

import com.car.plugin.main.R;

public class CommentHolder extends BaseHolder {
    public TextView comment;

    public CommentHolder(View itemView) {
        super(itemView);
        comment = (TextView) itemView.findViewById(R.id.tv_comment);
    }
}
