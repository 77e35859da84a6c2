/*
 * Keeps a fixed list of fragments stacked in one container and switches between them by showing
 * one and hiding the rest, so no fragment is replaced and each keeps its state. The constructor
 * adds every fragment to the container in a single committed transaction, and it must run before
 * selectFragment can show or hide them.
 */
package com.car.plugin.main.news.tab.tablayout.utils;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import java.util.ArrayList;

public class FragmentSwitcher {
    private FragmentManager fragmentManager;
    private ArrayList<Fragment> fragments;
    private int currentIndex;

    /**
     * Adds the fragments to the container; selectFragment then shows one of them.
     */
    public FragmentSwitcher(FragmentManager fragmentManager, int containerId, ArrayList<Fragment> fragments) {
        this.fragmentManager = fragmentManager;
        this.fragments = fragments;
        FragmentTransaction ft = fragmentManager.beginTransaction();
        for (Fragment fragment : fragments) {
            ft.add(containerId, fragment);
        }
        ft.commit();
    }

    /**
     * Commits one transaction per fragment. The shown fragment gets a user-visible hint of true
     * and every other fragment gets false, so fragments that read the hint can tell which one is
     * on screen. An index outside the list hides all of them.
     */
    public void selectFragment(int index) {
        for (int i = 0; i < fragments.size(); i++) {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            Fragment fragment = fragments.get(i);
            if (i == index) {
                ft.show(fragment);
            } else {
                ft.hide(fragment);
            }
            fragment.setUserVisibleHint(i == index);
            ft.commit();
        }
        currentIndex = index;
    }

}
