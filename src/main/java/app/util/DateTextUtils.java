/*
 * Static helpers for parsing and formatting date strings with SimpleDateFormat in Locale.US, plus
 * small text helpers for initials, joining, padding, splitting addresses and truncating.
 * formatDate and formatDateInZone parse through parseIso8601, which delegates to parseDate. Parse
 * failures in the date methods are logged through LogDispatcher and come back as null or an empty
 * string rather than being thrown. Every call builds its own formatter, so no formatter state is
 * shared between calls.
 */
package app.util;

import java.util.TimeZone;

import app.logging.LogDispatcher;

import java.math.BigInteger;
import java.security.SecureRandom;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Utility functions for dealing with Strings.
 */
public class DateTextUtils {

    /**
     * The pattern has no fractional seconds, so input such as 12:00:00.5Z does not match. X
     * accepts Z for UTC.
     */
    public static String DATE_FORMAT_ISO8601 = "yyyy-MM-dd'T'HH:mm:ssX";

    /**
     * Returns a formatted date string using {@code pattern}. The function converts {@code dateStr} to {@code Date}
     * using {@link DateTextUtils#DATE_FORMAT_ISO8601} pattern. If parsing fails, it will return a blank string.
     */
    public static String formatDate(String dateStr, String pattern) {
        // Null, empty or unparseable input makes parseIso8601 return null, which becomes an empty
        // string here. No zone is set on the output formatter, so the text is in the JVM default
        // time zone.
        Date date = parseIso8601(dateStr);

        return date != null ? new SimpleDateFormat(pattern, Locale.US).format(date) : "";
    }

    /**
     * Returns a date string formatted with {@code pattern} in {@code timeZone}. The date is parsed from
     * {@code dateStr} using {@link DateTextUtils#DATE_FORMAT_ISO8601}. If the parsing fails, it will return a
     * blank string.
     */
    public static String formatDateInZone(String dateStr, String pattern, TimeZone timeZone) {
        Date date = parseIso8601(dateStr);
        String result = "";

        if (date != null) {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern, Locale.US);
            // Only the output formatter gets timeZone. The instant itself still comes from the
            // offset written in dateStr.
            simpleDateFormat.setTimeZone(timeZone);
            result = simpleDateFormat.format(date);
        }

