package com.quabezo.russia.interfaces;

/**
 * Reports a tapped row; nameOfList tells which list it came from ("Listing" for the channel grid).
 */
public interface OnItemSelection {

    /**
     * pos is the adapter position within the named list.
     */
    void onItemSelected(String nameOfList, int pos);

}
