/*
 * Keeps the chip view made for each added contact and inserts that chip into the field's parent
 * just before the field, so chips line up in insertion order ahead of the text. removeContact
 * finds the chip by the same contact object and detaches it.
 */
package com.bradarex.mobile.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;

import com.bradarex.mobile.shared.dataobjects.ContactItem;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Email field that keeps its contacts and shows each as a chip placed before it in its parent.
 */
public class SFEmailAutoCompleteTextView extends AutoCompleteTextView {
    /**
     * ContactItem does not override equals, so lookup is by identity and removeContact needs the
     * very object that was passed to addContact.
     */
    private final Map<ContactItem, SFContactChipLayout> chips = new LinkedHashMap<>();

    public SFEmailAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addContact(ContactItem contact) {
        SFContactChipLayout chip = SFContactChipLayout.create(getContext(), this).setContact(contact);
        chips.put(contact, chip);
        // The field must already sit in a ViewGroup parent before any contact is added.
        ViewGroup parent = (ViewGroup) getParent();
        // indexOfChild(this) is the field's current index, so a new chip lands after earlier chips
        // and pushes the field right; with [chipA, field], a new chip goes in at 1.
        parent.addView(chip, parent.indexOfChild(this));
    }

    public void removeContact(ContactItem contact) {
        ((ViewGroup) getParent()).removeView(chips.remove(contact));
    }
}
