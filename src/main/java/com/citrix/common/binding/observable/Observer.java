/*
 * Receives the previous and the new value after an observable changes.
 */
package com.citrix.common.binding.observable;

/**
 * Told by an ObservableValue each time its value changes.
 */
public interface Observer<T> {
    void onChanged(T oldValue, T newValue);
}
