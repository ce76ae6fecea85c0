package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.constraintlayout.compose.ConstraintLayoutScope;

public final class ConstraintFactory {
    public static ConstraintLayoutScope create(Composer composer) {
        ConstraintLayoutScope scope = new ConstraintLayoutScope();
        // Hands the new scope to composer.updateRememberedValue, then returns that same instance.
        composer.updateRememberedValue(scope);
        return scope;
    }
}
