/*
 * A process-wide registry of setting fragments. It sends refresh and leave calls to every
 * registered fragment and finds one by its exact class. The single instance is created lazily on
 * the first getInstance call, with no locking.
 */
package com.car.plugin.main.news.setting.auth3;

import android.support.annotation.NonNull;

import com.car.plugin.main.news.setting.carauth.BaseSettingFragment;

import java.util.LinkedList;
import java.util.List;

public class LifecycleDispatcher {

    private static LifecycleDispatcher instance;

    private List<BaseSettingFragment> listeners;

    private LifecycleDispatcher() {

        this.listeners = new LinkedList<>();

    }

    public static LifecycleDispatcher getInstance() {

        if (instance == null) {

            instance = new LifecycleDispatcher();

        }

        return instance;

    }

    /**
     * Duplicates are not checked. A fragment registered twice gets onRefresh and onLeave twice.
     */
    public LifecycleDispatcher register(BaseSettingFragment fragment) {

        this.listeners.add(fragment);

        return this;

    }

    public LifecycleDispatcher unregister(BaseSettingFragment fragment) {

        // Removes only the first matching entry, so a fragment registered twice stays in the list
        // once.
        this.listeners.remove(fragment);

        return this;

    }

    public void resumeAll() {

        // The LinkedList iterator is fail-fast. A fragment that registers or unregisters from
        // inside onRefresh or onLeave makes this loop throw ConcurrentModificationException.
        for (BaseSettingFragment fragment : listeners) {

            fragment.onRefresh();

        }

    }

    public void pauseAll() {

        for (BaseSettingFragment fragment : listeners) {

            fragment.onLeave();

        }

    }

    public BaseSettingFragment findByClass(@NonNull Class<? extends BaseSettingFragment> clazz) {

        for (BaseSettingFragment fragment : listeners) {

            // Matches the exact runtime class, so a subclass does not match. If several fragments
            // match, the one registered first wins.
            if (clazz.equals(fragment.getClass())) {

                return fragment;

            }

        }

        return null;

    }

}
