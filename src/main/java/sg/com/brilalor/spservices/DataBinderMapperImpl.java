/*
 * Maps a layout id and its inflated root view to the ViewDataBinding object for that layout, under
 * the androidx DataBinderMapper contract. A static SparseIntArray first turns each layout id into
 * a local id from 1 to 183. getDataBinder then reads the root view's tag and splits the local id
 * into blocks of 50. Blocks 0 and 1 are switched on inline, and blocks 2 and 3 go through
 * getDataBinderForIds101To150 and getDataBinderForIds151To183; each case builds a new binding only
 * when the tag equals that layout's "layout/<name>_0" string, and throws otherwise. getLayoutId
 * runs the other way, from a tag to a layout id through LayoutTags, and collectDependencies names
 * three further mappers the library can consult. All tables are filled in static initializers, and
 * no method here changes them afterwards.
 */
package sg.com.brilalor.spservices;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.databinding.DialogCampaignEnrollBindingImpl;
import app.databinding.SimpleButtonBindingImpl;
import app.databinding.SmileyUsageBinding;
import app.databinding.ForgotDialogBinding;
import app.databinding.RewardDetailsBinding;
import app.databinding.RecyclerContainerBinding;
import app.databinding.TaltaniaRewardDetailsBinding;
import app.databinding.TengahAirConControlBindingImpl;
import app.databinding.CampaignLandingBindingImpl;
import app.databinding.CampaignQuizDetailsBinding;
import app.databinding.AboutDialogBinding;
import app.databinding.CommunityBindingImpl;
import app.databinding.ConfirmChargeBinding;
import app.databinding.FragmentConsumptionChartV2BindingImpl;
import app.databinding.FragmentDistrictListBindingImpl;
import app.databinding.DistrictListBinding;
import app.databinding.EvSubscriptionDetailsBinding;
import app.databinding.EvChargingHistoryBinding;
import app.databinding.EvChargingLandingBindingImpl;
import app.databinding.EvMaintenanceBinding;
import app.databinding.EvPlanDetailsBinding;
import app.databinding.EvReceiptBindingImpl;
import app.databinding.FragmentEvSubscriptionDetailBindingImpl;
import app.databinding.SwipeRecyclerBinding;
import app.databinding.ExplorePlacementBinding;
import app.databinding.RenteBexChallengeBinding;
import app.databinding.FragmentGreenGoalsContentBindingImpl;
import app.databinding.RenteBexDetailBinding;
import app.databinding.RenteBexSingaporeBinding;
import app.databinding.RenteBexBinding;
import app.databinding.FragmentGreenGoalsYourHomeBindingImpl;
import app.databinding.SolsaVexBinding;
import app.databinding.FragmentGreenMarketplaceDetailsBindingImpl;
import app.databinding.VelvaVelBindingImpl;
import app.databinding.FragmentVelvavelVideoBindingImpl;
import app.databinding.FragmentGreenupHowWorksBindingImpl;
import app.databinding.GreenUpReportBindingImpl;
import app.databinding.GreenUpTierInfoBinding;
import app.databinding.TengahHomeAirConBinding;
import app.databinding.FragmentHomeGreenMarketplaceBindingImpl;
import app.databinding.ManageCardBindingImpl;
import app.databinding.ManageMemberAccessBindingImpl;
import app.databinding.FragmentManageSharedUtilitiesBindingImpl;
import app.databinding.MoreGreenChallengeBindingImpl;
import app.databinding.FragmentMoreGreenChallengeV2BindingImpl;
import app.databinding.MyQRCodePremiseSharingBinding;
import app.databinding.TasksBindingImpl;
import app.databinding.PayNowBinding;
import app.databinding.PersonaResultBindingImpl;
import app.databinding.PrivacySecurityBindingImpl;
import app.databinding.ProfileSettingsBinding;
import app.databinding.TrackerInfoBinding;
import app.databinding.QuestsListBinding;
import app.databinding.RecCertificateListBinding;
import app.databinding.QuestMoreInfoBinding;
import app.databinding.FragmentSelectOneAccountBindingImpl;
import app.databinding.UtilitiesCheckoutBindingImpl;
import app.databinding.AddMemberBinding;
import app.databinding.ShareAddMemberQrBindingImpl;
import app.databinding.ShareAddMemberBindingImpl;
import app.databinding.SusDashboardHowItWorkBinding;
import app.databinding.TengahAppointmentSlotBinding;
import app.databinding.TengahPairingBinding;
import app.databinding.WifiScanBinding;
import app.databinding.ProfileNameBinding;
import app.databinding.ImageCardBinding;
import app.databinding.ActionBinding;
import app.databinding.SwitchCardBinding;
import app.databinding.TemperatureCardBindingImpl;
import app.databinding.ActionButtonsBinding;
import app.databinding.ChevronItemBinding;
import app.databinding.TextPairBindingImpl;
import app.databinding.TextOnlyBinding;
import app.databinding.CartAccountBinding;
import app.databinding.ItemCertificateHeaderBindingImpl;
import app.databinding.QuestChallengeBinding;
import app.databinding.ReceiptLineItemBinding;
import app.databinding.GreenCreditCardBinding;
import app.databinding.ContestCardBinding;
import app.databinding.LeafBannerBinding;
import app.databinding.DailyCheckInBinding;
import app.databinding.HeaderBinding;
import app.databinding.TitleLocationBindingImpl;
import app.databinding.ClickableItemBinding;
import app.databinding.PendingStatusBinding;
import app.databinding.EditMailingAddressBinding;
import app.databinding.AmountDetailsBinding;
import app.databinding.ChevronCardBindingImpl;
import app.databinding.ItemEvMaintenanceFaqBindingImpl;
import app.databinding.ItemEvMaintenanceHeaderBindingImpl;
import app.databinding.EvWhitelistedBannerBinding;
import app.databinding.ExploreHeaderBinding;
import app.databinding.ExploreMaintenanceBinding;
import app.databinding.ExploreItemBinding;
import app.databinding.GoalsCardContainerBinding;
import app.databinding.LayoutGoalsContainerBinding;
import app.databinding.ItemCardBinding;
import app.databinding.ItemGreenMarketplaceProductBindingImpl;
import app.databinding.ItemGreenMarketplaceSectionBindingImpl;
import app.databinding.CardInfoBinding;
import app.databinding.StatusBadgeBinding;
import app.databinding.ItemVelvavelStoryBindingImpl;
import app.databinding.VideoCardBinding;
import app.databinding.ItemHomeHelloBarBindingImpl;
import app.databinding.MemberAccessBinding;
import app.databinding.SingleTextBinding;
import app.databinding.MemberLimitBinding;
import app.databinding.CardItemBinding;
import app.databinding.BillFilterBinding;
import app.databinding.SummaryCardBinding;
import app.databinding.ItemChevronBinding;
import app.databinding.TextViewBinding;
import app.databinding.ActionButtonBinding;
import app.databinding.ButtonActionBinding;
import app.databinding.LabelBinding;
import app.databinding.BillSummaryBinding;
import app.databinding.ImageTextButtonBinding;
import app.databinding.PayOnBehalfBinding;
import app.databinding.TextActionBinding;
import app.databinding.ItemPaymentMethodSelectionBindingImpl;
import app.databinding.PremiseBinding;
import app.databinding.ItemPremiseClosedHeaderBindingImpl;
import app.databinding.ItemPremiseSharingBinding;
import app.databinding.CardTextBinding;
import app.databinding.PriceInfoBinding;
import app.databinding.TitleOnlyBinding;
import app.databinding.GreenCreditsBinding;
import app.databinding.ChartCardBindingImpl;
import app.databinding.ArticleCardBinding;
import app.databinding.UtilityAddressBinding;
import app.databinding.UtilityDetailsBinding;
import app.databinding.UtilityMemberBinding;
import app.databinding.UtilityMemberAddBinding;
import app.databinding.MemberHeaderBinding;
import app.databinding.TitleMessageBinding;
import app.databinding.SelectableItemBinding;
import app.databinding.ImagePairBindingImpl;
import app.databinding.LayoutBottomActionBindingImpl;
import app.databinding.HomeChartBinding;
import app.databinding.ChartBinding;
import app.databinding.TwoLabelBinding;
import app.databinding.HeaderItemBinding;
import app.databinding.TransactionRowBinding;
import app.databinding.ContainerBinding;
import app.databinding.EvSubscriptionBannerBinding;
import app.databinding.TextSummaryBinding;
import app.databinding.LayoutEvWhitelistedBannerBindingImpl;
import app.databinding.CardLayoutBindingImpl;
import app.databinding.LayoutChartLegendDetailBinding;
import app.databinding.RewardCardBinding;
import app.databinding.ShimmerItemBinding;
import app.databinding.ProfileAvatarBinding;
import app.databinding.LayoutHomeWelcomeCardV2BindingImpl;
import app.databinding.ConsumptionChartBindingImpl;
import app.databinding.BannerItemBinding;
import app.databinding.LayoutManageMyUtilitiesBindingImpl;
import app.databinding.LayoutManageSharedUtilitiesBinding;
import app.databinding.PlaceholderBinding;
import app.databinding.LayoutPayTabLoginBindingImpl;
import app.databinding.PaymentMethodBinding;
import app.databinding.PremiseCardBinding;
import app.databinding.ProfileLayoutBindingImpl;
import app.databinding.LayoutProfileCorporateAccountPendingStateBinding;
import app.databinding.UtilityCardBinding;
import app.databinding.UtilitiesOverviewBinding;
import app.databinding.AmountLabelBinding;
import app.databinding.SmileyInfoBinding;
import app.databinding.LoadingCardBindingImpl;
import app.databinding.QuestCardBinding;

