/*
 * A folder entry identified only by an immutable id string.
 */
package com.bradarex.mvvm.items;

/**
 * An entry of a folder's contents.
 */
public class Item {
    private final String id;

    public Item(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
