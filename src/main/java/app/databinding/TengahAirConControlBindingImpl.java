/*
 * Keeps an air-conditioner control screen in step with a TengahAirConControlViewModel and turns
 * taps on that screen into FCU commands. The view model's button-state object decides which mode
 * buttons and setting groups appear. Its controls object supplies power, mode, temperature, fan
 * speed and the swing, sleep, silent and turbo toggles. Changes from those two objects, or a new
 * view model, set bits in mDirtyFlags through onFieldChange and setVariable; executeBindings later
 * reads and clears that mask and updates only the views whose bits are set, while taps reach
 * onClick by source id and the four switches write their checked state back into the controls
 * object.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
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
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import app.binding.ListBindingAdapters;
import app.fcu.state.FcuUiStatus;
import app.fcu.state.FcuUiVisibility;
import callback.ClickListenerImpl;

import com.airbnb.lottie.LottieAnimationView;

import java.util.List;

import kotlin.jvm.functions.Function1;

import sg.com.brilalor.spservices.R;
import sg.com.brilalor.spservices.model.tengah.FcuCommandState;
import sg.com.brilalor.spservices.model.tengah.FcuFanSpeed;
import sg.com.brilalor.spservices.model.tengah.FcuOnOff;
import sg.com.brilalor.spservices.model.tengah.FcuOperationMode;
import sg.com.brilalor.spservices.model.tengah.FcuStatusCommand;
import sg.com.brilalor.spservices.viewmodel.tengah.TengahAirConControlViewModel;
import sg.com.brilalor.spservices.widget.SpButton;
import sg.com.brilalor.spservices.widget.SpTextView;


/**
 * Holds no screen state of its own beyond the dirty mask and the current view model. Every value
 * shown is read back from the view model on each binding pass, so setting a view model or calling
 * invalidateAll is enough to bring all views up to date.
 */
public class TengahAirConControlBindingImpl extends TengahAirConControlBindingBase implements ClickListenerImpl.ClickHandler {

    /**
     * Maps view ids to slots in the array that mapBindings fills. Slots 31 to 50 hold views found
     * by id only; the constructor hands them to the base class or to bindShadowStateLostView, and
     * no expression is attached to them.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.shadowStateLostView, 31);
        sViewsWithIds.put(R.id.controlContainerView, 32);
        sViewsWithIds.put(R.id.anomalyAlertCard, 33);
        sViewsWithIds.put(R.id.textViewAlertMessage, 34);
        sViewsWithIds.put(R.id.tabNavigatorCardView, 35);
        sViewsWithIds.put(R.id.aircon_graphic_view, 36);
        sViewsWithIds.put(R.id.guideline, 37);
        sViewsWithIds.put(R.id.textViewModes, 38);
        sViewsWithIds.put(R.id.modesGroup1, 39);
        sViewsWithIds.put(R.id.modesGroup2, 40);
        sViewsWithIds.put(R.id.imageTemperature, 41);
        sViewsWithIds.put(R.id.tvTemperatureTitle, 42);
        sViewsWithIds.put(R.id.imageFan, 43);
        sViewsWithIds.put(R.id.textViewFanTitle, 44);
        sViewsWithIds.put(R.id.textViewSwingTitle, 45);
        sViewsWithIds.put(R.id.textViewSleepTitle, 46);
        sViewsWithIds.put(R.id.textViewSilentTitle, 47);
        sViewsWithIds.put(R.id.textViewTurboTitle, 48);
        sViewsWithIds.put(R.id.cardViewFcuSettings, 49);
        sViewsWithIds.put(R.id.footerMargin, 50);
    }

    /**
     * Animation view shown only while the unit is on; its visibility is always the opposite of
     * airconOffImage.
     */
    public final LottieAnimationView mboundView2;

    /**
     * COOL mode button: tapping runs mCallback2, it is visible only when the supported modes
     * contain COOL, and it is selected when the current mode is COOL.
     */
    public final SpButton mboundView5;

    /**
     * FAN mode button, wired to mCallback5 and shown or selected by the FAN checks.
     */
    public final SpButton mboundView6;

    /**
     * DRY mode button, wired to mCallback3 and shown or selected by the DRY checks.
     */
    public final SpButton mboundView7;

    /**
     * HEAT mode button, wired to mCallback4 and shown or selected by the HEAT checks.
     */
    public final SpButton mboundView8;

    /**
     * AUTO mode button, wired to mCallback6 and shown or selected by the AUTO checks.
     */
    public final SpButton mboundView9;

    /**
     * The numeric suffix of these listeners does not match the onClick source id they carry. For
     * example, mCallback7 carries 10 (fan up) and mCallback10 carries 7 (temperature down), so
     * check the constructor before rewiring a view.
     */
    public final View.OnClickListener mCallback1;

    public final View.OnClickListener mCallback2;

    public final View.OnClickListener mCallback3;

    public final View.OnClickListener mCallback4;

    public final View.OnClickListener mCallback5;

    public final View.OnClickListener mCallback6;

    public final View.OnClickListener mCallback7;

    public final View.OnClickListener mCallback8;

