/*
 * An event that carries the folder view model whose sort options should open; the folder header
 * test expects it posted on the event bus.
 */
package com.bradarex.mvvm.events;

import com.bradarex.mvvm.folder.FolderViewModel;

/**
 * Asks for the sort options of the folder whose view model it carries.
 */
public class OpenSortEvent {
    private final FolderViewModel viewModel;

    public OpenSortEvent(FolderViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public FolderViewModel getViewModel() {
        return viewModel;
    }
}
