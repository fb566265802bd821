/*
 * Exposes one process-wide Guava event bus through getInstance, created when the class loads.
 */
package com.bradarex.mvvm.services;

/**
 * The app-wide event bus: subscribers register, and receive each posted event through their
 * methods annotated with com.google.common.eventbus.Subscribe.
 */
public class EventBus extends com.google.common.eventbus.EventBus {
    private static final EventBus instance = new EventBus();

    public static EventBus getInstance() {
        return instance;
    }
}
