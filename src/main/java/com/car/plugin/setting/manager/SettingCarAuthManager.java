/*
 * Builds the three owner-verification input rows (phone, car type, plate number) as
 * SettingWriteButtonWrap objects and passes their events to one listener. init must be called
 * first because it creates the rows that addViews, the getters and the setters use. init, addViews
 * and setOnClickWriteBtnListener return this so they can be chained. The phone row is the only one
 * constructed with true, gets an 11-character limit and reports every text change. The car-type
 * and plate rows forward their clicks instead. The getters and setters read and write each row's
 * right text, which lets callers save and restore entered values.
 */
package com.car.plugin.setting.manager;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.car.plugin.main.R;
import com.car.plugin.setting.ui.SettingWriteButtonWrap;
import com.car.plugin.util.DensityUtil;

/**
 * 车主认证功能的管理
 */
public class SettingCarAuthManager {

    // 三组件：手机、车型、车牌
    private SettingWriteButtonWrap mPhoneBtn;                   // 手机号
    private SettingWriteButtonWrap mCarTypeBtn;                 // 车型
    private SettingWriteButtonWrap mCarNumberBtn;               // 车牌号
    /**
     * May stay null, and every event checks it first, so events that occur before
     * setOnClickWriteBtnListener are dropped.
     */
    private OnClickWriteBtnListener mOnClickWriteBtnListener;   // 车牌、车型、手机点击事件回调

    /**
     * 初始化各个组件
     *
     * @param context
     */
    public SettingCarAuthManager init(Context context) {
        mPhoneBtn = new SettingWriteButtonWrap(context, true);
        mCarTypeBtn = new SettingWriteButtonWrap(context, false);
        mCarNumberBtn = new SettingWriteButtonWrap(context, false);

        // Caps the phone input at 11 characters.
        mPhoneBtn.setEditLength(11);
        mPhoneBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping anywhere on the phone row moves focus into its input.
                mPhoneBtn.setEditFocus();
            }
        });
        mPhoneBtn.setOnEditListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Sends the full current text after each edit, not just the changed part.
                if (mOnClickWriteBtnListener != null) {
                    mOnClickWriteBtnListener.onEditPhoneNumber(s.toString());
                }
            }
        });

        mCarTypeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClickWriteBtnListener != null) {
                    mOnClickWriteBtnListener.onClickCarType();
                }
            }
        });

        mCarNumberBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClickWriteBtnListener != null) {
                    mOnClickWriteBtnListener.onClickCarNumber();
                }
            }
        });

        // Runs after all three rows exist, since both helpers use them.
        initText(context);
        initBtns();
        return this;
    }

    private void initBtns() {
        // Hides the enter indicator on the phone and plate rows, while the car-type row keeps its
        // indicator.
        mPhoneBtn.showEnter(View.GONE);
        mCarNumberBtn.showEnter(View.GONE);
    }

    /**
     * 向上层界面添加自己的组件
     *
     * @param parent 上层界面
     */
    public SettingCarAuthManager addViews(ViewGroup parent, Context context) {
        // Rows are separated by dividers, and getLine is called once per divider because a view
        // can have only one parent.
        parent.addView(mPhoneBtn.getView());
        parent.addView(getLine(context));
        parent.addView(mCarTypeBtn.getView());
        parent.addView(getLine(context));
        parent.addView(mCarNumberBtn.getView());
        return this;
    }

    public View getLine(Context ctx){
        ImageView img = new ImageView(ctx);
        // Opaque light grey, one dp tall after DensityUtil converts it to pixels.
        img.setBackgroundColor(0xFFEDEDED);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                DensityUtil.dip2px(ctx,1));
        img.setLayoutParams(lp);
        return img;
    }

    /**
     * 点击事件回调
     *
     * @param onClickWriteBtnListener
     */
    public SettingCarAuthManager setOnClickWriteBtnListener(OnClickWriteBtnListener onClickWriteBtnListener) {
        this.mOnClickWriteBtnListener = onClickWriteBtnListener;
        return this;
    }

    public interface OnClickWriteBtnListener {
        void onClickCarType();

        void onClickCarNumber();

        void onEditPhoneNumber(String number);
    }

    private void initText(Context ctx) {
        // The car-type row starts with a prompt string in its right text, and the other rows only
        // get left labels.
        mCarTypeBtn.setRightText(ctx.getString(R.string.setting_car_auth_choose));
        mPhoneBtn.setLeftText(ctx.getString(R.string.auth_car_phone));
        mCarTypeBtn.setLeftText(ctx.getString(R.string.auth_car_type));
        mCarNumberBtn.setLeftText(ctx.getString(R.string.auth_car_number));
    }

    /**
     * 界面关闭时关掉软键盘
     */
    public void closeSoftInput(Context ctx) {
        // Only the phone and plate rows are closed here, and the car-type row is not touched.
        mPhoneBtn.closeSoftInput(ctx);
        mCarNumberBtn.closeSoftInput(ctx);
    }

    /**
     * 获取手机号码信息
     *
     * @return 手机号码
     */
    public String getPhoneNumber() {
        // Returns the phone row's right text.
        return mPhoneBtn.getRightText();
    }

    /**
     * 获取车型信息
     *
     * @return 车型信息
     */
    public String getCarType() {
        return mCarTypeBtn.getRightText();
    }

    /**
     * 获取车牌号信息
     *
     * @return 车牌号信息
     */
    public String getCarNumber() {
        return mCarNumberBtn.getRightText();
    }

    /**
     * 恢复上次存储的手机号
     *
     * @param phoneNumber 手机号
     */
    public void setPhoneNumber(String phoneNumber) {
        mPhoneBtn.setRightText(phoneNumber);
    }

    /**
     * 恢复上次存储的车型
     *
     * @param carType 车型
     */
    public void setCarType(String carType) {
        // Restores a saved car type and replaces the initial prompt text.
        mCarTypeBtn.setRightText(carType);
    }

    /**
     * 恢复上次存储的车牌号
     *
     * @param carNumber 车牌号
     */
    public void setCarNumber(String carNumber) {
        mCarNumberBtn.setRightText(carNumber);
    }


}
