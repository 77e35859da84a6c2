/*
 * Keeps a singleton registry of open settings fragments in a LinkedList in the order they were
 * added. add and remove can be chained. updateAllAtferChangeState tells every registered fragment
 * to refresh, and getFragment looks one up by exact class. A fragment that is never removed stays
 * referenced and keeps receiving refresh calls.
 */
package com.car.plugin.setting.manager;

import android.support.annotation.NonNull;

import com.car.plugin.setting.fragment.SettingBaseFragment;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * 管理开启关闭的界面
 */
public class SettingFragmentManager {

    /********************/
    /**         实例          **/
    /********************/
    private static SettingFragmentManager mInstance;
    private SettingFragmentManager() {}
    public static SettingFragmentManager getInstance() {
        if (mInstance == null) {
            mInstance = new SettingFragmentManager();
        }

        return mInstance;
    }

    /********************/
    /**         数据          **/
    /********************/

    private List<SettingBaseFragment> mList = new LinkedList<>();

    public SettingFragmentManager add(SettingBaseFragment o) {
        mList.add(o);
        return this;
    }

    public SettingFragmentManager remove(SettingBaseFragment o) {
        // Removes only the first matching entry, so a fragment added twice needs two removes.
        mList.remove(o);
        return this;
    }

    /**
     * 全部界面状态更新
     */
    public void updateAllAtferChangeState() {
        // Runs in add order, and an updateAfterChangeState that adds or removes entries during the
        // loop makes the iterator throw ConcurrentModificationException.
        for (SettingBaseFragment item : mList) {
            item.updateAfterChangeState();
        }
    }

    /**
     * 获取指定 Fragment
     */
    public SettingBaseFragment getFragment(@NonNull Class<? extends SettingBaseFragment> clazz) {
        SettingBaseFragment ret = null;
        Iterator it = mList.iterator();
        while(it.hasNext()){
            SettingBaseFragment next = (SettingBaseFragment)it.next();
            // Exact class match, so subclasses of clazz do not count. The first match in add order
            // wins, and null is returned when there is none.
            if (clazz.equals(next.getClass())) {
                ret = next;
                break;
            }
        }

        return ret;
    }
}
