package com.quabezo.russia.model;

/**
 * One category tab: its name and whether it is the selected one.
 */
public class Categories {

    private String name;
    private boolean selectedItem;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * False until set; the adapter draws true in R.color.tab_selected.
     */
    public boolean getSelectedItem() {
        return selectedItem;
    }

    public void setSelectedItem(boolean selectedItem) {
        this.selectedItem = selectedItem;
    }

}