/**
 * Holds no instance state: every method reads the static tables or builds new objects, so separate
 * instances of this mapper answer every call the same way. The LAYOUT_ constants tie the pieces
 * together: each value is a key of the switches, the value stored in INTERNAL_LAYOUT_ID_LOOKUP,
 * and, by layout name, the source of one tag in LayoutTags.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local ids run from 1 to 183 without gaps, in the same order as the puts in the static block.
   * None is 0, because SparseIntArray.get returns 0 for a missing key and getDataBinder reads 0 as
   * an unknown layout. Each value also fixes which switch handles it: (id - 1) / 50 gives 0 for 1
   * to 50, 1 for 51 to 100, 2 for 101 to 150 and 3 for 151 to 183. Renumbering a constant across
   * one of those edges leaves its case in a switch that is no longer reached for it. Two constants
   * with one value cannot both be case labels in the same switch, or the class will not compile.
   */
  private static final int LAYOUT_DIALOGCAMPAIGNENROLL = 1;

  private static final int LAYOUT_DIALOGREQUESTAGAINGREENREPORT = 2;

  private static final int LAYOUT_DIALOGSMILEYINFO = 3;

  private static final int LAYOUT_DIALOGWRONGCREDENTIALS = 4;

  /**
   * The ADVOCADO part of this name and of the next two constants does not appear in their layouts.
   * The static block ties ids 5, 6 and 7 to fragment_taltania_reward_details,
   * fragment_taltania_rewards and fragment_taltania_voucher, and local id 71 has the same pattern
   * with item_taltania_outlets.
   */
  private static final int LAYOUT_FRAGMENTADVOCADOREWARDDETAILS = 5;

  private static final int LAYOUT_FRAGMENTADVOCADOREWARDS = 6;

  private static final int LAYOUT_FRAGMENTADVOCADOVOUCHER = 7;

  private static final int LAYOUT_FRAGMENTAIRCONCONTROL = 8;

  private static final int LAYOUT_FRAGMENTCAMPAIGNLANDING = 9;

  private static final int LAYOUT_FRAGMENTCAMPAIGNQUIZDETAILS = 10;

  private static final int LAYOUT_FRAGMENTCHARTESTIMATEDUSAGEINFO = 11;

  private static final int LAYOUT_FRAGMENTCOMMUNITYLEAFREVAMPV2 = 12;

  private static final int LAYOUT_FRAGMENTCONFIRMCHARGEV3 = 13;

  private static final int LAYOUT_FRAGMENTCONSUMPTIONCHARTV2 = 14;

  private static final int LAYOUT_FRAGMENTDISTRICTLIST = 15;

  private static final int LAYOUT_FRAGMENTDISTRICTLISTSELECTION = 16;

  private static final int LAYOUT_FRAGMENTEVACTIVESUBSCRIPTION = 17;

  private static final int LAYOUT_FRAGMENTEVCHARGEHISTORY = 18;

  private static final int LAYOUT_FRAGMENTEVCHARGINPOINTLISTV2 = 19;

  private static final int LAYOUT_FRAGMENTEVMAINTENANCE = 20;

  private static final int LAYOUT_FRAGMENTEVPLANDETAILS = 21;

  private static final int LAYOUT_FRAGMENTEVRECEIPTV2 = 22;

  private static final int LAYOUT_FRAGMENTEVSUBSCRIPTIONDETAIL = 23;

  /**
   * fragment_ev_subscription_receipt; like ids 27 and 43, this id has an entry in the lookup table
   * and a tag in LayoutTags, so getLayoutId resolves its tag, yet the block 0 switch has no case
   * that builds a binding for it.
   */
  private static final int LAYOUT_FRAGMENTEVSUBSCRIPTIONRECEIPT = 24;

  private static final int LAYOUT_FRAGMENTEVUSAGE = 25;

  private static final int LAYOUT_FRAGMENTEXPLOREV2 = 26;

  private static final int LAYOUT_FRAGMENTGENERICINFO = 27;

  private static final int LAYOUT_FRAGMENTGREENGOALSCHALLENGECARD = 28;

  private static final int LAYOUT_FRAGMENTGREENGOALSCONTENT = 29;

  private static final int LAYOUT_FRAGMENTGREENGOALSDETAIL = 30;

  private static final int LAYOUT_FRAGMENTGREENGOALSSINGAPORE = 31;

  private static final int LAYOUT_FRAGMENTGREENGOALSYOURDISTRICT = 32;

  private static final int LAYOUT_FRAGMENTGREENGOALSYOURHOME = 33;

  private static final int LAYOUT_FRAGMENTGREENMARKETPLACE = 34;

  private static final int LAYOUT_FRAGMENTGREENMARKETPLACEDETAILS = 35;

  /**
   * GREENFEED in this name, in LAYOUT_FRAGMENTGREENFEEDVIDEO and in the three LAYOUT_ITEMGREENFEED
   * constants (107 to 109) corresponds to velvavel in the layout names that the static block puts
   * against them.
   */
  private static final int LAYOUT_FRAGMENTGREENFEEDARTICLE = 36;

  private static final int LAYOUT_FRAGMENTGREENFEEDVIDEO = 37;

  private static final int LAYOUT_FRAGMENTGREENUPHOWWORKS = 38;

  private static final int LAYOUT_FRAGMENTGREENUPREPORTLANDING = 39;

  private static final int LAYOUT_FRAGMENTGREENUPTIERINFO = 40;

  private static final int LAYOUT_FRAGMENTHOMEAIRCONCONTROL = 41;

  private static final int LAYOUT_FRAGMENTHOMEGREENMARKETPLACE = 42;

  private static final int LAYOUT_FRAGMENTHOMEUPINTRODUCTION = 43;

  private static final int LAYOUT_FRAGMENTMANAGECARDV2 = 44;

  private static final int LAYOUT_FRAGMENTMANAGEMEMBERACCESS = 45;

  private static final int LAYOUT_FRAGMENTMANAGESHAREDUTILITIES = 46;

  private static final int LAYOUT_FRAGMENTMOREGREENCHALLENGE = 47;

  private static final int LAYOUT_FRAGMENTMOREGREENCHALLENGEV2 = 48;

  private static final int LAYOUT_FRAGMENTMYQRCODEADDMEMBER = 49;

  /**
   * Top of block 0: (50 - 1) / 50 = 0, so its case is the last one in the first inline switch of
   * getDataBinder. The next id, 51, gives (51 - 1) / 50 = 1 and moves to the second switch.
   */
  private static final int LAYOUT_FRAGMENTNOTIFICATIONTASK = 50;

  /**
   * First id of block 1, handled by the second inline switch in getDataBinder; every fragment id
   * from here to 68 has a case there.
   */
  private static final int LAYOUT_FRAGMENTPAYNOWCHECKOUT = 51;

  private static final int LAYOUT_FRAGMENTPERSONARESULT = 52;

  private static final int LAYOUT_FRAGMENTPRIVACYSECURITY = 53;

  private static final int LAYOUT_FRAGMENTPROFILE = 54;

  private static final int LAYOUT_FRAGMENTPROGRESSIVETARGETS = 55;

  private static final int LAYOUT_FRAGMENTQUESTV2 = 56;

  private static final int LAYOUT_FRAGMENTRECCERTLIST = 57;

  private static final int LAYOUT_FRAGMENTREFERAFRIENDQUESTMOREINFO = 58;

  private static final int LAYOUT_FRAGMENTSELECTONEACCOUNT = 59;

  private static final int LAYOUT_FRAGMENTSELECTONEACCOUNTV2 = 60;

  private static final int LAYOUT_FRAGMENTSHAREADDMEMBERACTION = 61;

  private static final int LAYOUT_FRAGMENTSHAREADDMEMBERPREMISE = 62;

  private static final int LAYOUT_FRAGMENTSHAREADDMEMBERQRCODE = 63;

  private static final int LAYOUT_FRAGMENTSUSDASHHOWITWORK = 64;

  private static final int LAYOUT_FRAGMENTTENGAHAPPOINTMENT = 65;

  private static final int LAYOUT_FRAGMENTTENGAHBLUETOOTHSCAN = 66;

  private static final int LAYOUT_FRAGMENTTENGAHWIFISCAN = 67;

  private static final int LAYOUT_FRAGMENTUPDATEPROFILE = 68;

  private static final int LAYOUT_FRAGMENTWEEKLYBREAKDOWNPREVIEW = 69;

  private static final int LAYOUT_ITEMADDNEWACCOUNT = 70;

  private static final int LAYOUT_ITEMADVOCADOOUTLETS = 71;

  private static final int LAYOUT_ITEMAIRCONCONTROL = 72;

  private static final int LAYOUT_ITEMAIRCONCONTROLADD = 73;

  private static final int LAYOUT_ITEMAIRCONPAIRING = 74;

  private static final int LAYOUT_ITEMCARDRECURRINGINFO = 75;

  private static final int LAYOUT_ITEMCARDUTILITYMAINTENANCE = 76;

  private static final int LAYOUT_ITEMCARDVIEWTITLE = 77;

  private static final int LAYOUT_ITEMCARTPAYNOW = 78;

  private static final int LAYOUT_ITEMCERTIFICATEHEADER = 79;

  private static final int LAYOUT_ITEMCHALLENGE = 80;

  private static final int LAYOUT_ITEMCHARGINGRECEIPTLINEITEM = 81;

  private static final int LAYOUT_ITEMCHECKOUTCREDITCARDSELECTION = 82;

  private static final int LAYOUT_ITEMCUSTOMINFO = 83;

  private static final int LAYOUT_ITEMDAILYCHECKIN = 84;

  private static final int LAYOUT_ITEMDAILYCHECKINSUCCESS = 85;

  private static final int LAYOUT_ITEMDISTRICT = 86;

  private static final int LAYOUT_ITEMDISTRICTHEADER = 87;

  private static final int LAYOUT_ITEMDISTRICTSELECTION = 88;

  private static final int LAYOUT_ITEMDISTRICTSELECTIONHEADER = 89;

  private static final int LAYOUT_ITEMEDITMAILINGADDRESSV2 = 90;

  private static final int LAYOUT_ITEMELECTRICUSERS = 91;

  private static final int LAYOUT_ITEMEVCHARGEHISTORY = 92;

  private static final int LAYOUT_ITEMEVMAINTENANCEFAQ = 93;

  private static final int LAYOUT_ITEMEVMAINTENANCEHEADER = 94;

  private static final int LAYOUT_ITEMEVUSAGEWHITELISTBANNER = 95;

  private static final int LAYOUT_ITEMEXPLOREHEADERV2 = 96;

  private static final int LAYOUT_ITEMEXPLOREMAINTENANCE = 97;

  private static final int LAYOUT_ITEMEXPLOREV2 = 98;

  private static final int LAYOUT_ITEMGOALSDASHBOARD = 99;

  /**
   * Top of block 1: (100 - 1) / 50 = 1, so item_goals_pager is the last case in the second inline
   * switch.
   */
  private static final int LAYOUT_ITEMGOALSPAGER = 100;

  /**
   * First id of block 2: (101 - 1) / 50 = 2 sends it to getDataBinderForIds101To150. That method
   * has no case for 101, so a tagged item_goals_track_pager root reaches its default and gets
   * null.
   */
  private static final int LAYOUT_ITEMGOALSTRACKPAGER = 101;

  private static final int LAYOUT_ITEMGREENMARKETPLACEHOME = 102;

  private static final int LAYOUT_ITEMGREENMARKETPLACEPRODUCT = 103;

  private static final int LAYOUT_ITEMGREENMARKETPLACESECTION = 104;

  private static final int LAYOUT_ITEMGREENMARKETPLACESTEP = 105;

  private static final int LAYOUT_ITEMGREENMARKETPLACETAG = 106;

  private static final int LAYOUT_ITEMGREENFEEDSTORY = 107;

  /**
   * item_velvavel_story_header; getDataBinderForIds101To150 has no case for it, so it resolves to
   * null while its neighbours 107 and 109 build bindings.
   */
  private static final int LAYOUT_ITEMGREENFEEDSTORYHEADER = 108;

  private static final int LAYOUT_ITEMGREENFEEDVIDEO = 109;

  /**
   * This id and the next two, 111 and 112, the greenup tier item layouts, have no case in
   * getDataBinderForIds101To150 and resolve to null once the tag check has passed.
   */
  private static final int LAYOUT_ITEMGREENUPTIERDESCRIPTION = 110;

  private static final int LAYOUT_ITEMGREENUPTIERHEADER = 111;

  private static final int LAYOUT_ITEMGREENUPTIERSTATUS = 112;

  private static final int LAYOUT_ITEMHOMEHELLOBAR = 113;

  private static final int LAYOUT_ITEMMEMBERACCESSDETAIL = 114;

  private static final int LAYOUT_ITEMMEMBERACCESSEMPTY = 115;

  private static final int LAYOUT_ITEMMEMBERACCESSHEADER = 116;

  private static final int LAYOUT_ITEMNOTIFICATIONTASK = 117;

  private static final int LAYOUT_ITEMPAYTABHISTORYEMPTY = 118;

  private static final int LAYOUT_ITEMPAYTABHISTORYHEADER = 119;

  private static final int LAYOUT_ITEMPAYTABHISTORYITEM = 120;

  private static final int LAYOUT_ITEMPAYTABHISTORYYEAR = 121;

  private static final int LAYOUT_ITEMPAYTABLOADMORE = 122;

  private static final int LAYOUT_ITEMPAYTABPAYBUTTON = 123;

  private static final int LAYOUT_ITEMPAYTABPAYABLEHEADER = 124;

  private static final int LAYOUT_ITEMPAYTABPAYABLES = 125;

  private static final int LAYOUT_ITEMPAYTABPAYMENTSETTLED = 126;

  private static final int LAYOUT_ITEMPAYTABPOB = 127;

  private static final int LAYOUT_ITEMPAYTABUNDERSTANDYOURBILL = 128;

  private static final int LAYOUT_ITEMPAYMENTMETHODSELECTION = 129;

  private static final int LAYOUT_ITEMPREMISECARD = 130;

  private static final int LAYOUT_ITEMPREMISECLOSEDHEADER = 131;

  private static final int LAYOUT_ITEMPREMISESHARING = 132;

  private static final int LAYOUT_ITEMPRIVACYSECURITY = 133;

  private static final int LAYOUT_ITEMPROGRESSIVETARGET = 134;

  private static final int LAYOUT_ITEMPROGRESSIVETARGETHEADER = 135;

  /**
   * item_quiz_challenge; there is no case for 136, so it falls to the default null in
   * getDataBinderForIds101To150.
   */
  private static final int LAYOUT_ITEMQUIZCHALLENGE = 136;

  private static final int LAYOUT_ITEMRECCERTIFICATE = 137;

  /**
   * item_sus_dashboard_banner; also without a case, so it gets the default null, while its
   * neighbour 139, item_sus_goal, builds a binding.
   */
  private static final int LAYOUT_ITEMSUSDASHBOARDBANNER = 138;

  private static final int LAYOUT_ITEMSUSGOAL = 139;

  private static final int LAYOUT_ITEMTHEMECHALLENGECOMPLETED = 140;

  private static final int LAYOUT_ITEMUTILITYACCOUNTADDRESSV2 = 141;

  private static final int LAYOUT_ITEMUTILITYACCOUNTDETAILSV2 = 142;

  private static final int LAYOUT_ITEMUTILITYACCOUNTMEMBERV2 = 143;

  private static final int LAYOUT_ITEMUTILITYMEMBERADDV2 = 144;

  private static final int LAYOUT_ITEMUTILITYMEMBERHEADERV2 = 145;

  private static final int LAYOUT_ITEMVOUCHERREDEEMSTEP = 146;

  /**
   * item_weekly_breakdown_preview; it gets the default null in its block helper, and
   * fragment_weekly_breakdown_preview, local id 69, likewise reaches the null after the block 1
   * switch.
   */
  private static final int LAYOUT_ITEMWEEKLYBREAKDOWNPREVIEW = 147;

  private static final int LAYOUT_ITEMWIFISSID = 148;

  private static final int LAYOUT_LAYOUTAVATAR = 149;

  /**
   * Top of block 2: (150 - 1) / 50 = 2, so layout_bottom_action is the last case in
   * getDataBinderForIds101To150.
   */
  private static final int LAYOUT_LAYOUTBOTTOMACTION = 150;

  /**
   * First id of block 3: (151 - 1) / 50 = 3, so layout_chart_controller_v2 and every later id are
   * handled by getDataBinderForIds151To183.
   */
  private static final int LAYOUT_LAYOUTCHARTCONTROLLERV2 = 151;

  private static final int LAYOUT_LAYOUTCORPORATEACCOUNTPENDING = 152;

  private static final int LAYOUT_LAYOUTEVCHARGINGLINEITEMS = 153;

  private static final int LAYOUT_LAYOUTEVCHARGINGRECEIPTHEADER = 154;

  private static final int LAYOUT_LAYOUTEVCHARGINGRECEIPTPAYMENT = 155;

  private static final int LAYOUT_LAYOUTEVITEMFOOTER = 156;

  private static final int LAYOUT_LAYOUTEVSUBSCRIPTIONBANNER = 157;

  private static final int LAYOUT_LAYOUTEVSUBSCRIPTIONDETAILSINFO = 158;

  private static final int LAYOUT_LAYOUTEVWHITELISTEDBANNER = 159;

  private static final int LAYOUT_LAYOUTGOALSCARD = 160;

  private static final int LAYOUT_LAYOUTGREENGOALSCHARTHEADER = 161;

  /**
   * layout_greenup_odometer_view; getDataBinderForIds151To183 has no case for 162 and returns null
   * for it.
   */
  private static final int LAYOUT_LAYOUTGREENUPODOMETERVIEW = 162;

  private static final int LAYOUT_LAYOUTHOMEMGCUNAVAILABLE = 163;

  private static final int LAYOUT_LAYOUTHOMEUPNONCHART = 164;

  private static final int LAYOUT_LAYOUTHOMEWELCOMECARD = 165;

  private static final int LAYOUT_LAYOUTHOMEWELCOMECARDV2 = 166;

  private static final int LAYOUT_LAYOUTHOMEUPBANNERV2 = 167;

  private static final int LAYOUT_LAYOUTMAINTENANCEBANNER = 168;

  private static final int LAYOUT_LAYOUTMANAGEMYUTILITIES = 169;

  private static final int LAYOUT_LAYOUTMANAGESHAREDUTILITIES = 170;

  private static final int LAYOUT_LAYOUTPAYTABEMPTY = 171;

  private static final int LAYOUT_LAYOUTPAYTABLOGIN = 172;

  private static final int LAYOUT_LAYOUTPAYMENTMETHODINFO = 173;

  private static final int LAYOUT_LAYOUTPREMISECARD = 174;

  private static final int LAYOUT_LAYOUTPROFILE = 175;

  private static final int LAYOUT_LAYOUTPROFILECORPORATEACCOUNTPENDINGSTATE = 176;

  private static final int LAYOUT_LAYOUTPROFILEEMPTYSTATE = 177;

  private static final int LAYOUT_LAYOUTPROFILEPREMISE = 178;

  private static final int LAYOUT_LAYOUTRECEIPTAMOUNT = 179;

  private static final int LAYOUT_LAYOUTSMILEYDETAILVIEW = 180;

  /**
   * layout_sus_dash_chart_header; it also reaches the default null in getDataBinderForIds151To183,
   * while the next id, 182, has a case.
   */
  private static final int LAYOUT_LAYOUTSUSDASHCHARTHEADER = 181;

  private static final int LAYOUT_LAYOUTSUSDASHNONCHART = 182;

  /**
   * Highest id: (183 - 1) / 50 = 3. An id of 201 or more would give group 4, which getDataBinder
   * does not test, so it would fall through to the method's final null.
   */
  private static final int LAYOUT_LAYOUTSUSQUEST = 183;

  /**
   * Translates a layout id passed to getDataBinder into the local id that the switches use. The
   * capacity of 183 equals the number of puts in the static block. A layout id that was never put
   * reads back as 0 from SparseIntArray.get, and getDataBinder takes that as a layout this mapper
   * does not handle.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(183);

  static {
    // Puts run in local-id order, from 1 here to 183 at the end, so the n-th put carries local id
    // n. Adding a layout takes a new constant, a put here, a tag in LayoutTags and a case in the
    // switch for its block; leaving out the case gives null after the tag check.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_campaign_enroll, LAYOUT_DIALOGCAMPAIGNENROLL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_request_again_green_report, LAYOUT_DIALOGREQUESTAGAINGREENREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_smiley_info, LAYOUT_DIALOGSMILEYINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_wrong_credentials, LAYOUT_DIALOGWRONGCREDENTIALS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_taltania_reward_details, LAYOUT_FRAGMENTADVOCADOREWARDDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_taltania_rewards, LAYOUT_FRAGMENTADVOCADOREWARDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_taltania_voucher, LAYOUT_FRAGMENTADVOCADOVOUCHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_aircon_control, LAYOUT_FRAGMENTAIRCONCONTROL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_campaign_landing, LAYOUT_FRAGMENTCAMPAIGNLANDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_campaign_quiz_details, LAYOUT_FRAGMENTCAMPAIGNQUIZDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_chart_estimated_usage_info, LAYOUT_FRAGMENTCHARTESTIMATEDUSAGEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_community_leaf_revamp_v2, LAYOUT_FRAGMENTCOMMUNITYLEAFREVAMPV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_confirm_charge_v3, LAYOUT_FRAGMENTCONFIRMCHARGEV3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_consumption_chart_v2, LAYOUT_FRAGMENTCONSUMPTIONCHARTV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_district_list, LAYOUT_FRAGMENTDISTRICTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_district_list_selection, LAYOUT_FRAGMENTDISTRICTLISTSELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ev_active_subscription, LAYOUT_FRAGMENTEVACTIVESUBSCRIPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ev_charge_history, LAYOUT_FRAGMENTEVCHARGEHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ev_chargin_point_list_v2, LAYOUT_FRAGMENTEVCHARGINPOINTLISTV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ev_maintenance, LAYOUT_FRAGMENTEVMAINTENANCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ev_plan_details, LAYOUT_FRAGMENTEVPLANDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ev_receipt_v2, LAYOUT_FRAGMENTEVRECEIPTV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ev_subscription_detail, LAYOUT_FRAGMENTEVSUBSCRIPTIONDETAIL);
    // This put makes local id 24 known, so getDataBinder runs the tag check for
    // fragment_ev_subscription_receipt and then reaches the null after the block 0 switch. Without
    // the put, the same call would return null at once without reading the view.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ev_subscription_receipt, LAYOUT_FRAGMENTEVSUBSCRIPTIONRECEIPT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ev_usage, LAYOUT_FRAGMENTEVUSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_explore_v2, LAYOUT_FRAGMENTEXPLOREV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_generic_info, LAYOUT_FRAGMENTGENERICINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_green_goals_challenge_card, LAYOUT_FRAGMENTGREENGOALSCHALLENGECARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_green_goals_content, LAYOUT_FRAGMENTGREENGOALSCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_green_goals_detail, LAYOUT_FRAGMENTGREENGOALSDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_green_goals_singapore, LAYOUT_FRAGMENTGREENGOALSSINGAPORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_green_goals_your_district, LAYOUT_FRAGMENTGREENGOALSYOURDISTRICT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_green_goals_your_home, LAYOUT_FRAGMENTGREENGOALSYOURHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_green_marketplace, LAYOUT_FRAGMENTGREENMARKETPLACE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_green_marketplace_details, LAYOUT_FRAGMENTGREENMARKETPLACEDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_velvavel_article, LAYOUT_FRAGMENTGREENFEEDARTICLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_velvavel_video, LAYOUT_FRAGMENTGREENFEEDVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_greenup_how_works, LAYOUT_FRAGMENTGREENUPHOWWORKS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_greenup_report_landing, LAYOUT_FRAGMENTGREENUPREPORTLANDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_greenup_tier_info, LAYOUT_FRAGMENTGREENUPTIERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_aircon_control, LAYOUT_FRAGMENTHOMEAIRCONCONTROL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_green_marketplace, LAYOUT_FRAGMENTHOMEGREENMARKETPLACE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_up_introduction, LAYOUT_FRAGMENTHOMEUPINTRODUCTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_manage_card_v2, LAYOUT_FRAGMENTMANAGECARDV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_manage_member_access, LAYOUT_FRAGMENTMANAGEMEMBERACCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_manage_shared_utilities, LAYOUT_FRAGMENTMANAGESHAREDUTILITIES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_more_green_challenge, LAYOUT_FRAGMENTMOREGREENCHALLENGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_more_green_challenge_v2, LAYOUT_FRAGMENTMOREGREENCHALLENGEV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_qrcode_add_member, LAYOUT_FRAGMENTMYQRCODEADDMEMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_notification_task, LAYOUT_FRAGMENTNOTIFICATIONTASK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_paynow_checkout, LAYOUT_FRAGMENTPAYNOWCHECKOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_persona_result, LAYOUT_FRAGMENTPERSONARESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_privacy_security, LAYOUT_FRAGMENTPRIVACYSECURITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_profile, LAYOUT_FRAGMENTPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_progressive_targets, LAYOUT_FRAGMENTPROGRESSIVETARGETS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_quest_v2, LAYOUT_FRAGMENTQUESTV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_rec_cert_list, LAYOUT_FRAGMENTRECCERTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_refer_a_friend_quest_more_info, LAYOUT_FRAGMENTREFERAFRIENDQUESTMOREINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_select_one_account, LAYOUT_FRAGMENTSELECTONEACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_select_one_account_v2, LAYOUT_FRAGMENTSELECTONEACCOUNTV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_share_add_member_action, LAYOUT_FRAGMENTSHAREADDMEMBERACTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_share_add_member_premise, LAYOUT_FRAGMENTSHAREADDMEMBERPREMISE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_share_add_member_qrcode, LAYOUT_FRAGMENTSHAREADDMEMBERQRCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sus_dash_how_it_work, LAYOUT_FRAGMENTSUSDASHHOWITWORK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tengah_appointment, LAYOUT_FRAGMENTTENGAHAPPOINTMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tengah_bluetooth_scan, LAYOUT_FRAGMENTTENGAHBLUETOOTHSCAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tengah_wifi_scan, LAYOUT_FRAGMENTTENGAHWIFISCAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_update_profile, LAYOUT_FRAGMENTUPDATEPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_weekly_breakdown_preview, LAYOUT_FRAGMENTWEEKLYBREAKDOWNPREVIEW);
    // item_add_new_account opens the item_ layouts at local id 70, which lies inside block 1. Item
    // cases up to 100 therefore share the second inline switch with the fragment cases from 51 to
    // 68.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_add_new_account, LAYOUT_ITEMADDNEWACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_taltania_outlets, LAYOUT_ITEMADVOCADOOUTLETS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_aircon_control, LAYOUT_ITEMAIRCONCONTROL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_aircon_control_add, LAYOUT_ITEMAIRCONCONTROLADD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_aircon_pairing, LAYOUT_ITEMAIRCONPAIRING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_card_recurring_info, LAYOUT_ITEMCARDRECURRINGINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_card_utility_maintenance, LAYOUT_ITEMCARDUTILITYMAINTENANCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_cardview_title, LAYOUT_ITEMCARDVIEWTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_cart_paynow, LAYOUT_ITEMCARTPAYNOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_certificate_header, LAYOUT_ITEMCERTIFICATEHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_challenge, LAYOUT_ITEMCHALLENGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_charging_receipt_line_item, LAYOUT_ITEMCHARGINGRECEIPTLINEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_checkout_credit_card_selection, LAYOUT_ITEMCHECKOUTCREDITCARDSELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_custom_info, LAYOUT_ITEMCUSTOMINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_daily_check_in, LAYOUT_ITEMDAILYCHECKIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_daily_check_in_success, LAYOUT_ITEMDAILYCHECKINSUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_district, LAYOUT_ITEMDISTRICT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_district_header, LAYOUT_ITEMDISTRICTHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_district_selection, LAYOUT_ITEMDISTRICTSELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_district_selection_header, LAYOUT_ITEMDISTRICTSELECTIONHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_edit_mailing_address_v2, LAYOUT_ITEMEDITMAILINGADDRESSV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_electric_users, LAYOUT_ITEMELECTRICUSERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_ev_charge_history, LAYOUT_ITEMEVCHARGEHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_ev_maintenance_faq, LAYOUT_ITEMEVMAINTENANCEFAQ);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_ev_maintenance_header, LAYOUT_ITEMEVMAINTENANCEHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_ev_usage_whitelist_banner, LAYOUT_ITEMEVUSAGEWHITELISTBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_explore_header_v2, LAYOUT_ITEMEXPLOREHEADERV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_explore_maintenance, LAYOUT_ITEMEXPLOREMAINTENANCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_explore_v2, LAYOUT_ITEMEXPLOREV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_goals_dashboard, LAYOUT_ITEMGOALSDASHBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_goals_pager, LAYOUT_ITEMGOALSPAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_goals_track_pager, LAYOUT_ITEMGOALSTRACKPAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_green_marketplace_home, LAYOUT_ITEMGREENMARKETPLACEHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_green_marketplace_product, LAYOUT_ITEMGREENMARKETPLACEPRODUCT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_green_marketplace_section, LAYOUT_ITEMGREENMARKETPLACESECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_green_marketplace_step, LAYOUT_ITEMGREENMARKETPLACESTEP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_green_marketplace_tag, LAYOUT_ITEMGREENMARKETPLACETAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_velvavel_story, LAYOUT_ITEMGREENFEEDSTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_velvavel_story_header, LAYOUT_ITEMGREENFEEDSTORYHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_velvavel_video, LAYOUT_ITEMGREENFEEDVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_greenup_tier_description, LAYOUT_ITEMGREENUPTIERDESCRIPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_greenup_tier_header, LAYOUT_ITEMGREENUPTIERHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_greenup_tier_status, LAYOUT_ITEMGREENUPTIERSTATUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_hello_bar, LAYOUT_ITEMHOMEHELLOBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_member_access_detail, LAYOUT_ITEMMEMBERACCESSDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_member_access_empty, LAYOUT_ITEMMEMBERACCESSEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_member_access_header, LAYOUT_ITEMMEMBERACCESSHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_notification_task, LAYOUT_ITEMNOTIFICATIONTASK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_pay_tab_history_empty, LAYOUT_ITEMPAYTABHISTORYEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_pay_tab_history_header, LAYOUT_ITEMPAYTABHISTORYHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_pay_tab_history_item, LAYOUT_ITEMPAYTABHISTORYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_pay_tab_history_year, LAYOUT_ITEMPAYTABHISTORYYEAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_pay_tab_load_more, LAYOUT_ITEMPAYTABLOADMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_pay_tab_pay_button, LAYOUT_ITEMPAYTABPAYBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_pay_tab_payable_header, LAYOUT_ITEMPAYTABPAYABLEHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_pay_tab_payables, LAYOUT_ITEMPAYTABPAYABLES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_pay_tab_payment_settled, LAYOUT_ITEMPAYTABPAYMENTSETTLED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_pay_tab_pob, LAYOUT_ITEMPAYTABPOB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_pay_tab_understand_your_bill, LAYOUT_ITEMPAYTABUNDERSTANDYOURBILL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_payment_method_selection, LAYOUT_ITEMPAYMENTMETHODSELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_premise_card, LAYOUT_ITEMPREMISECARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_premise_closed_header, LAYOUT_ITEMPREMISECLOSEDHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_premise_sharing, LAYOUT_ITEMPREMISESHARING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_privacy_security, LAYOUT_ITEMPRIVACYSECURITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_progressive_target, LAYOUT_ITEMPROGRESSIVETARGET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_progressive_target_header, LAYOUT_ITEMPROGRESSIVETARGETHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_quiz_challenge, LAYOUT_ITEMQUIZCHALLENGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_rec_certificate, LAYOUT_ITEMRECCERTIFICATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_sus_dashboard_banner, LAYOUT_ITEMSUSDASHBOARDBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_sus_goal, LAYOUT_ITEMSUSGOAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_theme_challenge_completed, LAYOUT_ITEMTHEMECHALLENGECOMPLETED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_utility_account_address_v2, LAYOUT_ITEMUTILITYACCOUNTADDRESSV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_utility_account_details_v2, LAYOUT_ITEMUTILITYACCOUNTDETAILSV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_utility_account_member_v2, LAYOUT_ITEMUTILITYACCOUNTMEMBERV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_utility_member_add_v2, LAYOUT_ITEMUTILITYMEMBERADDV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_utility_member_header_v2, LAYOUT_ITEMUTILITYMEMBERHEADERV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_voucher_redeem_step, LAYOUT_ITEMVOUCHERREDEEMSTEP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_weekly_breakdown_preview, LAYOUT_ITEMWEEKLYBREAKDOWNPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_wifi_ssid, LAYOUT_ITEMWIFISSID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_avatar, LAYOUT_LAYOUTAVATAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_bottom_action, LAYOUT_LAYOUTBOTTOMACTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_chart_controller_v2, LAYOUT_LAYOUTCHARTCONTROLLERV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_corporate_account_pending, LAYOUT_LAYOUTCORPORATEACCOUNTPENDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_ev_charging_line_items, LAYOUT_LAYOUTEVCHARGINGLINEITEMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_ev_charging_receipt_header, LAYOUT_LAYOUTEVCHARGINGRECEIPTHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_ev_charging_receipt_payment, LAYOUT_LAYOUTEVCHARGINGRECEIPTPAYMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_ev_item_footer, LAYOUT_LAYOUTEVITEMFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_ev_subscription_banner, LAYOUT_LAYOUTEVSUBSCRIPTIONBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_ev_subscription_details_info, LAYOUT_LAYOUTEVSUBSCRIPTIONDETAILSINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_ev_whitelisted_banner, LAYOUT_LAYOUTEVWHITELISTEDBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_goals_card, LAYOUT_LAYOUTGOALSCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_green_goals_chart_header, LAYOUT_LAYOUTGREENGOALSCHARTHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_greenup_odometer_view, LAYOUT_LAYOUTGREENUPODOMETERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_home_mgc_unavailable, LAYOUT_LAYOUTHOMEMGCUNAVAILABLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_home_up_non_chart, LAYOUT_LAYOUTHOMEUPNONCHART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_home_welcome_card, LAYOUT_LAYOUTHOMEWELCOMECARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_home_welcome_card_v2, LAYOUT_LAYOUTHOMEWELCOMECARDV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_homeup_banner_v2, LAYOUT_LAYOUTHOMEUPBANNERV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_maintenance_banner, LAYOUT_LAYOUTMAINTENANCEBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_manage_my_utilities, LAYOUT_LAYOUTMANAGEMYUTILITIES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_manage_shared_utilities, LAYOUT_LAYOUTMANAGESHAREDUTILITIES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_pay_tab_empty, LAYOUT_LAYOUTPAYTABEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_pay_tab_login, LAYOUT_LAYOUTPAYTABLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_payment_method_info, LAYOUT_LAYOUTPAYMENTMETHODINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_premise_card, LAYOUT_LAYOUTPREMISECARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_profile, LAYOUT_LAYOUTPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_profile_corporate_account_pending_state, LAYOUT_LAYOUTPROFILECORPORATEACCOUNTPENDINGSTATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_profile_empty_state, LAYOUT_LAYOUTPROFILEEMPTYSTATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_profile_premise, LAYOUT_LAYOUTPROFILEPREMISE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_receipt_amount, LAYOUT_LAYOUTRECEIPTAMOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_smiley_detail_view, LAYOUT_LAYOUTSMILEYDETAILVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_sus_dash_chart_header, LAYOUT_LAYOUTSUSDASHCHARTHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_sus_dash_non_chart, LAYOUT_LAYOUTSUSDASHNONCHART);
    // Last put, local id 183, which fills the table to the capacity it was created with.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_sus_quest, LAYOUT_LAYOUTSUSQUEST);
  }

  /**
   * Builds the binding for a layout inflated with one root view. Unknown layout ids return null
   * without reading the view. Known ones need a tagged root, and the tag must equal the case's
   * string or IllegalArgumentException is thrown. Example: R.layout.fragment_profile maps to 54,
   * (54 - 1) / 50 = 1, the block 1 switch reaches LAYOUT_FRAGMENTPROFILE, and a root tagged
   * "layout/fragment_profile_0" yields a new ProfileSettingsBinding. Each call builds a new
   * object; nothing is cached.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id missing from the static block comes back as 0; that 0 is the only thing in this
    // method that marks a layout as unknown.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Every listed layout has a local id of at least 1, so this test alone separates known from
    // unknown layouts. The view is read only inside it, so a null view passed with an unknown
    // layout id returns null instead of failing.
    if(localizedLayoutId > 0) {
      // Read once here and handed to the block 2 and 3 helpers, so every case compares the same
      // object that this method null-checked.
      final Object tag = view.getTag();
      // The check comes before the group is chosen, so a listed layout whose id has no case still
      // throws here when its root carries no tag, instead of returning null.
      if(tag == null) {
        // A missing tag gives a plain RuntimeException, while a present but wrong tag gives
        // IllegalArgumentException from a case, so a handler that catches only
        // IllegalArgumentException will not catch this one.
        throw new RuntimeException("view must have a tag");
      }
      // Layout ids are handled in blocks of 50.
      int group = (localizedLayoutId - 1) / 50;
      // Group 0 covers local ids 1 to 50; for example, fragment_district_list is 15, and (15 - 1)
      // / 50 = 0.
      if(group == 0) {
        // Each case calls equals on its string literal, so a tag that is not a String, or a String
        // for another layout, is simply unequal and reaches that case's throw; the tag is never
        // cast.
        switch(localizedLayoutId) {
          // Case order follows the local ids, starting at 1, so the case for a constant can be
          // found by its value. Every case either returns or throws, so none falls through into
          // the next.
          case  LAYOUT_DIALOGCAMPAIGNENROLL: {
            if ("layout/dialog_campaign_enroll_0".equals(tag)) {
              // Each case builds a new binding from the component and root view passed in, so two
              // calls for the same view give two separate binding objects.
              return new DialogCampaignEnrollBindingImpl(component, view);
            }
            // The message carries the layout name and the received tag, so a root inflated from
            // one layout but passed with another layout's id shows both names here. Every case in
            // the file throws this way.
            throw new IllegalArgumentException("The tag for dialog_campaign_enroll is invalid. Received: " + tag);
          }
          // dialog_request_again_green_report builds SimpleButtonBindingImpl. Class names in these
          // cases often do not follow their layout names, so a cast of the result must use the
          // class named in the case.
          case  LAYOUT_DIALOGREQUESTAGAINGREENREPORT: {
            if ("layout/dialog_request_again_green_report_0".equals(tag)) {
              return new SimpleButtonBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for dialog_request_again_green_report is invalid. Received: " + tag);
          }
          // dialog_smiley_info builds SmileyUsageBinding, while layout_smiley_detail_view at 180
          // builds SmileyInfoBinding; the two class names are easy to swap.
          case  LAYOUT_DIALOGSMILEYINFO: {
            if ("layout/dialog_smiley_info_0".equals(tag)) {
              return new SmileyUsageBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for dialog_smiley_info is invalid. Received: " + tag);
          }
          case  LAYOUT_DIALOGWRONGCREDENTIALS: {
            if ("layout/dialog_wrong_credentials_0".equals(tag)) {
              return new ForgotDialogBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for dialog_wrong_credentials is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTADVOCADOREWARDDETAILS: {
            if ("layout/fragment_taltania_reward_details_0".equals(tag)) {
              return new RewardDetailsBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_taltania_reward_details is invalid. Received: " + tag);
          }
          // fragment_taltania_rewards builds RecyclerContainerBinding. RewardDetailsBinding
          // belongs to id 5, the reward details layout.
          case  LAYOUT_FRAGMENTADVOCADOREWARDS: {
            if ("layout/fragment_taltania_rewards_0".equals(tag)) {
              return new RecyclerContainerBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_taltania_rewards is invalid. Received: " + tag);
          }
          // fragment_taltania_voucher builds TaltaniaRewardDetailsBinding, while
          // fragment_taltania_reward_details (5) builds RewardDetailsBinding. The class whose name
          // joins Taltania and reward details therefore goes with the voucher layout.
          case  LAYOUT_FRAGMENTADVOCADOVOUCHER: {
            if ("layout/fragment_taltania_voucher_0".equals(tag)) {
              return new TaltaniaRewardDetailsBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_taltania_voucher is invalid. Received: " + tag);
          }
          // Three aircon layouts use three unrelated classes: fragment_aircon_control here gets
          // TengahAirConControlBindingImpl, fragment_home_aircon_control (41) gets
          // TengahHomeAirConBinding, and item_aircon_control (72) gets SwitchCardBinding.
          case  LAYOUT_FRAGMENTAIRCONCONTROL: {
            if ("layout/fragment_aircon_control_0".equals(tag)) {
              return new TengahAirConControlBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_aircon_control is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTCAMPAIGNLANDING: {
            if ("layout/fragment_campaign_landing_0".equals(tag)) {
              return new CampaignLandingBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_campaign_landing is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTCAMPAIGNQUIZDETAILS: {
            if ("layout/fragment_campaign_quiz_details_0".equals(tag)) {
              return new CampaignQuizDetailsBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_campaign_quiz_details is invalid. Received: " + tag);
          }
          // fragment_chart_estimated_usage_info is bound by AboutDialogBinding, despite the
          // fragment prefix of its layout name.
          case  LAYOUT_FRAGMENTCHARTESTIMATEDUSAGEINFO: {
            if ("layout/fragment_chart_estimated_usage_info_0".equals(tag)) {
              return new AboutDialogBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_chart_estimated_usage_info is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTCOMMUNITYLEAFREVAMPV2: {
            if ("layout/fragment_community_leaf_revamp_v2_0".equals(tag)) {
              return new CommunityBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_community_leaf_revamp_v2 is invalid. Received: " + tag);
          }
          // The tag must be the v3 string. No other confirm-charge layout is listed in this
          // mapper, so a root from any other version throws here.
          case  LAYOUT_FRAGMENTCONFIRMCHARGEV3: {
            if ("layout/fragment_confirm_charge_v3_0".equals(tag)) {
              return new ConfirmChargeBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_confirm_charge_v3 is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTCONSUMPTIONCHARTV2: {
            if ("layout/fragment_consumption_chart_v2_0".equals(tag)) {
              return new FragmentConsumptionChartV2BindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_consumption_chart_v2 is invalid. Received: " + tag);
          }
          // fragment_district_list is bound by FragmentDistrictListBindingImpl, and
          // fragment_district_list_selection in the next case by DistrictListBinding. Code that
          // casts the result must use the class built here, not the one its name suggests.
          case  LAYOUT_FRAGMENTDISTRICTLIST: {
            if ("layout/fragment_district_list_0".equals(tag)) {
              return new FragmentDistrictListBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_district_list is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTDISTRICTLISTSELECTION: {
            if ("layout/fragment_district_list_selection_0".equals(tag)) {
              return new DistrictListBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_district_list_selection is invalid. Received: " + tag);
          }
          // fragment_ev_active_subscription builds EvSubscriptionDetailsBinding, whereas
          // fragment_ev_subscription_detail (23) builds FragmentEvSubscriptionDetailBindingImpl.
          // The class with subscription details in its name is not the one for the detail layout.
          case  LAYOUT_FRAGMENTEVACTIVESUBSCRIPTION: {
            if ("layout/fragment_ev_active_subscription_0".equals(tag)) {
              return new EvSubscriptionDetailsBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_ev_active_subscription is invalid. Received: " + tag);
          }
          // This fragment builds EvChargingHistoryBinding; the row layout item_ev_charge_history
          // (92) builds ChevronCardBindingImpl, so the two charge-history layouts share no class.
          case  LAYOUT_FRAGMENTEVCHARGEHISTORY: {
            if ("layout/fragment_ev_charge_history_0".equals(tag)) {
              return new EvChargingHistoryBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_ev_charge_history is invalid. Received: " + tag);
          }
          // The tag string must match the layout name exactly as spelled,
          // fragment_ev_chargin_point_list_v2, in both this case and LayoutTags; its binding is
          // EvChargingLandingBindingImpl.
          case  LAYOUT_FRAGMENTEVCHARGINPOINTLISTV2: {
            if ("layout/fragment_ev_chargin_point_list_v2_0".equals(tag)) {
              return new EvChargingLandingBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_ev_chargin_point_list_v2 is invalid. Received: " + tag);
          }
          // fragment_ev_maintenance builds EvMaintenanceBinding; its FAQ and header row layouts,
          // ids 93 and 94, build their own Impl classes in the block 1 switch.
          case  LAYOUT_FRAGMENTEVMAINTENANCE: {
            if ("layout/fragment_ev_maintenance_0".equals(tag)) {
              return new EvMaintenanceBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_ev_maintenance is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTEVPLANDETAILS: {
            if ("layout/fragment_ev_plan_details_0".equals(tag)) {
              return new EvPlanDetailsBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_ev_plan_details is invalid. Received: " + tag);
          }
          // fragment_ev_receipt_v2 builds EvReceiptBindingImpl; the EV receipt pieces at 153 to
          // 156 and the receipt amount at 179 are bound separately in getDataBinderForIds151To183.
          case  LAYOUT_FRAGMENTEVRECEIPTV2: {
            if ("layout/fragment_ev_receipt_v2_0".equals(tag)) {
              return new EvReceiptBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_ev_receipt_v2 is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTEVSUBSCRIPTIONDETAIL: {
            if ("layout/fragment_ev_subscription_detail_0".equals(tag)) {
              return new FragmentEvSubscriptionDetailBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_ev_subscription_detail is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTEVUSAGE: {
            if ("layout/fragment_ev_usage_0".equals(tag)) {
              return new SwipeRecyclerBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_ev_usage is invalid. Received: " + tag);
          }
          // fragment_explore_v2 builds ExplorePlacementBinding. Its rows at 96 to 98 build
          // ExploreHeaderBinding, ExploreMaintenanceBinding and ExploreItemBinding in the block 1
          // switch.
          case  LAYOUT_FRAGMENTEXPLOREV2: {
            if ("layout/fragment_explore_v2_0".equals(tag)) {
              return new ExplorePlacementBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_explore_v2 is invalid. Received: " + tag);
          }
          // Of the green goals fragments 28 to 33, four use RenteBex classes (challenge card,
          // detail, fragment_green_goals_singapore and your district), and two, content and your
          // home, use Fragment...BindingImpl classes. fragment_green_goals_your_district gets the
          // bare RenteBexBinding.
          case  LAYOUT_FRAGMENTGREENGOALSCHALLENGECARD: {
            if ("layout/fragment_green_goals_challenge_card_0".equals(tag)) {
              return new RenteBexChallengeBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_green_goals_challenge_card is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTGREENGOALSCONTENT: {
            if ("layout/fragment_green_goals_content_0".equals(tag)) {
              return new FragmentGreenGoalsContentBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_green_goals_content is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTGREENGOALSDETAIL: {
            if ("layout/fragment_green_goals_detail_0".equals(tag)) {
              return new RenteBexDetailBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_green_goals_detail is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTGREENGOALSSINGAPORE: {
            if ("layout/fragment_green_goals_singapore_0".equals(tag)) {
              return new RenteBexSingaporeBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_green_goals_singapore is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTGREENGOALSYOURDISTRICT: {
            if ("layout/fragment_green_goals_your_district_0".equals(tag)) {
              return new RenteBexBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_green_goals_your_district is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTGREENGOALSYOURHOME: {
            if ("layout/fragment_green_goals_your_home_0".equals(tag)) {
              return new FragmentGreenGoalsYourHomeBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_green_goals_your_home is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTGREENMARKETPLACE: {
            if ("layout/fragment_green_marketplace_0".equals(tag)) {
              return new SolsaVexBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_green_marketplace is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTGREENMARKETPLACEDETAILS: {
            if ("layout/fragment_green_marketplace_details_0".equals(tag)) {
              return new FragmentGreenMarketplaceDetailsBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_green_marketplace_details is invalid. Received: " + tag);
          }
          // The velvavel article and video fragments bind to VelvaVelBindingImpl and
          // FragmentVelvavelVideoBindingImpl. Each tag is accepted only by its own case.
          case  LAYOUT_FRAGMENTGREENFEEDARTICLE: {
            if ("layout/fragment_velvavel_article_0".equals(tag)) {
              return new VelvaVelBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_velvavel_article is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTGREENFEEDVIDEO: {
            if ("layout/fragment_velvavel_video_0".equals(tag)) {
              return new FragmentVelvavelVideoBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_velvavel_video is invalid. Received: " + tag);
          }
          // The three greenup fragments, 38 to 40, build FragmentGreenupHowWorksBindingImpl,
          // GreenUpReportBindingImpl and GreenUpTierInfoBinding. The greenup tier item layouts at
          // 110 to 112 build nothing.
          case  LAYOUT_FRAGMENTGREENUPHOWWORKS: {
            if ("layout/fragment_greenup_how_works_0".equals(tag)) {
              return new FragmentGreenupHowWorksBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_greenup_how_works is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTGREENUPREPORTLANDING: {
            if ("layout/fragment_greenup_report_landing_0".equals(tag)) {
              return new GreenUpReportBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_greenup_report_landing is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTGREENUPTIERINFO: {
            if ("layout/fragment_greenup_tier_info_0".equals(tag)) {
              return new GreenUpTierInfoBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_greenup_tier_info is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTHOMEAIRCONCONTROL: {
            if ("layout/fragment_home_aircon_control_0".equals(tag)) {
              return new TengahHomeAirConBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_home_aircon_control is invalid. Received: " + tag);
          }
          // fragment_home_green_marketplace is bound by FragmentHomeGreenMarketplaceBindingImpl.
          // fragment_green_marketplace, local id 34, is bound by SolsaVexBinding. The two
          // are not interchangeable.
          case  LAYOUT_FRAGMENTHOMEGREENMARKETPLACE: {
            if ("layout/fragment_home_green_marketplace_0".equals(tag)) {
              return new FragmentHomeGreenMarketplaceBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_home_green_marketplace is invalid. Received: " + tag);
          }
          // fragment_manage_card_v2 builds ManageCardBindingImpl; no other manage-card layout is
          // listed here, so only the v2 tag passes.
          case  LAYOUT_FRAGMENTMANAGECARDV2: {
            if ("layout/fragment_manage_card_v2_0".equals(tag)) {
              return new ManageCardBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_manage_card_v2 is invalid. Received: " + tag);
          }
          // fragment_manage_member_access builds ManageMemberAccessBindingImpl; the
          // item_member_access_ layouts, ids 114 to 116, are bound in getDataBinderForIds101To150.
          case  LAYOUT_FRAGMENTMANAGEMEMBERACCESS: {
            if ("layout/fragment_manage_member_access_0".equals(tag)) {
              return new ManageMemberAccessBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_manage_member_access is invalid. Received: " + tag);
          }
          // This is one of three shared or my-utilities layouts, each with its own class:
          // FragmentManageSharedUtilitiesBindingImpl here, LayoutManageMyUtilitiesBindingImpl for layout_manage_my_utilities
          // and LayoutManageSharedUtilitiesBinding for layout_manage_shared_utilities.
          case  LAYOUT_FRAGMENTMANAGESHAREDUTILITIES: {
            if ("layout/fragment_manage_shared_utilities_0".equals(tag)) {
              return new FragmentManageSharedUtilitiesBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_manage_shared_utilities is invalid. Received: " + tag);
          }
          // fragment_more_green_challenge and fragment_more_green_challenge_v2 are separate
          // layouts with separate local ids and tags. They bind to different classes,
          // MoreGreenChallengeBindingImpl here and FragmentMoreGreenChallengeV2BindingImpl in the next case, and the v2
          // tag does not satisfy this case.
          case  LAYOUT_FRAGMENTMOREGREENCHALLENGE: {
            if ("layout/fragment_more_green_challenge_0".equals(tag)) {
              return new MoreGreenChallengeBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_more_green_challenge is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTMOREGREENCHALLENGEV2: {
            if ("layout/fragment_more_green_challenge_v2_0".equals(tag)) {
              return new FragmentMoreGreenChallengeV2BindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_more_green_challenge_v2 is invalid. Received: " + tag);
          }
          // fragment_my_qrcode_add_member builds MyQRCodePremiseSharingBinding; the separate
          // share-add-member fragments are ids 61 to 63 in block 1.
          case  LAYOUT_FRAGMENTMYQRCODEADDMEMBER: {
            if ("layout/fragment_my_qrcode_add_member_0".equals(tag)) {
              return new MyQRCodePremiseSharingBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_my_qrcode_add_member is invalid. Received: " + tag);
          }
          // Last case of the block 0 switch. fragment_notification_task builds TasksBindingImpl,
          // while item_notification_task (117) builds CardItemBinding.
          case  LAYOUT_FRAGMENTNOTIFICATIONTASK: {
            if ("layout/fragment_notification_task_0".equals(tag)) {
              return new TasksBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_notification_task is invalid. Received: " + tag);
          }
        }
        // Local ids 24, 27 and 43 have no case above (their bindings are not built), so they get this
        // null, as does an id in 1 to 50 that loses its case or gains a new value.
        return null;
      }
      // Group 1 covers local ids 51 to 100; for example, item_district is 86, and (86 - 1) / 50 =
      // 1.
      if(group == 1) {
        // As in the block 0 switch, an id with no case here leaves the switch and meets the null
        // return after it.
        switch(localizedLayoutId) {
          // fragment_paynow_checkout builds PayNowBinding; the cart row item_cart_paynow (78)
          // builds CartAccountBinding.
          case  LAYOUT_FRAGMENTPAYNOWCHECKOUT: {
            if ("layout/fragment_paynow_checkout_0".equals(tag)) {
              return new PayNowBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_paynow_checkout is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTPERSONARESULT: {
            if ("layout/fragment_persona_result_0".equals(tag)) {
              return new PersonaResultBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_persona_result is invalid. Received: " + tag);
          }
          // fragment_privacy_security builds PrivacySecurityBindingImpl, while
          // item_privacy_security (133) builds CardTextBinding.
          case  LAYOUT_FRAGMENTPRIVACYSECURITY: {
            if ("layout/fragment_privacy_security_0".equals(tag)) {
              return new PrivacySecurityBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_privacy_security is invalid. Received: " + tag);
          }
          // fragment_profile builds ProfileSettingsBinding; layout_profile (175) builds
          // ProfileLayoutBindingImpl, and fragment_update_profile (68) builds ProfileNameBinding.
          case  LAYOUT_FRAGMENTPROFILE: {
            if ("layout/fragment_profile_0".equals(tag)) {
              return new ProfileSettingsBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_profile is invalid. Received: " + tag);
          }
          // fragment_progressive_targets builds TrackerInfoBinding; its item and header layouts,
          // 134 and 135, build PriceInfoBinding and TitleOnlyBinding.
          case  LAYOUT_FRAGMENTPROGRESSIVETARGETS: {
            if ("layout/fragment_progressive_targets_0".equals(tag)) {
              return new TrackerInfoBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_progressive_targets is invalid. Received: " + tag);
          }
          // Quest layouts are spread over ids 56, 58, 80 and 183, and are bound by
          // QuestsListBinding, QuestMoreInfoBinding, QuestChallengeBinding and QuestCardBinding in
          // that order.
          case  LAYOUT_FRAGMENTQUESTV2: {
            if ("layout/fragment_quest_v2_0".equals(tag)) {
              return new QuestsListBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_quest_v2 is invalid. Received: " + tag);
          }
          // fragment_rec_cert_list builds RecCertificateListBinding; item_rec_certificate (137)
          // builds GreenCreditsBinding, and item_certificate_header (79) builds
          // ItemCertificateHeaderBindingImpl.
          case  LAYOUT_FRAGMENTRECCERTLIST: {
            if ("layout/fragment_rec_cert_list_0".equals(tag)) {
              return new RecCertificateListBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_rec_cert_list is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTREFERAFRIENDQUESTMOREINFO: {
            if ("layout/fragment_refer_a_friend_quest_more_info_0".equals(tag)) {
              return new QuestMoreInfoBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_refer_a_friend_quest_more_info is invalid. Received: " + tag);
          }
          // The v1 and v2 account-selection layouts bind to FragmentSelectOneAccountBindingImpl and
          // UtilitiesCheckoutBindingImpl respectively. Each tag matches only its own case.
          case  LAYOUT_FRAGMENTSELECTONEACCOUNT: {
            if ("layout/fragment_select_one_account_0".equals(tag)) {
              return new FragmentSelectOneAccountBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_select_one_account is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTSELECTONEACCOUNTV2: {
            if ("layout/fragment_select_one_account_v2_0".equals(tag)) {
              return new UtilitiesCheckoutBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_select_one_account_v2 is invalid. Received: " + tag);
          }
          // Ids 61 to 63 pair across names. The action layout builds AddMemberBinding, the premise
          // layout builds ShareAddMemberQrBindingImpl, and the qrcode layout builds
          // ShareAddMemberBindingImpl, so the Qr class is not the one for the qrcode layout.
          case  LAYOUT_FRAGMENTSHAREADDMEMBERACTION: {
            if ("layout/fragment_share_add_member_action_0".equals(tag)) {
              return new AddMemberBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_share_add_member_action is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTSHAREADDMEMBERPREMISE: {
            if ("layout/fragment_share_add_member_premise_0".equals(tag)) {
              return new ShareAddMemberQrBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_share_add_member_premise is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTSHAREADDMEMBERQRCODE: {
            if ("layout/fragment_share_add_member_qrcode_0".equals(tag)) {
              return new ShareAddMemberBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_share_add_member_qrcode is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTSUSDASHHOWITWORK: {
            if ("layout/fragment_sus_dash_how_it_work_0".equals(tag)) {
              return new SusDashboardHowItWorkBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_sus_dash_how_it_work is invalid. Received: " + tag);
          }
          // The Tengah fragments 65 to 67 build TengahAppointmentSlotBinding, TengahPairingBinding
          // for the bluetooth scan, and WifiScanBinding. Their row layout item_wifi_ssid (148)
          // builds SelectableItemBinding.
          case  LAYOUT_FRAGMENTTENGAHAPPOINTMENT: {
            if ("layout/fragment_tengah_appointment_0".equals(tag)) {
              return new TengahAppointmentSlotBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_tengah_appointment is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTTENGAHBLUETOOTHSCAN: {
            if ("layout/fragment_tengah_bluetooth_scan_0".equals(tag)) {
              return new TengahPairingBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_tengah_bluetooth_scan is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTTENGAHWIFISCAN: {
            if ("layout/fragment_tengah_wifi_scan_0".equals(tag)) {
              return new WifiScanBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_tengah_wifi_scan is invalid. Received: " + tag);
          }
          // Last fragment case of this block; the next id, 69, has no case, so the following case
          // is 70.
          case  LAYOUT_FRAGMENTUPDATEPROFILE: {
            if ("layout/fragment_update_profile_0".equals(tag)) {
              return new ProfileNameBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_update_profile is invalid. Received: " + tag);
          }
          // First item_ case. From here up to 100, every id in this block has a case.
          case  LAYOUT_ITEMADDNEWACCOUNT: {
            if ("layout/item_add_new_account_0".equals(tag)) {
              return new ImageCardBinding(component, view);
            }
            // A root inflated from another layout but passed with this layout's id throws here;
            // for example, a tag of "layout/item_cardview_title_0" gives a message naming
            // item_add_new_account together with that tag.
            throw new IllegalArgumentException("The tag for item_add_new_account is invalid. Received: " + tag);
          }
          // item_taltania_outlets builds ActionBinding, a name close to ActionButtonsBinding (74)
          // and ActionButtonBinding (122), which belong to other layouts.
          case  LAYOUT_ITEMADVOCADOOUTLETS: {
            if ("layout/item_taltania_outlets_0".equals(tag)) {
              return new ActionBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_taltania_outlets is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMAIRCONCONTROL: {
            if ("layout/item_aircon_control_0".equals(tag)) {
              return new SwitchCardBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_aircon_control is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMAIRCONCONTROLADD: {
            if ("layout/item_aircon_control_add_0".equals(tag)) {
              return new TemperatureCardBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for item_aircon_control_add is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMAIRCONPAIRING: {
            if ("layout/item_aircon_pairing_0".equals(tag)) {
              return new ActionButtonsBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_aircon_pairing is invalid. Received: " + tag);
          }
          // item_card_recurring_info builds ChevronItemBinding, while item_pay_tab_history_item
          // (120) builds ItemChevronBinding; the two classes differ only in word order.
          case  LAYOUT_ITEMCARDRECURRINGINFO: {
            if ("layout/item_card_recurring_info_0".equals(tag)) {
              return new ChevronItemBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_card_recurring_info is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMCARDUTILITYMAINTENANCE: {
            if ("layout/item_card_utility_maintenance_0".equals(tag)) {
              return new TextPairBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for item_card_utility_maintenance is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMCARDVIEWTITLE: {
            if ("layout/item_cardview_title_0".equals(tag)) {
              return new TextOnlyBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_cardview_title is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMCARTPAYNOW: {
            if ("layout/item_cart_paynow_0".equals(tag)) {
              return new CartAccountBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_cart_paynow is invalid. Received: " + tag);
          }
          // item_certificate_header is bound by ItemCertificateHeaderBindingImpl. Casts of this layout's
          // binding must use that class.
          case  LAYOUT_ITEMCERTIFICATEHEADER: {
            if ("layout/item_certificate_header_0".equals(tag)) {
              return new ItemCertificateHeaderBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for item_certificate_header is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMCHALLENGE: {
            if ("layout/item_challenge_0".equals(tag)) {
              return new QuestChallengeBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_challenge is invalid. Received: " + tag);
          }
          // item_charging_receipt_line_item builds ReceiptLineItemBinding, while
          // layout_ev_charging_line_items (153) builds TwoLabelBinding.
          case  LAYOUT_ITEMCHARGINGRECEIPTLINEITEM: {
            if ("layout/item_charging_receipt_line_item_0".equals(tag)) {
              return new ReceiptLineItemBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_charging_receipt_line_item is invalid. Received: " + tag);
          }
          // item_checkout_credit_card_selection builds GreenCreditCardBinding;
          // item_payment_method_selection (129) builds ItemPaymentMethodSelectionBindingImpl.
          case  LAYOUT_ITEMCHECKOUTCREDITCARDSELECTION: {
            if ("layout/item_checkout_credit_card_selection_0".equals(tag)) {
              return new GreenCreditCardBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_checkout_credit_card_selection is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMCUSTOMINFO: {
            if ("layout/item_custom_info_0".equals(tag)) {
              return new ContestCardBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_custom_info is invalid. Received: " + tag);
          }
          // item_daily_check_in builds LeafBannerBinding, and the class named DailyCheckInBinding
          // goes with item_daily_check_in_success in the next case.
          case  LAYOUT_ITEMDAILYCHECKIN: {
            if ("layout/item_daily_check_in_0".equals(tag)) {
              return new LeafBannerBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_daily_check_in is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMDAILYCHECKINSUCCESS: {
            if ("layout/item_daily_check_in_success_0".equals(tag)) {
              return new DailyCheckInBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_daily_check_in_success is invalid. Received: " + tag);
          }
          // The four district rows, 86 to 89, build HeaderBinding for item_district,
          // TitleLocationBindingImpl for its header, ClickableItemBinding for the selection row
          // and PendingStatusBinding for the selection header.
          case  LAYOUT_ITEMDISTRICT: {
            if ("layout/item_district_0".equals(tag)) {
              return new HeaderBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_district is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMDISTRICTHEADER: {
            if ("layout/item_district_header_0".equals(tag)) {
              return new TitleLocationBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for item_district_header is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMDISTRICTSELECTION: {
            if ("layout/item_district_selection_0".equals(tag)) {
              return new ClickableItemBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_district_selection is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMDISTRICTSELECTIONHEADER: {
            if ("layout/item_district_selection_header_0".equals(tag)) {
              return new PendingStatusBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_district_selection_header is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMEDITMAILINGADDRESSV2: {
            if ("layout/item_edit_mailing_address_v2_0".equals(tag)) {
              return new EditMailingAddressBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_edit_mailing_address_v2 is invalid. Received: " + tag);
          }
          // item_electric_users builds AmountDetailsBinding; layout_receipt_amount (179) builds
          // AmountLabelBinding.
          case  LAYOUT_ITEMELECTRICUSERS: {
            if ("layout/item_electric_users_0".equals(tag)) {
              return new AmountDetailsBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_electric_users is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMEVCHARGEHISTORY: {
            if ("layout/item_ev_charge_history_0".equals(tag)) {
              return new ChevronCardBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for item_ev_charge_history is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMEVMAINTENANCEFAQ: {
            if ("layout/item_ev_maintenance_faq_0".equals(tag)) {
              return new ItemEvMaintenanceFaqBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for item_ev_maintenance_faq is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMEVMAINTENANCEHEADER: {
            if ("layout/item_ev_maintenance_header_0".equals(tag)) {
              return new ItemEvMaintenanceHeaderBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for item_ev_maintenance_header is invalid. Received: " + tag);
          }
          // item_ev_usage_whitelist_banner builds EvWhitelistedBannerBinding, and
          // layout_ev_whitelisted_banner (159) builds LayoutEvWhitelistedBannerBindingImpl. The
          // two banners are distinct layouts with distinct tags.
          case  LAYOUT_ITEMEVUSAGEWHITELISTBANNER: {
            if ("layout/item_ev_usage_whitelist_banner_0".equals(tag)) {
              return new EvWhitelistedBannerBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_ev_usage_whitelist_banner is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMEXPLOREHEADERV2: {
            if ("layout/item_explore_header_v2_0".equals(tag)) {
              return new ExploreHeaderBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_explore_header_v2 is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMEXPLOREMAINTENANCE: {
            if ("layout/item_explore_maintenance_0".equals(tag)) {
              return new ExploreMaintenanceBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_explore_maintenance is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMEXPLOREV2: {
            if ("layout/item_explore_v2_0".equals(tag)) {
              return new ExploreItemBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_explore_v2 is invalid. Received: " + tag);
          }
          // item_goals_dashboard builds GoalsCardContainerBinding, and item_goals_pager (100)
          // builds LayoutGoalsContainerBinding; layout_goals_card (160) builds
          // CardLayoutBindingImpl.
          case  LAYOUT_ITEMGOALSDASHBOARD: {
            if ("layout/item_goals_dashboard_0".equals(tag)) {
              return new GoalsCardContainerBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_goals_dashboard is invalid. Received: " + tag);
          }
          // Last case of block 1; item_goals_track_pager, one id higher, is routed to
          // getDataBinderForIds101To150 instead.
          case  LAYOUT_ITEMGOALSPAGER: {
            if ("layout/item_goals_pager_0".equals(tag)) {
              return new LayoutGoalsContainerBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_goals_pager is invalid. Received: " + tag);
          }
        }
        // Reached for an id from 51 to 100 that has no case. 69 is the only such id, so a tagged
        // fragment_weekly_breakdown_preview root gets null here.
        return null;
      }
      // Group 2 covers 101 to 150; for example, item_premise_card is 130, and (130 - 1) / 50 = 2.
      if(group == 2) {
        // The helper's result, null included, is returned as is. Any IllegalArgumentException it
        // throws passes straight through.
        return getDataBinderForIds101To150(component, view, localizedLayoutId, tag);
      }
      // Group 3 covers 151 to 183; for example, layout_profile is 175, and (175 - 1) / 50 = 3.
      if(group == 3) {
        return getDataBinderForIds151To183(component, view, localizedLayoutId, tag);
      }
    }
    // Reached only for a layout id missing from the lookup table. Every listed id falls in groups
    // 0 to 3, and each of those branches returns on its own.
    return null;
  }

  /**
   * Overload for layouts bound from several root views. It repeats the unknown-layout test and the
   * tag check on the first root, but every path past them returns null, so no layout in this
   * mapper gets a binding through it.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // A null or empty array returns null before views[0] is read, so neither input throws.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same translation as in the single-view method; 0 means the layout is not listed.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root's tag is read; the other views in the array are not inspected.
      final Object tag = views[0].getTag();
      // As in the single-view method, an untagged first root of a listed layout throws instead of
      // returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Both an unlisted layout and a listed one with a tagged first root end here.
    return null;
  }

  /**
   * Turns a root-view tag back into a layout id through LayoutTags, the inverse of the tag test in
   * getDataBinder. A null or unknown tag gives 0. For example, "layout/item_wifi_ssid_0" returns
   * R.layout.item_wifi_ssid, the key that INTERNAL_LAYOUT_ID_LOOKUP maps to local id 148.
   */
  @Override
  public int getLayoutId(String tag) {
    // A missing key would also give 0, because no null key is ever put; this guard returns that 0
    // without touching the map.
    if (tag == null) {
      return 0;
    }
    // LayoutTags is a nested class, so its map is built at the latest when this line first runs,
    // not necessarily when the mapper loads.
    Integer tmpVal = LayoutTags.layoutTags.get(tag);
    // A miss gives null from the map; the check turns it into 0, so unboxing a null Integer cannot
    // throw.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Second part of getDataBinder's dispatch, for ids 101 to 150, with a tag already read and
   * null-checked there. Being public, it can also be called directly. A null tag then fails every
   * equals test, so any id with a case throws IllegalArgumentException ending in "Received: null",
   * and an id without one gives null.
   */
  public final ViewDataBinding getDataBinderForIds101To150(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    // The ids switched on are local ids from INTERNAL_LAYOUT_ID_LOOKUP, not layout ids; a layout
    // id passed here reaches a case only if its value equals one of the case constants.
    switch(localizedLayoutId) {
      // Cases start at 102 because 101 has none. item_green_marketplace_home builds
      // ItemCardBinding, the step (105) builds CardInfoBinding and the tag (106) builds
      // StatusBadgeBinding, while product and section get Impl classes named after their layouts.
      case  LAYOUT_ITEMGREENMARKETPLACEHOME: {
        if ("layout/item_green_marketplace_home_0".equals(tag)) {
          return new ItemCardBinding(component, view);
        }
        // Thrown inside the helper, so for ids 101 to 150 the stack trace shows
        // getDataBinderForIds101To150 called from getDataBinder.
        throw new IllegalArgumentException("The tag for item_green_marketplace_home is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMGREENMARKETPLACEPRODUCT: {
        if ("layout/item_green_marketplace_product_0".equals(tag)) {
          return new ItemGreenMarketplaceProductBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_green_marketplace_product is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMGREENMARKETPLACESECTION: {
        if ("layout/item_green_marketplace_section_0".equals(tag)) {
          return new ItemGreenMarketplaceSectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_green_marketplace_section is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMGREENMARKETPLACESTEP: {
        if ("layout/item_green_marketplace_step_0".equals(tag)) {
          return new CardInfoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_green_marketplace_step is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMGREENMARKETPLACETAG: {
        if ("layout/item_green_marketplace_tag_0".equals(tag)) {
          return new StatusBadgeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_green_marketplace_tag is invalid. Received: " + tag);
      }
      // item_velvavel_story builds ItemVelvavelStoryBindingImpl, and item_velvavel_video (109)
      // builds VideoCardBinding; the header at 108 has no case, so the next case skips to 109.
      case  LAYOUT_ITEMGREENFEEDSTORY: {
        if ("layout/item_velvavel_story_0".equals(tag)) {
          return new ItemVelvavelStoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_velvavel_story is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMGREENFEEDVIDEO: {
        if ("layout/item_velvavel_video_0".equals(tag)) {
          return new VideoCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_velvavel_video is invalid. Received: " + tag);
      }
      // The case after 109 is 113, because ids 110 to 112 have none; item_home_hello_bar builds
      // ItemHomeHelloBarBindingImpl.
      case  LAYOUT_ITEMHOMEHELLOBAR: {
        if ("layout/item_home_hello_bar_0".equals(tag)) {
          return new ItemHomeHelloBarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_home_hello_bar is invalid. Received: " + tag);
      }
      // The member access rows, 114 to 116, build MemberAccessBinding for the detail row,
      // SingleTextBinding for the empty row and MemberLimitBinding for the header.
      case  LAYOUT_ITEMMEMBERACCESSDETAIL: {
        if ("layout/item_member_access_detail_0".equals(tag)) {
          return new MemberAccessBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_member_access_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMEMBERACCESSEMPTY: {
        if ("layout/item_member_access_empty_0".equals(tag)) {
          return new SingleTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_member_access_empty is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMEMBERACCESSHEADER: {
        if ("layout/item_member_access_header_0".equals(tag)) {
          return new MemberLimitBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_member_access_header is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMNOTIFICATIONTASK: {
        if ("layout/item_notification_task_0".equals(tag)) {
          return new CardItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_notification_task is invalid. Received: " + tag);
      }
      // Ids 118 to 128 are the pay tab rows. Their classes carry names unlike their layouts, for
      // example BillFilterBinding for the empty history row and SummaryCardBinding for its header,
      // so each class must be read off its case.
      case  LAYOUT_ITEMPAYTABHISTORYEMPTY: {
        if ("layout/item_pay_tab_history_empty_0".equals(tag)) {
          return new BillFilterBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_pay_tab_history_empty is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPAYTABHISTORYHEADER: {
        if ("layout/item_pay_tab_history_header_0".equals(tag)) {
          return new SummaryCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_pay_tab_history_header is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPAYTABHISTORYITEM: {
        if ("layout/item_pay_tab_history_item_0".equals(tag)) {
          return new ItemChevronBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_pay_tab_history_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPAYTABHISTORYYEAR: {
        if ("layout/item_pay_tab_history_year_0".equals(tag)) {
          return new TextViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_pay_tab_history_year is invalid. Received: " + tag);
      }
      // item_pay_tab_load_more builds ActionButtonBinding, and the next case's
      // item_pay_tab_pay_button builds ButtonActionBinding; the two names hold the same words in
      // swapped order.
      case  LAYOUT_ITEMPAYTABLOADMORE: {
        if ("layout/item_pay_tab_load_more_0".equals(tag)) {
          return new ActionButtonBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_pay_tab_load_more is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPAYTABPAYBUTTON: {
        if ("layout/item_pay_tab_pay_button_0".equals(tag)) {
          return new ButtonActionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_pay_tab_pay_button is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPAYTABPAYABLEHEADER: {
        if ("layout/item_pay_tab_payable_header_0".equals(tag)) {
          return new LabelBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_pay_tab_payable_header is invalid. Received: " + tag);
      }
      // item_pay_tab_payables builds BillSummaryBinding; its header at 124 builds LabelBinding.
      case  LAYOUT_ITEMPAYTABPAYABLES: {
        if ("layout/item_pay_tab_payables_0".equals(tag)) {
          return new BillSummaryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_pay_tab_payables is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPAYTABPAYMENTSETTLED: {
        if ("layout/item_pay_tab_payment_settled_0".equals(tag)) {
          return new ImageTextButtonBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_pay_tab_payment_settled is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPAYTABPOB: {
        if ("layout/item_pay_tab_pob_0".equals(tag)) {
          return new PayOnBehalfBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_pay_tab_pob is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPAYTABUNDERSTANDYOURBILL: {
        if ("layout/item_pay_tab_understand_your_bill_0".equals(tag)) {
          return new TextActionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_pay_tab_understand_your_bill is invalid. Received: " + tag);
      }
      // item_payment_method_selection builds ItemPaymentMethodSelectionBindingImpl, while
      // layout_payment_method_info (173) builds PaymentMethodBinding.
      case  LAYOUT_ITEMPAYMENTMETHODSELECTION: {
        if ("layout/item_payment_method_selection_0".equals(tag)) {
          return new ItemPaymentMethodSelectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_payment_method_selection is invalid. Received: " + tag);
      }
      // item_premise_card builds PremiseBinding, while layout_premise_card (174) builds
      // PremiseCardBinding, so the class named for a premise card belongs to the other layout.
      case  LAYOUT_ITEMPREMISECARD: {
        if ("layout/item_premise_card_0".equals(tag)) {
          return new PremiseBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_premise_card is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPREMISECLOSEDHEADER: {
        if ("layout/item_premise_closed_header_0".equals(tag)) {
          return new ItemPremiseClosedHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_premise_closed_header is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPREMISESHARING: {
        if ("layout/item_premise_sharing_0".equals(tag)) {
          return new ItemPremiseSharingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_premise_sharing is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPRIVACYSECURITY: {
        if ("layout/item_privacy_security_0".equals(tag)) {
          return new CardTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_privacy_security is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPROGRESSIVETARGET: {
        if ("layout/item_progressive_target_0".equals(tag)) {
          return new PriceInfoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_progressive_target is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPROGRESSIVETARGETHEADER: {
        if ("layout/item_progressive_target_header_0".equals(tag)) {
          return new TitleOnlyBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_progressive_target_header is invalid. Received: " + tag);
      }
      // The case before this one is 135, because 136 has none; item_rec_certificate builds
      // GreenCreditsBinding.
      case  LAYOUT_ITEMRECCERTIFICATE: {
        if ("layout/item_rec_certificate_0".equals(tag)) {
          return new GreenCreditsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_rec_certificate is invalid. Received: " + tag);
      }
      // 138 has no case, so this follows 137; item_sus_goal builds ChartCardBindingImpl.
      case  LAYOUT_ITEMSUSGOAL: {
        if ("layout/item_sus_goal_0".equals(tag)) {
          return new ChartCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_sus_goal is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTHEMECHALLENGECOMPLETED: {
        if ("layout/item_theme_challenge_completed_0".equals(tag)) {
          return new ArticleCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_theme_challenge_completed is invalid. Received: " + tag);
      }
      // The v2 utility account rows, 141 to 145, build UtilityAddressBinding,
      // UtilityDetailsBinding, UtilityMemberBinding, UtilityMemberAddBinding and
      // MemberHeaderBinding. The v2 suffix appears in the tags, not in the class names.
      case  LAYOUT_ITEMUTILITYACCOUNTADDRESSV2: {
        if ("layout/item_utility_account_address_v2_0".equals(tag)) {
          return new UtilityAddressBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_utility_account_address_v2 is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMUTILITYACCOUNTDETAILSV2: {
        if ("layout/item_utility_account_details_v2_0".equals(tag)) {
          return new UtilityDetailsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_utility_account_details_v2 is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMUTILITYACCOUNTMEMBERV2: {
        if ("layout/item_utility_account_member_v2_0".equals(tag)) {
          return new UtilityMemberBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_utility_account_member_v2 is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMUTILITYMEMBERADDV2: {
        if ("layout/item_utility_member_add_v2_0".equals(tag)) {
          return new UtilityMemberAddBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_utility_member_add_v2 is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMUTILITYMEMBERHEADERV2: {
        if ("layout/item_utility_member_header_v2_0".equals(tag)) {
          return new MemberHeaderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_utility_member_header_v2 is invalid. Received: " + tag);
      }
      // item_voucher_redeem_step builds TitleMessageBinding; the next case is 148, because 147 has
      // none.
      case  LAYOUT_ITEMVOUCHERREDEEMSTEP: {
        if ("layout/item_voucher_redeem_step_0".equals(tag)) {
          return new TitleMessageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_voucher_redeem_step is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMWIFISSID: {
        if ("layout/item_wifi_ssid_0".equals(tag)) {
          return new SelectableItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_wifi_ssid is invalid. Received: " + tag);
      }
      // layout_avatar builds ImagePairBindingImpl. The layout_ ids start here at 149, so
      // layout_avatar and layout_bottom_action fall in block 2 and the remaining layout_ ids fall
      // in block 3.
      case  LAYOUT_LAYOUTAVATAR: {
        if ("layout/layout_avatar_0".equals(tag)) {
          return new ImagePairBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_avatar is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTBOTTOMACTION: {
        if ("layout/layout_bottom_action_0".equals(tag)) {
          return new LayoutBottomActionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_bottom_action is invalid. Received: " + tag);
      }
      // Reached for 101, 108, 110, 111, 112, 136, 138 and 147, which lie in this range without a
      // case, and for any id outside 101 to 150.
      default:
        return null;
    }
  }

  /**
   * Dispatch for ids 151 to 183, with the same tag contract as getDataBinderForIds101To150. The
   * tag normally comes from getDataBinder, and a direct call with a null tag throws
   * IllegalArgumentException for every id that has a case.
   */
  public final ViewDataBinding getDataBinderForIds151To183(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // layout_chart_controller_v2 builds HomeChartBinding, and layout_corporate_account_pending
      // in the next case builds ChartBinding, so the chart-named class belongs to a
      // pending-account layout.
      case  LAYOUT_LAYOUTCHARTCONTROLLERV2: {
        if ("layout/layout_chart_controller_v2_0".equals(tag)) {
          return new HomeChartBinding(component, view);
        }
        // Thrown inside this helper, so for ids 151 to 183 the stack trace shows
        // getDataBinderForIds151To183 called from getDataBinder.
        throw new IllegalArgumentException("The tag for layout_chart_controller_v2 is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTCORPORATEACCOUNTPENDING: {
        if ("layout/layout_corporate_account_pending_0".equals(tag)) {
          return new ChartBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_corporate_account_pending is invalid. Received: " + tag);
      }
      // The EV receipt pieces, 153 to 156, build TwoLabelBinding for the line items,
      // HeaderItemBinding for the header, TransactionRowBinding for the payment block and
      // ContainerBinding for the footer.
      case  LAYOUT_LAYOUTEVCHARGINGLINEITEMS: {
        if ("layout/layout_ev_charging_line_items_0".equals(tag)) {
          return new TwoLabelBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_ev_charging_line_items is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTEVCHARGINGRECEIPTHEADER: {
        if ("layout/layout_ev_charging_receipt_header_0".equals(tag)) {
          return new HeaderItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_ev_charging_receipt_header is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTEVCHARGINGRECEIPTPAYMENT: {
        if ("layout/layout_ev_charging_receipt_payment_0".equals(tag)) {
          return new TransactionRowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_ev_charging_receipt_payment is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTEVITEMFOOTER: {
        if ("layout/layout_ev_item_footer_0".equals(tag)) {
          return new ContainerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_ev_item_footer is invalid. Received: " + tag);
      }
      // layout_ev_subscription_banner builds EvSubscriptionBannerBinding, and
      // layout_ev_subscription_details_info (158) builds TextSummaryBinding.
      case  LAYOUT_LAYOUTEVSUBSCRIPTIONBANNER: {
        if ("layout/layout_ev_subscription_banner_0".equals(tag)) {
          return new EvSubscriptionBannerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_ev_subscription_banner is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTEVSUBSCRIPTIONDETAILSINFO: {
        if ("layout/layout_ev_subscription_details_info_0".equals(tag)) {
          return new TextSummaryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_ev_subscription_details_info is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTEVWHITELISTEDBANNER: {
        if ("layout/layout_ev_whitelisted_banner_0".equals(tag)) {
          return new LayoutEvWhitelistedBannerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_ev_whitelisted_banner is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTGOALSCARD: {
        if ("layout/layout_goals_card_0".equals(tag)) {
          return new CardLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_goals_card is invalid. Received: " + tag);
      }
      // layout_green_goals_chart_header builds LayoutChartLegendDetailBinding; 162 has no case, so
      // the next case is 163.
      case  LAYOUT_LAYOUTGREENGOALSCHARTHEADER: {
        if ("layout/layout_green_goals_chart_header_0".equals(tag)) {
          return new LayoutChartLegendDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_green_goals_chart_header is invalid. Received: " + tag);
      }
      // layout_home_mgc_unavailable builds RewardCardBinding, a class name unrelated to the layout
      // name.
      case  LAYOUT_LAYOUTHOMEMGCUNAVAILABLE: {
        if ("layout/layout_home_mgc_unavailable_0".equals(tag)) {
          return new RewardCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_home_mgc_unavailable is invalid. Received: " + tag);
      }
      // layout_home_up_non_chart builds ShimmerItemBinding, while the similar
      // layout_sus_dash_non_chart (182) builds LoadingCardBindingImpl.
      case  LAYOUT_LAYOUTHOMEUPNONCHART: {
        if ("layout/layout_home_up_non_chart_0".equals(tag)) {
          return new ShimmerItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_home_up_non_chart is invalid. Received: " + tag);
      }
      // The welcome card and its v2 are distinct layouts, bound by ProfileAvatarBinding and
      // LayoutHomeWelcomeCardV2BindingImpl.
      case  LAYOUT_LAYOUTHOMEWELCOMECARD: {
        if ("layout/layout_home_welcome_card_0".equals(tag)) {
          return new ProfileAvatarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_home_welcome_card is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTHOMEWELCOMECARDV2: {
        if ("layout/layout_home_welcome_card_v2_0".equals(tag)) {
          return new LayoutHomeWelcomeCardV2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_home_welcome_card_v2 is invalid. Received: " + tag);
      }
      // layout_homeup_banner_v2 builds ConsumptionChartBindingImpl, while
      // fragment_consumption_chart_v2 (14) builds FragmentConsumptionChartV2BindingImpl, so the
      // shorter class name does not go with the chart fragment.
      case  LAYOUT_LAYOUTHOMEUPBANNERV2: {
        if ("layout/layout_homeup_banner_v2_0".equals(tag)) {
          return new ConsumptionChartBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_homeup_banner_v2 is invalid. Received: " + tag);
      }
      // layout_maintenance_banner builds BannerItemBinding; item_explore_maintenance (97) and
      // item_card_utility_maintenance (76) build their own, different classes.
      case  LAYOUT_LAYOUTMAINTENANCEBANNER: {
        if ("layout/layout_maintenance_banner_0".equals(tag)) {
          return new BannerItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_maintenance_banner is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTMANAGEMYUTILITIES: {
        if ("layout/layout_manage_my_utilities_0".equals(tag)) {
          return new LayoutManageMyUtilitiesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_manage_my_utilities is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTMANAGESHAREDUTILITIES: {
        if ("layout/layout_manage_shared_utilities_0".equals(tag)) {
          return new LayoutManageSharedUtilitiesBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_manage_shared_utilities is invalid. Received: " + tag);
      }
      // layout_pay_tab_empty and layout_pay_tab_login bind to PlaceholderBinding and
      // LayoutPayTabLoginBindingImpl. Each accepts only its own tag.
      case  LAYOUT_LAYOUTPAYTABEMPTY: {
        if ("layout/layout_pay_tab_empty_0".equals(tag)) {
          return new PlaceholderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_pay_tab_empty is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTPAYTABLOGIN: {
        if ("layout/layout_pay_tab_login_0".equals(tag)) {
          return new LayoutPayTabLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_pay_tab_login is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTPAYMENTMETHODINFO: {
        if ("layout/layout_payment_method_info_0".equals(tag)) {
          return new PaymentMethodBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_payment_method_info is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTPREMISECARD: {
        if ("layout/layout_premise_card_0".equals(tag)) {
          return new PremiseCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_premise_card is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTPROFILE: {
        if ("layout/layout_profile_0".equals(tag)) {
          return new ProfileLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_profile is invalid. Received: " + tag);
      }
      // layout_profile_corporate_account_pending_state builds
      // LayoutProfileCorporateAccountPendingStateBinding, a different class from the ChartBinding
      // built for layout_corporate_account_pending (152).
      case  LAYOUT_LAYOUTPROFILECORPORATEACCOUNTPENDINGSTATE: {
        if ("layout/layout_profile_corporate_account_pending_state_0".equals(tag)) {
          return new LayoutProfileCorporateAccountPendingStateBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_profile_corporate_account_pending_state is invalid. Received: " + tag);
      }
      // layout_profile_empty_state builds UtilityCardBinding, and layout_profile_premise (178)
      // builds UtilitiesOverviewBinding.
      case  LAYOUT_LAYOUTPROFILEEMPTYSTATE: {
        if ("layout/layout_profile_empty_state_0".equals(tag)) {
          return new UtilityCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_profile_empty_state is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTPROFILEPREMISE: {
        if ("layout/layout_profile_premise_0".equals(tag)) {
          return new UtilitiesOverviewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_profile_premise is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTRECEIPTAMOUNT: {
        if ("layout/layout_receipt_amount_0".equals(tag)) {
          return new AmountLabelBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_receipt_amount is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTSMILEYDETAILVIEW: {
        if ("layout/layout_smiley_detail_view_0".equals(tag)) {
          return new SmileyInfoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_smiley_detail_view is invalid. Received: " + tag);
      }
      // 181 has no case, so this case follows 180; layout_sus_dash_non_chart builds
      // LoadingCardBindingImpl.
      case  LAYOUT_LAYOUTSUSDASHNONCHART: {
        if ("layout/layout_sus_dash_non_chart_0".equals(tag)) {
          return new LoadingCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_sus_dash_non_chart is invalid. Received: " + tag);
      }
      // Last case in the file: layout_sus_quest, the highest local id, builds QuestCardBinding.
      case  LAYOUT_LAYOUTSUSQUEST: {
        if ("layout/layout_sus_quest_0".equals(tag)) {
          return new QuestCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_sus_quest is invalid. Received: " + tag);
      }
      // Reached for 162 and 181, which lie in this range without a case, and for any id outside
      // 151 to 183.
      default:
        return null;
    }
  }

  /**
   * Returns the name kept for localId in InverseBrLookup.sKeys. Only 0 is registered, so 0 gives
   * "_all", and any other id gets null from SparseArray.get, which is passed back unchanged.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // At the latest, the first call here loads InverseBrLookup and runs its static block, so the
    // one entry is in place before the lookup.
    String tmpVal = InverseBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the mappers that the data binding library may consult besides this one: the androidx
   * base adapters mapper and the mappers in the core and widget packages. Each call returns a new
   * list holding new mapper objects.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 3 matches the three adds below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    // Fully qualified names are needed because each of the three classes is also called
    // DataBinderMapperImpl, the same simple name as this class.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new sg.com.brilalor.spservices.core.DataBinderMapperImpl());
    result.add(new sg.com.brilalor.spservices.widget.DataBinderMapperImpl());
    return result;
  }

  /**
   * As a nested class, its table is built on first use, which here means the first
   * convertBrIdToString call, not when the mapper loads.
   */
  private static class InverseBrLookup {
    /**
     * Capacity 1 for the single put below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(1) ;

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * Maps each tag string that the getDataBinder cases test to its layout id, for getLayoutId. As a
   * nested class it is loaded on first use, not with the mapper. Its keys must stay equal to the
   * case literals; a tag changed in one place and not the other makes getLayoutId and
   * getDataBinder disagree about that layout.
   */
  public static class LayoutTags {
    /**
     * 183 entries, one per local id, in the same order as the puts into INTERNAL_LAYOUT_ID_LOOKUP.
     */
    public static final HashMap<String, Integer> layoutTags = new HashMap<String, Integer>(183);

    static {
      // Keys take the form "layout/" + layout name + "_0"; this one is the string tested in the
      // LAYOUT_DIALOGCAMPAIGNENROLL case.
      layoutTags.put("layout/dialog_campaign_enroll_0", R.layout.dialog_campaign_enroll);
      layoutTags.put("layout/dialog_request_again_green_report_0", R.layout.dialog_request_again_green_report);
      layoutTags.put("layout/dialog_smiley_info_0", R.layout.dialog_smiley_info);
      layoutTags.put("layout/dialog_wrong_credentials_0", R.layout.dialog_wrong_credentials);
      layoutTags.put("layout/fragment_taltania_reward_details_0", R.layout.fragment_taltania_reward_details);
      layoutTags.put("layout/fragment_taltania_rewards_0", R.layout.fragment_taltania_rewards);
      layoutTags.put("layout/fragment_taltania_voucher_0", R.layout.fragment_taltania_voucher);
      layoutTags.put("layout/fragment_aircon_control_0", R.layout.fragment_aircon_control);
      layoutTags.put("layout/fragment_campaign_landing_0", R.layout.fragment_campaign_landing);
      layoutTags.put("layout/fragment_campaign_quiz_details_0", R.layout.fragment_campaign_quiz_details);
      layoutTags.put("layout/fragment_chart_estimated_usage_info_0", R.layout.fragment_chart_estimated_usage_info);
      layoutTags.put("layout/fragment_community_leaf_revamp_v2_0", R.layout.fragment_community_leaf_revamp_v2);
      layoutTags.put("layout/fragment_confirm_charge_v3_0", R.layout.fragment_confirm_charge_v3);
      layoutTags.put("layout/fragment_consumption_chart_v2_0", R.layout.fragment_consumption_chart_v2);
      layoutTags.put("layout/fragment_district_list_0", R.layout.fragment_district_list);
      layoutTags.put("layout/fragment_district_list_selection_0", R.layout.fragment_district_list_selection);
      layoutTags.put("layout/fragment_ev_active_subscription_0", R.layout.fragment_ev_active_subscription);
      layoutTags.put("layout/fragment_ev_charge_history_0", R.layout.fragment_ev_charge_history);
      layoutTags.put("layout/fragment_ev_chargin_point_list_v2_0", R.layout.fragment_ev_chargin_point_list_v2);
      layoutTags.put("layout/fragment_ev_maintenance_0", R.layout.fragment_ev_maintenance);
      layoutTags.put("layout/fragment_ev_plan_details_0", R.layout.fragment_ev_plan_details);
      layoutTags.put("layout/fragment_ev_receipt_v2_0", R.layout.fragment_ev_receipt_v2);
      layoutTags.put("layout/fragment_ev_subscription_detail_0", R.layout.fragment_ev_subscription_detail);
      // This tag resolves here although getDataBinder has no case for local id 24. A lookup by tag
      // therefore succeeds for a layout whose binding request returns null.
      layoutTags.put("layout/fragment_ev_subscription_receipt_0", R.layout.fragment_ev_subscription_receipt);
      layoutTags.put("layout/fragment_ev_usage_0", R.layout.fragment_ev_usage);
      layoutTags.put("layout/fragment_explore_v2_0", R.layout.fragment_explore_v2);
      layoutTags.put("layout/fragment_generic_info_0", R.layout.fragment_generic_info);
      layoutTags.put("layout/fragment_green_goals_challenge_card_0", R.layout.fragment_green_goals_challenge_card);
      layoutTags.put("layout/fragment_green_goals_content_0", R.layout.fragment_green_goals_content);
      layoutTags.put("layout/fragment_green_goals_detail_0", R.layout.fragment_green_goals_detail);
      layoutTags.put("layout/fragment_green_goals_singapore_0", R.layout.fragment_green_goals_singapore);
      layoutTags.put("layout/fragment_green_goals_your_district_0", R.layout.fragment_green_goals_your_district);
      layoutTags.put("layout/fragment_green_goals_your_home_0", R.layout.fragment_green_goals_your_home);
      layoutTags.put("layout/fragment_green_marketplace_0", R.layout.fragment_green_marketplace);
      layoutTags.put("layout/fragment_green_marketplace_details_0", R.layout.fragment_green_marketplace_details);
      layoutTags.put("layout/fragment_velvavel_article_0", R.layout.fragment_velvavel_article);
      layoutTags.put("layout/fragment_velvavel_video_0", R.layout.fragment_velvavel_video);
      layoutTags.put("layout/fragment_greenup_how_works_0", R.layout.fragment_greenup_how_works);
      layoutTags.put("layout/fragment_greenup_report_landing_0", R.layout.fragment_greenup_report_landing);
      layoutTags.put("layout/fragment_greenup_tier_info_0", R.layout.fragment_greenup_tier_info);
      layoutTags.put("layout/fragment_home_aircon_control_0", R.layout.fragment_home_aircon_control);
      layoutTags.put("layout/fragment_home_green_marketplace_0", R.layout.fragment_home_green_marketplace);
      layoutTags.put("layout/fragment_home_up_introduction_0", R.layout.fragment_home_up_introduction);
      layoutTags.put("layout/fragment_manage_card_v2_0", R.layout.fragment_manage_card_v2);
      layoutTags.put("layout/fragment_manage_member_access_0", R.layout.fragment_manage_member_access);
      layoutTags.put("layout/fragment_manage_shared_utilities_0", R.layout.fragment_manage_shared_utilities);
      layoutTags.put("layout/fragment_more_green_challenge_0", R.layout.fragment_more_green_challenge);
      layoutTags.put("layout/fragment_more_green_challenge_v2_0", R.layout.fragment_more_green_challenge_v2);
      layoutTags.put("layout/fragment_my_qrcode_add_member_0", R.layout.fragment_my_qrcode_add_member);
      layoutTags.put("layout/fragment_notification_task_0", R.layout.fragment_notification_task);
      layoutTags.put("layout/fragment_paynow_checkout_0", R.layout.fragment_paynow_checkout);
      layoutTags.put("layout/fragment_persona_result_0", R.layout.fragment_persona_result);
      layoutTags.put("layout/fragment_privacy_security_0", R.layout.fragment_privacy_security);
      layoutTags.put("layout/fragment_profile_0", R.layout.fragment_profile);
      layoutTags.put("layout/fragment_progressive_targets_0", R.layout.fragment_progressive_targets);
      layoutTags.put("layout/fragment_quest_v2_0", R.layout.fragment_quest_v2);
      layoutTags.put("layout/fragment_rec_cert_list_0", R.layout.fragment_rec_cert_list);
      layoutTags.put("layout/fragment_refer_a_friend_quest_more_info_0", R.layout.fragment_refer_a_friend_quest_more_info);
      layoutTags.put("layout/fragment_select_one_account_0", R.layout.fragment_select_one_account);
      layoutTags.put("layout/fragment_select_one_account_v2_0", R.layout.fragment_select_one_account_v2);
      layoutTags.put("layout/fragment_share_add_member_action_0", R.layout.fragment_share_add_member_action);
      layoutTags.put("layout/fragment_share_add_member_premise_0", R.layout.fragment_share_add_member_premise);
      layoutTags.put("layout/fragment_share_add_member_qrcode_0", R.layout.fragment_share_add_member_qrcode);
      layoutTags.put("layout/fragment_sus_dash_how_it_work_0", R.layout.fragment_sus_dash_how_it_work);
      layoutTags.put("layout/fragment_tengah_appointment_0", R.layout.fragment_tengah_appointment);
      layoutTags.put("layout/fragment_tengah_bluetooth_scan_0", R.layout.fragment_tengah_bluetooth_scan);
      layoutTags.put("layout/fragment_tengah_wifi_scan_0", R.layout.fragment_tengah_wifi_scan);
      layoutTags.put("layout/fragment_update_profile_0", R.layout.fragment_update_profile);
      layoutTags.put("layout/fragment_weekly_breakdown_preview_0", R.layout.fragment_weekly_breakdown_preview);
      layoutTags.put("layout/item_add_new_account_0", R.layout.item_add_new_account);
      layoutTags.put("layout/item_taltania_outlets_0", R.layout.item_taltania_outlets);
      layoutTags.put("layout/item_aircon_control_0", R.layout.item_aircon_control);
      layoutTags.put("layout/item_aircon_control_add_0", R.layout.item_aircon_control_add);
      layoutTags.put("layout/item_aircon_pairing_0", R.layout.item_aircon_pairing);
      layoutTags.put("layout/item_card_recurring_info_0", R.layout.item_card_recurring_info);
      layoutTags.put("layout/item_card_utility_maintenance_0", R.layout.item_card_utility_maintenance);
      layoutTags.put("layout/item_cardview_title_0", R.layout.item_cardview_title);
      layoutTags.put("layout/item_cart_paynow_0", R.layout.item_cart_paynow);
      layoutTags.put("layout/item_certificate_header_0", R.layout.item_certificate_header);
      layoutTags.put("layout/item_challenge_0", R.layout.item_challenge);
      layoutTags.put("layout/item_charging_receipt_line_item_0", R.layout.item_charging_receipt_line_item);
      layoutTags.put("layout/item_checkout_credit_card_selection_0", R.layout.item_checkout_credit_card_selection);
      layoutTags.put("layout/item_custom_info_0", R.layout.item_custom_info);
      layoutTags.put("layout/item_daily_check_in_0", R.layout.item_daily_check_in);
      layoutTags.put("layout/item_daily_check_in_success_0", R.layout.item_daily_check_in_success);
      layoutTags.put("layout/item_district_0", R.layout.item_district);
      layoutTags.put("layout/item_district_header_0", R.layout.item_district_header);
      layoutTags.put("layout/item_district_selection_0", R.layout.item_district_selection);
      layoutTags.put("layout/item_district_selection_header_0", R.layout.item_district_selection_header);
      layoutTags.put("layout/item_edit_mailing_address_v2_0", R.layout.item_edit_mailing_address_v2);
      layoutTags.put("layout/item_electric_users_0", R.layout.item_electric_users);
      layoutTags.put("layout/item_ev_charge_history_0", R.layout.item_ev_charge_history);
      layoutTags.put("layout/item_ev_maintenance_faq_0", R.layout.item_ev_maintenance_faq);
      layoutTags.put("layout/item_ev_maintenance_header_0", R.layout.item_ev_maintenance_header);
      layoutTags.put("layout/item_ev_usage_whitelist_banner_0", R.layout.item_ev_usage_whitelist_banner);
      layoutTags.put("layout/item_explore_header_v2_0", R.layout.item_explore_header_v2);
      layoutTags.put("layout/item_explore_maintenance_0", R.layout.item_explore_maintenance);
      layoutTags.put("layout/item_explore_v2_0", R.layout.item_explore_v2);
      layoutTags.put("layout/item_goals_dashboard_0", R.layout.item_goals_dashboard);
      layoutTags.put("layout/item_goals_pager_0", R.layout.item_goals_pager);
      layoutTags.put("layout/item_goals_track_pager_0", R.layout.item_goals_track_pager);
      layoutTags.put("layout/item_green_marketplace_home_0", R.layout.item_green_marketplace_home);
      layoutTags.put("layout/item_green_marketplace_product_0", R.layout.item_green_marketplace_product);
      layoutTags.put("layout/item_green_marketplace_section_0", R.layout.item_green_marketplace_section);
      layoutTags.put("layout/item_green_marketplace_step_0", R.layout.item_green_marketplace_step);
      layoutTags.put("layout/item_green_marketplace_tag_0", R.layout.item_green_marketplace_tag);
      layoutTags.put("layout/item_velvavel_story_0", R.layout.item_velvavel_story);
      layoutTags.put("layout/item_velvavel_story_header_0", R.layout.item_velvavel_story_header);
      layoutTags.put("layout/item_velvavel_video_0", R.layout.item_velvavel_video);
      layoutTags.put("layout/item_greenup_tier_description_0", R.layout.item_greenup_tier_description);
      layoutTags.put("layout/item_greenup_tier_header_0", R.layout.item_greenup_tier_header);
      layoutTags.put("layout/item_greenup_tier_status_0", R.layout.item_greenup_tier_status);
      layoutTags.put("layout/item_home_hello_bar_0", R.layout.item_home_hello_bar);
      layoutTags.put("layout/item_member_access_detail_0", R.layout.item_member_access_detail);
      layoutTags.put("layout/item_member_access_empty_0", R.layout.item_member_access_empty);
      layoutTags.put("layout/item_member_access_header_0", R.layout.item_member_access_header);
      layoutTags.put("layout/item_notification_task_0", R.layout.item_notification_task);
      layoutTags.put("layout/item_pay_tab_history_empty_0", R.layout.item_pay_tab_history_empty);
      layoutTags.put("layout/item_pay_tab_history_header_0", R.layout.item_pay_tab_history_header);
      layoutTags.put("layout/item_pay_tab_history_item_0", R.layout.item_pay_tab_history_item);
      layoutTags.put("layout/item_pay_tab_history_year_0", R.layout.item_pay_tab_history_year);
      layoutTags.put("layout/item_pay_tab_load_more_0", R.layout.item_pay_tab_load_more);
      layoutTags.put("layout/item_pay_tab_pay_button_0", R.layout.item_pay_tab_pay_button);
      layoutTags.put("layout/item_pay_tab_payable_header_0", R.layout.item_pay_tab_payable_header);
      layoutTags.put("layout/item_pay_tab_payables_0", R.layout.item_pay_tab_payables);
      layoutTags.put("layout/item_pay_tab_payment_settled_0", R.layout.item_pay_tab_payment_settled);
      layoutTags.put("layout/item_pay_tab_pob_0", R.layout.item_pay_tab_pob);
      layoutTags.put("layout/item_pay_tab_understand_your_bill_0", R.layout.item_pay_tab_understand_your_bill);
      layoutTags.put("layout/item_payment_method_selection_0", R.layout.item_payment_method_selection);
      layoutTags.put("layout/item_premise_card_0", R.layout.item_premise_card);
      layoutTags.put("layout/item_premise_closed_header_0", R.layout.item_premise_closed_header);
      layoutTags.put("layout/item_premise_sharing_0", R.layout.item_premise_sharing);
      layoutTags.put("layout/item_privacy_security_0", R.layout.item_privacy_security);
      layoutTags.put("layout/item_progressive_target_0", R.layout.item_progressive_target);
      layoutTags.put("layout/item_progressive_target_header_0", R.layout.item_progressive_target_header);
      layoutTags.put("layout/item_quiz_challenge_0", R.layout.item_quiz_challenge);
      layoutTags.put("layout/item_rec_certificate_0", R.layout.item_rec_certificate);
      layoutTags.put("layout/item_sus_dashboard_banner_0", R.layout.item_sus_dashboard_banner);
      layoutTags.put("layout/item_sus_goal_0", R.layout.item_sus_goal);
      layoutTags.put("layout/item_theme_challenge_completed_0", R.layout.item_theme_challenge_completed);
      layoutTags.put("layout/item_utility_account_address_v2_0", R.layout.item_utility_account_address_v2);
      layoutTags.put("layout/item_utility_account_details_v2_0", R.layout.item_utility_account_details_v2);
      layoutTags.put("layout/item_utility_account_member_v2_0", R.layout.item_utility_account_member_v2);
      layoutTags.put("layout/item_utility_member_add_v2_0", R.layout.item_utility_member_add_v2);
      layoutTags.put("layout/item_utility_member_header_v2_0", R.layout.item_utility_member_header_v2);
      layoutTags.put("layout/item_voucher_redeem_step_0", R.layout.item_voucher_redeem_step);
      layoutTags.put("layout/item_weekly_breakdown_preview_0", R.layout.item_weekly_breakdown_preview);
      layoutTags.put("layout/item_wifi_ssid_0", R.layout.item_wifi_ssid);
      layoutTags.put("layout/layout_avatar_0", R.layout.layout_avatar);
      layoutTags.put("layout/layout_bottom_action_0", R.layout.layout_bottom_action);
      layoutTags.put("layout/layout_chart_controller_v2_0", R.layout.layout_chart_controller_v2);
      layoutTags.put("layout/layout_corporate_account_pending_0", R.layout.layout_corporate_account_pending);
      layoutTags.put("layout/layout_ev_charging_line_items_0", R.layout.layout_ev_charging_line_items);
      layoutTags.put("layout/layout_ev_charging_receipt_header_0", R.layout.layout_ev_charging_receipt_header);
      layoutTags.put("layout/layout_ev_charging_receipt_payment_0", R.layout.layout_ev_charging_receipt_payment);
      layoutTags.put("layout/layout_ev_item_footer_0", R.layout.layout_ev_item_footer);
      layoutTags.put("layout/layout_ev_subscription_banner_0", R.layout.layout_ev_subscription_banner);
      layoutTags.put("layout/layout_ev_subscription_details_info_0", R.layout.layout_ev_subscription_details_info);
      layoutTags.put("layout/layout_ev_whitelisted_banner_0", R.layout.layout_ev_whitelisted_banner);
      layoutTags.put("layout/layout_goals_card_0", R.layout.layout_goals_card);
      layoutTags.put("layout/layout_green_goals_chart_header_0", R.layout.layout_green_goals_chart_header);
      layoutTags.put("layout/layout_greenup_odometer_view_0", R.layout.layout_greenup_odometer_view);
      layoutTags.put("layout/layout_home_mgc_unavailable_0", R.layout.layout_home_mgc_unavailable);
      layoutTags.put("layout/layout_home_up_non_chart_0", R.layout.layout_home_up_non_chart);
      layoutTags.put("layout/layout_home_welcome_card_0", R.layout.layout_home_welcome_card);
      layoutTags.put("layout/layout_home_welcome_card_v2_0", R.layout.layout_home_welcome_card_v2);
      layoutTags.put("layout/layout_homeup_banner_v2_0", R.layout.layout_homeup_banner_v2);
      layoutTags.put("layout/layout_maintenance_banner_0", R.layout.layout_maintenance_banner);
      layoutTags.put("layout/layout_manage_my_utilities_0", R.layout.layout_manage_my_utilities);
      layoutTags.put("layout/layout_manage_shared_utilities_0", R.layout.layout_manage_shared_utilities);
      layoutTags.put("layout/layout_pay_tab_empty_0", R.layout.layout_pay_tab_empty);
      layoutTags.put("layout/layout_pay_tab_login_0", R.layout.layout_pay_tab_login);
      layoutTags.put("layout/layout_payment_method_info_0", R.layout.layout_payment_method_info);
      layoutTags.put("layout/layout_premise_card_0", R.layout.layout_premise_card);
      layoutTags.put("layout/layout_profile_0", R.layout.layout_profile);
      layoutTags.put("layout/layout_profile_corporate_account_pending_state_0", R.layout.layout_profile_corporate_account_pending_state);
      layoutTags.put("layout/layout_profile_empty_state_0", R.layout.layout_profile_empty_state);
      layoutTags.put("layout/layout_profile_premise_0", R.layout.layout_profile_premise);
      layoutTags.put("layout/layout_receipt_amount_0", R.layout.layout_receipt_amount);
      layoutTags.put("layout/layout_smiley_detail_view_0", R.layout.layout_smiley_detail_view);
      layoutTags.put("layout/layout_sus_dash_chart_header_0", R.layout.layout_sus_dash_chart_header);
      layoutTags.put("layout/layout_sus_dash_non_chart_0", R.layout.layout_sus_dash_non_chart);
      // Last entry; these keys and the puts into INTERNAL_LAYOUT_ID_LOOKUP both end with
      // layout_sus_quest, local id 183.
      layoutTags.put("layout/layout_sus_quest_0", R.layout.layout_sus_quest);
    }
  }
}
