/*
 * Builds a row of equal-width tabs from a list of TabEntityInfo and keeps one selected index,
 * currentTab, which sets each tab's icon, title colour and bold style. setTabData rebuilds every
 * tab view and then calls updateTabs. setCurrentTab and a tab tap also go through updateTabs, so
 * the views follow currentTab. Each tab has a fixed shape: a RelativeLayout whose child 0 is the
 * icon-and-title column and whose child 1 is the badge. updateTabs and getMsgView reach those
 * children by index. Style attributes are read once in the constructor, and the underline is
 * painted in onDraw.
 */
package com.car.plugin.main.news.tab.tablayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.car.plugin.main.Styleables;
import com.car.plugin.main.news.tab.tablayout.listener.OnTabSelectListener;
import com.car.plugin.main.news.tab.tablayout.listener.TabEntityInfo;
import com.car.plugin.main.news.tab.tablayout.widget.MsgView;

import java.util.ArrayList;

/**
 * The bottom tab bar: one tab per TabEntityInfo (icon above title, an unread MsgView at its top
 * right), equal widths, styled by Styleables.CommonTabLayout (text size and colours, icon size,
 * visibility and margin, underline colour, height and gravity). A tap selects the tab or, when it
 * is already selected, reselects it.
 */
public class CommonTabLayout extends FrameLayout {

    /**
     * Holds one tab view per entity, in list order, so a child index is also a tabEntities index.
     */
    private final LinearLayout tabsContainer;
    private ArrayList<TabEntityInfo> tabEntities = new ArrayList<>();
    private OnTabSelectListener listener;
    /**
     * Starts at 0 and is never checked against the tab count, and setTabData keeps it. If it is
     * past the last tab, no tab looks selected.
     */
    private int currentTab;

    private final float textSize;
    private final int textSelectColor;
    private final int textUnselectColor;
    private final boolean textBold;
    private final boolean iconVisible;
    private final int iconWidth;
    private final int iconHeight;
    private final int iconMargin;
    private final int underlineColor;
    private final int underlineHeight;
    private final int underlineGravity;
    private final Paint paint = new Paint();

