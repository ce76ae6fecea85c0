/*
 * Abstract data-binding base for a layout made of a FrameLayout and a RecyclerView. The
 * constructor hands the binding component, root and local field count to ViewDataBinding and keeps
 * both views as final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FrameListBinding extends ViewDataBinding {
@NonNull
        public final FrameLayout contentFrame;
@NonNull
        public final RecyclerView listView;
    
        public FrameListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout contentFrame, RecyclerView listView
        ) {
            super(_bindingComponent, _root, _localFieldCount);
                this.contentFrame = contentFrame;
                this.listView = listView;
        }

}
