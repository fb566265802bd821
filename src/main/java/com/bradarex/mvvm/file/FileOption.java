/*
 * One open action: an icon resource, a title and the action itself.
 */
package com.bradarex.mvvm.file;

/**
 * A way to open a file, provided by the caller.
 */
public interface FileOption {
    int getIconRes();

    String getTitle();

    void execute();
}
