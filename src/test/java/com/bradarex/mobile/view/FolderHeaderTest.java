/*
 * Tests FolderHeader's bindings to a FolderViewModel. The sort label should name the current order
 * or hide for NO_SORT, and a click on it should post an OpenSortEvent carrying the bound model.
 * The view toggle should flip between list and grid and show a matching icon. updateForItem
 * decides whether the header and its sort label show. After model changes, the tests idle the main
 * looper before reading the views.
 */
package com.bradarex.mobile.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.bradarex.mobile.R;
import com.bradarex.mvvm.events.OpenSortEvent;
import com.bradarex.mvvm.folder.FolderState;
import com.bradarex.mvvm.folder.FolderViewModel;
import com.bradarex.mvvm.items.Item;
import com.bradarex.mvvm.rootitems.RootFolderItem;
import com.bradarex.mvvm.services.EventBus;
import com.bradarex.mvvm.sort.SortOption.SortOrder;
import com.google.common.eventbus.Subscribe;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FolderHeaderTest {
    private Activity activity;
    private FolderHeader header;
    /**
     * Created per test instance, so each test starts at NO_SORT and LIST_VIEW.
     */
    private final FolderViewModel viewModel = new FolderViewModel();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        header = new FolderHeader(activity);
        activity.setContentView(header);
    }

    private static void idle() {
        // Runs everything queued on the main looper, so posted view updates happen before the
        // assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void sortLabelNamesEachOrderAndHidesForNoSort() {
        header.setBindings(viewModel);
        TextView label = header.findViewById(R.id.sortLabel);
        // Parallel arrays of each order and the string naming it; for example, DATE_UP shows
        // strSortOldest and SIZE_DOWN shows strSortLargest.
        SortOrder[] orders = {SortOrder.NAME_UP, SortOrder.NAME_DOWN, SortOrder.DATE_UP,
                SortOrder.DATE_DOWN, SortOrder.SIZE_UP, SortOrder.SIZE_DOWN};
        int[] names = {R.string.strSortNameUp, R.string.strSortNameDown, R.string.strSortOldest,
                R.string.strSortNewest, R.string.strSortSmallest, R.string.strSortLargest};
        for (int i = 0; i < orders.length; i++) {
            viewModel.getSortOrder().set(orders[i]);
            idle();
            // The label text is strSortWithColon formatted with the order's name.
            assertEquals(activity.getString(R.string.strSortWithColon, activity.getString(names[i])),
                    label.getText().toString());
            assertEquals(View.VISIBLE, label.getVisibility());
        }
        viewModel.getSortOrder().set(SortOrder.NO_SORT);
        idle();
        assertEquals(View.GONE, label.getVisibility());
    }

    @Test
    public void sortLabelClickPostsOpenSortEvent() {
        header.setBindings(viewModel);
        final List<OpenSortEvent> events = new ArrayList<>();
        Object subscriber = new Object() {
            @Subscribe
            public void onOpenSort(OpenSortEvent event) {
                events.add(event);
            }
        };
        // Registered only around the click, so the shared bus keeps no subscriber from this test.
        EventBus.getInstance().register(subscriber);
        header.findViewById(R.id.sortLabel).performClick();
        EventBus.getInstance().unregister(subscriber);
        // Guava's EventBus delivers on the posting thread by default, so the event is already
        // recorded once performClick returns.
        assertEquals(1, events.size());
        assertSame(viewModel, events.get(0).getViewModel());
    }

    @Test
    public void viewOptionFlipsModeAndIconOnceBound() {
        TextView toggle = header.findViewById(R.id.viewOption);
        // Before setBindings, a click leaves the model's mode unchanged.
        toggle.performClick();
        assertEquals(FolderState.ViewMode.LIST_VIEW, viewModel.getViewMode().get());

        header.setBindings(viewModel);
        idle();
        // In list view the icon offers a switch to grid; after the flip it offers the switch back.
        assertIcon(R.drawable.menu_switchtogrid, toggle);
        toggle.performClick();
        idle();
        assertEquals(FolderState.ViewMode.GRID_VIEW, viewModel.getViewMode().get());
        assertIcon(R.drawable.menu_switchtolist, toggle);
        toggle.performClick();
        // The mode itself is read without idling, so the click sets it on the model at once.
        assertEquals(FolderState.ViewMode.LIST_VIEW, viewModel.getViewMode().get());
    }

    private static void assertIcon(int drawableRes, TextView toggle) {
        // Index 2 of the relative compound drawables is the end drawable, and the shadow reports
        // which resource it came from.
        assertEquals(drawableRes, shadowOf(toggle.getCompoundDrawablesRelative()[2]).getCreatedFromResId());
    }

    @Test
    public void updateForItemHidesHeaderOrSortLabel() {
        View label = header.findViewById(R.id.sortLabel);
        // Null and plain items seen before any root item leave the header hidden, and an item with
        // id ToP does too.
        header.updateForItem(null);
        assertEquals(View.GONE, header.getVisibility());
        header.updateForItem(new Item("folder"));
        header.updateForItem(new Item("ToP"));
        assertEquals(View.GONE, header.getVisibility());

        // A root item shows the header without the sort label.
        header.updateForItem(new RootFolderItem("root"));
        assertEquals(View.VISIBLE, header.getVisibility());
        assertEquals(View.GONE, label.getVisibility());
        // A plain item after the root item keeps the header and shows the label.
        header.updateForItem(new Item("folder"));
        assertEquals(View.VISIBLE, header.getVisibility());
        assertEquals(View.VISIBLE, label.getVisibility());
    }
}
