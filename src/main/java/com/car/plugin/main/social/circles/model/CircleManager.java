/*
 * Shared model for the circle screens. It joins and quits circles through the social repository,
 * reloads the circle list through a chain of observable steps, keeps the current joined and
 * unjoined lists, and fans each outcome out to registered CircleListener instances. The callback
 * and step classes in this package write the two lists directly.
 */
package com.car.plugin.main.social.circles.model;

import android.support.annotation.NonNull;

import com.car.plugin.main.question.brand.rx.Observable;
import com.car.plugin.main.social.data.bean.CircleItem;
import com.car.plugin.main.social.data.remote.request.JoinCircleRequest;
import com.car.plugin.main.social.data.remote.request.QuitCircleRequest;
import com.car.plugin.main.social.data.repository.SocialRepositoryImpl;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class CircleManager {
    /**
     * Listeners are called in registration order. Adding or removing one inside a callback changes
     * this LinkedList during iteration, which its iterator rejects.
     */
    private List<CircleListener> listeners = new LinkedList<>();
    /**
     * Package-visible so that JoinCallback, QuitCallback and CircleLoadSubscriber can update the
     * lists. The getters hand out these same live lists.
     */
    List<CircleItem> joinedCircles = new ArrayList<>();
    List<CircleItem> unjoinedCircles = new ArrayList<>();

    CircleManager() {

    }

    /**
     * The holder class is initialised by the JVM on first access, so this creates one instance
     * lazily.
     */
    public static CircleManager getInstance() {
        return CircleManagerHolder.instance;
    }

    /**
     * The lists update and listeners are notified asynchronously in JoinCallback. Nothing is
     * returned here.
     */
    public void joinCircle(CircleItem circle) {
        JoinCircleRequest request = new JoinCircleRequest(circle.getId());
        SocialRepositoryImpl.getInstance().joinCircle(request, new JoinCallback(this, circle), false);
    }

    public void quitCircle(CircleItem circle) {
        QuitCircleRequest request = new QuitCircleRequest(circle.getId());
        SocialRepositoryImpl.getInstance().quitCircle(request, new QuitCallback(this, circle), false);
    }

    /**
     * The chain runs: read whether joining is allowed, maybe auto-join once, fetch all circles,
     * wrap them as unjoined, split by joined IDs, then store and notify. Each flatMap waits for
     * the previous step's emission.
     */
    public void loadCircles() {
        Observable.create(new JoinPermissionSource(this))
                .flatMap(new JoinCircleMapper(this))
                .flatMap(new CircleListSourceMapper(this))
                .map(new CircleListMapper(this))
                .flatMap(new CircleLoadMapper(this))
                .subscribe(new CircleLoadSubscriber(this));
    }

    /**
     * Searches the joined circles first, then the unjoined ones. Gives null when no ID matches.
     */
    public CircleItem findCircle(String id) {
        for (CircleItem circle : joinedCircles) {
            if (circle.getId().equals(id)) {
                return circle;
            }
        }
        for (CircleItem circle : unjoinedCircles) {
            if (circle.getId().equals(id)) {
                return circle;
            }
        }
        return null;
    }

    public List<CircleItem> getJoinedCircles() {
        return joinedCircles;
    }

    public List<CircleItem> getUnjoinedCircles() {
        return unjoinedCircles;
    }

    public void addListener(@NonNull CircleListener listener) {
        listeners.add(listener);
    }

    public void removeListener(@NonNull CircleListener listener) {
        listeners.remove(listener);
    }

    public void notifyJoined(boolean success, CircleItem circle) {
        for (CircleListener listener : listeners) {
            listener.onJoined(success, circle);
        }
    }

    public void notifyQuit(boolean success, CircleItem circle) {
        for (CircleListener listener : listeners) {
            listener.onQuit(success, circle);
        }
    }

    public void notifyListLoaded(boolean success, CircleListData data) {
        for (CircleListener listener : listeners) {
            listener.onListLoaded(success, data);
        }
    }

}
