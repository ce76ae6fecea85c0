/*
 * Parses a flag's text with Long.parseLong; text that is not a valid long, such as "12a", calls
 * onInvalidValue and yields null.
 */
package app.measurement;

/**
 * Flag for a Long value.
 */
public final class LongFlag extends Flag {

    public LongFlag(FlagConfig config, String key, Long value) {
        super(config, key, value);
    }

    @Override
    public final Object parseValue(Object value) {
        try {
            return Long.parseLong((String) value);
        } catch (NumberFormatException e) {
            onInvalidValue();
            return null;
        }
    }
}
