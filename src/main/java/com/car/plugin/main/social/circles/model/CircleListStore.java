/*
 * Flattens circles grouped by tab into one adapter-style list. Each tab contributes a CircleHead
 * row with its title and item count, followed by its circles. Tab 1 always comes before tab 2.
 * Every change rebuilds the flat list, and the methods return flat positions so callers can tell
 * which row changed.
 */
package com.car.plugin.main.social.circles.model;

import android.support.annotation.NonNull;

import com.car.plugin.MainPluginApp;
import com.car.plugin.main.R;
import com.car.plugin.main.social.data.bean.BeanStub;
import com.car.plugin.main.social.data.bean.CircleHead;
import com.car.plugin.main.social.data.bean.CircleItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CircleListStore {
    /**
     * Keyed by tab number. Only tabs 1 and 2 are ever placed into the flat list.
     */
    private Map<Integer, List<CircleItem>> circlesByTab = new HashMap<>();
    private List<BeanStub> flatList = new ArrayList<>();

    /**
     * A lazy rebuild on an empty list always adds both heads, so the first read works even before
     * anything was added. Positions out of range give null.
     */
    public BeanStub getItem(int pos) {
        if (flatList.isEmpty()) {
            rebuild();
        }
        if (pos < 0 || pos >= flatList.size()) {
            return null;
        } else {
            return flatList.get(pos);
        }
    }

    public void addCircles(int tab, List<CircleItem> circles) {
        if (circlesByTab.get(tab) == null) {
            circlesByTab.put(tab, new ArrayList<>());
        }
        circlesByTab.get(tab).addAll(circles);
        rebuild();
    }

    /**
     * New circles go to the front of their tab. Example: tab 1 [A,B] and tab 2 [C]; adding D to
     * tab 2 gives [H1,A,B,H2,D,C], and the method returns 4.
     */
    public int addCircle(int tab, CircleItem circle) {
        if (circlesByTab.get(tab) == null) {
            circlesByTab.put(tab, new ArrayList<>());
        }
        circlesByTab.get(tab).add(0, circle);
        rebuild();
        return indexOf(circle);
    }

    public void clear() {
        circlesByTab.clear();
        rebuild();
    }

    /**
     * The position is taken before removal, so it names the row that just disappeared. A missing
     * tab or circle leaves the map unchanged and gives -1.
     */
    public int removeCircle(int tab, CircleItem circle) {
        int pos = indexOf(circle);
        for(CircleItem item : circlesByTab.get(tab) == null ? new ArrayList<CircleItem>() : circlesByTab.get(tab)) {
            if (item.equals(circle)) {
                circlesByTab.get(tab).remove(item);
                break;
            }
        }
        rebuild();
        return pos;
    }

    /**
     * Runs only when the tab has no circles. It then rebuilds without heads for empty tabs, but
     * the next add, remove or clear rebuilds with both heads again.
     */
    public boolean removeTab(int tab) {
        boolean moved = false;
        if (circlesByTab.get(tab) == null ||
                circlesByTab.get(tab).isEmpty()) {
            moved = true;
            circlesByTab.remove(tab);
            flatList.clear();
            appendNonEmptyTab(1);
            appendNonEmptyTab(2);
        }
        return moved;
    }

    public int getCount() {
        return flatList.size();
    }

    /**
     * Layout: [head 1, tab 1 circles…, head 2, tab 2 circles…]. Example: tab 1 [A,B] and tab 2 [C]
     * give five rows, with C at 4.
     */
    private void rebuild() {
        flatList.clear();
        appendTab(1);
        appendTab(2);
    }

    private void appendTab(int tab) {
        flatList.add(new CircleHead(tabTitle(tab),
                circlesByTab.get(tab) == null ? 0 : circlesByTab.get(tab).size()));
        if (circlesByTab.get(tab) != null) {
            flatList.addAll(circlesByTab.get(tab));
        }
    }

    private void appendNonEmptyTab(int tab) {
        if (circlesByTab.get(tab) != null &&
                !circlesByTab.get(tab).isEmpty()) {
            flatList.add(new CircleHead(tabTitle(tab),
                    circlesByTab.get(tab) == null ? 0 : circlesByTab.get(tab).size()));
            flatList.addAll(circlesByTab.get(tab));
        }
    }

    /**
     * Tab 1 gets the my_circles string and any other number gets more_circles.
     */
    private String tabTitle(int tab) {
        return tab == 1 ?
                MainPluginApp.getAppContext().getString(R.string.my_circles) :
                MainPluginApp.getAppContext().getString(R.string.more_circles);
    }

    /**
     * Relies on CircleItem.equals against each flat entry. Heads are compared too, and the first
     * match wins.
     */
    private int indexOf(@NonNull CircleItem item) {
        int pos = 0;
        for(BeanStub bean : flatList) {
            if (item.equals(bean)) {
                return pos;
            }
            pos++;
        }
        return -1;
    }

}
