package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import sg.com.brilalor.spservices.viewmodel.UpdateProfileViewModel;

/**
 * Views and variable of fragment_update_profile (the update-profile screen): the display-name and
 * e-mail cards, the third card (shown by a feature toggle), the profile header include, the scroll
 * view and the profile view model (variable 51).
 */
public abstract class ProfileNameBaseBinding extends ViewDataBinding {

    public final CardView cardViewDisplayName;
    public final CardView cardViewUpdateEmail;
    public final CardView cardThird;
    public final ProfileLayoutBinding includedHeader;
    public final NestedScrollView scrollView;
    @Nullable
    protected UpdateProfileViewModel profileViewModel;

    protected ProfileNameBaseBinding(Object bindingComponent, View root, int localFieldCount,
            CardView cardViewDisplayName, CardView cardViewUpdateEmail, CardView cardThird,
            ProfileLayoutBinding includedHeader, NestedScrollView scrollView) {
        super(bindingComponent, root, localFieldCount);
        this.cardViewDisplayName = cardViewDisplayName;
        this.cardViewUpdateEmail = cardViewUpdateEmail;
        this.cardThird = cardThird;
        this.includedHeader = includedHeader;
        this.scrollView = scrollView;
    }
}
