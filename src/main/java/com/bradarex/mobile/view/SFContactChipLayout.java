package com.bradarex.mobile.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradarex.mobile.R;
import com.bradarex.mobile.shared.dataobjects.ContactItem;
import com.bradarex.mvvm.ChipItem;

/**
 *  An email address represented as a ContactChip inside the AutoComplete view.
 *
 */
public class SFContactChipLayout extends FrameLayout
{
    TextView nameLabel;
    ImageView removeButton;
    SFEmailAutoCompleteTextView emailField;  //The autocomplete view that manages this chip
    ChipItem contact;

    /**
     * Create a new  ContactChipLayout as a child of the autocomplete view so that its Layout Params are set.
     * The contact Chip is inserted and managed by the autocomplete view.
     */
    public static SFContactChipLayout create(final Context context, final SFEmailAutoCompleteTextView emailField)
    {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing the parent with attachToRoot false gives the chip layout params of the parent's
        // type without adding it. The autocomplete view inserts the chip itself.
        SFContactChipLayout chip = (SFContactChipLayout) inflater.inflate(R.layout.contact_chip_layout, (ViewGroup) emailField.getParent(), false);
        chip.emailField = emailField;
        chip.nameLabel = chip.findViewById(R.id.textView);
        chip.removeButton = chip.findViewById(R.id.imageView);
        chip.removeButton.setOnClickListener(new OnClickListener()
        {
            /*
            Email chip remove button clicked. Remove the email from the list
             */
            @Override
            public void onClick(View view)
            {
                // This works only for chips holding a ContactItem. Any other ChipItem makes the
                // cast throw.
                chip.emailField.removeContact((ContactItem) chip.contact);
            }
        });
        return chip;
    }

    /**
     * Label rule: a ContactItem shows its displayName, falling back to email only when displayName
     * is null. Any other ChipItem shows toString(). Returns this for chaining.
     */
    public SFContactChipLayout setContact(ChipItem newContact)
    {
        this.contact = newContact;
        String label = newContact.toString();
        if (this.contact instanceof ContactItem) {
            label = ((ContactItem)this.contact).displayName;
            if (label == null) {
                label = ((ContactItem)this.contact).email;
            }
        }
        nameLabel.setText(label);
        return this;
    }

    public SFContactChipLayout(Context context) {
        super(context);
    }

    public SFContactChipLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

}
