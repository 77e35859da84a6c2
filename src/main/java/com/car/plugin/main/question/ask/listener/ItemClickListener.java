package com.car.plugin.main.question.ask.listener;

/**
 * 项目点击通用回调接口
 */
public interface ItemClickListener {

    /**
     * 列表项点击回调
     */
    void onItemClick(Object data, int position);
}
