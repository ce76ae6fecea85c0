package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import sg.com.brilalor.spservices.viewmodel.CommunityViewModel;
import sg.com.brilalor.spservices.widget.SpButton;
import sg.com.brilalor.spservices.widget.SpTextView;

/**
 * Base for the community layout binding. Only the call-to-action button and two texts are kept; the images
 * and the extra view passed in are not stored.
 */
public abstract class CommunityBinding extends ViewDataBinding {

    public CommunityBinding(Object bindingComponent, View root, int localFieldCount,
                               SpButton buttonCTA, ImageView backgroundImage, ImageView communityImage,
                               SpTextView subtitleText, SpTextView titleText, View view) {
        super(bindingComponent, root, localFieldCount);
        this.buttonCTA = buttonCTA;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }

    /**
     * Not final; assigned after construction.
     */
    public CommunityViewModel viewModel;
    public final SpButton buttonCTA;
    public final SpTextView subtitleText;
    public final SpTextView titleText;
}
