package com.ixlarel.unitconverter.interfaces;

/**
 * isFrom tells the listener whether the unit was picked for the "from" side or the "to" side.
 */
public interface ConverterListener{
    void onSelectUnit(Object item, boolean isFrom);
}
