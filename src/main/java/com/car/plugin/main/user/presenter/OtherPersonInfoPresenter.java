package com.car.plugin.main.user.presenter;

import com.car.plugin.mvp.Presentable;

/**
 * 第三人的界面相关的逻辑控制器。
 */

public interface OtherPersonInfoPresenter extends Presentable {

}
