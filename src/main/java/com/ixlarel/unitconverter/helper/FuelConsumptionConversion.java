package com.ixlarel.unitconverter.helper;

/**
 * Converts between the six fuel consumption units keyed by these strings. All six are a volume
 * per distance, so each converts through its size in liters per meter.
 */
public class FuelConsumptionConversion {
    public static final String LITER_PER_METER = "liter_per_meter";
    public static final String LITER_PER_100_KILOMETER = "liter_per_100_kilometer";
    public static final String GALLON_PER_MILE_US = "gallon_per_mile_us";
    public static final String GALLON_PER_MILE_UK = "gallon_per_mile_uk";
    public static final String GALLON_PER_100_MILE_US = "gallon_per_100_mile_us";
    public static final String GALLON_PER_100_MILE_UK = "gallon_per_100_mile_uk";

    private static final double LITERS_PER_GALLON_US = 3.785411784;
    private static final double LITERS_PER_GALLON_UK = 4.54609;
    private static final double METERS_PER_MILE = 1609.344;

    public static FuelConsumptionConversion newInstance() {
        return new FuelConsumptionConversion();
    }

    /**
     * Converts value from unit uid1 to unit uid2; an unknown unit returns the value unchanged, as
     * in TemperatureConversion.
     */
    public double convert(String uid1, String uid2, double value) {
        double source = toLitersPerMeter(uid1);
        double target = toLitersPerMeter(uid2);
        if (source == 0 || target == 0) {
            return value;
        }
        return value * source / target;
    }

    private double toLitersPerMeter(String uid) {
        switch (uid) {
            case LITER_PER_METER:
                return 1;
            case LITER_PER_100_KILOMETER:
                return 1 / 100000d;
            case GALLON_PER_MILE_US:
                return LITERS_PER_GALLON_US / METERS_PER_MILE;
            case GALLON_PER_MILE_UK:
                return LITERS_PER_GALLON_UK / METERS_PER_MILE;
            case GALLON_PER_100_MILE_US:
                return LITERS_PER_GALLON_US / (100 * METERS_PER_MILE);
            case GALLON_PER_100_MILE_UK:
                return LITERS_PER_GALLON_UK / (100 * METERS_PER_MILE);
            default:
                return 0;
        }
    }
}
