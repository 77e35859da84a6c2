/*
 * Builds rows of tappable label chips for an article inside the activity's ll_labels layout. Chip
 * widths are estimated from character count rather than measured. A new horizontal row starts
 * whenever the next chip would push past the screen width minus 15dp on each side. Each chip gets
 * a LabelClickListener that opens that label's article list.
 */
package com.car.plugin.main.news.detail.label;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.car.plugin.common.DensityUtils;
import com.car.plugin.data.bean.Article;
import com.car.plugin.data.bean.Label;
import com.car.plugin.main.R;

import java.util.List;

public class LabelListBuilder {
    private Context context;
    private LinearLayout labelLayout;
    Activity activity;

    /**
     * The activity's content view must already be set, because ll_labels is looked up once here.
     */
    public LabelListBuilder(Activity activity) {
        this.activity = activity;
        context = this.activity.getApplicationContext();
        labelLayout = (LinearLayout) this.activity.findViewById(R.id.ll_labels);
    }

    public void showLabels(Article stage) {
        if (stage == null) {
            return;
        }
        List<Label> labels = stage.getLabels();
        // With no article or no labels, the layout is left untouched and keeps whatever visibility
        // and chips it already had.
        if (labels == null || labels.isEmpty()) {
            return;
        }
        labelLayout.setVisibility(View.VISIBLE);
        if (labelLayout.getChildCount() > 0) {
            // Old chips are cleared so that repeated calls do not stack duplicate rows.
            labelLayout.removeAllViews();
        }
        int textSize = this.getLabelTextSize();
        int maxWidth = this.getLabelMaxWidth();
        final int margin = DensityUtils.dip2px(context, 15f);
        LinearLayout horizontalLayout = new LinearLayout(activity);
        horizontalLayout.setPadding(0, 0, 0, margin / 3);
        horizontalLayout.setOrientation(LinearLayout.HORIZONTAL);
        labelLayout.addView(horizontalLayout);
        int totalWidth = 0;
        for (int i = 0; i < labels.size(); i++) {
            // Create label text view and add it to linear layout
            Label label = labels.get(i);
            String labelText = label.getLabel_name();
            // This covers the left and right padding plus one left margin. For example, at density
            // 3 (margin 45 px, text size 42 px), a four-character label estimates to 4*42 + 135 =
            // 303 px.
            int paddingAndMargins = margin * 3;
            int stringWidth = labelText.length() * textSize;
            int width = stringWidth + paddingAndMargins;
            // On overflow, a fresh row is appended and the running width resets to zero before
            // this chip is added to it.
            if (totalWidth + width > maxWidth) {
                horizontalLayout = new LinearLayout(activity);
                labelLayout.addView(horizontalLayout);
                horizontalLayout.setPadding(0, 0, 0, margin / 3);
                horizontalLayout.setOrientation(LinearLayout.HORIZONTAL);
                totalWidth = 0;
            }
            TextView textView = new TextView(activity);
            textView.setTextSize(14);
            textView.setPadding(margin, margin / 2, margin, margin / 2);
            textView.setBackgroundResource(R.drawable.label_selector);
            textView.setText(labelText);
            textView.setTextColor(context.getResources().getColorStateList(R.color.article_label_text_color));
            textView.setOnClickListener(new LabelClickListener(this, label));
            horizontalLayout.addView(textView);

            // Layout params exist only after addView, so the left margin is set afterwards; the
            // first chip in each row gets none.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) textView.getLayoutParams();
            if (horizontalLayout.getChildCount() != 1) {
                params.leftMargin = margin;
            }
            totalWidth += width;
        }
    }

    private int getLabelTextSize() {
        return DensityUtils.sp2px(context, 14);
    }

    private int getLabelMaxWidth() {
        return DensityUtils.getScreenWidth(context) - DensityUtils.dip2px(context, 15f) * 2;
    }

}
