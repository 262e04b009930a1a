/*
 * Converts water's freezing and boiling points between every ordered pair of eight temperature
 * scales, each scale to itself included. It also checks one Celsius-to-Kelvin result at double
 * precision.
 */
package com.ixlarel.unitconverter.helper;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TemperatureConversionTest {
    private static final String[] SCALES = {
            TemperatureConversion.UID_CELSIUS, TemperatureConversion.UID_FAHRENHEIT,
            TemperatureConversion.UID_KELVIN, TemperatureConversion.UID_RANKINE,
            TemperatureConversion.UID_NEWTON, TemperatureConversion.UID_DELISLE,
            TemperatureConversion.UID_REAUMUR, TemperatureConversion.UID_ROMER};
    /**
     * Indexed like SCALES; Delisle runs backwards, reading 150 at freezing and 0 at boiling.
     */
    private static final double[] FREEZING = {0, 32, 273.15, 491.67, 0, 150, 0, 7.5};
    private static final double[] BOILING = {100, 212, 373.15, 671.67, 33, 0, 80, 60};

    @Test
    public void everyPairOfScalesAgreesOnWaterFreezingAndBoiling() {
        TemperatureConversion conversion = TemperatureConversion.newInstance();
        for (int from = 0; from < SCALES.length; from++) {
            for (int to = 0; to < SCALES.length; to++) {
                String pair = SCALES[from] + " to " + SCALES[to];
                // For example, FREEZING[3] = 491.67 °R must become FREEZING[7] = 7.5 on the Rømer
                // scale, within 0.001.
                assertEquals(pair, FREEZING[to], conversion.convert(SCALES[from], SCALES[to], FREEZING[from]), 1e-3);
                assertEquals(pair, BOILING[to], conversion.convert(SCALES[from], SCALES[to], BOILING[from]), 1e-3);
            }
        }
    }

    @Test
    public void celsiusToKelvinKeepsDoublePrecision() {
        // A tolerance of 1e-12 fails any result carried through float precision, which cannot hold
        // 298.15 that closely.
        assertEquals(298.15, TemperatureConversion.newInstance().convert(
                TemperatureConversion.UID_CELSIUS, TemperatureConversion.UID_KELVIN, 25), 1e-12);
    }
}
