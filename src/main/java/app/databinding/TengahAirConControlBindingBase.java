/*
 * Base for the generated data binding of an air-conditioner control screen. It holds typed
 * references to the graphic, power button, temperature and fan controls, mode switches, alert card
 * and a nested CardButtonsBinding, plus a slot for the TengahAirConControlViewModel. Its
 * constructor only assigns each view argument to a field, so a subclass must pass every view at
 * the matching position. The Group fields are ConstraintLayout Groups, which change the visibility
 * of all the views they reference at once.
 */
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

public abstract class TengahAirConControlBindingBase extends ViewDataBinding {
    public final ConstraintLayout airconGraphicView;
    public final ImageView airconOffImage;
    public final LinearLayout anomalyAlertCard;
    public final CardView cardViewFcuSettings;
    public final NestedScrollView controlContainerView;
    /**
     * fanSpeedGroup takes the first Group argument, right after the NestedScrollView.
     */
    public final Group fanSpeedGroup;
    public final View footerMargin;
    public final Guideline guideline;
    public final ImageView imageFan;
    public final ImageView imageFanDown;
    public final ImageView imageFanUp;
    public final ImageView imageSilent;
    public final ImageView imageSleep;
    public final ImageView imageSwing;
    public final ImageView imageTemperature;
    public final ImageView imageTemperatureDown;
    public final ImageView imageTemperatureUp;
    public final ImageView imageTurbo;
    public final Group controlsGroup;
    public final LinearLayout modesGroup1;
    public final LinearLayout modesGroup2;
    public final ImageButton powerButton;
    /**
     * This is a binding of an included layout; its inner views are reached through it.
     */
    public final CardButtonsBinding shadowStateLostView;
    public final Group silentGroup;
    public final Group sleepGroup;
    public final Group swingGroup;
    public final SwitchCompat switchSilent;
    public final SwitchCompat switchSleep;
    public final SwitchCompat switchSwing;
    public final SwitchCompat switchTurbo;
    public final CardView tabNavigatorCardView;
    public final Group temperatureGroup;
    public final SpTextView textViewAlertMessage;
    public final SpTextView textViewFanSpeed;
    public final SpTextView textViewFanTitle;
    public final SpTextView textViewModes;
    public final SpTextView textViewSilentTitle;
    public final SpTextView textViewSleepTitle;
    public final SpTextView textViewSwingTitle;
    public final SpTextView textViewTemperature;
    public final SpTextView textViewTurboTitle;
    public final Group turboGroup;
    public final SpTextView textViewExtraModes;
    public final SpTextView tvTemperatureTitle;
    /**
     * The constructor leaves this null; it holds whatever view model the binding is given.
     */
    public TengahAirConControlViewModel viewModel;

    /**
     * Views are matched by position: each field takes the argument at its position in the
     * subclass's call (the views in the order of their names, as the binding compiler lists them).
     */
    public TengahAirConControlBindingBase(Object obj, View view, int i, ConstraintLayout constraintLayout, ImageView imageView, LinearLayout linearLayout, CardView cardView2, NestedScrollView nestedScrollView, Group group, View view2, Guideline guideline, ImageView imageView2, ImageView imageView3, ImageView imageView4, ImageView imageView5, ImageView imageView6, ImageView imageView7, ImageView imageView8, ImageView imageView9, ImageView imageView10, ImageView imageView11, Group group2, LinearLayout linearLayout2, LinearLayout linearLayout3, ImageButton imageButton, CardButtonsBinding cardButtonsBinding, Group group3, Group group4, Group group5, SwitchCompat switchCompat, SwitchCompat switchCompat2, SwitchCompat switchCompat3, SwitchCompat switchCompat4, CardView cardView3, Group group6, SpTextView spTextView, SpTextView spTextView2, SpTextView spTextView3, SpTextView spTextView4, SpTextView spTextView5, SpTextView spTextView6, SpTextView spTextView7, SpTextView spTextView8, SpTextView spTextView9, Group group7, SpTextView spTextView10, SpTextView spTextView11) {
        // ViewDataBinding receives the binding component, the root view and the count of observed
        // local fields.
        super(obj, view, i);
        this.airconGraphicView = constraintLayout;
        this.airconOffImage = imageView;
        this.anomalyAlertCard = linearLayout;
        this.cardViewFcuSettings = cardView2;
        this.controlContainerView = nestedScrollView;
        this.fanSpeedGroup = group;
        this.footerMargin = view2;
        this.guideline = guideline;
        this.imageFan = imageView2;
        this.imageFanDown = imageView3;
        this.imageFanUp = imageView4;
        this.imageSilent = imageView5;
        this.imageSleep = imageView6;
        this.imageSwing = imageView7;
        this.imageTemperature = imageView8;
        this.imageTemperatureDown = imageView9;
        this.imageTemperatureUp = imageView10;
        this.imageTurbo = imageView11;
        // controlsGroup takes the Group argument that follows the last ImageView rather than one
        // in name order, so its position in the call decides which view it gets.
        this.controlsGroup = group2;
        this.modesGroup1 = linearLayout2;
        this.modesGroup2 = linearLayout3;
        this.powerButton = imageButton;
        this.shadowStateLostView = cardButtonsBinding;
        this.silentGroup = group3;
        this.sleepGroup = group4;
        this.swingGroup = group5;
        // The four switches map in argument order: switchCompat to switchSilent, then switchSleep,
        // switchSwing and switchTurbo.
        this.switchSilent = switchCompat;
        this.switchSleep = switchCompat2;
        this.switchSwing = switchCompat3;
        this.switchTurbo = switchCompat4;
        this.tabNavigatorCardView = cardView3;
        this.temperatureGroup = group6;
        // The first nine SpTextView arguments fill the alert message, fan speed, fan title, modes,
        // silent, sleep, swing, temperature and turbo texts in that order.
        this.textViewAlertMessage = spTextView;
        this.textViewFanSpeed = spTextView2;
        this.textViewFanTitle = spTextView3;
        this.textViewModes = spTextView4;
        this.textViewSilentTitle = spTextView5;
        this.textViewSleepTitle = spTextView6;
        this.textViewSwingTitle = spTextView7;
        this.textViewTemperature = spTextView8;
        this.textViewTurboTitle = spTextView9;
        // turboGroup sits between the ninth and tenth text views in the argument list, and
        // textViewExtraModes and tvTemperatureTitle take the last two.
        this.turboGroup = group7;
        this.textViewExtraModes = spTextView10;
        this.tvTemperatureTitle = spTextView11;
    }
}
