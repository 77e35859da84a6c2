/*
 * Static front end that keeps one DialogMgr per group name and builds the share dialog.
 * showShareDialog inflates the share layout and wires three share buttons to dismiss the manual
 * group, each with its own id. It then creates the dialog in that group, shows it, and pins it to
 * the bottom at full display width and the given height. The chosen dismiss id reaches the
 * caller's listener through the manager's dismiss callback.
 */
package com.car.plugin.share.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Point;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import com.car.plugin.main.R;

import java.util.HashMap;

public final class DialogConfig {

    /** 默认组. */
    public static final String DIALOG_GROUP_DEFAULT = "DialogGroupDefault";
    /** 用户不通过dismiss事件，仅进行手动的dismiss动作，放在此组手动管理 **/
    private static final String DIALOG_GROUP_MANUAL = "DialogGroupManual";

	/** 分享页面. */
	public static final int DIALOG_SHARE = 11;

    /**
     * Lazily created map from group name to manager; entries are never removed here, so a group
     * keeps its manager, and through it at most one dialog at a time.
     */
    private static HashMap<String, DialogMgr> mDialogMgrObjs;

    /**
     * 根据指定组的key获取(必要时创建)dialog管理器.
     * 
     * @param dialogKey 组的key
     */
    private static DialogMgr getDialogMgrInstance(String dialogKey) {
        // The map and entries are created on first use, so any group name, including an unseen
        // one, yields a manager.
        if (null == mDialogMgrObjs) {
            mDialogMgrObjs = new HashMap<String, DialogMgr>();
        }
        if (null == mDialogMgrObjs.get(dialogKey)) {
            DialogMgr dialogMgr = new DialogMgr();
            mDialogMgrObjs.put(dialogKey, dialogMgr);
        }
        return mDialogMgrObjs.get(dialogKey);
    }

    

    /**
     * Returns false when the group holds no dialog; otherwise the id is recorded and later handed
     * to that dialog's dismiss listener.
     */
    public static boolean dismiss(String dialogGroup, int dismissId) {
        return getDialogMgrInstance(dialogGroup).dismiss(dismissId);
    }

	public static boolean showShareDialog(final Context context,
			final int height, final int dismissCircleId,
			final int dismissWeixinId, final int dismissQQId,
			final int dismissQzoneId, final int dismissMoreId,final OnDialogDismissListener listener) {
		boolean ret = false;

		LayoutInflater inflater = LayoutInflater.from(context);
		View contentView = inflater.inflate(R.layout.share_dialog, null);
       // Each button only dismisses with the caller's id; acting on that id is left to the
       // listener.
       contentView.findViewById(R.id.share_id_wechat_moments).setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
            	dismiss(DIALOG_GROUP_MANUAL, dismissCircleId);
            	
            }
        });
        contentView.findViewById(R.id.share_id_wechat_friend).setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
            	dismiss(DIALOG_GROUP_MANUAL, dismissWeixinId);
            }
        });

        contentView.findViewById(R.id.share_id_more).setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
            	dismiss(DIALOG_GROUP_MANUAL, dismissMoreId);
            }
        });
		// Theme 0 falls back to the manager's default style, true closes on outside touch, and
		// false means an existing dialog in this group is not replaced, so create returns false
		// and nothing is shown.
		boolean result = getDialogMgrInstance(DIALOG_GROUP_MANUAL).create(
				context,
				DIALOG_SHARE,
				contentView,
				0, true, false, new DialogMgr.OnDialogDismissListener() {

					// Adapts the manager's callback to this class's listener type; a null listener
					// simply drops the event.
					@Override
					public void onDialogDismiss(DialogInterface dialog,
							int dismissId) {
						if(listener!=null){
							listener.onDialogDismiss(dialog, dismissId);
						}
					}
				});
		if (result) {
			// ret is false when the stored context is not an unfinishing Activity; the window
			// layout below is applied either way.
			ret = getDialogMgrInstance(DIALOG_GROUP_MANUAL).show(false);

			getDialogMgrInstance(DIALOG_GROUP_MANUAL).setPosition(
					Gravity.BOTTOM, 0, 0);
			
			// Width comes from the display so the sheet spans the screen; a height of zero or less
			// leaves the window height unchanged (see setSize).
			Point outSize = new Point();
			getDialogMgrInstance(DIALOG_GROUP_MANUAL).getDisplaySize(outSize);
			getDialogMgrInstance(DIALOG_GROUP_MANUAL).setSize(outSize.x, height);
			
		}
		return ret;
	}

 

    /**
     * Same shape as DialogMgr's listener; showShareDialog forwards each manager callback to it.
     */
    public static interface OnDialogDismissListener {

        /**
         * dialog的dismiss事件监听
         * 
         * @param dialog dialog对象
         * @param dismissId dismiss的ID
         *            {@link DialogMgr#DISMISS_ID_DEFAULT}系统默认
         *            {@link DialogMgr#DISMISS_ID_BACK_KEY} 返回键 other 自定义
         */
        void onDialogDismiss(DialogInterface dialog, int dismissId);
    }


   
}
