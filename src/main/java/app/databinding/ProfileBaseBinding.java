/*
 * Declares the views and view model slot of the profile tab as a ViewDataBinding base. A subclass
 * supplies the found views through the protected constructor and does the binding itself. The
 * profile header is not flattened into this class; it is reached through includedHeader, a
 * ProfileLayoutBinding whose own fields and its setSummaryModel and setDetailModel drive the
 * header. profileViewModel has no setter here, so only subclasses assign it.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import sg.com.brilalor.spservices.viewmodel.ProfileViewModel;
import sg.com.brilalor.spservices.widget.SpButton;
import sg.com.brilalor.spservices.widget.SpTextView;

/**
 * Views and variable of fragment_profile (the profile tab): log-in button, logged-in and
 * logged-out containers, the profile header include, the pending-email and header cards, the
 * utilities slot, the settings list, the scroll view, the link texts (cancel request, FAQ, log out,
 * resend verification, terms, pending e-mail, version) and the profile view model (variable 51).
 */
public abstract class ProfileBaseBinding extends ViewDataBinding {

    public final SpButton buttonCta;
    public final ConstraintLayout containerBottom;
    public final LinearLayout containerFirst;
    public final LinearLayout containerSecond;
    /**
     * Nested binding for the header include; its views are read as includedHeader.titleText and so
     * on, not from fields of this class.
     */
    public final ProfileLayoutBinding includedHeader;
    public final CardView cardFirst;
    public final CardView cardSecond;
    public final LinearLayout containerUtilitiesOverview;
    public final FrameLayout layoutUtilitiesOverview;
    public final RecyclerView recyclerView;
    public final NestedScrollView scrollView;
    public final SpTextView textTitle;
    public final SpTextView textSubtitle;
    public final SpTextView textValue1;
    public final SpTextView textValue2;
    public final SpTextView textValue3;
    public final SpTextView textValue4;
    public final SpTextView textValue5;
    /**
     * Nullable and left unset by this class, so binding code has to handle a missing view model.
     */
    @Nullable
    protected ProfileViewModel profileViewModel;

    /**
     * The eighteen arguments after localFieldCount are stored by position. Many share a type
     * (seven SpTextViews, three LinearLayouts, two CardViews), so swapped arguments still compile
     * but bind the wrong view.
     */
    protected ProfileBaseBinding(Object bindingComponent, View root, int localFieldCount,
            SpButton buttonCta, ConstraintLayout containerBottom, LinearLayout containerFirst,
            LinearLayout containerSecond, ProfileLayoutBinding includedHeader, CardView cardFirst,
            CardView cardSecond, LinearLayout containerUtilitiesOverview,
            FrameLayout layoutUtilitiesOverview, RecyclerView recyclerView, NestedScrollView scrollView,
            SpTextView textTitle, SpTextView textSubtitle, SpTextView textValue1, SpTextView textValue2,
            SpTextView textValue3, SpTextView textValue4, SpTextView textValue5) {
        // localFieldCount goes to ViewDataBinding as the number of observed fields, like the 1
        // that PersonaResultBindingImpl and PrivacySecurityBindingImpl pass for their single
        // LiveData.
        super(bindingComponent, root, localFieldCount);
        this.buttonCta = buttonCta;
        this.containerBottom = containerBottom;
        this.containerFirst = containerFirst;
        this.containerSecond = containerSecond;
        this.includedHeader = includedHeader;
        this.cardFirst = cardFirst;
        this.cardSecond = cardSecond;
        this.containerUtilitiesOverview = containerUtilitiesOverview;
        this.layoutUtilitiesOverview = layoutUtilitiesOverview;
        this.recyclerView = recyclerView;
        this.scrollView = scrollView;
        this.textTitle = textTitle;
        this.textSubtitle = textSubtitle;
        this.textValue1 = textValue1;
        this.textValue2 = textValue2;
        this.textValue3 = textValue3;
        this.textValue4 = textValue4;
        this.textValue5 = textValue5;
    }
}
