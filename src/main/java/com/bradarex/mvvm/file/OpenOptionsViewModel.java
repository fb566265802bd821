/*
 * Holds what the open-options dialog shows: a mutable list of options, three single slots for the
 * preferred edit, default edit and view-online options, and an observable flag for the view-online
 * row. Callers fill it before the dialog is shown. Nothing here clears it, so a shared instance
 * keeps its contents between uses.
 */
package com.bradarex.mvvm.file;

import com.citrix.common.binding.observable.ObservableValue;

import java.util.ArrayList;
import java.util.List;

/**
 * The ways to open a file, filled by the caller before OpenOptionsDialog is shown.
 */
public class OpenOptionsViewModel {
    /**
     * Returned as is, so callers add to and clear this very list.
     */
    private final List<FileOption> options = new ArrayList<>();
    /**
     * Starts false; because it is observable, its observers hear only real changes.
     */
    private final ObservableValue<Boolean> showViewOnline = new ObservableValue<>(false);
    /**
     * The dialog tests expect this option to win over defaultEditOption when both are set.
     */
    private FileOption preferredEditOption;
    private FileOption defaultEditOption;
    private FileOption viewOnlineOption;

    public List<FileOption> getOptions() {
        return options;
    }

    public FileOption getPreferredEditOption() {
        return preferredEditOption;
    }

    public void setPreferredEditOption(FileOption preferredEditOption) {
        this.preferredEditOption = preferredEditOption;
    }

    public FileOption getDefaultEditOption() {
        return defaultEditOption;
    }

    public void setDefaultEditOption(FileOption defaultEditOption) {
        this.defaultEditOption = defaultEditOption;
    }

    public FileOption getViewOnlineOption() {
        return viewOnlineOption;
    }

    public void setViewOnlineOption(FileOption viewOnlineOption) {
        this.viewOnlineOption = viewOnlineOption;
    }

    public ObservableValue<Boolean> getShowViewOnline() {
        return showViewOnline;
    }
}
