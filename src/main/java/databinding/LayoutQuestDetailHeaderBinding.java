/*
 * Holds the header views of a quest's detail page as public final fields. They are filled only
 * through the public constructor, with no lookup or null check of its own. getRoot returns
 * rootView typed as a plain View, even though the field is a ConstraintLayout.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import sg.com.brilalor.spservices.widget.SpTextView;

/**
 * The views of layout_quest_detail_header that QuestDetailHeader binds a quest to: header image and
 * partner logo, title, frequency, leaves, gift and stamp rows.
 */
public final class LayoutQuestDetailHeaderBinding implements ViewBinding {
  public final ConstraintLayout rootView;
  /**
   * These are ConstraintLayout Groups. Setting a Group's visibility applies it to every view the
   * group references, so one call shows or hides the whole gift block or the whole stamp block.
   */
  public final Group groupGift;
  public final Group groupStampDisplay;
  public final ImageView imageViewGift;
  public final ImageView imageViewHeader;
  public final ImageView imageViewLogo;
  /**
   * List of collected stamps. The binding sets no adapter or layout manager on it, so those are
   * left to the caller.
   */
  public final RecyclerView recyclerViewStampsCollect;
  public final SpTextView textViewFrequency;
  public final SpTextView textViewGiftTitle;
  public final SpTextView textViewGiftTotal;
  public final SpTextView textViewLeavesValue;
  public final SpTextView textViewPartnerName;
  public final SpTextView textViewStamp;
  public final SpTextView textViewStampEarnTitle;
  public final SpTextView textViewStampValue;
  public final SpTextView textViewTitle;
  public final View viewDivider1;
  public final View viewDivider2;
  public final View viewDividerStamp;
  /**
   * Typed as plain View. A caller must cast progressReward, containerProgressInfo or
   * progressIndicator to use anything beyond View's own methods.
   */
  public final View progressReward;
  public final View containerProgressInfo;
  public final View progressIndicator;

  /**
   * The argument order must match the field order exactly. Nine parameters are SpTextView and
   * several are plain View, so swapping two of the same type still compiles and simply binds the
   * wrong view.
   */
  public LayoutQuestDetailHeaderBinding(ConstraintLayout rootView, Group groupGift, Group groupStampDisplay,
      ImageView imageViewGift, ImageView imageViewHeader, ImageView imageViewLogo,
      RecyclerView recyclerViewStampsCollect, SpTextView textViewFrequency, SpTextView textViewGiftTitle,
      SpTextView textViewGiftTotal, SpTextView textViewLeavesValue, SpTextView textViewPartnerName,
      SpTextView textViewStamp, SpTextView textViewStampEarnTitle, SpTextView textViewStampValue,
      SpTextView textViewTitle, View viewDivider1, View viewDivider2, View viewDividerStamp,
      View progressReward, View containerProgressInfo, View progressIndicator) {
    this.rootView = rootView;
    this.groupGift = groupGift;
    this.groupStampDisplay = groupStampDisplay;
    this.imageViewGift = imageViewGift;
    this.imageViewHeader = imageViewHeader;
    this.imageViewLogo = imageViewLogo;
    this.recyclerViewStampsCollect = recyclerViewStampsCollect;
    this.textViewFrequency = textViewFrequency;
    this.textViewGiftTitle = textViewGiftTitle;
    this.textViewGiftTotal = textViewGiftTotal;
    this.textViewLeavesValue = textViewLeavesValue;
    this.textViewPartnerName = textViewPartnerName;
    this.textViewStamp = textViewStamp;
    this.textViewStampEarnTitle = textViewStampEarnTitle;
    this.textViewStampValue = textViewStampValue;
    this.textViewTitle = textViewTitle;
    this.viewDivider1 = viewDivider1;
    this.viewDivider2 = viewDivider2;
    this.viewDividerStamp = viewDividerStamp;
    this.progressReward = progressReward;
    this.containerProgressInfo = containerProgressInfo;
    this.progressIndicator = progressIndicator;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
