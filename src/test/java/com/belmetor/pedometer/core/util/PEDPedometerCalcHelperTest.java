/*
 * Pins the pedometer formulas and unit conversions to exact numbers without an Android runtime. It
 * covers distance and calories from steps, average pace and speed in each unit system with their
 * zero guards, rounded conversions between metric and English units, feet-and-inch text and the
 * rounding helper.
 */
package com.belmetor.pedometer.core.util;

import static com.belmetor.pedometer.core.misc.Enums.MeasureUnit.MEASURE_UNIT_ENGLISH;
import static com.belmetor.pedometer.core.misc.Enums.MeasureUnit.MEASURE_UNIT_METRIC;
import static com.belmetor.pedometer.core.util.PEDPedometerCalcHelper.*;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class PEDPedometerCalcHelperTest {
    /**
     * Tolerance for values that come out of floating-point arithmetic.
     */
    private static final double EPS = 1e-9;

    @Test
    public void distanceCaloriesSpeedAndPaceFollowTheirFormulas() {
        // 10000 steps of 70 cm each make 700000 cm, which is 7.0 km.
        assertEquals(7.0, calDistanceByStep(10000, 70), EPS);
        assertEquals(435.12, calCalorieByStep(10000, 70, 60), EPS);

        // 2520 seconds are 42 minutes, so over 7 km the pace is 6.0 minutes per km. The English
        // pace divides the same 42 minutes by 4.37.
        assertEquals(6.0, calAvgPaceByDistance(7, 2520, MEASURE_UNIT_METRIC), EPS);
        assertEquals(42 / 4.37, calAvgPaceByDistance(7, 2520, MEASURE_UNIT_ENGLISH), EPS);
        // Zero distance gives a pace of exactly 0 rather than infinity.
        assertEquals(0, calAvgPaceByDistance(0, 2520, MEASURE_UNIT_METRIC), 0);

        // 7 km in 2520 s (0.7 h) is 10.0 km/h. Zero time gives 0 instead of a division by zero.
        assertEquals(10.0, calAvgSpeedByDistance(7, 2520, MEASURE_UNIT_METRIC), EPS);
        assertEquals(3600 * 4.37 / 2520, calAvgSpeedByDistance(7, 2520, MEASURE_UNIT_ENGLISH), EPS);
        assertEquals(0, calAvgSpeedByDistance(7, 0, MEASURE_UNIT_ENGLISH), 0);
    }

    @Test
    public void conversionsRoundAsTheirCommentsState() {
        // 170 cm in inches is expected at one decimal, 66.9, and converting 66.9 back yields
        // exactly 170.
        assertEquals(66.9, convertCmToInch(170), EPS);
        assertEquals(170, convertInchToCm(66.9), EPS);
        assertEquals(132, convertKgToLbs(60), EPS);
        assertEquals(60, convertLbsToKg(132), EPS);
        assertEquals(6.24, convertKmToMile(10), EPS);
        assertEquals(8, convertMileToKm(5), EPS);
        // 66 inches are 5.5 feet but 6 is expected, so the result is rounded to a whole number.
        assertEquals(6, convertInchToFeet(66), EPS);
        assertEquals(66, convertFeetToInch(5.5), EPS);
        // 71.6 inches round to 72 and show as 6'0", never as 5'12".
        assertEquals("5'10\"", getFeetInfo(70));
        assertEquals("6'0\"", getFeetInfo(71.6));
        assertEquals(6.24, PEDPedometerCalcHelper.round(6.2421, 2), EPS);
        // -2.5 rounds to -2, so halves go toward positive infinity rather than away from zero.
        assertEquals(-2.0, PEDPedometerCalcHelper.round(-2.5, 0), EPS);
    }

    @Test
    public void strideAndDistanceUnitLabels() {
        assertEquals("CM", getStrideUnit(MEASURE_UNIT_METRIC, true));
        assertEquals("inch", getStrideUnit(MEASURE_UNIT_ENGLISH, false));
        assertEquals("KM", getDistanceUnit(MEASURE_UNIT_METRIC, true));
        assertEquals("mile", getDistanceUnit(MEASURE_UNIT_ENGLISH, false));
    }
}
