/*
 * Puts a list of fixed header views ahead of an inner adapter's rows and fixed footer views after
 * them, all in one RecyclerView. Positions fall into three runs: headers, then inner rows, then
 * footers. getItemViewType encodes each header and footer by its index above a type base, and
 * onCreateViewHolder decodes that index back into the stored view. Inner rows are created and
 * bound by the inner adapter at their position minus the header count.
 */
package com.car.plugin.main.user.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps a BaseUserListAdapter with header views before its rows and footer views after them, and
 * passes on the inner adapter's change notices.
 */
public class ListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Header types are 100000 plus the header's index, and footer types are 200000 plus the
     * footer's index. The inner adapter's own view types must stay below 100000, or
     * onCreateViewHolder takes them for a header or footer.
     */
    private static final int TYPE_HEADER = 100000;
    private static final int TYPE_FOOTER = 200000;
    private final BaseUserListAdapter inner;
    private final List<View> headers = new ArrayList<>();
    private final List<View> footers = new ArrayList<>();

    public ListAdapter(BaseUserListAdapter inner) {
        this.inner = inner;
        // Any inner change becomes a full refresh, since inner positions are shifted here by the
        // header count and the reported ranges would not match.
        inner.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }
        });
    }

    public void addHeader(View view) {
        headers.add(view);
        notifyDataSetChanged();
    }

    public void addFooter(View view) {
        footers.add(view);
        notifyDataSetChanged();
    }

    public int getFooterCount() {
        return footers.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headers.size()) {
            return TYPE_HEADER + position;
        }
        // Example: with 2 headers, 3 inner rows and 1 footer, position 4 is inner row 2, and
        // position 5 gives footer type 200000.
        int index = position - headers.size();
        if (index < inner.getItemCount()) {
            return inner.getItemViewType(index);
        }
        return TYPE_FOOTER + index - inner.getItemCount();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType >= TYPE_FOOTER) {
            return new FixedHolder(footers.get(viewType - TYPE_FOOTER));
        } else if (viewType >= TYPE_HEADER) {
            return new FixedHolder(headers.get(viewType - TYPE_HEADER));
        }
        return inner.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int index = position - headers.size();
        // Header and footer holders show their view as given and have nothing to bind.
        if (!(holder instanceof FixedHolder)) {
            inner.onBindViewHolder(holder, index);
        }
    }

    @Override
    public int getItemCount() {
        return headers.size() + inner.getItemCount() + footers.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        inner.onAttachedToRecyclerView(recyclerView);
    }

    static class FixedHolder extends RecyclerView.ViewHolder {
        FixedHolder(View itemView) {
            super(itemView);
            // A header or footer view can be laid out across the whole width.
            if (itemView.getLayoutParams() == null) {
                itemView.setLayoutParams(new RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }
    }
}
