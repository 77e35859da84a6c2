/*
 * Empty marker type that Subscriber uses as a list object shared with a parent.
 */
package com.car.plugin.main.question.brand.rx;

public final class SubscriptionList implements Subscription {
}
