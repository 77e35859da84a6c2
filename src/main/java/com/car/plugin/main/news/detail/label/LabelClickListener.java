/*
 * Click handler for one label chip. It opens ContainsFragmentActivity hosting
 * LabelArticlesFragment and passes the tapped Label as the "label" extra, the same key that
 * fragment looks for in its arguments.
 */
package com.car.plugin.main.news.detail.label;

import android.content.Intent;
import android.view.View;

import com.car.plugin.data.bean.Label;
import com.car.plugin.main.user.ContainsFragmentActivity;

class LabelClickListener implements View.OnClickListener {
    final LabelListBuilder builder;
    final Label label;
    LabelClickListener(LabelListBuilder owner, Label label) {
        this.builder = owner;
        this.label = label;
    }

    @Override
    public void onClick(View view) {
        Intent intent = ContainsFragmentActivity.createIntent(builder.activity, LabelArticlesFragment.class, null);
        intent.putExtra("label", label);
        builder.activity.startActivity(intent);
    }
}
