package com.ixlarel.unitconverter.interfaces;

/**
 * isTextChangedNow tells the listener whether the selection came from live text input.
 */
public interface ConverterListener{
    void onSelectUnit(Object item, boolean isTextChangedNow);
}
