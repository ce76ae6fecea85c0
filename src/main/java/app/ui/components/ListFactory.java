/*
 * Creates a ConstraintLayoutMeasurer, hands it to the given ValueStore's rememberValue, and
 * returns that same instance.
 */
package app.ui.components;

import layout.ConstraintLayoutMeasurer;
import strings.ValueStore;

public final class ListFactory {
    public static ConstraintLayoutMeasurer create(ValueStore composer) {
        ConstraintLayoutMeasurer layoutMeasurer = new ConstraintLayoutMeasurer();
        composer.rememberValue(layoutMeasurer);
        return layoutMeasurer;
    }
}
