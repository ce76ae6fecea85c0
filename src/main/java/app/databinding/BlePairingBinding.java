/*
 * Holds direct references to the views of a BLE pairing screen whose root is a ConstraintLayout,
 * with no data-binding logic. The constructor takes every view of the layout and stores the root,
 * the action button, the progress bar and the subtitle and title texts as fields. getRoot returns
 * the stored root.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import sg.com.brilalor.spservices.widget.SpButton;
import sg.com.brilalor.spservices.widget.SpTextView;
import sg.com.brilalor.spservices.widget.tengah.BlePairingProgressBar;

public final class BlePairingBinding implements ViewBinding {

    public final ConstraintLayout root;

    public final SpButton actionButton;

    public final BlePairingProgressBar progressBar;

    public final SpTextView subtitleText;

    public final SpTextView titleText;

    public BlePairingBinding(ConstraintLayout root, SpButton actionButton, ImageView imageAction, LinearLayout linearTexts, BlePairingProgressBar progressBar, SpTextView subtitleText, SpTextView textViewSmall, SpTextView titleText, SpTextView textViewTitle, SpTextView textViewInstruction, View viewDivider) {
        this.root = root;
        this.actionButton = actionButton;
        this.progressBar = progressBar;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }

    @Override
    public View getRoot() {
        return this.root;
    }

}
