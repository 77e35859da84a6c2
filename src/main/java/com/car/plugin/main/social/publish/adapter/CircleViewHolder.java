/*
 * Binds one circle row (name, thumbnail, divider and check mark) and handles the tap that selects
 * it. The selection lives in the adapter, so a tap records the position there, informs the
 * adapter's presenter and redraws every row, which leaves only one row marked.
 */
package com.car.plugin.main.social.publish.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.car.plugin.main.R;
import com.car.plugin.main.social.data.bean.CircleItem;
import com.car.plugin.main.social.publish.presenter.ImagePublishPresenter;
import com.car.plugin.main.social.publish.presenter.PublishPresenter;
import com.car.plugin.mvp.adapter.BaseViewHolder;

class CircleViewHolder extends BaseViewHolder implements View.OnClickListener {
    private ImageView imageView;
    private TextView nameView;
    private TextView checkView;
    private View dividerView;
    private View itemView;
    final CircleAdapter adapter;

    protected CircleViewHolder(CircleAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        this.itemView = itemView;
        nameView = (TextView) this.itemView.findViewById(R.id.circle_name);
        imageView = (ImageView) this.itemView.findViewById(R.id.circle_img);
        checkView = (TextView) this.itemView.findViewById(R.id.circle_check);
        dividerView = this.itemView.findViewById(R.id.circle_divider);
    }

    @Override
    public void bind(@Nullable Object data) {
        // A row without an adapter position cannot be matched to a circle, so binding is skipped.
        if (getAdapterPosition() == RecyclerView.NO_POSITION) {
            return;
        }

        CircleItem item = adapter.circles.get(getAdapterPosition());

        nameView.setText(item.getName());
        itemView.setOnClickListener(this);
        // Only the last row hides its divider: with 5 circles, row 4 is the one with no visible
        // divider.
        dividerView.setVisibility(getAdapterPosition() == adapter.getItemCount() - 1 ? View.INVISIBLE : View.VISIBLE);
        checkView.setBackgroundResource(adapter.selectedPosition == getAdapterPosition() ? R.drawable.circle_selected : R.drawable.circle_unselected);

        // Loads the circle's small image cropped to fill the view, showing a tenth-size thumbnail
        // first.
        Glide.with(adapter.context)
                .load(item.getSmall_img())
                .centerCrop()
                .thumbnail(0.1f)
                .into(imageView);

    }

    @Override
    public void onClick(View v) {
        checkView.setBackgroundResource(R.drawable.circle_selected);
        adapter.selectedPosition = getAdapterPosition();
        // The call depends on the presenter type: dismissProgress for an ImagePublishPresenter,
        // closeCircleDialog for a PublishPresenter, and nothing otherwise.
        if (adapter.presenter instanceof ImagePublishPresenter) {
            ((ImagePublishPresenter) adapter.presenter).dismissProgress();
        } else if (adapter.presenter instanceof PublishPresenter) {
            ((PublishPresenter) adapter.presenter).closeCircleDialog();
        }

        // Redrawing all rows clears the old mark. With row 2 selected, tapping row 0 sets
        // selectedPosition to 0, and row 2 then redraws as unselected.
        adapter.notifyDataSetChanged();
    }

}
