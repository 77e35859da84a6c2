// Stand-in for XRecyclerView (library not served; callers use its obfuscated member names): a RecyclerView
// with header views, a load-more footer and an optional pull to refresh. a(View) adds a header; a(), c()
// and b() end a load-more as complete, no more, or failed; the listener m gets a() on refresh, b() on load more.
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike XRecyclerView, no arrow header is added for pull to refresh and nothing follows the
 * finger; the listener's a() fires only when the finger is lifted.
 */
public class XRecyclerView extends RecyclerView {
    private static final int TYPE_HEADER = -1000;
    private static final int TYPE_FOOTER = -2000;

    private final List<View> headers = new ArrayList<>();
    private View footView;
    private m listener;
    private boolean pullRefreshEnabled = true;
    private boolean loadingMoreEnabled = true;
    private boolean loadingMore;
    private boolean noMore;
    private float downY = -1;
    private WrapAdapter wrapAdapter;

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        footView = new LoadingMoreFooter(context);
        footView.setVisibility(GONE);
    }

    /** Adds a header view above the items. */
    public void a(View header) {
        headers.add(header);
        if (wrapAdapter != null) {
            wrapAdapter.notifyDataSetChanged();
        }
    }

    public View getFirstHeaderView() {
        return headers.isEmpty() ? null : headers.get(0);
    }

    /** Load more ended; more may follow. */
    public void a() {
        loadingMore = false;
        setFooterState(LoadingMoreFooter.STATE_COMPLETE);
    }

    /** Load more failed; it may be tried again. */
    public void b() {
        loadingMore = false;
        setFooterState(LoadingMoreFooter.STATE_ERROR);
    }

    /** Load more ended and there is no more. */
    public void c() {
        loadingMore = false;
        noMore = true;
        setFooterState(LoadingMoreFooter.STATE_NOMORE);
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        loadingMoreEnabled = enabled;
        if (wrapAdapter != null) {
            wrapAdapter.notifyDataSetChanged();
        }
    }

    public void setLoadingListener(m listener) {
        this.listener = listener;
    }

    public void setFootView(View view) {
        footView = view;
        if (wrapAdapter != null) {
            wrapAdapter.notifyDataSetChanged();
        }
    }

    private void setFooterState(int state) {
        if (footView instanceof LoadingMoreFooter) {
            ((LoadingMoreFooter) footView).setState(state);
        }
        // The footer is shown in every state here, while XRecyclerView's own footer hides itself
        // once a load completes.
        footView.setVisibility(VISIBLE);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        wrapAdapter = adapter == null ? null : new WrapAdapter(adapter);
        super.setAdapter(wrapAdapter);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state != SCROLL_STATE_IDLE || listener == null || !loadingMoreEnabled || loadingMore || noMore
                || wrapAdapter == null || wrapAdapter.inner.getItemCount() == 0) {
            return;
        }
        LayoutManager manager = getLayoutManager();
        // Only a LinearLayoutManager, or a GridLayoutManager, which extends it, can start a load
        // more here; XRecyclerView also handles StaggeredGridLayoutManager.
        if (manager instanceof LinearLayoutManager
                && ((LinearLayoutManager) manager).findLastVisibleItemPosition() >= wrapAdapter.getItemCount() - 1) {
            loadingMore = true;
            setFooterState(LoadingMoreFooter.STATE_LOADING);
            listener.b();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (pullRefreshEnabled && listener != null) {
            if (e.getAction() == MotionEvent.ACTION_DOWN) {
                downY = e.getRawY();
            } else if (e.getAction() == MotionEvent.ACTION_UP && downY >= 0) {
                boolean atTop = !canScrollVertically(-1);
                // A refresh needs the list at its top and a drag longer than a quarter of the
                // view. At 800 px high, a release more than 200 px below the touch-down fires a().
                if (atTop && e.getRawY() - downY > getHeight() / 4f) {
                    noMore = false;
                    listener.a();
                }
                downY = -1;
            }
        }
        return super.onTouchEvent(e);
    }

    private class WrapAdapter extends Adapter<ViewHolder> {
        final Adapter inner;

        WrapAdapter(Adapter inner) {
            this.inner = inner;
            inner.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    noMore = false;
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int start, int count) {
                    notifyItemRangeChanged(start + headers.size(), count);
                }

                @Override
                public void onItemRangeChanged(int start, int count, Object payload) {
                    notifyItemRangeChanged(start + headers.size(), count, payload);
                }

                @Override
                public void onItemRangeInserted(int start, int count) {
                    notifyItemRangeInserted(start + headers.size(), count);
                }

                @Override
                public void onItemRangeRemoved(int start, int count) {
                    notifyItemRangeRemoved(start + headers.size(), count);
                }

                @Override
                public void onItemRangeMoved(int from, int to, int count) {
                    notifyDataSetChanged();
                }
            });
        }

        private boolean hasFooter() {
            return loadingMoreEnabled && footView != null;
        }

        @Override
        public int getItemCount() {
            return headers.size() + inner.getItemCount() + (hasFooter() ? 1 : 0);
        }

        @Override
        public int getItemViewType(int position) {
            if (position < headers.size()) {
                return TYPE_HEADER - position;
            }
            int inside = position - headers.size();
            if (inside >= inner.getItemCount()) {
                return TYPE_FOOTER;
            }
            return inner.getItemViewType(inside);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_FOOTER) {
                return new Holder(detached(footView));
            }
            if (viewType <= TYPE_HEADER && viewType > TYPE_FOOTER) {
                return new Holder(detached(headers.get(TYPE_HEADER - viewType)));
            }
            return inner.onCreateViewHolder(parent, viewType);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
            int inside = position - headers.size();
            if (!(holder instanceof Holder) && inside >= 0 && inside < inner.getItemCount()) {
                inner.onBindViewHolder(holder, inside, payloads);
            }
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            onBindViewHolder(holder, position, new ArrayList<Object>());
        }

        private View detached(View view) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            ViewGroup.LayoutParams old = view.getLayoutParams();
            if (!(old instanceof LayoutParams)) {
                view.setLayoutParams(old == null ? new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        : new LayoutParams(old.width, old.height));
            }
            return view;
        }
    }

    private static class Holder extends ViewHolder {
        Holder(View itemView) {
            super(itemView);
        }
    }
}
