/*
 * Draws a product tag badge from a ListItem. The tag's icon is loaded by URL and its description
 * becomes the text. Its text and background colours are applied when they parse, and the badge
 * container is hidden when there is no tag. setVariable with id 50 stores the item and marks 0x1,
 * and invalidateAll marks 0x2. executeBindings snapshots and clears the flags under the lock, then
 * does all of this when either bit is set.
 */
package app.databinding;

import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.checkout.model.MarketplaceProductTag;
import app.ui.items.ListItem;
import app.binding.ListBindingAdapters;

import sg.com.brilalor.spservices.R;
import sg.com.brilalor.spservices.widget.SpTextView;

public class StatusBadgeBinding extends ComponentBinding  {

    public long mDirtyFlags = -1L;
    public ListItem extraView;

    public StatusBadgeBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }

    private StatusBadgeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root ConstraintLayout at index 0 is the badge container, passed as the button; index
        // 1 is the icon image and index 2 is the description text.
        super(bindingComponent, root, 0
                , (ImageView) bindings[1], (SpTextView) bindings[2], (ConstraintLayout) bindings[0]);
        ((ImageView) this.iconView).setTag(null);
        this.description.setTag(null);
        ((ConstraintLayout) this.button).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (50 == variableId) {
            this.extraView = (ListItem) variable;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(50);
            requestRebind();
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ListItem viewModel = (ListItem) this.extraView;
        // Zero is View.VISIBLE, so the badge stays visible unless the tag turns out to be null.
        int viewModelTagVisibility = 0;
        boolean viewModelTagNull = false;
        MarketplaceProductTag strTag = null;
        java.lang.String strTagDescription = null;
        java.lang.String viewModelTagIcon = null;
        java.lang.String viewModelTagBackgroundColor = null;
        java.lang.String viewModelTagTextColor = null;

        if ((dirtyFlags & 0x3L) != 0) {

            if (viewModel != null) {
                // read viewModel.tag
                strTag = viewModel.tag;
            }

            if (strTag != null) {
                // read viewModel.tag.description
                strTagDescription = strTag.getDescription();
                // read viewModel.tag.textColor
                viewModelTagTextColor = strTag.getTextColor();
                // read viewModel.tag.backgroundColor
                viewModelTagBackgroundColor = strTag.getBackgroundColor();
                // read viewModel.tag.icon
                viewModelTagIcon = strTag.getIcon();
            }

            viewModelTagNull = (strTag) == (null);
            if ((dirtyFlags & 0x3L) != 0) {
                if (viewModelTagNull) {
                    dirtyFlags |= 0x8L;
                }
                else {
                    dirtyFlags |= 0x4L;
                }
            }

            // read viewModel.tag == null ? View.INVISIBLE : View.VISIBLE
            if (viewModelTagNull) {
                // INVISIBLE rather than GONE keeps the badge's space in the layout when an item
                // has no tag.
                viewModelTagVisibility = View.INVISIBLE;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            ListBindingAdapters.setImageUrl((ImageView) this.iconView, viewModelTagIcon);

            // apply the text color only when it parses as a color
            TextView textView = this.description;
            // A colour string that does not parse yields null here and leaves the current text
            // colour as it was.
            Number textColor = ListBindingAdapters.parseColorOrNull(viewModelTagTextColor);
            if (textColor != null) {
                textColor.intValue();
                textView.setTextColor(Color.parseColor(viewModelTagTextColor));
            }
            TextViewBindingAdapter.setText(this.description, strTagDescription);

            // tint the badge background when the color parses
            View badge = (ConstraintLayout) this.button;
            Number backgroundColor = ListBindingAdapters.parseColorOrNull(viewModelTagBackgroundColor);
            if (backgroundColor != null) {
                int color = backgroundColor.intValue();
                // BlendModeColorFilter exists only from API 29, so older devices get the matching
                // PorterDuff filter. Both use SRC_IN, which keeps the background's shape but
                // replaces its colour. For example, "#FF0000" tints the whole badge background
                // red.
                if (Build.VERSION.SDK_INT >= 29) {
                    badge.getBackground().setColorFilter(new BlendModeColorFilter(color, BlendMode.SRC_IN));
                } else {
                    badge.getBackground().setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
                }
            }
            ((ConstraintLayout) this.button).setVisibility(viewModelTagVisibility);
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }
}
