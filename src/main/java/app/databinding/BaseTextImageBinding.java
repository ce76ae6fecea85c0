/*
 * Abstract base for data-bound layouts made of a title text view, an image and a subtitle text
 * view, keeping those three views as final fields for subclasses and callers.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import sg.com.brilalor.spservices.widget.SpTextView;

public abstract class BaseTextImageBinding extends ViewDataBinding {
    public final SpTextView titleView;
    public final ImageView iconView;
    public final SpTextView subtitleView;

    /**
     * Arguments are stored in the same order they are received, after the superclass receives the
     * binding component, root and local field count.
     */
    public BaseTextImageBinding(Object bindingComponent, View root, int localFieldCount, SpTextView titleView, ImageView iconView, SpTextView subtitleView, SpTextView captionView) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
        this.iconView = iconView;
        this.subtitleView = subtitleView;
    }
}
