/*
 * Base binding for the manage member access screen. After ViewDataBinding setup it holds two
 * action buttons, the member RecyclerView, its enclosing NestedScrollView and the header text as
 * final fields. The viewModel field is public and mutable, so the screen's view model can be
 * attached after construction.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import sg.com.brilalor.spservices.viewmodel.ManageMemberAccessViewModel;
import sg.com.brilalor.spservices.widget.SpButton;
import sg.com.brilalor.spservices.widget.SpTextView;

public abstract class ManageMemberAccessBinding extends ViewDataBinding {

    public ManageMemberAccessBinding(Object bindingComponent, View root, int localFieldCount, SpButton leftButton,
                                        SpButton rightButton, View touchInterceptor, LinearLayout buttonPanel, RecyclerView memberList,
                                        NestedScrollView scrollView, SpTextView headerText, View separatorView) {
        // localFieldCount tells ViewDataBinding how many observable slots to reserve for this
        // binding.
        super(bindingComponent, root, localFieldCount);
        this.leftButton = leftButton;
        this.rightButton = rightButton;
        this.memberList = memberList;
        this.scrollView = scrollView;
        this.headerText = headerText;
    }

    public ManageMemberAccessViewModel viewModel;
    public final SpButton leftButton;
    public final SpButton rightButton;
    public final RecyclerView memberList;
    public final NestedScrollView scrollView;
    public final SpTextView headerText;
}
