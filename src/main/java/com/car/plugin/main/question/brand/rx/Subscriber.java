/*
 * Base for every subscriber in the chain; besides an empty start hook, it tracks only a parent and
 * a subscription list that it may share with that parent.
 */
package com.car.plugin.main.question.brand.rx;

public abstract class Subscriber<T> implements Observer<T>, Subscription {

    private static final Long NOT_SET = Long.MIN_VALUE;

    private final SubscriptionList subscriptions;
    private final Subscriber<?> parent;

    protected Subscriber() {
        this(null, false);
    }
    protected Subscriber(final Subscriber<?> parent) {
        this(parent, true);
    }
    protected Subscriber(final Subscriber<?> parent, boolean shouldShare) {
        this.parent = parent;
        // Example: new Subscriber(p) reuses p's list, while new Subscriber() or a null parent gets
        // a fresh one.
        this.subscriptions =  (!shouldShare || parent == null) ? new SubscriptionList() : parent.subscriptions;
    }

    public void onStart(){
    }
}