        return result;
    }

    public static String formatDecimal(double value) {
        // Rounds to at most two decimals and groups thousands, so 1234567.891 gives 1,234,567.89
        // and 5.0 gives 5. The separators follow the default locale.
        return new DecimalFormat("###,###,##0.##").format(value);
    }

    public static String reformatUtcString(String utcStringToConvert, String fromFormat, String toFormat) {
        // Null or empty input returns an empty string without logging. The input is read as UTC,
        // and because resultDateFormat has no zone set, the output is in the JVM default zone.
        if (isNullOrEmpty(utcStringToConvert)) {
            return "";
        }
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat(fromFormat, Locale.US);
            dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date convertedDate = dateFormat.parse(utcStringToConvert);
            SimpleDateFormat resultDateFormat = new SimpleDateFormat(toFormat, Locale.US);
            return resultDateFormat.format(convertedDate);
        } catch (ParseException e) {
            LogDispatcher.logErrorWithMessage("StringUtils",
                    "formatUtcString - Unable to parse date.", e);
        }
        // Reached only after a ParseException has been logged, so an unparseable string ends the
        // same way as an empty one.
        return "";
    }

    public static String reformatUtcToSingapore(String utcStringToConvert, String fromFormat, String toFormat) {
        if (isNullOrEmpty(utcStringToConvert)) {
            return "";
        }
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat(fromFormat, Locale.US);
            dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date convertedDate = dateFormat.parse(utcStringToConvert);
            SimpleDateFormat resultDateFormat = new SimpleDateFormat(toFormat, Locale.US);
            // Shifting to Asia/Singapore adds eight hours, so 16:00 UTC prints as 00:00 on the
            // next day.
            resultDateFormat.setTimeZone(TimeZone.getTimeZone("Asia/Singapore"));
            return resultDateFormat.format(convertedDate);
        } catch (ParseException e) {
            LogDispatcher.logErrorWithMessage("StringUtils",
                    "formatUtcString - Unable to parse date.", e);
        }
        return "";
    }

    /**
     * Return a random alphanumeric string of 40 characters.
     *
     * @return string
     */
    public static String randomString() {
        SecureRandom random = new SecureRandom();

        // Each 130-bit number prints as at most 26 base-32 digits (0-9, a-v). The two joined give
        // at most 52 characters, normally more than the 40 kept.
        return (new BigInteger(130, random).toString(32) + new BigInteger(130, random).toString(32)).substring(0, 40);
    }

    public static String initials(String longName) {
        // The trim only serves this blank check. The loop below walks the untrimmed text, where
        // leading spaces just keep getNext true.
        if (longName.trim().isEmpty()) {
            return "";
        }
        String ret = "";
        longName = longName.toUpperCase(Locale.getDefault());
        boolean getNext = true;
        // Takes the first character after each space, stopping at two characters, so "alpha beta
        // gamma" gives "AB". Only the space character splits words; tabs do not.
        for (int i = 0; i < longName.length() && ret.length() < 2; i++) {
            if (longName.charAt(i) == ' ') {
                getNext = true;
            } else if (getNext) {
                ret = ret + longName.charAt(i);
                getNext = false;
            }
        }
        return ret;
    }

    @Deprecated
    public static boolean isNullOrEmpty(String str) {
        // Only null or length zero count as empty, so a string of spaces is not empty.
        return str == null || str.length() == 0;
    }

    public static String join(CharSequence delimiter, Iterable tokens)
    {
        // The delimiter goes only between tokens, so a single token gets no delimiter and an empty
        // iterable gives an empty string. Tokens go through StringBuilder.append(Object), so a
        // null token appears as "null".
        StringBuilder sb = new StringBuilder();
        Iterator<?> it = tokens.iterator();
        if(it.hasNext())
        {
            sb.append(it.next());
            while(it.hasNext())
            {
                sb.append(delimiter);
                sb.append(it.next());
            }
        }
        return sb.toString();
    }

    public static String padLeft(String text, int desiredLength, char paddingChar) {
        int difference = desiredLength - text.length();
        // text already at or beyond the desired length gets no padding
        String padding = new String(new char[Math.max(difference, 0)]).replace('\0', paddingChar);
        // The new char array starts as '\0' characters, and each one is replaced by paddingChar,
        // so ("7", 3, '0') returns "007".
        return padding + text;
    }

    public static String[] splitAddressZone(String address) {
        // The result is {street part, zone part}, and both stay empty for an empty address.
        String[] result = new String[]{"", ""};
        if (!address.isEmpty()) {
            // find first occurrence of #
            int indexOfHash = address.indexOf('#');
            // A '#' at index 0 is not used as a split point. The first part stops one character
            // before '#', so "10 Main Rd #05-01" gives "10 Main Rd" and "#05-01".
            if (indexOfHash > 0) {
                result[0] = address.substring(0, indexOfHash - 1).trim();
                result[1] = address.substring(indexOfHash).trim();
            } else {
                // find last occurunce of Singapore
                int indexOfSingapore = address.lastIndexOf("Singapore");
                // Falls back to the last "Singapore", again dropping the character just before it,
                // so "1 Bay St, Singapore 123456" gives "1 Bay St," and "Singapore 123456".
                if (indexOfSingapore > 0) {
                    result[0] = address.substring(0, indexOfSingapore - 1).trim();
                    result[1] = address.substring(indexOfSingapore).trim();
                } else {
                    // default non info
                    result[0] = address.trim();
                }
            }
        }
        return result;
    }

    public static String truncateAtWord(String inputStr, int maxLength) {
        // Null input or a negative maxLength returns the input unchanged, without trimming.
        if (inputStr == null || maxLength < 0)
            return inputStr;

        inputStr = inputStr.trim();

        if (inputStr.length() > maxLength) {
            // Cuts at the last space at or before maxLength, so ("one two three", 8) finds index 7
            // and gives "one two". With no such space, the trimmed text comes back at full length.
            int index = inputStr.lastIndexOf(" ", maxLength);

            if (index >= 0)
                inputStr = inputStr.substring(0, index).trim();
        }

        return inputStr;
    }

    public static Date parseIso8601(String stringIso8601) {
        // DATE_FORMAT_ISO8601 is read at each call, so reassigning that public field changes every
        // later parse.
        return parseDate(stringIso8601, DATE_FORMAT_ISO8601);
    }

    public static Date parseDate(String stringDate, String format) {
        // Null or empty input returns null without logging. Only a ParseException is logged, and
        // null is returned then too.
        if (isNullOrEmpty(stringDate)) {
            return null;
        }

        Date date = null;

        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format, Locale.US);
            // The parser is lenient by default, so out-of-range fields such as month 13 roll over
            // instead of failing. parse(String) also accepts trailing text after a match.
            date = simpleDateFormat.parse(stringDate);
        } catch (ParseException e) {
            LogDispatcher.logErrorWithMessage("StringUtils", "stringIso8601ToDate - Unable to parse date.", e);
        }

        return date;
    }

    public static Date parseUtcDate(String stringDate, String format) {
        Date date = null;
        // Null, empty and failed input are handled as in parseDate, but text without an offset is
        // read as UTC rather than in the default zone.
        if (stringDate != null && !stringDate.isEmpty()) {
            try {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format, Locale.US);
                simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                date = simpleDateFormat.parse(stringDate);
            } catch (ParseException e) {
                LogDispatcher.logErrorWithMessage("StringUtils", "stringUtcToDate - Unable to parse date.", e);
            }

        }

        return date;
    }
}
