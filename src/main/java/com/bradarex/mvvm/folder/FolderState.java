/*
 * Names the two layouts a folder's contents can be shown in.
 */
package com.bradarex.mvvm.folder;

public class FolderState {
    public enum ViewMode {
        LIST_VIEW, GRID_VIEW
    }
}
