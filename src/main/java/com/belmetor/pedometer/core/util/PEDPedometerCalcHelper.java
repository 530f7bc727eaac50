/*
 * Static helpers for pedometer arithmetic: distance in km and calories from step count and stride
 * in cm, pace and speed from distance and duration, unit labels chosen by measure unit, and
 * conversions between metric and English values. Height and weight labels also depend on the
 * configured app type read from AppConfig. Rounding goes through round(value, digits), and pace
 * and speed convert km to miles through convertKmToMile, so they work from a distance already
 * rounded to two decimals.
 */
package com.belmetor.pedometer.core.util;

import com.belmetor.pedometer.core.misc.AppConfig;
import com.belmetor.pedometer.core.misc.Enums;

public class PEDPedometerCalcHelper {

    public static double calCalorieByStep(int totalStep, double strideCM, double weightInKg) {
        // Calories are 1.036 per km per kg: 10000 steps at 70 cm is 7 km, and at 60 kg gives 1.036
        // * 7 * 60 = 435.12.
        double kaloriePerKmWalk = 1.036d;
        return kaloriePerKmWalk * totalStep * strideCM / 100 / 1000 * weightInKg;
    }

    public static double calDistanceByStep(int totalStep, double strideCM) {
        // Dividing by 100 turns cm into metres and by 1000 into km, with no rounding: 10000 steps
        // at 70 cm gives 7.0.
        return totalStep * strideCM / 100 / 1000;
    }

    /**
     * Returns minutes per km, or per mile for non-metric units. It returns 0 for a distance that is
     * zero, or rounds to 0.00 miles, so it never divides by zero. For example, 7 km in 2520 s gives 42 / 7 = 6 min/km.
     */
    public static double calAvgPaceByDistance(double distanceInKm, double totalDurationInSecond, Enums.MeasureUnit measureUnit) {
        if (distanceInKm != 0){
            double distance = distanceInKm;
            if (measureUnit != Enums.MeasureUnit.MEASURE_UNIT_METRIC){
                distance = convertKmToMile(distanceInKm);
            }
            // A small non-zero km distance can still round to 0.00 miles, which this second check
            // catches.
            return distance != 0 ? totalDurationInSecond / 60 /  distance : 0;
        }
        else
            return 0;
    }

    public static double calAvgSpeedByDistance(double distanceInKm, double totalDuration, Enums.MeasureUnit measureUnit) {

        // Duration is in seconds and the result is km/h or mph: 7 km in 2520 s gives 3600 * 7 /
        // 2520 = 10; non-metric turns 7 km into 4.37 miles, giving about 6.24.
        if (totalDuration != 0) {
            double distance = distanceInKm;
            if (measureUnit != Enums.MeasureUnit.MEASURE_UNIT_METRIC)
                distance = convertKmToMile(distanceInKm);

            return 3600 * distance / totalDuration;
        } else
            return 0;
    }

    // UnitConverter
    public static String getStrideUnit(Enums.MeasureUnit measureUnit, boolean isUpperWordFormat) {
        // Any other unit leaves the empty string, and a null unit makes the switch throw a
        // NullPointerException.
        String strideUnit = "";
        switch (measureUnit) {
            case MEASURE_UNIT_METRIC:
                if (isUpperWordFormat == true)
                    strideUnit = "CM";
                else
                    strideUnit = "cm";
                break;
            case MEASURE_UNIT_ENGLISH:
                if (isUpperWordFormat == true)
                    strideUnit = "Inch";
                else
                    strideUnit = "inch";
                break;
        }
        return strideUnit;
    }

    public static String getHeightUnit(Enums.MeasureUnit measureUnit, boolean isUpperWithWordFormat) {
        String heightUnit = "";
        // Only the English label differs by app type: Xfit shows "Inch", other app types show
        // "Feet-Inch".
        if (AppConfig.getInstance().settings.appType == Enums.AppType.Xfit)
        {
            switch (measureUnit) {
                case MEASURE_UNIT_METRIC:
                    if (isUpperWithWordFormat == true)
                        heightUnit = "CM";
                    else
                        heightUnit = "cm";
                    break;
                case MEASURE_UNIT_ENGLISH:
                    if (isUpperWithWordFormat == true)
                        heightUnit = "Inch";
                    else
                        heightUnit = "inch";
                    break;
            }
        }
        else {
            switch (measureUnit) {
                case MEASURE_UNIT_METRIC:
                    if (isUpperWithWordFormat == true)
                        heightUnit = "CM";
                    else
                        heightUnit = "cm";
                    break;
                case MEASURE_UNIT_ENGLISH:
                    if (isUpperWithWordFormat == true)
                        heightUnit = "Feet-Inch";
                    else
                        heightUnit = "feet-inch";
                    break;
            }
        }

        return heightUnit;
    }

