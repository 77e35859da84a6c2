/*
 * Turns each Brand into a tag view whose look follows the brand's select flag, and attaches a
 * click listener that toggles that flag.
 */
package com.car.plugin.main.question.brand.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.car.plugin.main.R;
import com.car.plugin.main.question.bean.Brand;
import com.car.plugin.main.question.brand.ui.flowlayout.FlowLayout;
import com.car.plugin.main.question.brand.ui.flowlayout.TagAdapter;

import java.util.List;

public class BrandTagAdapter extends TagAdapter<Brand> {
    private LayoutInflater mInflater;
    private Context mContext;

    public BrandTagAdapter(Context context, List<Brand> datas) {
        super(datas);
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * There are two looks. Selected gives the highlight text color and the chosen background;
     * otherwise the tag gets a dark text color and the plain background. The click listener reuses
     * this method to restyle a tag in place.
     */
    void applySelectedStyle(TextView title, boolean isSelected){
        if (isSelected) {
            title.setTextColor(Color.parseColor("#00B8FF"));
            title.setBackgroundResource(R.drawable.shape_choose_brand);
        } else {
            title.setTextColor(Color.parseColor("#272727"));
            title.setBackgroundResource(R.drawable.shape_no_choose_brand);
        }
    }

    @Override
    public View getView(FlowLayout parent, int position, final Brand t) {
        // A fresh holder is made on each call, so the selected state always starts from the
        // Brand's flag rather than from a reused view.
        final BrandViewHolder viewHolder = new BrandViewHolder(mInflater.inflate(R.layout.item_brand_layout, parent, false));
        viewHolder.title.setText(t.getName());
        viewHolder.selected = t.isSelect();
        applySelectedStyle(viewHolder.title, viewHolder.selected);


        viewHolder.itemView.setOnClickListener(new BrandItemClickListener(this, viewHolder, t));

        return viewHolder.itemView;
    }

}
