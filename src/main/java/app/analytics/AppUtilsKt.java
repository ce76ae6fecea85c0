/*
 * Date helpers in UTC and Singapore time, a check of a subscription's start against server time,
 * avatar and animation resource lookup by utility level, and joining utility codes into display
 * text. Each method works only on its arguments, new Calendar instances and the shared ServerTime
 * clock, and keeps no state between calls. The Calendar-taking methods change the calendar passed
 * in.
 */
package app.analytics;

import kotlin.collections.CollectionsKt;
import java.util.TimeZone;
import app.ev.model.SubscriptionDetailsInfo;
import app.logging.LogDispatcher;
import app.util.DateTextUtils;
import app.util.ServerTime;


import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import sg.com.brilalor.spservices.R;
import sg.com.brilalor.spservices.model.charts.ChartCategory;
import sg.com.brilalor.spservices.model.community.Persona;

public final class AppUtilsKt {

    /**
     * The passed calendar is set to now and switched to UTC, but the returned millis come from
     * calendar2, created on entry; epoch millis do not depend on the zone, so the result is the
     * current time.
     */
    public static final long currentTimeMillisUtc(Calendar $this$getCurrentTimeMillisUtc) {
        Calendar calendar2 = Calendar.getInstance();
        $this$getCurrentTimeMillisUtc.setTimeInMillis(System.currentTimeMillis());
        $this$getCurrentTimeMillisUtc.setTimeZone(TimeZone.getTimeZone("UTC"));
        return calendar2.getTimeInMillis();
    }

    /**
     * Counts calendar-month boundaries in UTC and ignores day and time: each date becomes year*12
     * + zero-based month, so 2023-12-31 gives 24287 and 2024-01-01 gives 24288, a result of 1. The
     * absolute value makes argument order irrelevant, and a null argument returns -1.
     */
    public static final int monthsBetween(Long startDate, Long endDate) {
        if (startDate != null && endDate != null) {
            Calendar calendar1 = Calendar.getInstance();
            calendar1.setTimeZone(TimeZone.getTimeZone("UTC"));
            calendar1.setTimeInMillis(startDate);
            Calendar calendar2 = Calendar.getInstance();
            calendar2.setTimeZone(TimeZone.getTimeZone("UTC"));
            calendar2.setTimeInMillis(endDate);

            int getYear = (calendar1.get(Calendar.YEAR) * 12) + calendar1.get(Calendar.MONTH);
            int getIntegerYear = (calendar2.get(Calendar.YEAR) * 12) + calendar2.get(Calendar.MONTH);
            return Math.abs(getIntegerYear - getYear);

        }

        return -1;
    }


    public static final Calendar setSingaporeTime(Calendar $this$singaporeTime, Date date) {
        $this$singaporeTime.setTimeZone(TimeZone.getTimeZone("Asia/Singapore"));
        $this$singaporeTime.setTime(date);
        return $this$singaporeTime;
    }

    public static final boolean isExpired(SubscriptionDetailsInfo $this$isExpired) {
        Date subscriptionStartDateInUtc = DateTextUtils.parseUtcDate($this$isExpired.startDate, "yyyy-MM-dd'T'HH:mm:ss'Z'");
        // A start date that fails to parse becomes 0, the epoch, which lies before server time, so
        // such a subscription yields true.
        long dateInMilliSeconds = (subscriptionStartDateInUtc != null) ? subscriptionStartDateInUtc.getTime() : 0;

        long timeMillis = ServerTime.INSTANCE.now();

        return dateInMilliSeconds <= timeMillis;
    }


    public static final Calendar toSingaporeZone(Calendar $this$singaporeZone) {
        $this$singaporeZone.setTimeZone(TimeZone.getTimeZone("Asia/Singapore"));
        return $this$singaporeZone;
    }

    /**
     * Levels 0 to 3 pick an unlocked or a masked drawable by isUnlocked. Any negative level gives
     * the masked level-0 image whatever isUnlocked is, and any level above 3 gives the unknown
     * mask.
     */
    public static final int getAvatarDrawableRes(int utilityLevel, Persona persona, boolean isUnlocked) {
        return utilityLevel < 0 ? R.drawable.mask_default_lvl_0 :
                utilityLevel == 0 ? ((isUnlocked) ? R.drawable.default_lvl_0 : R.drawable.ic_default_seed_masked) :
                        utilityLevel == 1 ? ((isUnlocked) ? R.drawable.default_lvl_1 : R.drawable.mask_default_lvl_1) :
                                utilityLevel == 2 ? ((isUnlocked) ? R.drawable.default_lvl_2 : R.drawable.mask_default_lvl_2) :
                                        utilityLevel == 3 ? ((isUnlocked) ? R.drawable.default_lvl_3 : R.drawable.mask_default_lvl_3) :
                                                R.drawable.mask_default_lvl_unknown;


    }

    /**
     * Null comes back when the avatar is locked or the level is outside 0 to 3, negatives
     * included.
     */
    public static final Integer getMovingAnimationRes(int utilityLevel, Persona persona, boolean isUnlocked) {
        return utilityLevel == 0 ? ((isUnlocked) ? R.raw.seed_moving : null) :
                utilityLevel == 1 ? ((isUnlocked) ? R.raw.seedling_moving : null) :
                        utilityLevel == 2 ? ((isUnlocked) ? R.raw.sprout_moving : null) :
                                utilityLevel == 3 ? ((isUnlocked) ? R.raw.plant_moving : null) :
                                        null;

    }

    public static final String prettifyUtilities(List<String> utilities) {
        StringBuilder resultString = new StringBuilder();
        ArrayList<String> allowedChoices = CollectionsKt.arrayListOf(new String[]{
                ChartCategory.UtilityType.ELECTRIC.getValue(),
                ChartCategory.UtilityType.WATER.getValue(),
                ChartCategory.UtilityType.GAS.getValue(),
                ChartCategory.UtilityType.COOLING.getValue()});

        if (utilities != null) {
            // Filters a copy, so the caller's list is untouched. Input order and duplicates are
            // kept, and a null list gives an empty string.
            List<String> filteredUtilities = CollectionsKt.toMutableList(utilities);
            try {
                filteredUtilities.retainAll(allowedChoices);
            } catch (UnsupportedOperationException e) {
                // If retainAll fails, the failure is logged and the unfiltered copy is used;
                // entries that match none of the types below then add no text.
                LogDispatcher.logErrorWithMessage("StringUtils", "retainAll error at prettifyUtilities", e);
            }
            // Each entry but the first gets a separator: ", " between entries and " & " before the
            // last. Kept electric, water and gas entries give "Electricity, Water & Gas".
            for (int index = 0; index < filteredUtilities.size(); index++) {
                if (resultString.length() > 0) {
                    if (index == filteredUtilities.size() - 1)
                        resultString.append(" & ");
                    else
                        resultString.append(", ");
                }
                String utility = filteredUtilities.get(index).toLowerCase(Locale.ROOT);
                if (utility.equals(ChartCategory.UtilityType.ELECTRIC.getValue())) {
                    resultString.append("Electricity");
                } else if (utility.equals(ChartCategory.UtilityType.WATER.getValue())) {
                    resultString.append("Water");
                } else if (utility.equals(ChartCategory.UtilityType.GAS.getValue())) {
                    resultString.append("Gas");
                } else if (utility.equals(ChartCategory.UtilityType.COOLING.getValue())) {
                    resultString.append("Cooling");
                }
            }
        }
        return resultString.toString();
    }
}
