/*
 * Caches one instance per view-model class in a static map, creating it with its no-argument
 * constructor the first time it is requested. The method is synchronized, so concurrent first
 * requests still yield a single instance, and instances live for the rest of the process.
 */
package com.bradarex.mvvm;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands out one shared instance per view-model class, made on first request.
 */
public class ViewModelProvider {
    private static final Map<Class<?>, Object> viewModels = new HashMap<>();

    public static synchronized <T> T get(Class<T> viewModelClass) {
        Object viewModel = viewModels.get(viewModelClass);
        if (viewModel == null) {
            try {
                // Needs an accessible no-argument constructor; any reflective failure, including
                // an exception thrown by that constructor, is rethrown as
                // IllegalArgumentException.
                viewModel = viewModelClass.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("Cannot create " + viewModelClass.getName(), e);
            }
            viewModels.put(viewModelClass, viewModel);
        }
        return viewModelClass.cast(viewModel);
    }
}
