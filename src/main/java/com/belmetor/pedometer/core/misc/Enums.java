/*
 * Groups the int-coded enums used across the app. Each coded enum stores its code and returns it
 * from getValue. Its toString returns that code as a decimal string, so string concatenation gives
 * "1" rather than the name; use name() for the name. A static valueOf(int) overloads the built-in
 * valueOf(String) and maps a code back, returning a fixed constant for codes it does not know.
 * ImageNumberType has no codes.
 */
package com.belmetor.pedometer.core.misc;

public class Enums {
	public enum MeasureUnit {
		MEASURE_UNIT_METRIC(0), MEASURE_UNIT_ENGLISH(1);
		private int code;

		private MeasureUnit(int nCode) {
			this.code = nCode;
		}

		public int getValue() {
			return code;
		}

		public String toString() {
			return String.valueOf(code);
		}

		/**
		 * Any code other than 1 gives MEASURE_UNIT_METRIC. For example, 5 maps to metric.
		 */
		public static MeasureUnit valueOf(int value) {
			MeasureUnit u = MEASURE_UNIT_METRIC;
			switch (value) {
			case 0:
				u = MEASURE_UNIT_METRIC;
				break;
			case 1:
				u = MEASURE_UNIT_ENGLISH;
				break;
			default:
				u = MEASURE_UNIT_METRIC;
				break;
			}
			return u;
		}

		/**
		 * Returns the same code as getValue.
		 */
		public int value() {
			return this.code;
		}
	}

	public enum GenderType {
		GENDER_MALE(0), GENDER_FEMALE(1);
		private int code;

		private GenderType(int nCode) {
			this.code = nCode;
		}

		public int getValue() {
			return code;
		}

		public String toString() {
			return String.valueOf(code);
		}

		/**
		 * Any code other than 1 gives GENDER_MALE.
		 */
		public static GenderType valueOf(int value) {
			GenderType u = GENDER_MALE;
			switch (value) {
			case 0:
				u = GENDER_MALE;
				break;
			case 1:
				u = GENDER_FEMALE;
				break;
			default:
				u = GENDER_MALE;
				break;
			}
			return u;
		}
	}

	public enum PlusType {
		PLUS_NONE(-1), PLUS_FIT(0), PLUS_HEALTH(1), PLUS_SPORT(2);
		private int code;

		private PlusType(int nCode) {
			this.code = nCode;
		}

		public int getValue() {
			return code;
		}

		public String toString() {
			return String.valueOf(code);
		}

		/**
		 * Code -1 is not mapped, so valueOf(PLUS_NONE.getValue()) returns PLUS_FIT. Other unknown
		 * codes also return PLUS_FIT.
		 */
		public static PlusType valueOf(int value) {
			PlusType u = PLUS_FIT;
			switch (value) {
			case 0:
				u = PLUS_FIT;
				break;
			case 1:
				u = PLUS_HEALTH;
				break;
			case 2:
				u = PLUS_SPORT;
				break;
			default:
				u = PLUS_FIT;
				break;
			}
			return u;
		}
	}

	/**
	 * Codes do not follow declaration order. For example, STATISTICS_DISTANCE has ordinal 3 but
	 * code 1, so persist getValue and not ordinal().
	 */
	public enum StatisticsType {
		STATISTICS_STEP(0), // Daily steps
		STATISTICS_ACTIVITY_TIME(3), // Daily active times
		STATISTICS_CALORIES(2), // Kcal
		STATISTICS_DISTANCE(1), // km;
		STATISTICS_AVG_SPEED(4), // KM/Hour
		STATISTICS_AVG_PACE(5), // Minutes/KM
		STATISTICS_SLEEP_ACTUAL_SLEEP_TIME(6), // Minutes
		STATISTICS_SLEEP_TIMES_AWAKEN(7), // times
		STATISTICS_SLEEP_IN_BED_TIME(8), // Minutes
		STATISTICS_HEART_RATE(9); // times
		private int code;

		private StatisticsType(int nCode) {
			this.code = nCode;
		}

		public int getValue() {
			return code;
		}

		public String toString() {
			return String.valueOf(code);
		}

		/**
		 * Unknown codes such as 10 or -1 return STATISTICS_ACTIVITY_TIME (code 3), not
		 * STATISTICS_STEP.
		 */
		public static StatisticsType valueOf(int value) {
			StatisticsType u = STATISTICS_ACTIVITY_TIME;
			switch (value) {
			case 0:
				u = STATISTICS_STEP;
				break;
			case 1:
				u = STATISTICS_DISTANCE;
				break;
			case 2:
				u = STATISTICS_CALORIES;
				break;
			case 3:
				u = STATISTICS_ACTIVITY_TIME;
				break;
			case 4:
				u = STATISTICS_AVG_SPEED;
				break;
			case 5:
				u = STATISTICS_AVG_PACE;
				break;
			case 6:
				u = STATISTICS_SLEEP_ACTUAL_SLEEP_TIME;
				break;
			case 7:
				u = STATISTICS_SLEEP_TIMES_AWAKEN;
				break;
			case 8:
				u = STATISTICS_SLEEP_IN_BED_TIME;
				break;
			case 9:
				u = STATISTICS_HEART_RATE;
				break;
			default:
				u = STATISTICS_ACTIVITY_TIME;
				break;
			}
			return u;
		}
	}

	/**
	 * Without codes, only name() and ordinal() identify these constants, and reordering them
	 * changes every ordinal.
	 */
	public enum ImageNumberType {
		Target_Step_Count, Target_Kaluri_Burns, Target_Distance, Pedo_Date_List_Date_Number, Last_Update_Number
	}

	public enum LangType {
		EN(0), ZH(1);
		private int code;

		private LangType(int nCode) {
			this.code = nCode;
		}

		public int getValue() {
			return code;
		}

		public String toString() {
			return String.valueOf(code);
		}

		/**
		 * Any code other than 1 gives EN.
		 */
		public static LangType valueOf(int value) {
			LangType u = EN;
			switch (value) {
			case 0:
				u = EN;
				break;
			case 1:
				u = ZH;
				break;
			default:
				u = EN;
				break;
			}
			return u;
		}

		public int value() {
			return this.code;
		}
	}

	public enum AppType {
		/**
		 * Codes follow declaration order, so here each ordinal equals its code.
		 */
		BlueHealth(0), Wefit(1), Xfit(2), SmartPulseMonitor(3),iHealth(4);
		private int code;

		private AppType(int nCode) {
			this.code = nCode;
		}

		public int getValue() {
			return code;
		}

		public String toString() {
			return String.valueOf(code);
		}

		/**
		 * Codes 0, 1, 3 and 4 are mapped. Code 2 and any unknown code come back as Xfit.
		 */
		public static AppType valueOf(int value) {
			AppType u = Xfit;
			switch (value) {
			case 0:
				u = BlueHealth;
				break;
			case 1:
				u = Wefit;
				break;
			case 3:
				u = SmartPulseMonitor;
				break;
			case 4:
				u = iHealth;
				break;
			default:
				u = Xfit;
				break;
			}
			return u;
		}
	}

}
