/*
 * Holds a circle list split into joined and unjoined parts. The list is filled first entirely as
 * unjoined, and then moveJoinedCircles moves out the circles whose IDs were reported as joined.
 */
package com.car.plugin.main.social.circles.model;

import com.car.plugin.main.social.data.bean.CircleItem;

import java.util.ArrayList;
import java.util.List;

public class CircleListData {
    private List<CircleItem> joinedCircles = new ArrayList<>();
    private List<CircleItem> unjoinedCircles = new ArrayList<>();

    public List<CircleItem> getJoinedCircles() {
        return joinedCircles;
    }

    public List<CircleItem> getUnjoinedCircles() {
        return unjoinedCircles;
    }

    /**
     * Keeps the given list itself rather than a copy, so later moves change the caller's list.
     */
    public void setUnjoinedCircles(List<CircleItem> circles) {
        unjoinedCircles = circles;
    }

    /**
     * Example: unjoined [A,B,C] with IDs [B] gives joined [B] and unjoined [A,C]. A null ID list
     * changes nothing. removeAll runs after the loop because removing inside the for-each would
     * break its iterator.
     */
    public void moveJoinedCircles(List<String> joinedUuids) {
        if (joinedUuids != null) {
            for (CircleItem circle : unjoinedCircles) {
                if (joinedUuids.contains(circle.getId())) {
                    joinedCircles.add(circle);
                }
            }
            unjoinedCircles.removeAll(joinedCircles);
        }
    }
}
