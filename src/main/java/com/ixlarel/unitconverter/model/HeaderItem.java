package com.ixlarel.unitconverter.model;

import android.content.Context;

import com.ixlarel.unitconverter.helper.ResourcesUtils;

/**
 * Section title row for a group key (a Category type_2, or "TOP"); the title stays null until
 * translate runs.
 */
public class HeaderItem extends AdapterItem {
    private String type;
    private String title;

    public HeaderItem(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Must run before getTitle is used; type is kept as the key ResourcesUtils.translate looks up.
     */
    public void translate(Context context) {
        title = ResourcesUtils.translate(context, type);
    }
}
