/*
 * Holds the views of a card layout, namely two buttons, two images, a root layout, title, subtitle
 * and on-track and off-track texts, for subclasses to bind. The constructor passes the component,
 * root and observed-field count to ViewDataBinding and stores each view; it holds no data of its
 * own.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import sg.com.brilalor.spservices.widget.SpButton;
import sg.com.brilalor.spservices.widget.SpTextView;

public abstract class CardLayoutBinding2 extends ViewDataBinding {
	public final SpButton buttonLeft;
	public final SpButton buttonRight;
	public final ImageView imageLeft;
	public final ImageView imageRight;
	public final ConstraintLayout rootLayout;
	public final SpTextView textOffTrackHeader;
	public final SpTextView textOnTrackDescription;
	public final SpTextView textOnTrackHeader;
	public final SpTextView textSubtitle;
	public final SpTextView textTitle;
	public static final int defaultFlags = 0;

	/**
	 * Argument order differs from field order: rootLayout comes after the two buttons and before
	 * the images, and the texts run title, subtitle, on-track header, on-track description,
	 * off-track header. Subclasses must pass views in exactly this order.
	 */
	public CardLayoutBinding2(Object bindingComponent, View root, int localFieldId, SpButton buttonLeft, SpButton buttonRight, ConstraintLayout rootLayout, ImageView imageLeft, ImageView imageRight, SpTextView textTitle, SpTextView textSubtitle, SpTextView textOnTrackHeader, SpTextView textOnTrackDescription, SpTextView textOffTrackHeader) {
		super(bindingComponent, root, localFieldId);
		this.buttonLeft = buttonLeft;
		this.buttonRight = buttonRight;
		this.rootLayout = rootLayout;
		this.imageLeft = imageLeft;
		this.imageRight = imageRight;
		this.textTitle = textTitle;
		this.textSubtitle = textSubtitle;
		this.textOnTrackHeader = textOnTrackHeader;
		this.textOnTrackDescription = textOnTrackDescription;
		this.textOffTrackHeader = textOffTrackHeader;
	}
}
