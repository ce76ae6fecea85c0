/*
 * Inflates the minigame claim dialog and collects its six views by id. inflate creates the layout
 * with no parent and passes each findViewById result straight to the private constructor. Unlike
 * ChallengeDetailBinding and DialogQuestClaimBinding, a missing id is not reported; the matching
 * field simply holds null.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import sg.com.brilalor.spservices.R;
import sg.com.brilalor.spservices.widget.SpButton;
import sg.com.brilalor.spservices.widget.SpTextView;

/**
 * The views of dialog_minigame_claim that app.ui.MinigameClaimDialog sets: the leaves earned, the
 * plant level's frame, the close icon and the three buttons.
 */
public final class DialogMinigameClaimBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final SpButton buttonNegative;

  public final SpButton buttonPositive;

  public final SpButton buttonShareThis;

  public final ImageView imageViewClose;

  public final FrameLayout plantLayout;

  public final SpTextView textViewPoints;

  /**
   * The constructor is private, so inflate is the only way to build one.
   */
  private DialogMinigameClaimBinding(ConstraintLayout rootView, SpButton buttonNegative,
      SpButton buttonPositive, SpButton buttonShareThis, ImageView imageViewClose,
      FrameLayout plantLayout, SpTextView textViewPoints) {
    this.rootView = rootView;
    this.buttonNegative = buttonNegative;
    this.buttonPositive = buttonPositive;
    this.buttonShareThis = buttonShareThis;
    this.imageViewClose = imageViewClose;
    this.plantLayout = plantLayout;
    this.textViewPoints = textViewPoints;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static DialogMinigameClaimBinding inflate(LayoutInflater inflater) {
    // With a null parent, the layout_ attributes of the XML root are not applied. Whoever shows
    // the dialog attaches the view.
    View root = inflater.inflate(R.layout.dialog_minigame_claim, null, false);
    // The root is cast to ConstraintLayout. Each findViewById result takes the type of the
    // constructor parameter it fills, so a view of another class throws ClassCastException here.
    return new DialogMinigameClaimBinding((ConstraintLayout) root,
        root.findViewById(R.id.buttonNegative), root.findViewById(R.id.buttonPositive),
        root.findViewById(R.id.buttonShareThis), root.findViewById(R.id.imageViewClose),
        root.findViewById(R.id.plantLayout), root.findViewById(R.id.textViewPoints));
  }
}
