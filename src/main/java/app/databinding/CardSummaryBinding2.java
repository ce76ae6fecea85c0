/*
 * View binding for a card summary layout whose root is a ConstraintLayout; it keeps the root, a
 * button, a group and the title text view as non-null final fields, and getRoot returns the stored
 * root so callers can attach the inflated hierarchy. Unlike the data-binding classes it has no
 * dirty flags or rebind step: the fields are fixed at construction, and whoever holds the binding
 * updates the views directly.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import sg.com.brilalor.spservices.widget.SpButton;
import sg.com.brilalor.spservices.widget.SpTextView;
import androidx.viewbinding.ViewBinding;

public final class CardSummaryBinding2 implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final SpButton button;

    @NonNull
    public final Group group;

    @NonNull
    public final SpTextView title;

    public CardSummaryBinding2(@NonNull ConstraintLayout rootView, @NonNull SpButton button,
                                 @NonNull CardView container, @NonNull Group group,
                                 @NonNull ImageView imgAc, @NonNull ImageView imgEv,
                                 @NonNull ImageView imgHumidity, @NonNull ImageView imgTemper,
                                 @NonNull LinearLayout items, @NonNull SpTextView title,
                                 @NonNull SpTextView txtAcUse, @NonNull SpTextView txtEvLastUse,
                                 @NonNull SpTextView txtEvUse, @NonNull SpTextView txtHumidity,
                                 @NonNull SpTextView txtTemper, @NonNull SpTextView txtTemperValue,
                                 @NonNull View vDivider) {
        this.rootView = rootView;
        this.button = button;
        this.group = group;
        this.title = title;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the ConstraintLayout that was passed in as rootView.
        return rootView;
    }
}
