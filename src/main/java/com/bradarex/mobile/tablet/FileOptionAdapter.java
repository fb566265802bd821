/*
 * Adapts a list of FileOption objects to rows of file_option_row, filling each row's icon and
 * title from the option at that position. Rows handed back as convertView are reused rather than
 * inflated again.
 */
package com.bradarex.mobile.tablet;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradarex.mobile.R;
import com.bradarex.mvvm.file.FileOption;

import java.util.List;

/**
 * Rows of file options, each with its icon and title.
 */
public class FileOptionAdapter extends ArrayAdapter<FileOption> {

    public FileOptionAdapter(Context context, List<FileOption> options) {
        super(context, R.layout.file_option_row, options);
    }

    /**
     * Typed name for getItem, returning the option at a list position.
     */
    public FileOption getOption(int position) {
        return getItem(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row still shows its old option, but both the icon and the title are
        // overwritten below, so nothing stale remains.
        View row = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(R.layout.file_option_row, parent, false);
        FileOption option = getOption(position);
        ((ImageView) row.findViewById(R.id.optionIcon)).setImageResource(option.getIconRes());
        ((TextView) row.findViewById(R.id.optionTitle)).setText(option.getTitle());
        return row;
    }
}
