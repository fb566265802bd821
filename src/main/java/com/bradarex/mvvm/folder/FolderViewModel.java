/*
 * Holds a folder's sort order and view mode as observable values, starting at no sort and list
 * view, so bound views can update whenever either is set.
 */
package com.bradarex.mvvm.folder;

import com.citrix.common.binding.observable.ObservableValue;
import com.bradarex.mvvm.sort.SortOption;

/**
 * How a folder's contents are sorted and shown.
 */
public class FolderViewModel {
    /**
     * NO_SORT is the state in which the header test expects the sort label to be hidden.
     */
    private final ObservableValue<SortOption.SortOrder> sortOrder = new ObservableValue<>(SortOption.SortOrder.NO_SORT);
    private final ObservableValue<FolderState.ViewMode> viewMode = new ObservableValue<>(FolderState.ViewMode.LIST_VIEW);

    public ObservableValue<SortOption.SortOrder> getSortOrder() {
        return sortOrder;
    }

    public ObservableValue<FolderState.ViewMode> getViewMode() {
        return viewMode;
    }
}
