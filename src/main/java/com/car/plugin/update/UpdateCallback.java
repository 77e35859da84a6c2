package com.car.plugin.update;

/**
 * 更新检查回调接口
 */
public interface UpdateCallback
{
    /**
     * 检查结束时调用，有无更新都会调用
     *
     * @param hasUpdate
     *            需要更新时为 true,否则false
     */
    public void onUpdateResult(boolean hasUpdate, String downloadPath, String description, String version);
}
