/*
 * Wraps a Category for a grid cell, with drawable and colour resource ids and an ad flag set
 * through setters.
 */
package com.ixlarel.unitconverter.model;

public class GridItem extends AdapterItem{

    private int resIdBackground;
    private int resIdImage;
    private int resIdTextColor;
    private Category category;
    /**
     * Set through setAd but has no getter, so only this class can read it.
     */
    private boolean isAd;

    public void setAd(boolean ad) {
        isAd = ad;
    }

    /**
     * The resource ids stay 0 until their setters run.
     */
    public GridItem(Category category) {
        this.category = category;
    }

    public Category getData() {
        return category;
    }


    public int getResIdBackground() {
        return resIdBackground;
    }

    public void setResIdBackground(int resIdBackground) {
        this.resIdBackground = resIdBackground;
    }

    public int getResIdImage() {
        return resIdImage;
    }

    public void setResIdImage(int resIdImage) {
        this.resIdImage = resIdImage;
    }

    public int getResIdTextColor() {
        return resIdTextColor;
    }

    public void setResIdTextColor(int resIdTextColor) {
        this.resIdTextColor = resIdTextColor;
    }
}
