package app.ui.components;

import layout.LayoutScope;
import strings.ValueStore;

public final class ConstraintFactory {
    public static LayoutScope create(ValueStore composer) {
        LayoutScope scope = new LayoutScope();
        // Hands the new scope to composer.rememberValue, then returns that same instance.
        composer.rememberValue(scope);
        return scope;
    }
}
