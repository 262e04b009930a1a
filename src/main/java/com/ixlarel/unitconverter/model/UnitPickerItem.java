/*
 * Holds a Unit together with an isDefault flag. Both fields are public, so code can change them
 * directly as well as through the setters and getters.
 */
package com.ixlarel.unitconverter.model;

public class UnitPickerItem {
    public Unit unit;
    public boolean isDefault;

    public UnitPickerItem() {}

    public UnitPickerItem(Unit unit, boolean isDefault) {
        this.unit = unit;
        this.isDefault = isDefault;
    }

    public void setUnit(Unit unit) {
        this.unit = unit;
    }

    public void setIsDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }

    public Unit getUnit() {
        return unit;
    }

    public boolean isDefault() {
        return isDefault;
    }
}
