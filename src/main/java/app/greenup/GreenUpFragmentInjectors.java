package app.greenup;

import sg.com.brilalor.spservices.fragment.SoftUpdateFragment_GeneratedInjector;
import sg.com.brilalor.spservices.fragment.community.CommunityFragment_GeneratedInjector;
import sg.com.brilalor.spservices.fragment.community.EbillActivityFragment_GeneratedInjector;
import sg.com.brilalor.spservices.fragment.community.LinkUtilitiesActivityFragment_GeneratedInjector;
import sg.com.brilalor.spservices.fragment.community.GreenUpLaunchFragment_GeneratedInjector;
import sg.com.brilalor.spservices.fragment.community.LevelsFragment_GeneratedInjector;
import sg.com.brilalor.spservices.fragment.community.MoreGreenChallengeFragmentV2_GeneratedInjector;
import sg.com.brilalor.spservices.fragment.community.MoreGreenChallengeFragment_GeneratedInjector;
import sg.com.brilalor.spservices.fragment.community.PersonaChallengeDetailFragment_GeneratedInjector;
import sg.com.brilalor.spservices.fragment.community.PromocodeChallengeDetailFragment_GeneratedInjector;
import sg.com.brilalor.spservices.fragment.community.QuizDetailFragment_GeneratedInjector;
import sg.com.brilalor.spservices.fragment.community.QuizFragment_GeneratedInjector;
import sg.com.brilalor.spservices.fragment.community.QuestScanQRFragment_GeneratedInjector;
import sg.com.brilalor.spservices.fragment.community.StampChallengeDetailFragment_GeneratedInjector;
import sg.com.brilalor.spservices.fragment.community.UnlockChallengeDetailFragment_GeneratedInjector;
import sg.com.brilalor.spservices.fragment.community.OpenWebviewDetailFragment_GeneratedInjector;
import sg.com.brilalor.spservices.fragment.community.MiniGameDetailFragment_GeneratedInjector;
import sg.com.brilalor.spservices.fragment.community.MiniGameWebViewFragment_GeneratedInjector;
import sg.com.brilalor.spservices.fragment.community.PlantFragment_GeneratedInjector;
import sg.com.brilalor.spservices.fragment.community.QuestsFragmentV2_GeneratedInjector;
import sg.com.brilalor.spservices.fragment.community.RecChallengeActivityFragment_GeneratedInjector;
import sg.com.brilalor.spservices.fragment.community.RewardsFragment_GeneratedInjector;
import sg.com.brilalor.spservices.fragment.community.SubscribeMailActivityFragment_GeneratedInjector;
import sg.com.brilalor.spservices.fragment.community.ThemeChallengeDetailFragment_GeneratedInjector;
import sg.com.brilalor.spservices.fragment.community.QuestDescriptionTncFragment_GeneratedInjector;
import sg.com.brilalor.spservices.fragment.community.CampaignLandingFragment_GeneratedInjector;
import sg.com.brilalor.spservices.fragment.community.GiftsFragmentV2_GeneratedInjector;
import sg.com.brilalor.spservices.fragment.community.AllInstantRewardsFragment_GeneratedInjector;
import sg.com.brilalor.spservices.fragment.community.VoucherDetailFragment_GeneratedInjector;
import sg.com.brilalor.spservices.fragment.community.VoucherRedemptionFragment_GeneratedInjector;
import sg.com.brilalor.spservices.fragment.persona.PersonaResultFragment_GeneratedInjector;
import sg.com.brilalor.spservices.fragment.persona.PersonaSurveyFragment_GeneratedInjector;

/**
 * The GreenUP screens that the fragment component injects; AppComponent.FragmentC extends this.
 */
public interface GreenUpFragmentInjectors extends SoftUpdateFragment_GeneratedInjector,
    PlantFragment_GeneratedInjector, RewardsFragment_GeneratedInjector,
    CommunityFragment_GeneratedInjector, GreenUpLaunchFragment_GeneratedInjector,
    LevelsFragment_GeneratedInjector, QuestsFragmentV2_GeneratedInjector,
    MoreGreenChallengeFragment_GeneratedInjector, MoreGreenChallengeFragmentV2_GeneratedInjector,
    EbillActivityFragment_GeneratedInjector, LinkUtilitiesActivityFragment_GeneratedInjector,
    SubscribeMailActivityFragment_GeneratedInjector, GiftsFragmentV2_GeneratedInjector,
    sg.com.brilalor.spservices.fragment.community.ReferAFriendActivityFragment_GeneratedInjector,
    AllInstantRewardsFragment_GeneratedInjector, VoucherDetailFragment_GeneratedInjector,
    VoucherRedemptionFragment_GeneratedInjector, PersonaResultFragment_GeneratedInjector, PersonaSurveyFragment_GeneratedInjector, sg.com.brilalor.spservices.fragment.community.GreenUpReportLandingFragment_GeneratedInjector,
    RecChallengeActivityFragment_GeneratedInjector, PersonaChallengeDetailFragment_GeneratedInjector,
    StampChallengeDetailFragment_GeneratedInjector, PromocodeChallengeDetailFragment_GeneratedInjector,
    QuestScanQRFragment_GeneratedInjector, QuizDetailFragment_GeneratedInjector,
    QuizFragment_GeneratedInjector, UnlockChallengeDetailFragment_GeneratedInjector,
    OpenWebviewDetailFragment_GeneratedInjector, MiniGameDetailFragment_GeneratedInjector,
    MiniGameWebViewFragment_GeneratedInjector, ThemeChallengeDetailFragment_GeneratedInjector,
    QuestDescriptionTncFragment_GeneratedInjector, CampaignLandingFragment_GeneratedInjector,
    sg.com.brilalor.spservices.fragment.community.CampaignQuizDetailsFragment_GeneratedInjector,
    sg.com.brilalor.spservices.fragment.community.GreenUpTierInfoFragment_GeneratedInjector,
    sg.com.brilalor.spservices.fragment.community.GreenUpHowItWorksFragment_GeneratedInjector,
    sg.com.brilalor.spservices.fragment.community.PayBillsActivityFragment_GeneratedInjector,
    sg.com.brilalor.spservices.fragment.community.InviteFamilyActivityFragment_GeneratedInjector,
    sg.com.brilalor.spservices.fragment.community.SubmitMeterDetailFragment_GeneratedInjector {
}
