/*
 * Owns at most one Dialog at a time and records why it closed. create builds the dialog and
 * installs back-key and dismiss listeners, show displays it, and dismiss stores an id before
 * closing. The dismiss callback then clears the dialog and context, resets the ids, and passes the
 * stored id to the caller's listener. Because create refuses while a dialog is held, each dialog
 * must be dismissed or force-replaced before the next one is created.
 */
package com.car.plugin.share.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Point;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.car.plugin.main.R;

public class DialogMgr {

    /** 系统默认状态. */
    public static final int DISMISS_ID_DEFAULT = -1;
    /** 按返回键. */
    public static final int DISMISS_ID_BACK_KEY = 0;
    /** 确认. */
    public static final int DISMISS_ID_OK = 1;
    /** 取消. */
    public static final int DISMISS_ID_CANCEL = 2;
    /** 关闭. */
    public static final int DISMISS_ID_CLOSE = 3;
    /** 强行退出. */
    public static final int DISMISS_ID_FORCED_DISMISS = -2;

    /** 系统默认状态. */
    public static final int DIALOG_DEFAULT_ID = -1;

    /** {@link Dialog}对象. */
    private Dialog mDialog = null;
    /** 创建Dialog时的上下文. */
    private Context mContext = null;
    /** 当前显示的Dialog ID. */
    private int mDialogId;
    /** 正在dismiss，其ID为mDismissId. */
    private int mDismissId;

    /**
     * 构造函数.
     */
    public DialogMgr() {
        super();
        reset();
    }

    /**
     * 创建Dialog.
     * 
     * @param context 上下文
     * @param dialogId 弹出的Dialog ID
     * @param contentView 对话框中的内容View
     * @param theme 主题
     * @param canceledOnTouchOutside true 区域外消失 false 区域外不消失
     * @param forcedShow 是否强制替换
     * @param onDialogDismissListener dismiss监听器接口
     * @return 是否创建dialog
     */
    public boolean create(Context context, int dialogId, View contentView, int theme,
            boolean canceledOnTouchOutside, boolean forcedShow, OnDialogDismissListener onDialogDismissListener) {

        // A forced create closes and drops any current dialog first, so the null check below
        // passes.
        if (forcedShow) {
            forcedDismiss();
        }

        // Without force, any held dialog, showing or not, blocks creation; the caller gets false
        // and no field changes.
        if (null != mDialog) {
            return false;
        }

        mContext = context;
        mDialogId = dialogId;

        // Zero or negative selects the sjkDialog style from resources.
        if (theme <= 0) {
            theme = R.style.sjkDialog; // 默认主题
        }
        mDialog = new Dialog(context, theme);

        // Android rejects a content view that still has a parent, so its old parent is emptied;
        // this also removes any siblings there.
        ViewGroup viewGroup = (ViewGroup) contentView.getParent();
        if (null != viewGroup) {
            viewGroup.removeAllViews();
        }
        mDialog.setContentView(contentView);
        mDialog.setCanceledOnTouchOutside(canceledOnTouchOutside);

        // Both listeners close over this manager, so a back press or dismissal updates its fields.
        dialogKeyListener();
        dialogDismissListener(onDialogDismissListener);

        return true;
    }

    /**
     * x and y are offsets from the gravity edge; false means there is no dialog or window yet.
     */
    public boolean setPosition(int gravity, int x, int y) {
        if (null == mDialog || null == mDialog.getWindow()) {
            return false;
        }

        WindowManager.LayoutParams wmlp = mDialog.getWindow().getAttributes();
        wmlp.x = x;
        wmlp.y = y;
        wmlp.gravity = gravity;

        mDialog.getWindow().setAttributes(wmlp);
        return true;
    }

    /**
     * Zero or negative arguments keep the current value, e.g. setSize(1080, 0) changes only the
     * width.
     */
    public boolean setSize(int width, int height) {
        if (null == mDialog || null == mDialog.getWindow()) {
            return false;
        }

        WindowManager.LayoutParams wmlp = mDialog.getWindow().getAttributes();
        if (width > 0) {
            wmlp.width = width;
        }
        if (height > 0) {
            wmlp.height = height;
        }

        mDialog.getWindow().setAttributes(wmlp);
        return true;
    }
    
