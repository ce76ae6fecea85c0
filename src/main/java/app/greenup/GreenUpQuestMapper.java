/*
 * Maps community quest data into display models and provides small display helpers; every method
 * is static and none keeps state. toGreenUpQuest flattens a Quest's nullable fields into a
 * GreenUpQuest, replacing missing strings with "" and missing counts with 0. getQuestLabelRes and
 * isAcceptedQuest then work on that GreenUpQuest, one to pick a label resource and one to filter
 * quests against caller-supplied lists. formatDecimal, toDisplayModel and createBinding stand on
 * their own and need no call order.
 */
package app.greenup;

import android.view.View;

import androidx.fragment.app.Fragment;

import binding.ViewBindingProperty;

import kotlin.jvm.internal.Intrinsics;

import app.goals.RenteBexCardModel;
import app.goals.RenteBexTrackModel;

import io.ModelMapper;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

import kotlin.collections.CollectionsKt;

import sg.com.brilalor.spservices.R;
import sg.com.brilalor.spservices.api.response.SocialMedialSharing;
import sg.com.brilalor.spservices.domain.model.community.GreenUpQuest;
import sg.com.brilalor.spservices.model.community.AccountQuestStat;
import sg.com.brilalor.spservices.model.community.Campaign;
import sg.com.brilalor.spservices.model.community.Gift;
import sg.com.brilalor.spservices.model.community.Merchant;
import sg.com.brilalor.spservices.model.community.Quest;
import sg.com.brilalor.spservices.model.community.QuestKt;

public final class GreenUpQuestMapper implements ModelMapper {

    // Returns the string resource id of the label that describes the quest's frequency
    public static final int getQuestLabelRes(GreenUpQuest quest) {
        int label;
        // A max count of exactly 1 wins over any frequency, so a WEEKLY quest with max count 1
        // gets the same label as a single-completion ONE_TIME quest.
        if (quest.getMaxCount() == 1) {
            return 2131890253;
        }

        String frequency = quest.getFrequency();
        // A null frequency, or any value other than the four listed, falls through to the default
        // label at the end.
        if (frequency != null) {
            switch (frequency) {
                case "WEEKLY":
                    return 2131891814;
                case "MONTHLY":
                    return 2131890104;
                case "DAILY":
                    return 2131886589;
                case "ONE_TIME":
                    // The referral quest id is checked before the max count; since a count of 1
                    // has already returned above, the final else here is reached only for a count
                    // of zero or below.
                    if (Intrinsics.areEqual(quest.getId(), "REFER-A-FRIEND")) {
                        label = 2131886883;
                    } else {
                        if (quest.getMaxCount() > 1) {
                            label = 2131891718;
                        } else {
                            label = 2131890253;
                        }
                    }
                    return label;
            }
        }

        return 2131886302;
    }

    /**
     * Accepts a quest only if all four tests pass: its action is null or listed, an ACTIVITY quest
     * has its id listed (other types skip this test), its type is listed, and an UNLOCK quest is
     * claimed or completed. Example: type "STAMP" with action null and acceptedTypes holding
     * "STAMP" passes whatever acceptedQuestIds contains.
     */
    public static final boolean isAcceptedQuest(GreenUpQuest quest, List<String> acceptedQuestIds, List<String> acceptedActions, List<String> acceptedTypes) {
        Intrinsics.checkNotNullParameter(quest, "<this>");
        Intrinsics.checkNotNullParameter(acceptedQuestIds, "acceptedQuestIds");
        Intrinsics.checkNotNullParameter(acceptedActions, "acceptedActions");
        Intrinsics.checkNotNullParameter(acceptedTypes, "acceptedTypes");

        boolean isValidAction = quest.getAction() == null || acceptedActions.contains(quest.getAction());
        boolean isValidQuestId = !Intrinsics.areEqual(quest.getType(), "ACTIVITY") || acceptedQuestIds.contains(quest.getId());
        boolean isAcceptedType = CollectionsKt.contains(acceptedTypes, quest.getType());
        boolean isValidUnlockQuest = true;
        if (Intrinsics.areEqual(quest.getType(), "UNLOCK")) {
            // An unlock quest is only accepted once it has been claimed or completed
            if (Intrinsics.areEqual(quest.getStatus(), "CLAIMED") || Intrinsics.areEqual(quest.getStatus(), "COMPLETED")) {
                isValidUnlockQuest = true;
            } else {
                isValidUnlockQuest = false;
            }
        }

        return (isValidAction && isValidQuestId && isAcceptedType && isValidUnlockQuest);
    }

