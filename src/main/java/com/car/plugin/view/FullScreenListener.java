package com.car.plugin.view;

/**
 * 视频播放器全屏相关监听
 */
public interface FullScreenListener {
    /**
     * 点击全屏播放按钮
     */
    void onEnterFullScreen();

    /**
     * 点击退出全屏模式
     */
    void onExitFullScreen();

}
