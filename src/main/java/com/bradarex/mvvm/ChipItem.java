package com.bradarex.mvvm;

/**
 * What a chip shows: a chip labels any other item than a contact with its toString().
 */
public interface ChipItem {
}