    // Bit 1 of defaults selects the default minimum (0), bit 2 the default maximum (5) fraction digits
    public static String formatDecimal(Double value, int minDecimal, int maxDecimal, int defaults) {
        if ((defaults & 1) != 0) {
            minDecimal = 0;
        }
        if ((defaults & 2) != 0) {
            maxDecimal = 5;
        }

        // Null, zero and negative values all return the literal "0", so the requested fraction
        // digits are never applied to them; for example -3.5 gives "0".
        Double number = null;
        if (value != null && value.doubleValue() > 0.0d) {
            number = value;
        }

        if (number != null) {
            double amount = number.doubleValue();
            // Uses the default locale's number format, so grouping and the decimal separator
            // follow the device locale; with defaults 3, 1234.5 formats as "1,234.5" in an English
            // locale.
            NumberFormat formatter = NumberFormat.getNumberInstance();
            formatter.setMinimumFractionDigits(minDecimal);
            formatter.setMaximumFractionDigits(maxDecimal);
            String formatted = formatter.format(amount);
            Intrinsics.checkNotNullExpressionValue(formatted, "formatter.format(it)");
            return formatted;
        }
        return "0";
    }

    /**
     * Only id, type, title, description and icon come from the track; every other argument is
     * fixed, including a dashboard drawable, a mustard color, two false flags, two empty strings
     * and 1F.
     */
    public static final RenteBexCardModel toDisplayModel(RenteBexTrackModel track) {
        return new RenteBexCardModel(track.getId(), track.getType(), track.getTitle(), track.getDescription(), track.getIcon(),
                R.drawable.ic_sus_dashboard, false, 2131890390, false, "", "", 1F, R.color.mustard);
    }

