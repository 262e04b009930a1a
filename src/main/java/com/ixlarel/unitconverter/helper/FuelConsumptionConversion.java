package com.ixlarel.unitconverter.helper;

/**
 * Unit keys only; the class holds no conversion logic.
 */
public class FuelConsumptionConversion {
    public static final String LITER_PER_METER = "liter_per_meter";
    public static final String LITER_PER_100_KILOMETER = "liter_per_100_kilometer";
    public static final String GALLON_PER_MILE_US = "gallon_per_mile_us";
    public static final String GALLON_PER_MILE_UK = "gallon_per_mile_uk";
    public static final String GALLON_PER_100_MILE_US = "gallon_per_100_mile_us";
    public static final String GALLON_PER_100_MILE_UK = "gallon_per_100_mile_uk";

    public static FuelConsumptionConversion newInstance() {
        return new FuelConsumptionConversion();
    }
}
