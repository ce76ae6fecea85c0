/*
 * Wraps the views of a charger info card in public fields. They cover the card root and texts for
 * charger type, location, tariff, charging rate, limits, excess rate, grace period, idle fee,
 * fleet message and quota. Info icons sit beside several rates, and containers, groups, guidelines
 * and a barrier lay them out. The constructor stores the thirty views exactly as passed and finds
 * nothing itself, so whoever creates it must look up each view and pass it in parameter order.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import sg.com.brilalor.spservices.widget.SpTextView;

/**
 * View binding of layout/layout_ev_charger_info; SelreRoInfoLayout finds the views.
 */
public final class SelreRoInfoLayoutBinding implements ViewBinding {

    /**
     * Kept private and returned by getRoot.
     */
    private final CardView rootView;

    /**
     * A Barrier takes its position from the edges of the views it references and holds no content
     * to set.
     */
    public final Barrier barrier;

    public final SpTextView chargerType;

    public final SpTextView chargingLimitHeader;

    public final SpTextView chargingRate;

    /**
     * A ConstraintLayout Group: setting its visibility shows or hides all the views it references
     * together.
     */
    public final Group chargingRateGroup;

    public final SpTextView chargingRateHeader;

    public final ImageView chargingRateInfo;

    public final ConstraintLayout chargingRateLimitContainer;

    public final View divider;

    public final SpTextView excessChargeHeader;

    public final SpTextView excessRate;

    public final ImageView excessRateInfo;

    public final SpTextView fleetMessage;

    public final SpTextView gracePeriod;

    public final SpTextView gracePeriodHeader;

    public final ImageView gracePeriodInfo;

    /**
     * Guidelines only fix positions; moving one shifts every view constrained to it.
     */
    public final Guideline guideline;

    public final ConstraintLayout idleFeeContainer;

    public final Guideline idleFeeGuideline;

    public final SpTextView idleFeeHeader;

    public final SpTextView idleFeeRate;

    public final ImageView image;

    public final ConstraintLayout leafContainer;

    public final SpTextView leafCount;

    public final SpTextView leafStep;

    public final SpTextView location;

    /**
     * Like chargingRateGroup, this toggles the quota views as one.
     */
    public final Group quotaGroup;

    public final SpTextView quotaInfo;

    public final SpTextView tariffRate;

    /**
     * Many parameters share SpTextView or ImageView, so a caller that swaps two still compiles and
     * binds the wrong view. Keep argument order equal to field order.
     */
    public SelreRoInfoLayoutBinding(
        CardView rootView,
        Barrier barrier,
        SpTextView chargerType,
        SpTextView chargingLimitHeader,
        SpTextView chargingRate,
        Group chargingRateGroup,
        SpTextView chargingRateHeader,
        ImageView chargingRateInfo,
        ConstraintLayout chargingRateLimitContainer,
        View divider,
        SpTextView excessChargeHeader,
        SpTextView excessRate,
        ImageView excessRateInfo,
        SpTextView fleetMessage,
        SpTextView gracePeriod,
        SpTextView gracePeriodHeader,
        ImageView gracePeriodInfo,
        Guideline guideline,
        ConstraintLayout idleFeeContainer,
        Guideline idleFeeGuideline,
        SpTextView idleFeeHeader,
        SpTextView idleFeeRate,
        ImageView image,
        ConstraintLayout leafContainer,
        SpTextView leafCount,
        SpTextView leafStep,
        SpTextView location,
        Group quotaGroup,
        SpTextView quotaInfo,
        SpTextView tariffRate) {
        this.rootView = rootView;
        this.barrier = barrier;
        this.chargerType = chargerType;
        this.chargingLimitHeader = chargingLimitHeader;
        this.chargingRate = chargingRate;
        this.chargingRateGroup = chargingRateGroup;
        this.chargingRateHeader = chargingRateHeader;
        this.chargingRateInfo = chargingRateInfo;
        this.chargingRateLimitContainer = chargingRateLimitContainer;
        this.divider = divider;
        this.excessChargeHeader = excessChargeHeader;
        this.excessRate = excessRate;
        this.excessRateInfo = excessRateInfo;
        this.fleetMessage = fleetMessage;
        this.gracePeriod = gracePeriod;
        this.gracePeriodHeader = gracePeriodHeader;
        this.gracePeriodInfo = gracePeriodInfo;
        this.guideline = guideline;
        this.idleFeeContainer = idleFeeContainer;
        this.idleFeeGuideline = idleFeeGuideline;
        this.idleFeeHeader = idleFeeHeader;
        this.idleFeeRate = idleFeeRate;
        this.image = image;
        this.leafContainer = leafContainer;
        this.leafCount = leafCount;
        this.leafStep = leafStep;
        this.location = location;
        this.quotaGroup = quotaGroup;
        this.quotaInfo = quotaInfo;
        this.tariffRate = tariffRate;
    }

    /**
     * Returns the card root typed as CardView.
     */
    @Override
    public CardView getRoot() {
        return rootView;
    }
}
