/*
 * Binds a video player layout: a SurfaceView for playback, a poster image, an overlay view, and
 * back, play and share images. inflate creates the tree and passes it to bind, which looks the six
 * children up in order, each only after the previous one was found. The binding is built when all
 * six exist; otherwise control falls out of the nested blocks to one throw naming the missing
 * view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sg.com.brilalor.spservices.R;

/**
 * View binding of layout/fragment_play_video; PlayVideoFragment plays into the surface and shows
 * the poster, the overlay and its back, play and share buttons over it.
 */
public final class FragmentPlayVideoBinding implements ViewBinding {

    /**
     * Declared as FrameLayout, so the cast in bind fails with a ClassCastException if the layout's
     * root is any other type.
     */
    private final FrameLayout rootView;

    public final ImageView imageViewBack;

    public final ImageView imageViewPlay;

    public final ImageView imageViewPoster;

    public final ImageView imageViewShare;

    public final SurfaceView videoView;

    public final View viewOverlay;

    private FragmentPlayVideoBinding(FrameLayout rootView, ImageView imageViewBack, ImageView imageViewPlay,
        ImageView imageViewPoster, ImageView imageViewShare, SurfaceView videoView, View viewOverlay) {
        this.rootView = rootView;
        this.imageViewBack = imageViewBack;
        this.imageViewPlay = imageViewPlay;
        this.imageViewPoster = imageViewPoster;
        this.imageViewShare = imageViewShare;
        this.videoView = videoView;
        this.viewOverlay = viewOverlay;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static FragmentPlayVideoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching gives the root parent's layout params;
        // addView below attaches it only when asked.
        View root = inflater.inflate(R.layout.fragment_play_video, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentPlayVideoBinding bind(View rootView) {
        // id is reassigned before each lookup, so it always holds the id of the last view
        // searched.
        int id = R.id.imageViewBack;
        ImageView imageViewBack = ViewBindings.findChildViewById(rootView, id);
        if (imageViewBack != null) {
            id = R.id.imageViewPlay;
            ImageView imageViewPlay = ViewBindings.findChildViewById(rootView, id);
            if (imageViewPlay != null) {
                id = R.id.imageViewPoster;
                ImageView imageViewPoster = ViewBindings.findChildViewById(rootView, id);
                if (imageViewPoster != null) {
                    id = R.id.imageViewShare;
                    ImageView imageViewShare = ViewBindings.findChildViewById(rootView, id);
                    if (imageViewShare != null) {
                        id = R.id.videoView;
                        SurfaceView videoView = ViewBindings.findChildViewById(rootView, id);
                        if (videoView != null) {
                            id = R.id.viewOverlay;
                            View viewOverlay = ViewBindings.findChildViewById(rootView, id);
                            if (viewOverlay != null) {
                                return new FragmentPlayVideoBinding((FrameLayout) rootView, imageViewBack, imageViewPlay,
                                    imageViewPoster, imageViewShare, videoView, viewOverlay);
                            }
                        }
                    }
                }
            }
        }
        // Example: if the four images are found but videoView is absent, id was last set to
        // videoView and viewOverlay is never searched, so only videoView is named.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
