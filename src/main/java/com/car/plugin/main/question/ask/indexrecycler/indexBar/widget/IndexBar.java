/*
 * Gives each item of a list its index letter, sorts that list in place and draws the letters in
 * equal-height cells. A touch maps to a cell and scrolls the LinearLayoutManager to the first item
 * with that letter. Call order matters: setRealIndexEnabled only counts if it is called before
 * setSourceData, and setLayoutManager must be called before touches can scroll. The sorted list,
 * the shown letters and the scroll target all share the same tag strings, so they stay in step.
 */
package com.car.plugin.main.question.ask.indexrecycler.indexBar.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.icu.text.Transliterator;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.car.plugin.main.Styleables;
import com.car.plugin.main.question.ask.indexrecycler.indexBar.bean.IndexableItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * The A-Z bar beside an indexed list. setSourceData gives each item its letter and sorts the list
 * in place (pinned items first, then A to Z, "#" last); touching a letter scrolls the list to the
 * first item under it.
 */
public class IndexBar extends View {

    /**
     * The 26 Latin capitals plus "#", matching the order rank sorts by.
     */
    private static final String[] ALL_INDEX = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    /**
     * The letters shown, starting as all of ALL_INDEX; only setSourceData with realIndex on
     * replaces them.
     */
    private final List<String> indexes = new ArrayList<>();

    private List<? extends IndexableItem> sourceData;

    private LinearLayoutManager layoutManager;

    /**
     * Read only inside setSourceData.
     */
    private boolean realIndex;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private int pressBackground;

    public IndexBar(Context context) {
        this(context, null);
    }

    public IndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics());
        pressBackground = Color.TRANSPARENT;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, Styleables.IndexBar);
            textSize = a.getDimension(Styleables.IndexBar_indexBarTextSize, textSize);
            pressBackground = a.getColor(Styleables.IndexBar_indexBarPressBackground, pressBackground);
            a.recycle();
        }
        paint.setTextSize(textSize);
        paint.setColor(Color.parseColor("#666666"));
        paint.setTextAlign(Paint.Align.CENTER);
        Collections.addAll(indexes, ALL_INDEX);
    }

    /**
     * True: the bar shows only the letters the data holds.
     */
    public IndexBar setRealIndexEnabled(boolean realIndex) {
        this.realIndex = realIndex;
        return this;
    }

    public IndexBar setLayoutManager(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        return this;
    }

    /**
     * The list passed in is the one sorted; the caller's adapter sees the new order without a copy
     * being made.
     */
    public IndexBar setSourceData(List<? extends IndexableItem> data) {
        this.sourceData = data;
        if (data == null) {
            return this;
        }
        for (IndexableItem item : data) {
            // Pinned items get "" so that rank puts them ahead of every letter and no group header
            // is drawn for them.
            item.setBaseIndexTag(item.isNeedToPinyin() ? letterOf(item.getTarget()) : "");
        }
        // Collections.sort is stable, so items keep their earlier order within one letter, and
        // pinned items stay in order.
        Collections.sort(data, new Comparator<IndexableItem>() {
            @Override
            public int compare(IndexableItem a, IndexableItem b) {
                return rank(a.getBaseIndexTag()) - rank(b.getBaseIndexTag());
            }
        });
        if (realIndex) {
            indexes.clear();
            for (IndexableItem item : data) {
                String tag = item.getBaseIndexTag();
                // Tags are never null here because the loop above set every one, and the empty
                // tags of pinned items are kept off the bar.
                if (tag.length() > 0 && !indexes.contains(tag)) {
                    indexes.add(tag);
                }
            }
        }
        requestLayout();
        return this;
    }

    /**
     * "" gives -1, "A" to "Z" give 0 to 25, and anything else, "#" included, gives 26.
     */
    private static int rank(String tag) {
        // Pinned items ("") first, then A..Z, then "#".
        if (tag.length() == 0) {
            return -1;
        }
        char c = tag.charAt(0);
        return c >= 'A' && c <= 'Z' ? c - 'A' : 26;
    }

    /**
     * The first letter of the text's pinyin, the whole text read as a name (长安: C), upper case (Latin
     * text as it is); "#" for anything else.
     */
    static String letterOf(String text) {
        // Null or blank text gets "#".
        if (text == null || text.trim().length() == 0) {
            return "#";
        }
        String s = text.trim();
        // Transliteration runs only on API 29 and above. On older versions Han text stays as it
        // is, its first character is not A to Z, and it gets "#".
        if (Build.VERSION.SDK_INT >= 29) {
            s = Transliterator.getInstance("Han-Latin/Names; Latin-ASCII").transliterate(s);
        }
        // Upper-casing uses Locale.US, so it does not depend on the device locale: "bmw" gives
        // "B".
        String letter = s.length() > 0 ? s.substring(0, 1).toUpperCase(Locale.US) : "#";
        char c = letter.charAt(0);
        return c >= 'A' && c <= 'Z' ? letter : "#";
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (indexes.isEmpty()) {
            return;
        }
        // The height inside the padding split evenly: 540px with no padding and 27 letters gives
        // 20px cells.
        float cell = (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) indexes.size();
        Paint.FontMetrics fm = paint.getFontMetrics();
        float x = getWidth() / 2f;
        for (int i = 0; i < indexes.size(); i++) {
            // Centres each letter in its cell: cell 2 of 20px has its middle at 50, shifted by the
            // font metrics to the baseline.
            float y = getPaddingTop() + cell * i + cell / 2 - (fm.ascent + fm.descent) / 2;
            canvas.drawText(indexes.get(i), x, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Down and move highlight the bar and scroll. Up, cancel and every other action clear the
        // highlight; all are consumed.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                setBackgroundColor(pressBackground);
                scrollToIndex(indexAt(event.getY()));
                return true;
            default:
                setBackgroundColor(Color.TRANSPARENT);
                return true;
        }
    }

    /**
     * With 20px cells, y 45 gives cell 2. A y above or below the bar is clamped into the first or
     * last cell, so a drag past either end keeps pointing at A or "#".
     */
    private int indexAt(float y) {
        if (indexes.isEmpty()) {
            return -1;
        }
        float cell = (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) indexes.size();
        int i = (int) ((y - getPaddingTop()) / cell);
        return Math.max(0, Math.min(indexes.size() - 1, i));
    }

    /**
     * Scrolls to the first item whose tag matches, with that item at the top. A letter no item
     * has, which is only possible while all 27 are shown, does nothing.
     */
    private void scrollToIndex(int index) {
        if (index < 0 || sourceData == null || layoutManager == null) {
            return;
        }
        String tag = indexes.get(index);
        for (int i = 0; i < sourceData.size(); i++) {
            if (tag.equals(sourceData.get(i).getBaseIndexTag())) {
                layoutManager.scrollToPositionWithOffset(i, 0);
                return;
            }
        }
    }
}
