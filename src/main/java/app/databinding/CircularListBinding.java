/*
 * Abstract data-binding base for a layout with an avatar, a list, a circular progress ring and two
 * text views; it forwards the binding component, root and observed-field count to ViewDataBinding
 * and keeps those views in final fields. A CircularViewModel sits in the public viewModel field,
 * and setViewModel is left abstract so each concrete binding defines how a new model is stored and
 * pushed to the views.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import presenter.CircularViewModel;
import sg.com.brilalor.spservices.widget.CircularView;
import sg.com.brilalor.spservices.widget.SpTextView;

public abstract class CircularListBinding extends ViewDataBinding {

    public final ImageView avatar;
    public final RecyclerView list;
    public final SpTextView progressText;
    public final SpTextView subTitleText;
    public final CircularView progressRing;

    public CircularViewModel viewModel;

    public CircularListBinding(Object bindingComponent, View root, int localFieldCount, View imgDay, View imgNight, ImageView avatar, ImageView loaderImage, ConstraintLayout parent, RecyclerView list, SpTextView progressText, SpTextView subTitleText, SpTextView remainingText, CircularView progressRing, SpTextView usedText) {
        super(bindingComponent, root, localFieldCount);
        this.avatar = avatar;
        this.list = list;
        this.progressText = progressText;
        this.subTitleText = subTitleText;
        this.progressRing = progressRing;
    }

    public abstract void setViewModel(CircularViewModel vm);

}
