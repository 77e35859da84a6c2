/*
 * Runs the question title field and a suggestion popup under it. Typing is watched by
 * TitleTextWatcher. Search results arrive through showResults, which shows or dismisses a
 * non-focusable list anchored below the first divider, and tapping a result opens that question
 * through the controller. It also sets the screen heading, exposes the title text to the owner and
 * restores the cursor on touch through TitleTouchListener.
 */
package com.car.plugin.main.question.ask.view;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.car.plugin.common.DensityUtils;
import com.car.plugin.main.R;
import com.car.plugin.main.question.ask.AskPresenter;
import com.car.plugin.main.question.ask.adapter.QuestionTitleAdapter;
import com.car.plugin.main.question.ask.listener.ItemClickListener;
import com.car.plugin.main.question.bean.Question;

import java.util.List;

/**
 * 问题编辑界面: 标题 + 搜索框
 */
public class TitleSuggestView implements ItemClickListener {
    private Activity activity;
    private View anchorView;
    AskPresenter controller;
    EditText titleInput;
    private PopupWindow popup;
    private RecyclerView resultList;
    private QuestionTitleAdapter adapter;
    private View divider;
    private TextView titleView;
    String currentText;
    /**
     * Starts true; setTitleText sets it false before its setText call, so the watcher fired by
     * that call sees false.
     */
    boolean ignoreTextChange = true;


    public TitleSuggestView(Activity activity, View anchorView, AskPresenter controller) {
        this.activity = activity;
        this.anchorView = anchorView;
        this.controller = controller;
        initViews();
        initPopup();
    }

    public String getTitleText() {
        return titleInput.getText().toString();
    }


    public void showResults(List<Question> data) {
        // No results closes the popup; otherwise the popup is shown below the divider before the
        // list is filled.
        if (data == null || data.size() == 0) {
            popup.dismiss();
        } else {
            showPopupBelow(divider);
            updateAdapter(data);
        }
    }

    public void setTitleRes(int title) {
        this.titleView.setText(title);
    }

    public void setTitleText(String title) {
        // Cleared before setText because the text watcher runs synchronously inside it; title must
        // be non-null, and the caret goes after its last character.
        ignoreTextChange = false;
        titleInput.setText(title);
        titleInput.setSelection(title.length());
    }

    @Override
    public void onItemClick(Object item, int position) {
        // Items from this popup's adapter are Questions; a tap opens that question's detail
        // through the controller.
        controller.openDetail((Question) item);
    }


    private void initViews() {
        titleInput = (EditText) anchorView.findViewById(R.id.et_title_input);
        // The heading view comes from the activity, unlike the input and divider, which come from
        // the anchor view.
        titleView = (TextView) activity.findViewById(R.id.tv_title);
        divider = anchorView.findViewById(R.id.divider1);

        bindInputListeners();
    }



    private void initPopup() {
        View view = LayoutInflater.from(activity).inflate(R.layout.layout_qa_title, null);
        resultList = (RecyclerView) view.findViewById(R.id.rv_results);
        resultList.setLayoutManager(new LinearLayoutManager(activity));
        resultList.setItemAnimator(new DefaultItemAnimator());
        int width = DensityUtils.getScreenSize(activity).x;
        int height = DensityUtils.dip2px(activity, 257.0F);
        popup = new PopupWindow(view, width, height);
        // Not focusable, so the title field keeps focus and the keyboard while suggestions show;
        // the popup is full screen width and 257 dp tall.
        popup.setFocusable(false);
        popup.setOutsideTouchable(true);
        popup.setBackgroundDrawable(new BitmapDrawable());
    }

    private void bindInputListeners() {
        titleInput.addTextChangedListener(new TitleTextWatcher(this));
        titleInput.setOnTouchListener(new TitleTouchListener(this));
    }

    /**
     * TitleTouchListener turns the cursor back on.
     */
    public void hideCursor() {
        titleInput.setCursorVisible(false);
    }

    private void showPopupBelow(View view) {
        if (popup != null) {
            popup.showAsDropDown(view);
        }
    }


    private void updateAdapter(List<Question> data) {
        // The first result list builds the adapter and registers this view for taps; later calls
        // only ask the existing adapter to redraw.
        if (adapter == null) {
            adapter = new QuestionTitleAdapter(activity, data);
            resultList.setAdapter(adapter);
            adapter.setListener(this);
        } else {
            adapter.notifyDataSetChanged();
        }
    }


}
