/*
 * Empty base type that GridItem and LinearSearchItem both extend, so they share one element type.
 */
package com.ixlarel.unitconverter.model;

public abstract class AdapterItem {

}
