/*
 * Marks an item as sitting at the root of the tree; it adds nothing but its type.
 */
package com.bradarex.mvvm.rootitems;

import com.bradarex.mvvm.items.Item;

/**
 * An item at the root of the folder tree.
 */
public class RootFolderItem extends Item {
    public RootFolderItem(String id) {
        super(id);
    }
}