    public static String getWeightUnit(Enums.MeasureUnit measureUnit, boolean isUpperWithWordFormat) {
        String weightUnit = "";
        // Only the English label differs by app type: Xfit shows "Pound", other app types show
        // "Lbs".
        if (AppConfig.getInstance().settings.appType == Enums.AppType.Xfit)
        {
            switch (measureUnit) {
                case MEASURE_UNIT_METRIC:
                    if (isUpperWithWordFormat == true)
                        weightUnit = "KG";
                    else
                        weightUnit = "kg";
                    break;
                case MEASURE_UNIT_ENGLISH:
                    if (isUpperWithWordFormat == true)
                        weightUnit = "Pound";
                    else
                        weightUnit = "pound";
                    break;
            }
        }
        else {
            switch (measureUnit) {
                case MEASURE_UNIT_METRIC:
                    if (isUpperWithWordFormat == true)
                        weightUnit = "KG";
                    else
                        weightUnit = "kg";
                    break;
                case MEASURE_UNIT_ENGLISH:
                    if (isUpperWithWordFormat == true)
                        weightUnit = "Lbs";
                    else
                        weightUnit = "lbs";
                    break;
            }
        }
        return weightUnit;
    }

    public static String getDistanceUnit(Enums.MeasureUnit measureUnit, Boolean isUpper) {
        // Starts as null, so an unmatched unit returns null rather than an empty string; isUpper
        // must not be null, because == true unboxes it.
        String distanceUnit = null;
        switch (measureUnit) {
            case MEASURE_UNIT_METRIC:
                if (isUpper == true)
                    distanceUnit = "KM";
                else
                    distanceUnit = "km";
                break;
            case MEASURE_UNIT_ENGLISH:
                if (isUpper == true)
                    distanceUnit = "Mile";
                else
                    distanceUnit = "mile";
                break;
        }
        return distanceUnit;
    }

    public static double convertCmToInch(double metricLength) {
        // Rounds twice, to two decimals and then to one: 170 cm gives 66.929, then 66.93, then
        // 66.9.
        return round(round(metricLength / 2.54 , 2),1);
    }

    public static double convertKgToLbs(double metricWeightSelected) {
        // Rounded to whole pounds: 70 kg gives 154.32, which becomes 154.
        return round(2.20462262 * metricWeightSelected , 0);
    }

    public static double convertKmToMile(double distanceKm) {
        // Uses 1.602 km per mile and keeps two decimals: 7 km gives 4.3695, which becomes 4.37.
        return round(distanceKm / 1.602 , 2);
    }

    public static double convertInchToFeet (double english_Inch){
        // Rounds to whole feet, so 70 in gives 5.83, which becomes 6.
        return round(english_Inch/12,0);
    }

    public static String getFeetInfo (double english_Inch) {
        // inches are rounded first, so 71.6 in carries into the next foot: 6'0"
        double inchToFeetdiv =(round(english_Inch, 0)/12);
        // Keeps only the fractional foot: 70 in gives 70 / 12 = 5.833, so 0.833 here, 10 inches
        // below, and "5'10\"".
        double feet = inchToFeetdiv - (int)inchToFeetdiv;
        double inch = (feet * 12);
        // whole feet are truncated, the remainder is shown as inches
        return String.format("%.0f'%.0f\"", (double) (int) inchToFeetdiv,round(inch,0));
    }

    public static double convertInchToCm(double english_Inch){
       // 67 in gives 170.18, then 170.2, then 170.
       return round(round(english_Inch * 2.54, 1),0);
    }

    public static double convertLbsToKg(double english_Lbs){
        // 154 lbs gives 69.85, which rounds to 70.
        return round(english_Lbs / 2.20462262,0);
    }

    public static double convertMileToKm(double english_Mile){
        // Divides by 0.62 miles per km and rounds to whole km: 4.37 miles gives 7.048, which
        // becomes 7.
        return round(english_Mile / 0.62,0);
    }

    public static double convertFeetToInch(double english_Feet){
        return round(english_Feet * 12,0);
    }


    public static double round(double value, int decimalsDigit)
    {
        // Scales by 10^digits, rounds half up with Math.round and scales back: round(66.929, 2)
        // gives 6692.9, then 6693, then 66.93.
        return Math.round(value * Math.pow(10, decimalsDigit)) / Math.pow(10,decimalsDigit);
    }


}