    public CommonTabLayout(Context context) {
        this(context, null);
    }

    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // FrameLayout skips onDraw by default; without this the underline would never be painted.
        setWillNotDraw(false);
        float density = context.getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, Styleables.CommonTabLayout);
        // The size is kept in pixels (the 12sp default is converted here), which is why createTab
        // applies it with COMPLEX_UNIT_PX rather than scaling it again.
        textSize = a.getDimension(Styleables.CommonTabLayout_tl_textsize,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, context.getResources().getDisplayMetrics()));
        textSelectColor = a.getColor(Styleables.CommonTabLayout_tl_textSelectColor, Color.BLACK);
        textUnselectColor = a.getColor(Styleables.CommonTabLayout_tl_textUnselectColor, Color.GRAY);
        // Read as an int, so any non-zero value turns bold on; it is only applied to the selected
        // tab.
        textBold = a.getInt(Styleables.CommonTabLayout_tl_textBold, 0) != 0;
        iconVisible = a.getBoolean(Styleables.CommonTabLayout_tl_iconVisible, true);
        // Defaults are dp times density, truncated: at density 2.75, 22dp gives 60.5, stored as
        // 60px.
        iconWidth = a.getDimensionPixelSize(Styleables.CommonTabLayout_tl_iconWidth, (int) (22 * density));
        iconHeight = a.getDimensionPixelSize(Styleables.CommonTabLayout_tl_iconHeight, (int) (22 * density));
        iconMargin = a.getDimensionPixelSize(Styleables.CommonTabLayout_tl_iconMargin, (int) (2 * density));
        underlineColor = a.getColor(Styleables.CommonTabLayout_tl_underline_color, Color.LTGRAY);
        // A height of 0, the default, turns the underline off in onDraw.
        underlineHeight = a.getDimensionPixelSize(Styleables.CommonTabLayout_tl_underline_height, 0);
        underlineGravity = a.getInt(Styleables.CommonTabLayout_tl_underline_gravity, Gravity.BOTTOM);
        a.recycle();
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * The list is kept by reference; updateTabs later reads it by the same indexes as the rebuilt
     * children.
     */
    public void setTabData(ArrayList<TabEntityInfo> tabEntities) {
        this.tabEntities = tabEntities;
        tabsContainer.removeAllViews();
        for (int i = 0; i < tabEntities.size(); i++) {
            // Zero width with weight 1 splits the container width evenly: 4 tabs in 1080px get
            // 270px each.
            tabsContainer.addView(createTab(i, tabEntities.get(i)),
                    new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f));
        }
        updateTabs();
    }

    private View createTab(final int position, TabEntityInfo entity) {
        Context context = getContext();
        RelativeLayout tab = new RelativeLayout(context);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER_HORIZONTAL);
        // The badge's RIGHT_OF and ALIGN_TOP rules refer to this id, so it needs a unique one.
        content.setId(View.generateViewId());
        ImageView icon = new ImageView(context);
        icon.setVisibility(iconVisible ? VISIBLE : GONE);
        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(iconWidth, iconHeight);
        iconParams.bottomMargin = iconMargin;
        content.addView(icon, iconParams);
        TextView title = new TextView(context);
        title.setText(entity.getTitle());
        title.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        content.addView(title);
        RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        contentParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        tab.addView(content, contentParams);
        MsgView msgView = new MsgView(context);
        msgView.setVisibility(GONE);
        RelativeLayout.LayoutParams msgParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        msgParams.addRule(RelativeLayout.RIGHT_OF, content.getId());
        msgParams.addRule(RelativeLayout.ALIGN_TOP, content.getId());
        tab.addView(msgView, msgParams);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a change of tab updates the styling and calls onTabSelect. A tap on the tab
                // already selected calls onTabReselect and changes nothing.
                if (currentTab != position) {
                    setCurrentTab(position);
                    if (listener != null) {
                        listener.onTabSelect(position);
                    }
                } else if (listener != null) {
                    listener.onTabReselect(position);
                }
            }
        });
        return tab;
    }

    private void updateTabs() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            boolean selected = i == currentTab;
            // Relies on the layout built in createTab: child 0 of each tab is the column, and in
            // it child 0 is the icon and child 1 the title.
            LinearLayout content = (LinearLayout) ((RelativeLayout) tabsContainer.getChildAt(i)).getChildAt(0);
            TabEntityInfo entity = tabEntities.get(i);
            ((ImageView) content.getChildAt(0)).setImageResource(selected ? entity.getSelectedIcon() : entity.getUnselectedIcon());
            TextView title = (TextView) content.getChildAt(1);
            title.setTextColor(selected ? textSelectColor : textUnselectColor);
            // Bold needs both the attribute and the selection; every other tab is reset to NORMAL.
            title.setTypeface(null, textBold && selected ? Typeface.BOLD : Typeface.NORMAL);
        }
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    public void setCurrentTab(int currentTab) {
        this.currentTab = currentTab;
        updateTabs();
    }

    public int getCurrentTab() {
        return currentTab;
    }

    /**
     * The unread badge of the tab at position (for MsgViewUtils).
     */
    public MsgView getMsgView(int position) {
        // Child 1 is the badge added in createTab. For a position with no tab, getChildAt returns
        // null and this throws NullPointerException.
        return (MsgView) ((RelativeLayout) tabsContainer.getChildAt(position)).getChildAt(1);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (underlineHeight > 0) {
            paint.setColor(underlineColor);
            // TOP puts the band at y 0. Any other gravity puts it at the bottom: height 150 with
            // underline 2 draws rows 148 to 150.
            int top = underlineGravity == Gravity.TOP ? 0 : getHeight() - underlineHeight;
            canvas.drawRect(0, top, getWidth(), top + underlineHeight, paint);
        }
    }
}