    public final View.OnClickListener mCallback9;

    public final View.OnClickListener mCallback10;

    /**
     * Writes the silent switch's state straight into the controls object, with no equality check
     * and no extra notification, unlike the sleep and swing listeners.
     */
    public InverseBindingListener switchOneListener =
            new InverseBindingListener() {
                @Override
                public void onChange() {
                    boolean checked = TengahAirConControlBindingImpl.this.switchSilent.isChecked();
                    TengahAirConControlViewModel viewModel = TengahAirConControlBindingImpl.this.viewModel;
                    if (viewModel != null) {
                        FcuUiStatus fcuControls = viewModel.getFcuControls();
                        if (fcuControls != null) {
                            fcuControls.setSilentModeOn(checked);
                        }
                    }
                }
            };

    /**
     * Acts only when the switch differs from the model, so pushing the model value into the switch
     * does not run onSleepChanged again. After storing the value it runs the callback, then
     * notifies field 42, which sets 0x100000 and redraws the sleep icon and switch.
     */
    public InverseBindingListener switchTwoListener =
            new InverseBindingListener() {
                @Override
                public void onChange() {
                    boolean checked = TengahAirConControlBindingImpl.this.switchSleep.isChecked();
                    TengahAirConControlViewModel viewModel = TengahAirConControlBindingImpl.this.viewModel;
                    if (viewModel != null) {
                        FcuUiStatus fcuControls = viewModel.getFcuControls();
                        if (fcuControls != null && fcuControls.getSleepModeOn() != checked) {
                            fcuControls.setMSleepModeOn(checked);
                            Function1<Boolean, kotlin.Unit> onSleepChanged = fcuControls.getOnSleepChanged();
                            if (onSleepChanged != null) {
                                onSleepChanged.invoke(checked);
                            }
                            fcuControls.notifyPropertyChanged(42);
                        }
                    }
                }
            };

    /**
     * Same pattern as the sleep listener, for swing: notifying field 45 sets 0x80000, which
     * refreshes the swing icon and switch.
     */
    public InverseBindingListener switchThreeListener =
            new InverseBindingListener() {
                @Override
                public void onChange() {
                    boolean checked = TengahAirConControlBindingImpl.this.switchSwing.isChecked();
                    TengahAirConControlViewModel viewModel = TengahAirConControlBindingImpl.this.viewModel;
                    if (viewModel != null) {
                        FcuUiStatus fcuControls = viewModel.getFcuControls();
                        if (fcuControls != null && fcuControls.getMSwingOn() != checked) {
                            fcuControls.setMSwingOn(checked);
                            Function1<Boolean, kotlin.Unit> onSwingChanged = fcuControls.getOnSwingChanged();
                            if (onSwingChanged != null) {
                                onSwingChanged.invoke(checked);
                            }
                            fcuControls.notifyPropertyChanged(45);
                        }
                    }
                }
            };

    /**
     * Writes the turbo switch's state straight into the controls object, like the silent listener.
     */
    public InverseBindingListener switchFourListener =
            new InverseBindingListener() {
                @Override
                public void onChange() {
                    boolean checked = TengahAirConControlBindingImpl.this.switchTurbo.isChecked();
                    TengahAirConControlViewModel viewModel = TengahAirConControlBindingImpl.this.viewModel;
                    if (viewModel != null) {
                        FcuUiStatus fcuControls = viewModel.getFcuControls();
                        if (fcuControls != null) {
                            fcuControls.setTurboModeOn(checked);
                        }
                    }
                }
            };

    /**
     * Bits 0x1, 0x2 and 0x4 mark a replaced button-state object, controls object or view model.
     * Bits 0x8 to 0x4000 mark single button-state properties, 0x8000 to 0x400000 mark single
     * control properties, and 0x800000 marks a full rebind. It starts with every bit set, but the
     * constructor's invalidateAll replaces that with 0x800000.
     */
    public long mDirtyFlags = -1L;

    public TengahAirConControlBindingImpl(
            DataBindingComponent bindingComponent,
            View root) {
        // Scans the inflated tree into a 51-slot array (indices 0 to 50), using sViewsWithIds to
        // place views that are found by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 51, null, sViewsWithIds));
    }

