/*
 * Wraps a Unit for a search result row; the image resource, display name, category text and
 * background resource are set separately.
 */
package com.ixlarel.unitconverter.model;

public class LinearSearchItem extends AdapterItem{

    private int resIdBackground;
    /**
     * resIdImage, name and category are public and also have setters, so they can change without
     * going through the setters.
     */
    public int resIdImage;
    public String name;
    public String category;
    private Unit unit;

    /**
     * Only the unit is set here; the other fields stay null or 0.
     */
    public LinearSearchItem(Unit unit) {
        this.unit = unit;
    }

    public void setUnit(Unit unit) {
        this.unit = unit;
    }

    public void setResIdImage(int resIdImage) {
        this.resIdImage = resIdImage;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public Unit getUnit() {
        return unit;
    }

    public int getResIdImage() {
        return resIdImage;
    }

    public String getName() {
        return name;
    }

    public String getCategory() {
        return category;
    }

    public int getResIdBackground() {
        return resIdBackground;
    }

    public void setResIdBackground(int resIdBackground) {
        this.resIdBackground = resIdBackground;
    }
}
