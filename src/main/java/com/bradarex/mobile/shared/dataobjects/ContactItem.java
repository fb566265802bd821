/*
 * Holds a contact's display name and email in public, mutable fields, and as a ChipItem it can be
 * shown as a chip.
 */
package com.bradarex.mobile.shared.dataobjects;

import com.bradarex.mvvm.ChipItem;

public class ContactItem implements ChipItem {
    public String displayName;
    public String email;

    public ContactItem(String displayName, String email) {
        this.displayName = displayName;
        this.email = email;
    }
}
