/*
 * Stores a value and calls each subscribed observer with the old and new value whenever set
 * changes it; setting an equal value notifies no one. Each subscription adds an entry to a
 * SubscriptionBag, whose unsubscribeAll later removes the observer again.
 */
package com.citrix.common.binding.observable;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A value that tells its subscribed observers the old and the new value whenever it changes.
 */
public class ObservableValue<T> {
    /**
     * Copy-on-write, so an observer can unsubscribe itself, or subscribe another, during a
     * notification without breaking the loop.
     */
    private final List<Observer<T>> observers = new CopyOnWriteArrayList<>();
    private T value;

    public ObservableValue(T value) {
        this.value = value;
    }

    public T get() {
        return value;
    }

    public void set(T newValue) {
        T oldValue = value;
        // Objects.equals treats two nulls as equal, so set(null) on a null value does nothing.
        if (Objects.equals(oldValue, newValue)) {
            return;
        }
        // Assigned before notifying, so observers that call get() already see newValue.
        value = newValue;
        for (Observer<T> observer : observers) {
            observer.onChanged(oldValue, newValue);
        }
    }

    public void subscribe(SubscriptionBag subscriptions, final Observer<T> observer) {
        observers.add(observer);
        // Subscribing the same observer twice stores it twice; each bag entry removes one copy.
        subscriptions.add(() -> observers.remove(observer));
    }
}
