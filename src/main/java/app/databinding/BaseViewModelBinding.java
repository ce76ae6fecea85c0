/*
 * Abstract data binding for the daily check-in item layout. It keeps the image, the constraint
 * container and the title text from the inflated view. Concrete subclasses receive the check-in
 * model through setViewModel. Callers get an instance from the static inflate helper rather than
 * by constructing one.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import rewards.model.DailyCheckInModel;
import sg.com.brilalor.spservices.R;
import sg.com.brilalor.spservices.widget.SpTextView;

public abstract class BaseViewModelBinding extends ViewDataBinding {
    public static final int DEFAULT_INDEX = 0;

    public final ImageView imageView;
    public DailyCheckInModel viewModel;
    public final ConstraintLayout constraintLayout;
    public final SpTextView titleText;

    public BaseViewModelBinding(Object obj, View view, int i, ImageView imageView, ImageView imageView2, ConstraintLayout constraintLayout, SpTextView spTextView, Barrier barrier) {
        super(obj, view, i);
        this.imageView = imageView;
        this.constraintLayout = constraintLayout;
        this.titleText = spTextView;
    }

    public abstract void setViewModel(DailyCheckInModel dailyCheckInModel);

    /** Inflates item_daily_check_in; the app's mapper makes its binding. */
    public static BaseViewModelBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The generic return type is inferred from this method's declared type, so a layout whose
        // binding class is not a subclass of this one fails here with ClassCastException.
        return DataBindingUtil.inflate(inflater, R.layout.item_daily_check_in, root, attachToRoot);
    }
}
