/*
 * Abstract binding holding two image views and a title text for a layout driven by an
 * AvatarUIModel; setModel is left to a subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.model2.AvatarUIModel;
import sg.com.brilalor.spservices.widget.SpTextView;

public abstract class ImagePairBinding extends ViewDataBinding {

    public final ImageView firstImage;

    public final ImageView secondImage;

    public AvatarUIModel model;

    public final SpTextView titleText;

    /**
     * The first and second ImageView arguments map to firstImage and secondImage in that order.
     */
    public ImagePairBinding(Object bindingComponent, View root, int localFieldCount,
            ImageView firstImage, ImageView secondImage,
            ConstraintLayout layoutRoot, SpTextView titleText) {
        super(bindingComponent, root, localFieldCount);
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.titleText = titleText;
    }

    public abstract void setModel(AvatarUIModel model);

}
