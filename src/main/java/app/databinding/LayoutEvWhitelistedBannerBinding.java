/*
 * Declares the shared shape of a banner binding. Its constructor passes the binding component,
 * root view and field count to ViewDataBinding and keeps the title text, plus the ConstraintLayout
 * argument named guideline as mRoot. setViewModel, which takes a ReceiptAction, is left to
 * concrete subclasses.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.evui.ReceiptAction;
import sg.com.brilalor.spservices.widget.SpTextView;

public abstract class LayoutEvWhitelistedBannerBinding extends ViewDataBinding {
    public final ConstraintLayout mRoot;

    public final SpTextView mTitle;

    public LayoutEvWhitelistedBannerBinding(Object BR, View blank0, int blankId, ImageView icon, SpTextView title, ConstraintLayout guideline, ImageView sectionHeaderTitle) {
        super(BR, blank0, blankId);
        this.mTitle = title;
        this.mRoot = guideline;

    }

    public abstract void setViewModel(ReceiptAction viewModel);

    public ReceiptAction mViewModel;
}
