// Stand-in for the WeChat open SDK (not served): base of the replies WeChat sends back to the app,
// carried as intent extras to the app's WXEntryActivity.
package com.tencent.mm.sdk.modelbase;

import android.os.Bundle;

public abstract class BaseResp {
    static final String KEY_TYPE = "wx.type";
    static final String KEY_TRANSACTION = "wx.transaction";
    private static final String KEY_ERR_CODE = "wx.errCode";
    private static final String KEY_ERR_STR = "wx.errStr";

    public interface ErrCode {
        int ERR_OK = 0;
        int ERR_COMM = -1;
        int ERR_USER_CANCEL = -2;
        int ERR_SENT_FAILED = -3;
        int ERR_AUTH_DENIED = -4;
    }

    public int errCode;
    public String errStr;
    public String transaction;

    public abstract int getType();

    /** The command type of a reply in these extras, 0 where there is none. */
    public static int typeOf(Bundle bundle) {
        return bundle == null ? 0 : bundle.getInt(KEY_TYPE, 0);
    }

    public void toBundle(Bundle bundle) {
        bundle.putInt(KEY_TYPE, getType());
        bundle.putInt(KEY_ERR_CODE, errCode);
        bundle.putString(KEY_ERR_STR, errStr);
        bundle.putString(KEY_TRANSACTION, transaction);
    }

    /** Missing extras read as a failed reply (ERR_COMM). */
    public void fromBundle(Bundle bundle) {
        if (bundle == null) {
            errCode = ErrCode.ERR_COMM;
            return;
        }
        errCode = bundle.getInt(KEY_ERR_CODE, ErrCode.ERR_COMM);
        errStr = bundle.getString(KEY_ERR_STR);
        transaction = bundle.getString(KEY_TRANSACTION);
    }
}
