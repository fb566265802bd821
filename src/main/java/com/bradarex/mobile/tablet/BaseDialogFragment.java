/*
 * Builds dialog fragments whose view is a shared title-bar layout wrapping a content layout fixed
 * per subclass, and gives subclasses lifecycle hooks. onCreateView hands the whole view to
 * createContentView, and a subclass can call inflateDialogView from there, which also fills
 * contentView. onResume and onDestroy forward to the empty onResumed and onDestroyed hooks.
 */
package com.bradarex.mobile.tablet;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bradarex.mobile.R;

/**
 * Base of the dialogs: a title bar with a close button above the content layout given to the
 * constructor.
 */
public abstract class BaseDialogFragment extends DialogFragment {
    /**
     * Layout resource id inflated into dialog_content, fixed per instance by the constructor.
     */
    private final int contentLayout;
    /** The content layout, set by inflateDialogView. */
    protected View contentView;
    /**
     * Becomes true at the start of onDestroy, before onDestroyed runs, and is never reset.
     */
    protected boolean destroyed = false;

    public BaseDialogFragment(int contentLayout) {
        this.contentLayout = contentLayout;
    }

    public abstract View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createContentView(inflater, container, savedInstanceState);
    }

    /** Inflates the title bar and the content layout; returns the whole dialog view. */
    protected View inflateDialogView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.base_dialog, container, false);
        ViewGroup content = view.findViewById(R.id.dialog_content);
        // Inflated with the content frame as parent but not attached, so it gets that frame's
        // layout params; addView then attaches it exactly once.
        contentView = inflater.inflate(contentLayout, content, false);
        content.addView(contentView);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs only after the platform's onResume has completed.
        onResumed();
    }

    public void onResumed() {
    }

    @Override
    public void onDestroy() {
        // Set first so the hook, and anything it triggers, already sees the fragment as destroyed;
        // the super call comes last so the hook runs before the platform's teardown.
        destroyed = true;
        onDestroyed();
        super.onDestroy();
    }

    public void onDestroyed() {
    }
}
