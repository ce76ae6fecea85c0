/*
 * Abstract data-binding base for a detail row with a thumbnail, top, middle and bottom labels, and
 * an action button inside a ConstraintLayout. The constructor stores those views as public fields.
 * Subclasses implement setViewModel to attach a DialogConfig, kept in viewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import dialog.DialogConfig;

import sg.com.brilalor.spservices.widget.SpButton;
import sg.com.brilalor.spservices.widget.SpTextView;

public abstract class ItemDetailBinding extends ViewDataBinding {

    public final SpButton buttonAction;
    public final ConstraintLayout containerLayout;
    public static final int defaultId = 0;
    public final ImageView imageThumbnail;
    public final SpTextView labelBottom;
    public final SpTextView labelMiddle;
    public final SpTextView labelTop;
    public DialogConfig viewModel;

    /**
     * Four parameters share the SpTextView type, so labelTop, labelMiddle and labelBottom depend
     * on argument position. A mix-up compiles but shows text in the wrong place.
     */
    public ItemDetailBinding(
            Object o, View view, int i,
            SpTextView labelTop,
            SpTextView labelMiddle,
            SpButton buttonAction,
            ImageView imageThumbnail,
            ConstraintLayout containerLayout,
            SpTextView labelBottom, SpTextView buttonSecondary) {
        super(o, view, i);
        this.buttonAction = buttonAction;
        this.containerLayout = containerLayout;
        this.imageThumbnail = imageThumbnail;
        this.labelBottom = labelBottom;
        this.labelMiddle = labelMiddle;
        this.labelTop = labelTop;
    }

    public abstract void setViewModel(DialogConfig viewModel);
}
