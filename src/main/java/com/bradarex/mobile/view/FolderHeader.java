/*
 * Draws a folder's header bar with a sort label and a list/grid toggle, bound to a
 * FolderViewModel. setBindings subscribes two observers to the model's sort order and view mode.
 * Each change posts a refresh of the label text or the toggle icon onto the view's message queue.
 * Tapping the sort label posts an OpenSortEvent on the EventBus, and tapping the toggle flips the
 * model's view mode, which in turn refreshes the icon through its observer. updateForItem shows or
 * hides the bar and the sort label for the item being displayed.
 */
package com.bradarex.mobile.view;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.citrix.common.binding.observable.Observer;
import com.citrix.common.binding.observable.SubscriptionBag;
import com.bradarex.mobile.R;
import com.bradarex.mvvm.events.OpenSortEvent;
import com.bradarex.mvvm.rootitems.RootFolderItem;
import com.bradarex.mvvm.items.Item;
import com.bradarex.mvvm.folder.FolderState;
import com.bradarex.mvvm.folder.FolderViewModel;
import com.bradarex.mvvm.services.EventBus;
import com.bradarex.mvvm.sort.SortOption;

public class FolderHeader extends ConstraintLayout {

    private final Context context;
    private final SubscriptionBag subscriptions = new SubscriptionBag();
    /**
     * Null until setBindings; the toggle click and updateSortLabel check for that.
     */
    private FolderViewModel viewModel = null;
    /**
     * Kept as fields so the same observer instances are subscribed again on each setBindings.
     */
    private Observer<SortOption.SortOrder> sortObserver = new Observer<SortOption.SortOrder>() {
        @Override
        public void onChanged(SortOption.SortOrder oldValue, SortOption.SortOrder newValue) {
            updateSortLabel();
        }
    };
    private Observer<FolderState.ViewMode> viewModeObserver = new Observer<FolderState.ViewMode>() {
        @Override
        public void onChanged(FolderState.ViewMode oldValue, FolderState.ViewMode newValue) {
            updateViewOptionIcon();
        }
    };

    private TextView sortLabel;
    private TextView viewOptionLabel;

    public FolderHeader(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public FolderHeader(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;
        init();
    }

    public FolderHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;
        init();
    }

    private void init() {
        LayoutInflater.from(context).inflate(R.layout.folder_header, this);
        sortLabel = findViewById(R.id.sortLabel);
        sortLabel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event carries whatever model is bound at tap time, which is null before
                // setBindings.
                EventBus.getInstance().post(new OpenSortEvent(viewModel));
            }
        });

        viewOptionLabel = findViewById(R.id.viewOption);
        viewOptionLabel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewModel != null) {

                    // Any mode other than LIST_VIEW switches to LIST_VIEW; the new value reaches
                    // viewModeObserver, which updates the icon.
                    if (viewModel.getViewMode().get() == FolderState.ViewMode.LIST_VIEW) {
                        viewModel.getViewMode().set(FolderState.ViewMode.GRID_VIEW);
                    } else {
                        viewModel.getViewMode().set(FolderState.ViewMode.LIST_VIEW);
                    }
                }
            }
        });
    }

    public void setBindings(FolderViewModel viewModel) {
        this.viewModel = viewModel;
        // Drop the observers of an earlier binding so they neither stack nor keep the old model.
        subscriptions.unsubscribeAll();

        viewModel.getSortOrder().subscribe(subscriptions, sortObserver);
        viewModel.getViewMode().subscribe(subscriptions, viewModeObserver);

        // Refreshes once right away so the bar reflects the new model without waiting for a
        // change.
        updateSortLabel();
        updateViewOptionIcon();
    }

    public void updateForItem(Item item) {

        // A null item, or an item whose id is "top" in any letter case, hides the whole bar.
        if (item == null || item.getId().equalsIgnoreCase("top")) {
            setVisibility(View.GONE);
            return;
        }

        setVisibility(View.VISIBLE);

        // Root folders get no sort label. updateSortLabel also sets this label's visibility, so
        // whichever runs last decides it.
        if (item instanceof RootFolderItem) {
            findViewById(R.id.sortLabel).setVisibility(View.GONE);
        } else {
            findViewById(R.id.sortLabel).setVisibility(View.VISIBLE);
        }
    }

    private void updateViewOptionIcon() {
        // Posted to the view so the drawable is set on the UI thread. There is no null check
        // because this is reached only from setBindings and the view-mode observer, and both run
        // after a model is bound.
        viewOptionLabel.post(new Runnable() {
            @Override
            public void run() {
                // The icon shows the mode a tap would switch to: a grid icon in list view, a list
                // icon otherwise.
                if (viewModel.getViewMode().get() == FolderState.ViewMode.LIST_VIEW) {
                    viewOptionLabel.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.menu_switchtogrid, null), null);
                } else {
                    viewOptionLabel.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.menu_switchtolist, null), null);
                }
            }
        });
    }

    private void updateSortLabel() {
        sortLabel.post(new Runnable() {
            @Override
            public void run() {
                if (viewModel == null) {
                    return;
                }

                SortOption.SortOrder sortOrder = viewModel.getSortOrder().get();

                // NO_SORT hides the label; it matches no case below, so the label text is then
                // left as it was.
                if (sortOrder == SortOption.SortOrder.NO_SORT) {
                    sortLabel.setVisibility(View.GONE);
                } else {
                    sortLabel.setVisibility(View.VISIBLE);
                }

                String sortLabelString = null;
                switch (sortOrder) {
                    case NAME_UP:
                        sortLabelString = context.getString(R.string.strSortNameUp);
                        break;
                    case NAME_DOWN:
                        sortLabelString = context.getString(R.string.strSortNameDown);
                        break;
                    case DATE_UP:
                        sortLabelString = context.getString(R.string.strSortOldest);
                        break;
                    case DATE_DOWN:
                        sortLabelString = context.getString(R.string.strSortNewest);
                        break;
                    case SIZE_UP:
                        sortLabelString = context.getString(R.string.strSortSmallest);
                        break;
                    case SIZE_DOWN:
                        sortLabelString = context.getString(R.string.strSortLargest);
                        break;
                }

                if (sortLabelString != null && sortLabel != null) {
                    // strSortWithColon is used as a format string, with the order's text as its
                    // argument.
                    sortLabel.setText(String.format(context.getString(R.string.strSortWithColon), sortLabelString));
                }
            }
        });
    }
}
