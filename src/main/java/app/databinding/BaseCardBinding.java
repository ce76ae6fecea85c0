/*
 * Abstract data-binding base for a card layout: it exposes two icon image views, a container and a
 * title text view, plus a bindable SmileyDetailUIModel that a concrete subclass stores through
 * setModel.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.model2.SmileyDetailUIModel;
import sg.com.brilalor.spservices.widget.SpTextView;

public abstract class BaseCardBinding extends ViewDataBinding {
@NonNull
        public final ImageView iconLeft;
@NonNull
        public final ImageView iconRight;
@NonNull
        public final ConstraintLayout container;
@NonNull
        public final SpTextView titleView;
@Bindable
        public SmileyDetailUIModel model;
    
        /**
         * Passes the binding component, root and observed-field count to ViewDataBinding, then
         * keeps the view references the subclass mapped from the layout.
         */
        public BaseCardBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView iconLeft, ImageView iconRight, ConstraintLayout layout, ConstraintLayout container
        , SpTextView titleView
        ) {
            super(_bindingComponent, _root, _localFieldCount);
                this.iconLeft = iconLeft;
                this.iconRight = iconRight;
                this.container = container;
                this.titleView = titleView;
        }

        public abstract void setModel(@Nullable SmileyDetailUIModel model);

}