    /**
     * Requires a created dialog, since mDialog is read without a null check.
     */
    public void getDisplaySize(Point outSize){
    	WindowManager windowManager = mDialog.getWindow().getWindowManager();
    	Display display = windowManager.getDefaultDisplay();
    	outSize.x=display.getWidth();
    	outSize.y=display.getHeight(); 
    }

    public boolean show(boolean userNotes) {
        // Showing is refused when the stored context is not an Activity or that Activity is
        // finishing.
        if (null == mDialog || !isActivityValid()) {
            return false;
        }
        mDialog.show();
        return true;
    }

    public boolean dismiss() {
        return dismiss(DISMISS_ID_DEFAULT);
    }

    public boolean dismiss(int dismissId) {
        if (null == mDialog) {
            return false;
        }
        // Storing the id before dismissing lets the dismiss callback report it.
        mDismissId = dismissId;
        if (!mDialog.isShowing()) {
            // A dialog that is not showing gets no dismiss callback, so release it here.
            freed();
            reset();
            return true;
        }
        // The OnDismissListener installed in create finishes cleanup and reports mDismissId.
        mDialog.dismiss();
        return true;
    }

    /**
     * 得到当前该消息产生的Dialog ID.
     * 
     * @return Dialog ID
     */
    public int getDialogId() {
        return mDialogId;
    }

    public boolean isShowing() {
        return null == mDialog ? false : mDialog.isShowing();
    }

    /**
     * True only when the held dialog carries the given id and is on screen.
     */
    public boolean isShowing(int dialogId) {
        if (null == mDialog) {
            return false;
        }
        if (mDialogId != dialogId) {
            return false;
        }
        return mDialog.isShowing();
    }

    /**
     * Requires a created dialog.
     */
    public View findViewById(int id) {
        return mDialog.findViewById(id);
    }

    /**
     * 返回键监听
     */
    private void dialogKeyListener() {
        if (null == mDialog) {
            return;
        }
        mDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                // Any event for the back key is consumed and dismisses with the back-key id; other
                // keys pass through to the dialog.
                if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                    dismiss(DISMISS_ID_BACK_KEY);
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * dismiss监听.
     * 
     * @param onDialogDismissListener dismiss监听器接口
     */
    private boolean dialogDismissListener(final OnDialogDismissListener onDialogDismissListener) {
        if (null == mDialog) {
            return false;
        }
        mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Copied first because reset() overwrites mDismissId, and the listener still needs
                // the reason.
                int tempDismissId = mDismissId;
                // On a forced dismiss the fields are left alone, only the id is restored, so a
                // dialog created right after forcedDismiss is not cleared by the old dialog's
                // callback.
                if (mDismissId != DISMISS_ID_FORCED_DISMISS) {
                    // Dialog消失后需要重置的变量数据
                    freed();
                    reset();
                } else {
                    mDismissId = DISMISS_ID_DEFAULT;
                }
                if (null != onDialogDismissListener) {
                    onDialogDismissListener.onDialogDismiss(dialog, tempDismissId);
                }
            }
        });
        return true;
    }

    public static interface OnDialogDismissListener {

        /**
         * dialog的dismiss事件监听
         * 
         * @param dialog dialog对象
         * @param dismissId dismiss的ID {@link DialogMgr#DISMISS_ID_DEFAULT}系统默认
         *            {@link DialogMgr#DISMISS_ID_BACK_KEY} 返回键 other 自定义
         */
        void onDialogDismiss(DialogInterface dialog, int dismissId);
    }

    /**
     * Activity是否有效.
     * 
     * @return 是否有效
     */
    private boolean isActivityValid() {
        // Non-Activity contexts count as invalid, so a dialog created with such a context is never
        // shown.
        if (null == mContext || !(mContext instanceof Activity)) {
            return false;
        }
        return !((Activity) mContext).isFinishing();
    }
    /**
     * 释放Dialog及上下文.
     */
    private void freed() {
        mDialog = null;
        mContext = null;
    }

    /**
     * 重置变量.
     */
    private void reset() {
        mDialogId = DIALOG_DEFAULT_ID;
        mDismissId = DISMISS_ID_DEFAULT;
    }

    /**
     * 强行退出.
     */
    private void forcedDismiss() {
        // Only a showing dialog goes through dismiss; freed() then clears the fields at once,
        // whether or not the dismiss callback has run yet.
        if (null != mDialog && mDialog.isShowing()) {
            dismiss(DISMISS_ID_FORCED_DISMISS);
        }
        freed();
    }
}
