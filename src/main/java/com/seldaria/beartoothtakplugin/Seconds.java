package com.seldaria.beartoothtakplugin;

import org.joda.convert.FromString;
import org.joda.convert.ToString;
import org.joda.time.*;
import org.joda.time.base.BaseSingleFieldPeriod;
import org.joda.time.field.FieldUtils;
import org.joda.time.format.ISOPeriodFormat;
import org.joda.time.format.PeriodFormatter;

/**
 * Immutable period holding a whole number of seconds as an int. Values 0 to 3, Integer.MIN_VALUE
 * and Integer.MAX_VALUE come back as shared instances, while any other value is a new object each
 * time. Compare by value, not with ==.
 */
public final class Seconds extends BaseSingleFieldPeriod {

	/** Constant representing zero. */
	public static final Seconds ZERO = new Seconds(0);
	/** Constant representing one. */
	public static final Seconds ONE = new Seconds(1);
	/** Constant representing two. */
	public static final Seconds TWO = new Seconds(2);
	/** Constant representing three. */
	public static final Seconds THREE = new Seconds(3);
	/** Constant representing the maximum number of seconds. */
	public static final Seconds MAX_VALUE_SECONDS = new Seconds(Integer.MAX_VALUE);
	/** Constant representing the minimum number of seconds. */
	public static final Seconds MIN_VALUE_SECONDS = new Seconds(Integer.MIN_VALUE);

	private static final long SERIAL_VERSION = 87525275727380862L;

	/** The parser, limited to the seconds period type. */
	private static final PeriodFormatter PARSER =
		ISOPeriodFormat.standard().withParseType(PeriodType.seconds());

	/**
	 * Private so instances come only from of(), which hands out the shared constants where one
	 * exists.
	 */
	private Seconds(int seconds) {
		super(seconds);
	}

	/**
	 * Parses a {@code Seconds} from a period string.
	 *
	 * @param periodStr
	 *            the period string, null returns zero
	 * @return the parsed number of seconds
	 */
	@FromString
	public static Seconds parseSeconds(String periodStr) {
		// A null string yields ZERO rather than throwing.
		if (periodStr == null) {
			return ZERO;
		}
		return of(PARSER.parsePeriod(periodStr).getSeconds());
	}

	/**
	 * Obtains a {@code Seconds} set to the specified number of seconds.
	 * <p>
	 * The instance returned will be a shared constant for zero to three and
	 * for the minimum and maximum values.
	 * 
	 * @param seconds
	 *            the seconds to use
	 * @return the instance representing the specified number of seconds
	 */
	public static Seconds of(int seconds) {
		// Shared instances for the two extremes and for 0 to 3; any other value allocates.
		switch (seconds) {
			case Integer.MIN_VALUE:
				return MIN_VALUE_SECONDS;
		
			case Integer.MAX_VALUE:
				return MAX_VALUE_SECONDS;
		
			case 0:
				return ZERO;
			case 1:
				return ONE;
			case 2:
				return TWO;
			case 3:
				return THREE;
		
			default:
				return new Seconds(seconds);
		}
	}

	/**
	 * Create a {@code Seconds} representing the number of seconds between two
	 * instants.
	 * 
	 * @param start
	 *            the start instant
	 * @param end
	 *            the end instant
	 * @return the period in seconds
	 */
	public static Seconds between(ReadableInstant start, ReadableInstant end) {
		return Seconds.of(between(start, end, DurationFieldType.seconds()));
	}

	/**
	 * Create a {@code Seconds} representing the number of seconds between two
	 * partials.
	 * <p>
	 * When both values hold local millis, the difference is taken directly
	 * from the seconds field of their chronology.
	 * 
	 * @param start
	 *            the start value
	 * @param end
	 *            the end value
	 * @return the period in seconds
	 */
	public static Seconds betweenInstants(ReadablePartial start, ReadablePartial end) {
		// When both ends are LocalTime, the difference comes from their local millis, measured
		// by the seconds field of start's chronology. The arguments are end then start, so a later
		// end gives a positive result.
		if (start instanceof LocalTime && end instanceof LocalTime) {
			return Seconds.of(DateTimeUtils.getChronology(start.getChronology()).seconds()
				.getDifference(((LocalTime) end).getMillisOfDay(),
					((LocalTime) start).getMillisOfDay()));
		}
		return Seconds.of(between(start, end, ZERO));
	}

