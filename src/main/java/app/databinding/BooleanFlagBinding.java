/*
 * Abstract data-binding base that carries a nullable Boolean flag variable in mFlag and forwards
 * its constructor arguments unchanged to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BooleanFlagBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;

    public Boolean mFlag;

    static {
        DEFAULT_VALUE = 0;
    }

    public BooleanFlagBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
