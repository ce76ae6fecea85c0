/*
 * Abstract data-binding base for a list screen with back and close buttons, a sort spinner, a
 * header icon and a header label over a RelativeLayout container. The constructor stores those
 * views as fields. Subclasses implement setPresenter to attach a ChartControllerData, kept in
 * mPresenter.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.dashboard.model.ChartControllerData;

import sg.com.brilalor.spservices.widget.SelectionAwareSpinner;
import sg.com.brilalor.spservices.widget.SpTextView;

public abstract class ListScreenBinding extends ViewDataBinding {
    public final ImageButton buttonClose;
    public final ImageButton buttonBack;
    public final RelativeLayout layoutContainer;
    public final SelectionAwareSpinner spinnerSort;
    public final ImageView imageHeaderIcon;
    public final SpTextView labelHeader;
    public ChartControllerData mPresenter;

    /**
     * buttonClose precedes buttonBack and both are ImageButton, so swapping the two arguments
     * compiles silently but reverses their roles.
     */
    public ListScreenBinding(Object o, View view, int i, ImageButton buttonClose,
                             ImageButton buttonBack, RelativeLayout layoutContainer,
                             ConstraintLayout layoutHeader, ImageView imageLeading,
                             SelectionAwareSpinner selectionAwareSpinner, ImageView imageHeaderIcon, SpTextView labelDetail) {
        super(o, view, i);
        this.buttonClose = buttonClose;
        this.buttonBack = buttonBack;
        this.layoutContainer = layoutContainer;
        // Parameter names differ from field names here: selectionAwareSpinner is kept as
        // spinnerSort, and labelDetail becomes labelHeader.
        this.spinnerSort = selectionAwareSpinner;
        this.imageHeaderIcon = imageHeaderIcon;
        this.labelHeader = labelDetail;
    }

    public abstract void setPresenter(ChartControllerData presenter);
}
