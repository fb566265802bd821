/*
 * Drives OpenOptionsDialog under Robolectric against the shared OpenOptionsViewModel. The tests
 * check that the option list, the internal-edit row and the view-online row follow the model, and
 * that tapping any of them runs its option and dismisses the dialog. Each test resets the
 * provider's single model, shows a fresh dialog through the activity's fragment manager and
 * flushes pending transactions, so the view exists before it is inspected. The options are stubs
 * that record their title in ran when executed, so a test can check exactly which action ran.
 */
package com.bradarex.mobile.v3.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bradarex.mobile.R;
import com.bradarex.mvvm.ViewModelProvider;
import com.bradarex.mvvm.file.FileOption;
import com.bradarex.mvvm.file.OpenOptionsViewModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OpenOptionsDialogTest {
    /**
     * Titles of executed stub options, in order; JUnit makes a new test instance per test, so each
     * test starts with an empty list.
     */
    private final List<String> ran = new ArrayList<>();
    private Activity activity;
    private OpenOptionsViewModel viewModel;

    @Before
    public void setUp() {
        // setup() takes the activity through create, start and resume, so its fragment manager can
        // show dialogs.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The provider's instance outlives a test: start each from an empty one.
        viewModel = ViewModelProvider.get(OpenOptionsViewModel.class);
        viewModel.getOptions().clear();
        viewModel.setPreferredEditOption(null);
        viewModel.setDefaultEditOption(null);
        viewModel.setViewOnlineOption(null);
        viewModel.getShowViewOnline().set(false);
    }

    private FileOption option(final String title) {
        return new FileOption() {
            public int getIconRes() {
                // Any real drawable will do; the list test only checks that some icon was set.
                return R.drawable.menu_switchtogrid;
            }

            public String getTitle() {
                return title;
            }

            public void execute() {
                ran.add(title);
            }
        };
    }

    private OpenOptionsDialog show(boolean showInternalEdit) {
        OpenOptionsDialog dialog = OpenOptionsDialog.newInstance(showInternalEdit);
        dialog.show(activity.getFragmentManager(), "open");
        // show() only queues a transaction, and executing it here builds the dialog view before
        // the test reads it.
        activity.getFragmentManager().executePendingTransactions();
        return dialog;
    }

    private void assertDismissed(OpenOptionsDialog dialog) {
        // Dismissal is queued as well, so pending transactions are flushed before isAdded is
        // checked.
        activity.getFragmentManager().executePendingTransactions();
        assertFalse(dialog.isAdded());
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void listsOptionsAndRunsTheTappedOne() {
        viewModel.getOptions().addAll(Arrays.asList(option("Editor"), option("Viewer")));
        OpenOptionsDialog dialog = show(true);
        View view = dialog.getView();
        assertEquals(activity.getString(R.string.strOpenOptionsTitle), text(view, R.id.dialog_titlebar_text));
        assertEquals(View.VISIBLE, view.findViewById(R.id.txt).getVisibility());
        ListView list = view.findViewById(R.id.listView);
        assertEquals(2, list.getCount());
        // Asks the adapter for a fresh row at position 1 rather than a laid-out child, so no
        // measure pass is needed.
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("Viewer", text(row, R.id.optionTitle));
        assertNotNull(((ImageView) row.findViewById(R.id.optionIcon)).getDrawable());

        // A click at position 1 should run the second option, Viewer, and close the dialog.
        list.performItemClick(row, 1, 1);
        assertEquals(Arrays.asList("Viewer"), ran);
        assertDismissed(dialog);
    }

    @Test
    public void withoutOptionsHeaderIsHiddenAndCloseDismisses() {
        OpenOptionsDialog dialog = show(true);
        // With an empty option list, the txt header is GONE.
        assertEquals(View.GONE, dialog.getView().findViewById(R.id.txt).getVisibility());
        dialog.getView().findViewById(R.id.dialog_titlebar_close_button).performClick();
        assertDismissed(dialog);
    }

    @Test
    public void internalEditRowRunsPreferredElseDefaultOption() {
        viewModel.setDefaultEditOption(option("Default"));
        OpenOptionsDialog dialog = show(true);
        assertEquals("Default", text(dialog.getView(), R.id.internalEditText));
        // Dismissed so that the next show builds a new dialog that reads the updated model.
        dialog.dismiss();

        // Now both edit options are set, and the preferred one wins, both for the label and for
        // the click.
        viewModel.setPreferredEditOption(option("Preferred"));
        dialog = show(true);
        View row = dialog.getView().findViewById(R.id.llShareFile);
        assertEquals(View.VISIBLE, row.getVisibility());
        assertEquals("Preferred", text(row, R.id.internalEditText));
        row.performClick();
        assertEquals(Arrays.asList("Preferred"), ran);
        assertDismissed(dialog);
    }

    @Test
    public void internalEditRowHiddenWithoutOptionOrWhenNotAllowed() {
        OpenOptionsDialog dialog = show(true);
        assertEquals(View.GONE, dialog.getView().findViewById(R.id.llShareFile).getVisibility());
        dialog.dismiss();

        viewModel.setDefaultEditOption(option("Default"));
        // An edit option exists, but showInternalEdit false still hides the row.
        dialog = show(false);
        assertEquals(View.GONE, dialog.getView().findViewById(R.id.llShareFile).getVisibility());
    }

    @Test
    public void viewOnlineRowFollowsItsFlagAndRunsItsOption() {
        OpenOptionsDialog dialog = show(true);
        assertEquals(View.GONE, dialog.getView().findViewById(R.id.llViewOnline).getVisibility());
        dialog.dismiss();

        viewModel.setViewOnlineOption(option("Online"));
        viewModel.getShowViewOnline().set(true);
        dialog = show(true);
        View row = dialog.getView().findViewById(R.id.llViewOnline);
        assertEquals(View.VISIBLE, row.getVisibility());
        // The row follows flag changes made while the dialog is shown, so the dialog observes the
        // value instead of reading it once.
        viewModel.getShowViewOnline().set(false);
        assertEquals(View.GONE, row.getVisibility());
        viewModel.getShowViewOnline().set(true);
        assertEquals(View.VISIBLE, row.getVisibility());

        row.performClick();
        assertEquals(Arrays.asList("Online"), ran);
        assertDismissed(dialog);
    }
}
