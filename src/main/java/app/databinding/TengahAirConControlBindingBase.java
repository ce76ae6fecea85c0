package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import sg.com.brilalor.spservices.viewmodel.tengah.TengahAirConControlViewModel;
import sg.com.brilalor.spservices.widget.SpTextView;

/**
 * Abstract holder for the air-con control layout's views. Views are final, and viewModel is the
 * only field that can change after construction.
 */
public abstract class TengahAirConControlBindingBase extends ViewDataBinding {
    public final CardButtonsBinding toolbar;
    public final CardView cardView;
    public final LinearLayout contentLayout;
    public final SpTextView textPrimary;
    public final SpTextView textSecondary;
    public final SpTextView textTertiary;
    public final SpTextView textQuaternary;
    public final ImageView imageHeader;
    public final ImageButton closeButton;
    public final NestedScrollView scrollView;
    public final SwitchCompat switchOne;
    public final SwitchCompat switchTwo;
    public final SwitchCompat switchThree;
    public final SwitchCompat switchFour;
    public final Group groupOne;
    public final Group groupTwo;
    public final Group groupThree;
    public final Group groupFour;
    public final Group groupFive;
    public final Group pointsGroup;
    public final Group detailsGroup;
    public final ImageView iconTop;
    public final ImageView iconBottom;
    public final ImageView iconLeft;
    public final ImageView iconRight;
    public final ImageView iconCenter;
    public final ImageView iconStart;
    public final ImageView iconEnd;
    public final ImageView iconExtra;
    public TengahAirConControlViewModel viewModel;

    /**
     * Views are matched by position. Each field takes the argument at its position in the
     * subclass's call, and field order here does not follow parameter order. For example,
     * iconStart takes imageView9 and textTertiary takes spTextView8. Reordering parameters
     * therefore hands fields different views without any error.
     */
    public TengahAirConControlBindingBase(Object obj, View view, int i, ConstraintLayout constraintLayout, ImageView imageView, LinearLayout linearLayout, CardView cardView2, NestedScrollView nestedScrollView, Group group, View view2, Guideline guideline, ImageView imageView2, ImageView imageView3, ImageView imageView4, ImageView imageView5, ImageView imageView6, ImageView imageView7, ImageView imageView8, ImageView imageView9, ImageView imageView10, ImageView imageView11, Group group2, LinearLayout linearLayout2, LinearLayout linearLayout3, ImageButton imageButton, CardButtonsBinding cardButtonsBinding, Group group3, Group group4, Group group5, SwitchCompat switchCompat, SwitchCompat switchCompat2, SwitchCompat switchCompat3, SwitchCompat switchCompat4, CardView cardView3, Group group6, SpTextView spTextView, SpTextView spTextView2, SpTextView spTextView3, SpTextView spTextView4, SpTextView spTextView5, SpTextView spTextView6, SpTextView spTextView7, SpTextView spTextView8, SpTextView spTextView9, Group group7, SpTextView spTextView10, SpTextView spTextView11) {
        // obj, view and i are passed to ViewDataBinding unchanged.
        super(obj, view, i);
        this.imageHeader = imageView;
        this.contentLayout = linearLayout;
        this.cardView = cardView2;
        this.scrollView = nestedScrollView;
        this.pointsGroup = group;
        this.iconTop = imageView3;
        this.iconBottom = imageView4;
        this.iconLeft = imageView5;
        this.iconRight = imageView6;
        this.iconCenter = imageView7;
        this.iconStart = imageView9;
        this.iconEnd = imageView10;
        this.iconExtra = imageView11;
        this.detailsGroup = group2;
        this.closeButton = imageButton;
        // toolbar holds a nested binding, not a view.
        this.toolbar = cardButtonsBinding;
        this.groupOne = group3;
        this.groupTwo = group4;
        this.groupThree = group5;
        this.switchOne = switchCompat;
        this.switchTwo = switchCompat2;
        this.switchThree = switchCompat3;
        this.switchFour = switchCompat4;
        this.groupFour = group6;
        this.textPrimary = spTextView;
        this.textSecondary = spTextView2;
        this.textTertiary = spTextView8;
        this.groupFive = group7;
        this.textQuaternary = spTextView10;
    }
}
