/*
 * Collects unsubscribe actions so their owner can remove all its observers at once. Because add is
 * package-private, only code in this package, such as ObservableValue.subscribe, can fill it.
 */
package com.citrix.common.binding.observable;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds subscriptions so that their owner can drop them all at once.
 */
public class SubscriptionBag {
    private final List<Runnable> unsubscribers = new ArrayList<>();

    void add(Runnable unsubscriber) {
        unsubscribers.add(unsubscriber);
    }

    public void unsubscribeAll() {
        for (Runnable unsubscriber : unsubscribers) {
            unsubscriber.run();
        }
        // Cleared after running, so a second call does nothing and the bag can be reused.
        unsubscribers.clear();
    }
}