    /**
     * Nullable strings become "" and nullable counts become 0, while type, status, action,
     * frequency, startAt, categoryId and socialMedialSharing are passed through unchanged and may
     * stay null.
     */
    public static final GreenUpQuest toGreenUpQuest(Quest quest) {
        Intrinsics.checkNotNullParameter(quest, "<this>");
        String idValue = quest.getId();
        String id = idValue == null ? "" : idValue;

        String nameValue = quest.getName();
        String name = nameValue == null ? "" : nameValue;

        String type = quest.getType();
        String status = quest.getStatus();
        String action = quest.getAction();
        String frequency = quest.getFrequency();

        String assetIdValue = quest.getAssetID();
        String assetId = assetIdValue == null ? "" : assetIdValue;
        Integer maxCountValue = quest.getMaxCount();
        int maxCount = maxCountValue != null ? maxCountValue : 0;

        // The stamp maximum and the stamp count come from QuestKt helpers rather than from fields
        // read directly off the quest.
        int maxStamps = QuestKt.getMaxStamps(quest);

        String campaignName;
        // STAMP and PROMOCODE quests take the campaign name from the parent campaign's
        // description; every other type uses the gift campaign's name.
        if (Intrinsics.areEqual(quest.getType(), "STAMP") || Intrinsics.areEqual(quest.getType(), "PROMOCODE")) {
            Campaign parentCampaign = QuestKt.getParentCampaign(quest);
            campaignName = parentCampaign != null ? parentCampaign.getDescription() : null;
            if (campaignName == null) {
                campaignName = "";
            }
        } else {
            Campaign giftCampaign = quest.getGiftCampaign();
            campaignName = giftCampaign != null ? giftCampaign.getName() : null;
            if (campaignName == null) {
                campaignName = "";
            }
        }

        // Gift totals always come from the gift campaign, even for STAMP and PROMOCODE quests
        // whose campaign name came from the parent campaign.
        Campaign totalGiftsCampaign = quest.getGiftCampaign();
        Integer totalGiftsValue = totalGiftsCampaign != null ? totalGiftsCampaign.getTotalGifts() : null;
        int totalGifts = totalGiftsValue != null ? totalGiftsValue : 0;

        Campaign availableGiftsCampaign = quest.getGiftCampaign();
        Integer availableGiftsValue = availableGiftsCampaign != null ? availableGiftsCampaign.getAvailableGifts() : null;
        int availableGifts = availableGiftsValue != null ? availableGiftsValue : 0;

        Merchant merchant = quest.getMerchant();
        String merchantNameValue = merchant != null ? merchant.getName() : null;
        String merchantName = merchantNameValue == null ? "" : merchantNameValue;

        Merchant outletMerchant = quest.getMerchant();
        List outletNames = null;
        Gift.MerchantOutlets outlets;
        Iterable outletEdges;
        if (outletMerchant != null && (outlets = outletMerchant.getOutlets()) != null
                && (outletEdges = outlets.getOutletEdges()) != null) {
            // Capacity is the edge count when the edges form a collection, otherwise 10; an outlet
            // with no name adds "", so the names stay one-to-one with the edges.
            ArrayList names = new ArrayList(CollectionsKt.collectionSizeOrDefault(outletEdges, 10));
            for (Object edge : outletEdges) {
                Gift.OutletNode node = (Gift.OutletNode) edge;
                Gift.Outlet outlet = node.getOutlet();
                String outletName = outlet != null ? outlet.getName() : null;
                if (outletName == null) {
                    outletName = "";
                }
                names.add(outletName);
            }
            outletNames = names;
        }
        // A missing merchant, outlet container or edge list falls back to emptyList(), so the list is
        // never null.
        if (outletNames == null) {
            outletNames = CollectionsKt.emptyList();
        }
        List list = outletNames;

        Merchant urlMerchant = quest.getMerchant();
        String urlValue = urlMerchant != null ? urlMerchant.getUrl() : null;
        String url = urlValue == null ? "" : urlValue;

        String descriptionValue = quest.getDescription();
        String description = descriptionValue == null ? "" : descriptionValue;

        String remarksValue = quest.getRemarks();
        String remarks = remarksValue == null ? "" : remarksValue;

        Integer pointsValue = quest.getPoints();
        int points = pointsValue != null ? pointsValue : 0;

        String referralUrlValue = quest.getReferralURL();
        String referralUrl = referralUrlValue == null ? "" : referralUrlValue;

        String excerptValue = quest.getExcerpt();
        String excerpt = excerptValue == null ? "" : excerptValue;

        String startAt = quest.getStartAt();

        String quizIdValue = quest.getQuizId();
        String quizId = quizIdValue == null ? "" : quizIdValue;

        Integer claimablesValue = quest.getClaimables();
        int claimables = claimablesValue != null ? claimablesValue : 0;

        int stampsCount = QuestKt.getStampsCount(quest, true);

        AccountQuestStat accountQuestStat = quest.getAccountQuestStat();
        String updatedAtValue = accountQuestStat != null ? accountQuestStat.getUpdatedAt() : null;
        String updatedAt = updatedAtValue == null ? "" : updatedAtValue;

        Integer categoryId = quest.getCategoryId();

        String referralTitleValue = quest.getReferralTitle();
        String referralTitle = referralTitleValue == null ? "" : referralTitleValue;

        Integer claimableLeavesValue = quest.getClaimableLeaves();
        int claimableLeaves = claimableLeavesValue != null ? claimableLeavesValue : 0;

        SocialMedialSharing socialMedialSharing = quest.getSocialMedialSharing();

        // The arguments are positional and must match the GreenUpQuest constructor order; the
        // literals, the "" after categoryId and the 0, null, false, null at the end, fill fields
        // this mapper does not derive.
        return new GreenUpQuest(
                id, name, type, status, frequency, action, maxCount, maxStamps, assetId,
                campaignName, availableGifts, totalGifts, merchantName,
                url, list, description, remarks, points, referralUrl, excerpt, startAt, quizId,
                claimables, stampsCount, updatedAt, categoryId, "", referralTitle, claimableLeaves, 0,
                socialMedialSharing, null, false, null
        );
    }

    /**
     * Only the binder is null-checked; the fragment is handed to ViewBindingProperty as is, with
     * null as the second argument.
     */
    public static final <T extends androidx.viewbinding.ViewBinding> ViewBindingProperty<T> createBinding(Fragment fragment, Function1<? super View, ? extends T> binder) {
        Intrinsics.checkNotNullParameter(binder, "binder");

        return new ViewBindingProperty<T>(
                fragment,
                null,
                binder
        );
    }
}
