/*
 * Lists the sort orders: none, or by name, date or size in either direction.
 */
package com.bradarex.mvvm.sort;

public class SortOption {
    public enum SortOrder {
        NO_SORT, NAME_UP, NAME_DOWN, DATE_UP, DATE_DOWN, SIZE_UP, SIZE_DOWN
    }
}