	/**
	 * Create a {@code Seconds} representing the number of seconds in the
	 * specified interval.
	 * 
	 * @param interval
	 *            the interval to query, null returns zero seconds
	 * @return the period in seconds
	 */
	public static Seconds from(ReadableInterval interval) {
		// A null interval gives ZERO.
		return (interval == null ? Seconds.ZERO
			: Seconds.of(between(interval
				.getStart(), interval.getEnd(), DurationFieldType.seconds())));
	}

	/**
	 * Obtains a {@code Seconds} representing the number of seconds
	 * contained in the specified duration, using 1000 millis per second.
	 * 
	 * @param duration
	 *            the duration to convert
	 * @return the period in seconds
	 */
	public static Seconds fromDuration(ReadableDuration duration) {
		return Seconds.of(FieldUtils.safeToInt(duration.getMillis() / 1000L));
	}

	/**
	 * Gets the field type that this period is expressed in.
	 * 
	 * @return the field type for number of seconds
	 */
	@Override
	public DurationFieldType getFieldType() {
		return DurationFieldType.seconds();
	}

	/**
	 * Divides this {@code Seconds} by the specified value using integer division.
	 *
	 * @param divisor
	 *            the value to divide by
	 * @return the resulting value of this {@code Seconds} divided by the specified
	 *         value
	 */
	public Seconds dividedBy(int divisor) {
		// Dividing by 1 returns this instance. A divisor of 0 throws ArithmeticException from int
		// division. Integer.MIN_VALUE divided by -1 stays Integer.MIN_VALUE because int division
		// wraps there. Results truncate toward zero: 7 / 2 gives 3, and -7 / 2 gives -3.
		if (divisor == 1) {
			return this;
		}
		return of(getValue() / divisor);
	}

	/**
	 * Get the number of seconds that this {@code Seconds} represents.
	 * 
	 * @return the number of seconds in the period
	 */
	public int getSeconds() {
		return getValue();
	}

        /**
         * Is this amount greater than the specified amount.
         *
         * @param seconds
         *            the other period to compare to, null means zero
         * @return true if this amount is greater than the specified amount
         */
        public boolean isGreaterThan(Seconds seconds) {
                // A null argument counts as zero, so this then tests for a positive value.
                return (seconds == null ? getValue() > 0 : getValue() > seconds.getValue());
        }

        /**
         * Is this amount less than the specified amount.
         *
         * @param seconds
         *            the other period to compare to, null means zero
         * @return true if this amount is less than the specified amount
         */
        public boolean isLessThan(Seconds seconds) {
                // A null argument counts as zero, so this then tests for a negative value.
                return (seconds == null ? getValue() < 0 : getValue() < seconds.getValue());
        }

	/**
	 * Returns a new instance with the specified number of seconds subtracted.
	 * <p>
	 * This instance is immutable and unaffected by this method call.
	 *
	 * @param seconds
	 *            the amount of seconds to subtract, may be negative
	 * @return the new period minus the specified number of seconds
	 */
	public Seconds minus(int seconds) {
		// Subtraction goes through plus, so the zero shortcut and the shared-instance lookup apply
		// here too.
		return plus(FieldUtils.safeNegate(seconds));
	}

	/**
	 * Returns a new instance with the specified number of seconds subtracted.
	 * <p>
	 * This instance is immutable and unaffected by this method call.
	 * 
	 * @param seconds
	 *            the amount of seconds to subtract, may be negative, null returns this
	 * @return the new period minus the specified number of seconds
	 */
	public Seconds minus(Seconds seconds) {
		// A null argument returns this unchanged.
		if (seconds == null) {
			return this;
		}
		return minus(seconds.getValue());
	}

