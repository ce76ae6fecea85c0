/*
 * Parses a flag's text into a Boolean by matching the true pattern and then the false pattern; any
 * other text calls onInvalidValue and yields null.
 */
package app.measurement;

/**
 * Flag for a boolean value.
 */
public final class BooleanFlag extends Flag {

    public BooleanFlag(FlagConfig config, String key, Boolean value) {
        super(config, key, value);
    }

    @Override
    public final Object parseValue(Object value) {
        if (ValuePatterns.TRUE_PATTERN.matcher((CharSequence) value).matches()) {
            return true;
        } else if (ValuePatterns.FALSE_PATTERN.matcher((CharSequence) value).matches()) {
            return false;
        } else {
            onInvalidValue();
            return null;
        }
    }
}
