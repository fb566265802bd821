/*
 * Checks that contacts added to SFEmailAutoCompleteTextView appear as chips placed before it in a
 * LinearLayout. A chip is labelled by its display name, or by the email when there is none, and
 * tapping the chip's image removes it. A ChipItem that is not a contact is labelled by its
 * toString.
 */
package com.bradarex.mobile.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradarex.mobile.R;
import com.bradarex.mobile.shared.dataobjects.ContactItem;
import com.bradarex.mvvm.ChipItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SFContactChipLayoutTest {
    /**
     * Built per test instance, so each test gets its own activity, row and field.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final LinearLayout row = new LinearLayout(activity);
    private final SFEmailAutoCompleteTextView field = new SFEmailAutoCompleteTextView(activity, null);

    private static String label(View chip) {
        return ((TextView) chip.findViewById(R.id.textView)).getText().toString();
    }

    @Test
    public void contactsShowAsChipsThatRemoveThemselves() {
        // The field needs a parent before addContact, because the chips are inserted into that
        // parent.
        row.addView(field);
        field.addContact(new ContactItem("Ann Lee", "ann@example.com"));
        field.addContact(new ContactItem(null, "bob@example.com"));
        // Two chips then the field, since each chip went in just before the field.
        assertEquals(3, row.getChildCount());
        assertEquals("Ann Lee", label(row.getChildAt(0)));
        assertEquals("bob@example.com", label(row.getChildAt(1)));
        assertSame(field, row.getChildAt(2));

        // Clicking the first chip's image removes that chip, so the second contact's chip moves to
        // the front.
        row.getChildAt(0).findViewById(R.id.imageView).performClick();
        assertEquals(2, row.getChildCount());
        assertEquals("bob@example.com", label(row.getChildAt(0)));
    }

    @Test
    public void otherChipItemShowsItsToString() {
        row.addView(field);
        ChipItem group = new ChipItem() {
            @Override
            public String toString() {
                return "Team";
            }
        };
        // The chip is created directly and never added to the row; only its label is read.
        assertEquals("Team", label(SFContactChipLayout.create(activity, field).setContact(group)));
    }
}
