/*
 * Base RecyclerView adapter that holds a list of items and a context, hands per-row drawing to
 * subclasses through bindItemData and can route row taps to an AdapterView-style item click
 * listener. onBindViewHolder fetches the item, lets the subclass bind it, then wires the click
 * listener. getItemCount reads the same list, so the list passed to the constructor drives both
 * the row count and binding.
 */
package com.car.plugin.user.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.AdapterView;

import java.util.List;

public abstract class BaseListAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    protected List<T> mList;
    protected Context mContext;
    /**
     * Null until setOnItemClickListener is called; while it is null this class puts no click
     * listener on rows.
     */
    AdapterView.OnItemClickListener mItemClickListener;

    public BaseListAdapter(Context context, List<T> data) {
        this.mContext = context;
        this.mList = data;
    }

    protected abstract void bindItemData(VH viewHolder, T data, int position);

    @Override
    public void onBindViewHolder(final VH viewHolder, int i) {
        final T data = mList.get(i);
        bindItemData(viewHolder, data, i);
        final int position = i;
        // setupOnItemClick runs after bindItemData, so when a listener is set its handler replaces
        // any itemView click listener the subclass installed.
        setupOnItemClick(viewHolder, position);
    }

    protected void setupOnItemClick(final VH viewHolder, final int position) {
        if (mItemClickListener != null) {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The AdapterView argument is always null, and the bound position is passed as
                    // both position and id.
                    mItemClickListener.onItemClick(null, viewHolder.itemView,
                            position, position);
                }
            });
        }
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    protected static <T extends View> T findView(View itemView, int resId) {
        // Unchecked cast: the caller's declared type must match the view found, otherwise a
        // ClassCastException surfaces at the assignment.
        return (T) itemView.findViewById(resId);
    }


    public void setTextStyle(SpannableString spannableString, String content, String fixCommentFontString, int style){
        if (!TextUtils.isEmpty(content) && !TextUtils.isEmpty(fixCommentFontString)) {
            // Only the first occurrence is styled; e.g. content "Ann: hi" with "Ann: " gives start
            // 0 and spans characters 0 to 5. Empty strings or no match leave the span string
            // untouched.
            int start = content.indexOf(fixCommentFontString);
            if (start >= 0) {
                spannableString.setSpan(new TextAppearanceSpan(mContext, style), start, start + fixCommentFontString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

}