    private TengahAirConControlBindingImpl(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {
        // The 2 is the number of observable objects this binding watches, matching the
        // registration slots 0 and 1 used in executeBindings; the array indices must line up with
        // the base constructor's parameter order.
        super(
                bindingComponent,
                root,
                2,
                (ConstraintLayout) bindings[36],
                (ImageView) bindings[1],
                (LinearLayout) bindings[33],
                (CardView) bindings[49],
                (NestedScrollView) bindings[32],
                (Group) bindings[14],
                (View) bindings[50],
                (Guideline) bindings[37],
                (ImageView) bindings[43],
                (ImageView) bindings[15],
                (ImageView) bindings[17],
                (ImageView) bindings[26],
                (ImageView) bindings[23],
                (ImageView) bindings[19],
                (ImageView) bindings[41],
                (ImageView) bindings[11],
                (ImageView) bindings[13],
                (ImageView) bindings[29],
                (Group) bindings[4],
                (LinearLayout) bindings[39],
                (LinearLayout) bindings[40],
                (ImageButton) bindings[3],
                bindShadowStateLostView(bindings[31]),
                (Group) bindings[25],
                (Group) bindings[22],
                (Group) bindings[18],
                (SwitchCompat) bindings[27],
                (SwitchCompat) bindings[24],
                (SwitchCompat) bindings[20],
                (SwitchCompat) bindings[30],
                (CardView) bindings[35],
                (Group) bindings[10],
                (SpTextView) bindings[34],
                (SpTextView) bindings[16],
                (SpTextView) bindings[44],
                (SpTextView) bindings[38],
                (SpTextView) bindings[47],
                (SpTextView) bindings[46],
                (SpTextView) bindings[45],
                (SpTextView) bindings[12],
                (SpTextView) bindings[48],
                (Group) bindings[28],
                (SpTextView) bindings[21],
                (SpTextView) bindings[42]);
        // Clearing each tag removes the marker that mapBindings used to locate that view.
        this.airconOffImage.setTag(null);
        this.fanSpeedGroup.setTag(null);
        this.imageFanDown.setTag(null);
        this.imageFanUp.setTag(null);
        this.imageSilent.setTag(null);
        this.imageSleep.setTag(null);
        this.imageSwing.setTag(null);
        this.imageTemperatureDown.setTag(null);
        this.imageTemperatureUp.setTag(null);
        this.imageTurbo.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.mboundView2 = (LottieAnimationView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView5 = (SpButton) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (SpButton) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (SpButton) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (SpButton) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (SpButton) bindings[9];
        this.mboundView9.setTag(null);
        this.controlsGroup.setTag(null);
        this.powerButton.setTag(null);
        this.silentGroup.setTag(null);
        this.sleepGroup.setTag(null);
        this.swingGroup.setTag(null);
        this.switchSilent.setTag(null);
        this.switchSleep.setTag(null);
        this.switchSwing.setTag(null);
        this.switchTurbo.setTag(null);
        this.temperatureGroup.setTag(null);
        this.textViewFanSpeed.setTag(null);
        this.textViewTemperature.setTag(null);
        this.turboGroup.setTag(null);
        this.textViewExtraModes.setTag(null);
        // Storing the binding on the root under R.id.dataBinding lets code that holds only the
        // root view get back to this binding.
        root.setTag(R.id.dataBinding, this);
        // Each listener carries the source id that onClick switches on; executeBindings attaches
        // them to their views.
        this.mCallback7 = new ClickListenerImpl(this, 10);
        this.mCallback4 = new ClickListenerImpl(this, 5);
        this.mCallback9 = new ClickListenerImpl(this, 8);
        this.mCallback8 = new ClickListenerImpl(this, 9);
        this.mCallback5 = new ClickListenerImpl(this, 3);
        this.mCallback2 = new ClickListenerImpl(this, 2);
        this.mCallback6 = new ClickListenerImpl(this, 6);
        this.mCallback3 = new ClickListenerImpl(this, 4);
        this.mCallback10 = new ClickListenerImpl(this, 7);
        this.mCallback1 = new ClickListenerImpl(this, 1);
        // Schedules the first full pass, so every view is filled and every listener is attached
        // even before any property changes.
        this.invalidateAll();
    }

    // Binds the included card layout; a missing child view is reported by its resource name.
    private static CardButtonsBinding bindShadowStateLostView(Object boundView) {
        // A null slot gives a null binding rather than an error.
        if (boundView == null) {
            return null;
        }
        View view = (View) boundView;
        // missingId is moved forward before each lookup, so on failure it names the first absent
        // child in the order cancel, ok, header, message, title.
        int missingId = R.id.buttonCancel;
        SpButton buttonCancel = (SpButton) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.buttonCancel);
        if (buttonCancel != null) {
            missingId = R.id.buttonOk;
            SpButton buttonOk = (SpButton) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.buttonOk);
            if (buttonOk != null) {
                missingId = R.id.imageHeader;
                ImageView imageHeader = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.imageHeader);
                if (imageHeader != null) {
                    missingId = R.id.textViewMessage;
                    SpTextView textViewMessage = (SpTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.textViewMessage);
                    if (textViewMessage != null) {
                        missingId = R.id.textViewTitle;
                        SpTextView textViewTitle = (SpTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.textViewTitle);
                        if (textViewTitle != null) {
                            return new CardButtonsBinding((ConstraintLayout) view, buttonCancel, buttonOk, imageHeader,
                                    textViewMessage, textViewTitle);
                        }
                    }
                }
            }
        }
        // For example, if only buttonOk is absent, the exception message ends with the resource
        // name of R.id.buttonOk.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean bound = true;
        if (51 == variableId) {
            this.viewModel = (TengahAirConControlViewModel) variable;
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            this.notifyPropertyChanged(51);
            this.requestRebind();
        } else {
            bound = false;
        }
        return bound;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x800000L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelFcuButtonStates((FcuUiVisibility) object, fieldId);
            case 1:
                return onChangeViewModelFcuControls((FcuUiStatus) object, fieldId);
        }
        return false;
    }

    /**
     * fieldId 0, the whole-object change id in data binding, sets 0x1, which is in every
     * button-state mask. Each other id sets a single bit; for example, 27 sets 0x8, which only the
     * COOL availability mask 0x80000d contains. Unknown ids return false and leave the mask
     * unchanged.
     */
    private boolean onChangeViewModelFcuButtonStates(FcuUiVisibility ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 27) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 30) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 29) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == 32) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        } else if (fieldId == 26) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        } else if (fieldId == 37) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        } else if (fieldId == 31) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        } else if (fieldId == 36) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        } else if (fieldId == 25) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        } else if (fieldId == 35) {
            synchronized (this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        } else if (fieldId == 34) {
            synchronized (this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        } else if (fieldId == 38) {
            synchronized (this) {
                mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    /**
     * fieldId 0 sets 0x2, which every control-driven mask contains. By the masks that read them:
     * 20 is power (0x8000), 21 mode (0x10000), 46 temperature (0x20000), 12 fan speed (0x40000),
     * 45 swing, 42 sleep, 41 silent and 47 turbo.
     */
    private boolean onChangeViewModelFcuControls(FcuUiStatus ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 20) {
            synchronized (this) {
                mDirtyFlags |= 0x8000L;
            }
            return true;
        } else if (fieldId == 21) {
            synchronized (this) {
                mDirtyFlags |= 0x10000L;
            }
            return true;
        } else if (fieldId == 46) {
            synchronized (this) {
                mDirtyFlags |= 0x20000L;
            }
            return true;
        } else if (fieldId == 12) {
            synchronized (this) {
                mDirtyFlags |= 0x40000L;
            }
            return true;
        } else if (fieldId == 45) {
            synchronized (this) {
                mDirtyFlags |= 0x80000L;
            }
            return true;
        } else if (fieldId == 42) {
            synchronized (this) {
                mDirtyFlags |= 0x100000L;
            }
            return true;
        } else if (fieldId == 41) {
            synchronized (this) {
                mDirtyFlags |= 0x200000L;
            }
            return true;
        } else if (fieldId == 47) {
            synchronized (this) {
                mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing the mask under the lock means a change that lands while views
            // are being updated sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        TengahAirConControlViewModel viewModel = this.viewModel;
        FcuUiVisibility viewModelFcuButtonStates = null;
        FcuUiStatus viewModelFcuControls = null;
        // Every computed value starts at false, 0 or null, and that is what the views receive when
        // the view model or one of its sub-objects is null.
        boolean temperatureVisible = false;
        boolean fanSpeedVisible = false;
        boolean swingVisible = false;
        boolean sleepVisible = false;
        boolean silentVisible = false;
        boolean turboVisible = false;
        boolean extraModesVisible = false;
        boolean coolAvailable = false;
        boolean fanAvailable = false;
        boolean dryAvailable = false;
        boolean heatAvailable = false;
        boolean autoAvailable = false;
        boolean powerOn = false;
        int powerOffVisibility = 0;
        int animationViewVisibility = 0;
        Drawable powerButtonDrawable = null;
        boolean swingOn = false;
        Drawable swingDrawable = null;
        boolean silentModeOn = false;
        Drawable silentDrawable = null;
        boolean sleepModeOn = false;
        Drawable sleepDrawable = null;
        boolean turboModeOn = false;
        Drawable turboDrawable = null;
        String fanSpeedText = null;
        String temperatureText = null;
        boolean coolSelected = false;
        boolean fanSelected = false;
        boolean drySelected = false;
        boolean heatSelected = false;
        boolean autoSelected = false;

        // 0xffffff covers all 24 bits that onFieldChange, setVariable and invalidateAll can set.
        if ((dirtyFlags & 0xffffffL) != 0L) {
            // 0x807ffd holds every bit that a button-state value depends on. Calling
            // updateRegistration(0, ...) with the freshly read object moves the observer to
            // whatever object the model now holds, so changes to a replaced object stop arriving.
            if ((dirtyFlags & 0x807ffdL) != 0L) {
                if (viewModel != null) {
                    viewModelFcuButtonStates = viewModel.getFcuButtonStates();
                }
                updateRegistration(0, viewModelFcuButtonStates);

                // Null when there is no button-state object; the contains checks below are then
                // skipped, so every mode button stays hidden.
                List<?> supportedModes = viewModelFcuButtonStates != null ? viewModelFcuButtonStates.getMOperationModes() : null;
                if ((dirtyFlags & 0x800205L) != 0L && viewModelFcuButtonStates != null) {
                    fanSpeedVisible = viewModelFcuButtonStates.getMShowFanSpeed();
                }
                if ((dirtyFlags & 0x800025L) != 0L && supportedModes != null) {
                    dryAvailable = supportedModes.contains(FcuOperationMode.DRY);
                }
                if ((dirtyFlags & 0x800105L) != 0L && viewModelFcuButtonStates != null) {
                    temperatureVisible = viewModelFcuButtonStates.getMShowTemperature();
                }
                if ((dirtyFlags & 0x802005L) != 0L && viewModelFcuButtonStates != null) {
                    silentVisible = viewModelFcuButtonStates.getMShowSilentMode();
                }
                if ((dirtyFlags & 0x800015L) != 0L && supportedModes != null) {
                    fanAvailable = supportedModes.contains(FcuOperationMode.FAN);
                }
                if ((dirtyFlags & 0x800045L) != 0L && supportedModes != null) {
                    heatAvailable = supportedModes.contains(FcuOperationMode.HEAT);
                }
                if ((dirtyFlags & 0x804005L) != 0L && viewModelFcuButtonStates != null) {
                    turboVisible = viewModelFcuButtonStates.getMShowTurboMode();
                }
                if ((dirtyFlags & 0x800085L) != 0L && supportedModes != null) {
                    autoAvailable = supportedModes.contains(FcuOperationMode.AUTO);
                }
                // The extra-modes label shows when at least one of sleep, silent or turbo is
                // shown; for example, turbo alone is enough to make it visible.
                if ((dirtyFlags & 0x800805L) != 0L && viewModelFcuButtonStates != null) {
                    extraModesVisible = viewModelFcuButtonStates.getMShowSleepMode()
                            || viewModelFcuButtonStates.getMShowSilentMode()
                            || viewModelFcuButtonStates.getMShowTurboMode();
                }
                if ((dirtyFlags & 0x80000dL) != 0L && supportedModes != null) {
                    coolAvailable = supportedModes.contains(FcuOperationMode.COOL);
                }
                if ((dirtyFlags & 0x800405L) != 0L && viewModelFcuButtonStates != null) {
                    swingVisible = viewModelFcuButtonStates.getMShowSwing();
                }
                if ((dirtyFlags & 0x801005L) != 0L && viewModelFcuButtonStates != null) {
                    sleepVisible = viewModelFcuButtonStates.getMShowSleepMode();
                }
            }
            // 0xff8006 holds every bit that a control-driven value depends on; slot 1 tracks the
            // controls object the same way slot 0 tracks the button states.
            if ((dirtyFlags & 0xff8006L) != 0L) {
                if (viewModel != null) {
                    viewModelFcuControls = viewModel.getFcuControls();
                }
                updateRegistration(1, viewModelFcuControls);

                if ((dirtyFlags & 0x808006L) != 0L) {
                    if (viewModelFcuControls != null) {
                        powerOn = viewModelFcuControls.getMOn();
                    }
                    dirtyFlags |= powerOn ? 0x200000000L : 0x100000000L;
                    powerButtonDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.powerButton.getContext(),
                            powerOn ? R.drawable.ic_fcu_button_on : R.drawable.ic_fcu_button_off);
                    dirtyFlags |= !powerOn ? 0x8000000L : 0x4000000L;
                    dirtyFlags |= powerOn ? 0x800000000L : 0x400000000L;
                    // Off shows the off image and hides the animation, and on does the reverse.
                    // For example, getMOn() true gives animation VISIBLE, off image INVISIBLE, the
                    // controls group visible and the on drawable.
                    powerOffVisibility = powerOn ? View.INVISIBLE : View.VISIBLE;
                    animationViewVisibility = powerOn ? View.VISIBLE : View.INVISIBLE;
                }
                if ((dirtyFlags & 0x880006L) != 0L) {
                    if (viewModelFcuControls != null) {
                        swingOn = viewModelFcuControls.getMSwingOn();
                    }
                    dirtyFlags |= swingOn ? 0x2000000000L : 0x1000000000L;
                    swingDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.imageSwing.getContext(),
                            swingOn ? R.drawable.ic_swing_on : R.drawable.ic_swing_off);
                }
                if ((dirtyFlags & 0xa00006L) != 0L) {
                    if (viewModelFcuControls != null) {
                        silentModeOn = viewModelFcuControls.getMSilentModeOn();
                    }
                    dirtyFlags |= silentModeOn ? 0x80000000L : 0x40000000L;
                    silentDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.imageSilent.getContext(),
                            silentModeOn ? R.drawable.ic_silent_on : R.drawable.ic_silent_off);
                }
                if ((dirtyFlags & 0x900006L) != 0L) {
                    if (viewModelFcuControls != null) {
                        sleepModeOn = viewModelFcuControls.getSleepModeOn();
                    }
                    dirtyFlags |= sleepModeOn ? 0x20000000L : 0x10000000L;
                    sleepDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.imageSleep.getContext(),
                            sleepModeOn ? R.drawable.ic_sleep_on : R.drawable.ic_sleep_off);
                }
                if ((dirtyFlags & 0x840006L) != 0L && viewModelFcuControls != null) {
                    fanSpeedText = viewModelFcuControls.getMFanSpeed();
                }
                if ((dirtyFlags & 0xc00006L) != 0L) {
                    if (viewModelFcuControls != null) {
                        turboModeOn = viewModelFcuControls.getMTurboModeOn();
                    }
                    dirtyFlags |= turboModeOn ? 0x2000000L : 0x1000000L;
                    turboDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.imageTurbo.getContext(),
                            turboModeOn ? R.drawable.ic_turbo_on : R.drawable.ic_turbo_off);
                }
                if ((dirtyFlags & 0x810006L) != 0L) {
                    // All five flags compare against one mode, so at most one is true; a null mode
                    // or missing controls leaves all five false.
                    FcuOperationMode mode = null;
                    if (viewModelFcuControls != null) {
                        mode = viewModelFcuControls.getOperationMode();
                    }
                    drySelected = mode == FcuOperationMode.DRY;
                    coolSelected = mode == FcuOperationMode.COOL;
                    fanSelected = mode == FcuOperationMode.FAN;
                    autoSelected = mode == FcuOperationMode.AUTO;
                    heatSelected = mode == FcuOperationMode.HEAT;
                }
                if ((dirtyFlags & 0x820006L) != 0L && viewModelFcuControls != null) {
                    // For example, a temperature of 24 becomes "24°C"; the text stays null when
                    // there is no controls object.
                    temperatureText = viewModelFcuControls.getMTemperature() + "\u00b0C";
                }
            }
        }

        // Each block below runs only when one of its bits is set, so an unchanged property leaves
        // its views untouched.
        if ((dirtyFlags & 0x808006L) != 0L) {
            this.airconOffImage.setVisibility(powerOffVisibility);
            this.mboundView2.setVisibility(animationViewVisibility);
            ListBindingAdapters.setVisible(this.controlsGroup, powerOn);
            this.powerButton.setImageDrawable(powerButtonDrawable);
        }
        if ((dirtyFlags & 0x800205L) != 0L) {
            ListBindingAdapters.setVisible(this.fanSpeedGroup, fanSpeedVisible);
        }
        // Only a full rebind attaches listeners, so they are set once per invalidateAll instead of
        // on every property change.
        if ((dirtyFlags & 0x800000L) != 0L) {
            this.imageFanDown.setOnClickListener(this.mCallback8);
            this.imageFanUp.setOnClickListener(this.mCallback7);
            this.imageTemperatureDown.setOnClickListener(this.mCallback10);
            this.imageTemperatureUp.setOnClickListener(this.mCallback9);
            this.mboundView5.setOnClickListener(this.mCallback2);
            this.mboundView6.setOnClickListener(this.mCallback5);
            this.mboundView7.setOnClickListener(this.mCallback3);
            this.mboundView8.setOnClickListener(this.mCallback4);
            this.mboundView9.setOnClickListener(this.mCallback6);
            ListBindingAdapters.setOnClick(this.powerButton, this.mCallback1, null);
            // No checked-change listener is passed, only the inverse listener that copies the
            // switch state back into the model.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.switchSilent, null, switchOneListener);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.switchSleep, null, switchTwoListener);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.switchSwing, null, switchThreeListener);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.switchTurbo, null, switchFourListener);
        }
        // setChecked here can run the matching inverse listener. For sleep and swing the equality
        // check stops their callbacks; silent and turbo just write back the same value.
        if ((dirtyFlags & 0xa00006L) != 0L) {
            this.imageSilent.setImageDrawable(silentDrawable);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.switchSilent, silentModeOn);
        }
        if ((dirtyFlags & 0x900006L) != 0L) {
            this.imageSleep.setImageDrawable(sleepDrawable);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.switchSleep, sleepModeOn);
        }
        if ((dirtyFlags & 0x880006L) != 0L) {
            this.imageSwing.setImageDrawable(swingDrawable);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.switchSwing, swingOn);
        }
        if ((dirtyFlags & 0xc00006L) != 0L) {
            this.imageTurbo.setImageDrawable(turboDrawable);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.switchTurbo, turboModeOn);
        }
        // Marks only the button of the current mode as selected; the others are cleared in the
        // same pass.
        if ((dirtyFlags & 0x810006L) != 0L) {
            ListBindingAdapters.setSelected(this.mboundView5, coolSelected);
            ListBindingAdapters.setSelected(this.mboundView6, fanSelected);
            ListBindingAdapters.setSelected(this.mboundView7, drySelected);
            ListBindingAdapters.setSelected(this.mboundView8, heatSelected);
            ListBindingAdapters.setSelected(this.mboundView9, autoSelected);
        }
        // Each mode button is hidden unless the supported-mode list contains its mode;
        // availability and selection are tracked by separate bits.
        if ((dirtyFlags & 0x80000dL) != 0L) {
            ListBindingAdapters.setVisible(this.mboundView5, coolAvailable);
        }
        if ((dirtyFlags & 0x800015L) != 0L) {
            ListBindingAdapters.setVisible(this.mboundView6, fanAvailable);
        }
        if ((dirtyFlags & 0x800025L) != 0L) {
            ListBindingAdapters.setVisible(this.mboundView7, dryAvailable);
        }
        if ((dirtyFlags & 0x800045L) != 0L) {
            ListBindingAdapters.setVisible(this.mboundView8, heatAvailable);
        }
        if ((dirtyFlags & 0x800085L) != 0L) {
            ListBindingAdapters.setVisible(this.mboundView9, autoAvailable);
        }
        if ((dirtyFlags & 0x802005L) != 0L) {
            ListBindingAdapters.setVisible(this.silentGroup, silentVisible);
        }
        if ((dirtyFlags & 0x801005L) != 0L) {
            ListBindingAdapters.setVisible(this.sleepGroup, sleepVisible);
        }
        if ((dirtyFlags & 0x800405L) != 0L) {
            ListBindingAdapters.setVisible(this.swingGroup, swingVisible);
        }
        // Temperature and fan-speed rows follow their own show flags, independent of the power
        // state that drives controlsGroup.
        if ((dirtyFlags & 0x800105L) != 0L) {
            ListBindingAdapters.setVisible(this.temperatureGroup, temperatureVisible);
        }
        if ((dirtyFlags & 0x840006L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewFanSpeed, fanSpeedText);
        }
        if ((dirtyFlags & 0x820006L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewTemperature, temperatureText);
        }
        if ((dirtyFlags & 0x804005L) != 0L) {
            ListBindingAdapters.setVisible(this.turboGroup, turboVisible);
        }
        if ((dirtyFlags & 0x800805L) != 0L) {
            ListBindingAdapters.setVisible(this.textViewExtraModes, extraModesVisible);
        }
    }

    @Override
    public final void onClick(int sourceId, View callbackArg) {
        switch (sourceId) {
            case 1:
                TengahAirConControlViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    // While off: switch on locally, refresh the button states for the current
                    // mode, then send a command with only FcuOnOff.ON filled in.
                    if (!viewModel.getFcuControls().getMOn()) {
                        viewModel.trackClickEvent("MyTengah FCU Control", "On Button");
                        viewModel.getFcuControls().setOn(true);
                        viewModel.updateButtonStates(viewModel.getFcuControls().getOperationMode());
                        viewModel.getFcuConnection().sendCommand(new FcuStatusCommand(viewModel.getFcuId(),
                                new FcuCommandState(FcuOnOff.ON, null, null, null, null, null, null, null), null));
                        break;
                    }
                    // While on: reset the controls through the view model and send a command with
                    // only FcuOnOff.OFF filled in.
                    viewModel.trackClickEvent("MyTengah FCU Control", "Off Button");
                    viewModel.resetControls();
                    viewModel.getFcuConnection().sendCommand(new FcuStatusCommand(viewModel.getFcuId(),
                            new FcuCommandState(FcuOnOff.OFF, null, null, null, null, null, null, null), null));
                }
                break;
            case 2:
                TengahAirConControlViewModel viewModel1 = this.viewModel;
                if (viewModel1 != null) {
                    viewModel1.onModeSelected(FcuOperationMode.COOL);
                }
                break;
            case 3:
                TengahAirConControlViewModel viewModel2 = this.viewModel;
                if (viewModel2 != null) {
                    viewModel2.onModeSelected(FcuOperationMode.FAN);
                }
                break;
            case 4:
                TengahAirConControlViewModel viewModel3 = this.viewModel;
                if (viewModel3 != null) {
                    viewModel3.onModeSelected(FcuOperationMode.DRY);
                }
                break;
            case 5:
                TengahAirConControlViewModel viewModel4 = this.viewModel;
                if (viewModel4 != null) {
                    viewModel4.onModeSelected(FcuOperationMode.HEAT);
                }
                break;
            case 6:
                TengahAirConControlViewModel viewModel5 = this.viewModel;
                if (viewModel5 != null) {
                    viewModel5.onModeSelected(FcuOperationMode.AUTO);
                }
                break;
            case 7: {
                TengahAirConControlViewModel viewModel6 = this.viewModel;
                // Ignored while the unit is off.
                if (viewModel6 != null && viewModel6.getFcuControls().getMOn()) {
                    viewModel6.trackClickEvent("MyTengah FCU Control", "Decrease Temperature Button");
                    FcuUiStatus fcuControls = viewModel6.getFcuControls();
                    int temperature = fcuControls.getMTemperature();
                    // 16 is the floor. For example, 17 becomes 16 and field 46 is notified (bit
                    // 0x20000) to redraw the text; at 16 nothing changes, but the command still
                    // sends "16".
                    if (temperature > 16) {
                        temperature--;
                        fcuControls.setMTemperature(temperature);
                        fcuControls.notifyPropertyChanged(46);
                    }
                    viewModel6.getFcuConnection().sendCommand(new FcuStatusCommand(viewModel6.getFcuId(),
                            new FcuCommandState(null, null, null, String.valueOf(viewModel6.getFcuControls().getMTemperature()),
                                    null, null, null, null), null));
                }
                return;
            }
            case 8: {
                TengahAirConControlViewModel viewModel7 = this.viewModel;
                if (viewModel7 != null && viewModel7.getFcuControls().getMOn()) {
                    viewModel7.trackClickEvent("MyTengah FCU Control", "Increase Temperature Button");
                    FcuUiStatus fcuControls = viewModel7.getFcuControls();
                    int temperature = fcuControls.getMTemperature();
                    // 30 is the ceiling. For example, 29 becomes 30, while at 30 the value stays
                    // and "30" is sent again.
                    if (temperature < 30) {
                        fcuControls.setMTemperature(temperature + 1);
                        fcuControls.notifyPropertyChanged(46);
                    }
                    viewModel7.getFcuConnection().sendCommand(new FcuStatusCommand(viewModel7.getFcuId(),
                            new FcuCommandState(null, null, null, String.valueOf(viewModel7.getFcuControls().getMTemperature()),
                                    null, null, null, null), null));
                }
                break;
            }
            case 9: {
                // Steps down through the capability fan speeds with wrap-around. Unlike the
                // temperature buttons, this runs whether or not the unit is on. The tap is tracked
                // before the empty-list check, so an empty list records the tap but sends nothing.
                TengahAirConControlViewModel viewModel9 = this.viewModel;
                if (viewModel9 != null) {
                    viewModel9.trackCtaClickEvent("MyTengah FCU Control", viewModel9.getFcuControls().getMFanSpeed());
                    if (viewModel9.getFcuCapabilities().getFanSpeeds().isEmpty()) {
                        break;
                    }
                    // toMutableList builds a new list, so removing AUTO below leaves the
                    // capability list itself unchanged.
                    List fanSpeeds = kotlin.collections.CollectionsKt.toMutableList(viewModel9.getFcuCapabilities().getFanSpeeds());
                    // Fan mode has no automatic fan speed
                    if (viewModel9.getFcuControls().getOperationMode() == FcuOperationMode.FAN) {
                        fanSpeeds.remove(FcuFanSpeed.AUTO);
                    }
                    // valueOf needs the stored fan-speed string to equal a constant name exactly,
                    // otherwise it throws IllegalArgumentException.
                    FcuFanSpeed currentSpeed = FcuFanSpeed.valueOf(viewModel9.getFcuControls().getMFanSpeed());
                    int index = fanSpeeds.indexOf(currentSpeed);
                    FcuFanSpeed previousSpeed;
                    // With speeds [X, Y, Z], a current speed of Y (index 1) gives X, and X (index
                    // 0) wraps to Z. A current speed missing from the list (index -1), such as
                    // AUTO after its removal in FAN mode, also gives the last entry, Z.
                    if (index > 0) {
                        previousSpeed = (FcuFanSpeed) fanSpeeds.get(index - 1);
                    } else {
                        previousSpeed = (FcuFanSpeed) fanSpeeds.get(fanSpeeds.size() - 1);
                    }
                    // Silent mode is switched off locally, and the command pairs the new speed
                    // with FcuOnOff.OFF in its sixth argument.
                    viewModel9.getFcuControls().setFanSpeed(previousSpeed.getValue());
                    viewModel9.getFcuControls().setSilentModeOn(false);
                    viewModel9.getFcuConnection().sendCommand(new FcuStatusCommand(viewModel9.getFcuId(),
                            new FcuCommandState(null, previousSpeed, null, null, null, FcuOnOff.OFF, null, null), null));
                }
                return;
            }
            case 10: {
                // Steps up through the fan speeds in the same way as case 9, including the
                // tracking before the empty-list check.
                TengahAirConControlViewModel viewModel10 = this.viewModel;
                if (viewModel10 != null) {
                    viewModel10.trackCtaClickEvent("MyTengah FCU Control", viewModel10.getFcuControls().getMFanSpeed());
                    if (viewModel10.getFcuCapabilities().getFanSpeeds().isEmpty()) {
                        break;
                    }
                    List fanSpeeds = kotlin.collections.CollectionsKt.toMutableList(viewModel10.getFcuCapabilities().getFanSpeeds());
                    // Fan mode has no automatic fan speed
                    if (viewModel10.getFcuControls().getOperationMode() == FcuOperationMode.FAN) {
                        fanSpeeds.remove(FcuFanSpeed.AUTO);
                    }
                    FcuFanSpeed currentSpeed = FcuFanSpeed.valueOf(viewModel10.getFcuControls().getMFanSpeed());
                    int index = fanSpeeds.indexOf(currentSpeed);
                    // With speeds [X, Y, Z], a current speed of Z (index 2) wraps to X. A current
                    // speed missing from the list (index -1) gives the next entry after it, which
                    // is the first one, X.
                    FcuFanSpeed nextSpeed = index < fanSpeeds.size() - 1 ? (FcuFanSpeed) fanSpeeds.get(index + 1)
                            : (FcuFanSpeed) fanSpeeds.get(0);
                    // As when stepping down, silent mode is cleared locally and FcuOnOff.OFF goes
                    // out with the new speed.
                    viewModel10.getFcuControls().setFanSpeed(nextSpeed.getValue());
                    viewModel10.getFcuControls().setSilentModeOn(false);
                    viewModel10.getFcuConnection().sendCommand(new FcuStatusCommand(viewModel10.getFcuId(),
                            new FcuCommandState(null, nextSpeed, null, null, null, FcuOnOff.OFF, null, null), null));
                }
                break;
            }
            default:
                break;
        }
    }
}
