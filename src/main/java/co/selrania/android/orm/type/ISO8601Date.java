package co.selrania.android.orm.type;

import co.selrania.android.orm.serializer.core.SerializableTextFieldType;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * An ISO-8601 Date type.
 */
public class ISO8601Date
{
    // region ISO8601 *****************************************************************************

    /**
     * Class utility to parse date/timestamp in ISO-8601 format.
     *
     */
    public final static class ISO8601
    {
        /** Date format pattern used to parse RFC3339 date string */
        private static SimpleDateFormat sDateFormat;

        /** Date format pattern used to parse extended RFC3339 date string */
        private static SimpleDateFormat sExtendedDateFormat;


        /**
         * Transform Calendar to ISO 8601 string.
         *
         * @param calendar The calendar.
         *
         * @return The ISO8601 string.
         */
        @SuppressWarnings("unused")
        public static synchronized String fromCalendar(final Calendar calendar) {
            Date date = calendar.getTime();
            String formatted = getDateFormat().format(date);
            // Pattern Z writes the offset as "+0100", so the formatted string is 24 characters
            // long. Index 22 falls between offset hours and minutes, and inserting a colon there
            // gives "+01:00".
            return formatted.substring(0, 22)+ ":" + formatted.substring(22);
        }


        /**
         * Get current date and time formatted as ISO 8601 string.
         *
         * @return The now date time in ISO8601 format.
         */
        public static String now() {
            // Uses the default time zone.
            return fromCalendar(GregorianCalendar.getInstance());
        }


        /**
         * Transform ISO 8601 string to Calendar.
         *
         * @param isoString The ISO string.
         *
         * @return The calendar.
         *
         * @throws ParseException On an invalid length.
         */
        public static synchronized Calendar toCalendar(final String isoString) throws ParseException {
            // A "Z" suffix becomes an explicit zero offset. Every "Z" in the string is replaced.
            String _iso = isoString.replace("Z", "+00:00");
            // Length 25 is the plain form with a colon offset (19 + 6 characters). Dropping index
            // 22 leaves "+0100", which pattern Z parses.
            if (_iso.length() == 25) {
                try {
                    _iso = _iso.substring(0, 22) + _iso.substring(23);// to get rid of the ":"
                } catch (IndexOutOfBoundsException e) {
                    throw new ParseException("Invalid length", 0);
                }
            }

            // Length 29 is the millisecond form (23 + 6 characters), whose offset colon is at
            // index 26.
            if (_iso.length() == 29) {
                try {
                    _iso = _iso.substring(0, 26) + _iso.substring(27);// to get rid of the ":"
                } catch (IndexOutOfBoundsException e) {
                    throw new ParseException("Invalid length", 0);
                }
            }

            // The plain pattern is tried first and the one with milliseconds second. Only the
            // second failure propagates.
            Calendar calendar = Calendar.getInstance();
            try {
                calendar.setTime(getDateFormat().parse(_iso));
            } catch (ParseException e) {
                try {
                    calendar.setTime(getExtendedDateFormat().parse(_iso));
                } catch (ParseException e1) {
                    throw e1;
                }
            }
            return calendar;
        }


        /**
         * Get date formatter, if not created yet, will create one.
         *
         * @return The date formatter with format "yyyy-MM-dd'T'HH:mm:ssZ".
         */
        public static SimpleDateFormat getDateFormat() {
            // Formatters are created once with the default locale and time zone, and the instances
            // are shared across calls.
            if (null == sDateFormat) {
                sDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
            }
            return sDateFormat;
        }


        /**
         * Get date formatter, if not created yet, will create one.
         *
         * @return The date formatter with format "yyyy-MM-dd'T'HH:mm:ss.SSSZ".
         */
        public static SimpleDateFormat getExtendedDateFormat() {
            if (null == sExtendedDateFormat) {
                sExtendedDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
            }
            return sExtendedDateFormat;
        }
    }

    // endregion ***********************************************************************************

    // region Properties ***************************************************************************

    private long value;

    // endregion ***********************************************************************************

    // region Constructor **************************************************************************

    public ISO8601Date(String value) {
        // A null string yields 0.
        if (value != null) {
            setValue(value);
        } else {
            setValue(0);
        }
    }


    public ISO8601Date(long value) {
        setValue(value);
    }


    // endregion ***********************************************************************************

    // region Getters and Setters ******************************************************************

    public long getValue() {
        return value;
    }


    public void setValue(long value) {
        this.value = value;
    }


    public void setValue(String value) {
        // A string is read first as epoch milliseconds, then as ISO-8601. Anything unparsable
        // becomes 0, so 0 also stands for null or invalid input.
        try {
            setValue(Long.parseLong(value));
        } catch (NumberFormatException e) {
            try {
                setValue(ISO8601.toCalendar(value).getTimeInMillis());
            } catch (ParseException ex) {
                setValue(0);
            }
        }
    }

    // endregion ***********************************************************************************

    public static class Serializer extends SerializableTextFieldType<ISO8601Date>
    {
        @Override
        public ISO8601Date deserialize(String serialized) {
            return new ISO8601Date(serialized);
        }


        @Override
        public String serialize(Object field) {
            // Stored as decimal milliseconds, which setValue(String) reads back through
            // Long.parseLong.
            return "" + ((ISO8601Date) field).getValue();
        }


        @Override
        public boolean canSerialize(Class<?> typeClass) {
            return ISO8601Date.class.equals(typeClass);
        }
    }
}
