/*
 * Callback that receives an action count from UserArticlesPresenter, which only passes counts
 * above zero.
 */
package com.car.plugin.main.social.userhome;

public interface ActionCountListener {
    void onActionCountChanged(int count);
}
