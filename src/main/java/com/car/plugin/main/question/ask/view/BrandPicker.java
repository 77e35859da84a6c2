/*
 * Manages brand selection through a touchable label that shows either a hint or the selected brand
 * names, and a PopupWindow holding an indexed RecyclerView of brands. A touch on the label hides
 * the keyboard and posts a delayed message to handler. BrandPopupHelper fills the list through
 * showBrands and drops the popup under the divider view. Row taps come back through onItemClick
 * and go to the BrandClickListener set by the owner, while refreshHint redraws the label from the
 * controller's current selection.
 */
package com.car.plugin.main.question.ask.view;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.car.plugin.common.DensityUtils;
import com.car.plugin.main.R;
import com.car.plugin.main.question.ask.AskPresenter;
import com.car.plugin.main.question.ask.adapter.BrandAdapter;
import com.car.plugin.main.question.ask.adapter.LetterHeaderFactory;
import com.car.plugin.main.question.ask.indexrecycler.decoration.IndexItemDecoration;
import com.car.plugin.main.question.ask.indexrecycler.indexBar.widget.IndexBar;
import com.car.plugin.main.question.ask.listener.BrandClickListener;
import com.car.plugin.main.question.ask.listener.ItemClickListener;
import com.car.plugin.main.question.bean.Brand;
import com.car.plugin.view.richtext.SpanTextHelper;

import java.util.List;

/**
 * 车系选择器
 */
public class BrandPicker implements ItemClickListener {
    Activity activity;
    private View anchorView;
    AskPresenter controller;
    /**
     * popup and divider are package-visible because BrandPopupHelper shows the popup anchored
     * below divider.
     */
    PopupWindow popup;
    private RecyclerView recyclerView;
    private BrandClickListener brandListener;
    private TextView brandTextView;
    private SpanTextHelper tagHelper;
    private String hintText;
    private BrandAdapter brandAdapter;
    private LinearLayoutManager layoutManager;
    private IndexBar indexBar;
    private IndexItemDecoration itemDecoration;
    BrandPopupHelper popupHelper;
    View divider;

    /**
     * Created with the picker; BrandTouchListener posts what=1 messages to it.
     */
    Handler handler = new PopupHandler(this);

    public BrandPicker(Activity activity, View anchorView, AskPresenter controller) {
        this.activity = activity;
        this.anchorView = anchorView;
        this.controller = controller;
        popupHelper = new BrandPopupHelper(this);
        hintText = activity.getString(R.string.question_ask_hint_brand);
        // initViews must run before initPopup, since getPopupHeight measures the brand label that
        // initViews looks up.
        initViews();
        initPopup();
    }

    private void initViews() {
        brandTextView = (TextView) anchorView.findViewById(R.id.tv_brand);

        tagHelper = new SpanTextHelper();
        // Text made of '#' followed by one or more letters, digits, '-' or '_' (for example
        // "#A4_x") gets a span from LetterHeaderFactory; the hint stays until refreshHint replaces
        // it.
        tagHelper.registerSpan("(#[\\p{L}0-9-_]+)", new LetterHeaderFactory());
        tagHelper.attach(brandTextView);
        tagHelper.setText(hintText);
        divider = anchorView.findViewById(R.id.divider2);
        bindTouchListener();
    }

    private void initPopup() {
        View contentView = LayoutInflater.from(activity).inflate(R.layout.layout_qa_brands, null);
        recyclerView = (RecyclerView) contentView.findViewById(R.id.rv);
        layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        indexBar = (IndexBar) contentView.findViewById(R.id.indexBar);

        popupHelper = new BrandPopupHelper(this);

        int width = getPopupWidth();
        int height = getPopupHeight();
        popup = new PopupWindow(contentView, width, height);
        // Focusable so the list takes input while open; outside-touchable with a background so
        // taps elsewhere can dismiss it.
        popup.setFocusable(true);
        popup.setOutsideTouchable(true);
        popup.setBackgroundDrawable(new BitmapDrawable());
    }

    private void bindTouchListener() {
        brandTextView.setOnTouchListener(new BrandTouchListener(this));
    }

    public void showBrands(List<Brand> data) {
        // Null or empty data leaves the current list and index untouched.
        if (data == null || data.size() == 0) {
            return;
        }
        // The first non-empty list creates the adapter and the index decoration and registers this
        // picker for row clicks; later lists replace the adapter's data and refresh it.
        if (brandAdapter == null) {
            brandAdapter = new BrandAdapter(activity, data);
            recyclerView.setAdapter(brandAdapter);
            itemDecoration = new IndexItemDecoration(activity, data);
            recyclerView.addItemDecoration(itemDecoration);
            brandAdapter.setListener(this);
        } else {
            brandAdapter.setBrands(data);
            brandAdapter.notifyDataSetChanged();
        }
        // The index bar and the decoration get the same list on every call, keeping them in step
        // with the rows.
        indexBar.setRealIndexEnabled(true)
                .setLayoutManager(layoutManager)
                .setSourceData(data)
                .invalidate();
        itemDecoration.setData(data);
    }

    public void setBrandListener(BrandClickListener brandListener) {
        this.brandListener = brandListener;
    }

    public void updateBrands(List<Brand> brands) {
        // Does nothing until showBrands has created the adapter.
        if (brandAdapter != null) {
            brandAdapter.setBrands(brands);
            brandAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(Object data, int position) {
        // Taps are dropped while no listener is set; data must be a Brand or the cast throws.
        if (brandListener != null) {
            Brand brand = (Brand) data;
            brandListener.onBrandClick(brand, position);
        }
    }

    public void refreshHint() {
        List<Brand> brands = controller.getSelectedBrands();
        // Falls back to the hint when the controller reports a null or empty selection; otherwise
        // the controller's brand-name text goes through the same span helper.
        if (brands == null || brands.isEmpty()) {
            tagHelper.setText(hintText);
        } else {
            tagHelper.setText(controller.getBrandNames());
        }
    }

    private int getPopupWidth() {
        // The popup spans the full screen width.
        return DensityUtils.getScreenSize(activity).x;
    }

    private int getPopupHeight() {
        // measure(0, 0) passes UNSPECIFIED specs, giving the label's natural height before layout.
        brandTextView.measure(0, 0);
        int screenHeight = DensityUtils.getScreenSize(activity).y;
        int doubleMeasuredHeight = brandTextView.getMeasuredHeight() * 2;
        int paddingHeight = DensityUtils.dip2px(activity, 163.0F);
        // The height is the screen height minus twice the label height minus 163 dp. For a 1920 px
        // screen, a 60 px label and 163 dp converting to 489 px, that is 1920 - 120 - 489 = 1311
        // px.
        return screenHeight - doubleMeasuredHeight - paddingHeight;
    }
}
