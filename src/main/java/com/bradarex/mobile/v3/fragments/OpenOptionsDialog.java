/*
 * Shows a dialog of file-open choices taken from an OpenOptionsViewModel: an optional edit row, an
 * optional view-online row and a list of further options. createContentView fills the rows and the
 * list once and subscribes to the model's show-view-online flag. onResumed re-applies that flag,
 * and onDestroyed drops the subscription. Each choice dismisses the dialog and runs the chosen
 * FileOption. Whether the edit row can appear depends on the static flag that newInstance sets
 * before construction.
 */
package com.bradarex.mobile.v3.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.citrix.common.binding.observable.Observer;
import com.citrix.common.binding.observable.SubscriptionBag;
import com.bradarex.mobile.R;
import com.bradarex.mobile.tablet.BaseDialogFragment;
import com.bradarex.mobile.tablet.FileOptionAdapter;
import com.bradarex.mvvm.ViewModelProvider;
import com.bradarex.mvvm.file.FileOption;
import com.bradarex.mvvm.file.OpenOptionsViewModel;

public class OpenOptionsDialog extends BaseDialogFragment {
    private final SubscriptionBag subscriptions = new SubscriptionBag();
    private ListView listView;
    private FileOptionAdapter optionAdapter;
    /**
     * Holds this fragment once createContentView runs; the click handlers dismiss through it.
     */
    private OpenOptionsDialog dialog;
    /**
     * Static, so the value set by newInstance stays in force for every dialog built afterwards
     * until the next newInstance call.
     */
    private static boolean showInternalEdit = true;
    private final OpenOptionsViewModel viewModel;
    private LinearLayout internalEditLayout;
    private LinearLayout viewOnlineLayout;

    public OpenOptionsDialog() {
        super(R.layout.dialog_open_options);
        // Fetched at construction; the rows, the list and the visibility subscription all read
        // from this one model.
        viewModel = ViewModelProvider.get(OpenOptionsViewModel.class);
    }

    @Override
    public void onResumed() {
        super.onResumed();

        // Re-reads the current flag on each resume instead of relying only on change
        // notifications.
        setViewOnlineVisible(viewModel.getShowViewOnline().get());
    }

    @Override
    public void onDestroyed() {
        super.onDestroyed();
        // Ends the show-view-online subscription so its observer no longer updates this dialog
        // after destruction.
        subscriptions.unsubscribeAll();
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflateDialogView(inflater, container, savedInstanceState);
        dialog = this;
        internalEditLayout = contentView.findViewById(R.id.llShareFile);

        final ImageView internalEditIcon = contentView.findViewById(R.id.internalEditIcon);
        final TextView internalEditText = contentView.findViewById(R.id.internalEditText);

        // the preferred edit option wins over the default one
        final FileOption option = viewModel.getPreferredEditOption() != null ? viewModel.getPreferredEditOption() : viewModel.getDefaultEditOption();
        // The row stays only when an edit option exists and newInstance allowed it; otherwise GONE
        // removes it from the layout.
        if (option != null && showInternalEdit) {
            internalEditIcon.setImageResource(option.getIconRes());
            internalEditText.setText(option.getTitle());
            internalEditLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismissal comes before the option runs, both here and in the view-online
                    // row.
                    dialog.dismiss();
                    option.execute();
                }
            });
        } else {
            internalEditLayout.setVisibility(View.GONE);
        }

        viewOnlineLayout = contentView.findViewById(R.id.llViewOnline);
        if (viewModel.getViewOnlineOption() != null) {
            viewOnlineLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // The option is read from the model again at click time, not captured when the
                    // row was set up.
                    viewModel.getViewOnlineOption().execute();
                }
            });
        } else {
            viewOnlineLayout.setVisibility(View.GONE);
        }

        TextView titleText = view.findViewById(R.id.dialog_titlebar_text);
        titleText.setText(getString(R.string.strOpenOptionsTitle));
        View close = view.findViewById(R.id.dialog_titlebar_close_button);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // load the list of options:
        setupListView();

        // Subscribed after viewOnlineLayout is looked up, since the observer writes to that field.
        viewModel.getShowViewOnline().subscribe(subscriptions, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean oldValue, Boolean newValue) {
                setViewOnlineVisible(newValue);
            }
        });

        return view;
    }

    private void setViewOnlineVisible(final boolean isVisible) {
        // Skips the update once the fragment has been marked destroyed.
        if(destroyed) {
            return;
        }

        // Posted through runOnUiThread so the visibility change is applied on the main thread,
        // whatever thread the observer fires on.
        getActivity().runOnUiThread(new Runnable() {
            public void run() {
                viewOnlineLayout.setVisibility(isVisible ? View.VISIBLE : View.GONE);
            }
        });
    }

    private void setupListView() {
        listView = contentView.findViewById(R.id.listView);

        // A null or empty option list leaves the list without an adapter and hides the txt view
        // instead.
        if (viewModel.getOptions() != null && viewModel.getOptions().size() > 0) {
            optionAdapter = new FileOptionAdapter(getActivity(), viewModel.getOptions());

            listView.setAdapter(optionAdapter);

            // set the click listener on the entire row
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Here the option runs first and the dialog is dismissed afterwards; the row
                    // position is passed straight to the adapter to find the option.
                    optionAdapter.getOption(position).execute();

                    // close the menu
                    OpenOptionsDialog.this.dialog.dismiss();
                }
            });
        } else {
            contentView.findViewById(R.id.txt).setVisibility(View.GONE);
        }
    }

    public static OpenOptionsDialog newInstance(boolean showHideOption) {
        // Writes the shared static flag, then constructs; the dialog reads the flag later, when
        // its content view is created.
        showInternalEdit = showHideOption;
        return new OpenOptionsDialog();
    }
}