	/**
	 * Returns a new instance with the seconds multiplied by the specified scalar.
	 *
	 * @param multiplier
	 *            the amount to multiply by, may be negative
	 * @return the new period multiplied by the specified scalar
	 */
	public Seconds multipliedBy(int multiplier) {
		return of(FieldUtils.safeMultiply(getValue(), multiplier));
	}

	/**
	 * Returns a new instance with the seconds value negated.
	 * 
	 * @return the new period with a negated seconds value
	 */
	public Seconds negated() {
		return of(FieldUtils.safeNegate(getValue()));
	}

	/**
	 * Returns a new instance with the specified number of seconds added.
	 * <p>
	 * This instance is immutable and unaffected by this method call.
	 * 
	 * @param seconds
	 *            the amount of seconds to add, may be negative
	 * @return the new period plus the specified number of seconds
	 */
	public Seconds plus(int seconds) {
		// Adding zero returns this instance without calling of().
		if (seconds == 0) {
			return this;
		}
		return of(FieldUtils.safeAdd(getValue(), seconds));
	}

	/**
	 * Returns a new instance with the specified number of seconds added.
	 * 
	 * @param seconds
	 *            the period to add, null returns this
	 * @return the new period plus the specified number of seconds
	 */
	public Seconds plus(Seconds seconds) {
		return (seconds == null ? this : plus(seconds.getValue()));
	}

	/**
	 * Returns the period as a string of the form {@code PT<n>S}.
	 * 
	 * @return the string representation of this period
	 */
	@ToString
	@Override
	public String toString() {
		// For example, 90 seconds gives PT90S and -5 gives PT-5S.
		return "PT" + String.valueOf(getValue()) + "S";
	}

	/**
	 * Converts this period to a {@code Duration} instance using 1000 millis
	 * per second.
	 * 
	 * @return the equivalent duration
	 */
	public Duration toStandardDuration() {
		// Widened to long before multiplying so large values do not overflow int.
		// Integer.MAX_VALUE times 1000 is 2147483647000, beyond int range but valid as a long.
		long millis = getValue();
		return new Duration(millis * 1000L);
	}

	/**
	 * Gets the period type of the seconds.
	 * 
	 * @return the seconds type
	 */
	@Override
	public PeriodType getPeriodType() {
		return PeriodType.seconds();
	}

	/**
	 * Converts this period to whole days, taking 86400 seconds as one day.
	 * 
	 * @return the number of whole days in this period
	 */
	public Days toStandardDays() {
		// Int division truncates toward zero: 86399 gives 0 days, 172800 gives 2, and -90000 gives
		// -1.
		return Days.days(getValue() / 86400);
	}

	/**
	 * Converts this period to whole minutes, taking 60 seconds as one minute.
	 * 
	 * @return the number of whole minutes in this period
	 */
	public Minutes toStandardMinutes() {
		// 125 seconds gives 2 minutes; the remaining 5 are dropped.
		return Minutes.minutes(getValue() / 60);
	}

	/**
	 * Converts this period to whole hours, taking 3600 seconds as one hour.
	 * 
	 * @return the number of whole hours in this period
	 */
	public Hours toStandardHours() {
		// 7199 seconds gives 1 hour; the remainder is dropped.
		return Hours.hours(getValue() / 3600);
	}

	/**
	 * Converts this period to whole weeks, taking 604800 seconds as one week.
	 * 
	 * @return the number of whole weeks in this period
	 */
	public Weeks toStandardWeeks() {
		// 3600 * 168 is 604800, computed in int without overflow. For example, 1209599 seconds
		// gives 1 week.
		return Weeks.weeks(getValue() / (3600 * 168));
	}

	/** Returns the shared instance for this value where one exists. */
	private Object resolveInstance() {
		return of(getValue());
	}
}
