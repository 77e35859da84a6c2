/*
 * Empty Tencent IUiListener whose completion, error and cancel handlers all ignore their arguments
 * and do nothing.
 */
package com.car.plugin.share2;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

/**
 * 腾讯 IUiListener 的空实现
 */
public class ShareUiListener implements IUiListener
{
    @Override
    public void onComplete(Object o)
    {
    }

    @Override
    public void onError(UiError uiError)
    {
    }

    @Override
    public void onCancel()
    {
    }
}
