// Stand-in for XRecyclerView's load-more footer (library not served): a row at the end of the list
// that shows the load-more state (0 loading, 1 complete, 2 no more, 3 error).
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public class LoadingMoreFooter extends LinearLayout {
    public static final int STATE_LOADING = 0;
    public static final int STATE_COMPLETE = 1;
    public static final int STATE_NOMORE = 2;
    public static final int STATE_ERROR = 3;

    private TextView text;

    public LoadingMoreFooter(Context context) {
        super(context);
        initView();
    }

    public LoadingMoreFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public void initView() {
        setGravity(Gravity.CENTER);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        text = new TextView(getContext());
        addView(text);
    }

    public void setProgressStyle(int style) {
    }

    public void setState(int state) {
        if (text != null) {
            text.setText(state == STATE_LOADING ? "…" : state == STATE_NOMORE ? "—" : "");
        }
    }
}
