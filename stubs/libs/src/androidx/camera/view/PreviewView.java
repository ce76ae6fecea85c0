package androidx.camera.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for CameraX's PreviewView (androidx.camera:camera-view is not served here): the view
 * that a camera preview is shown in. No camera feeds it in this build, so it is a plain frame that
 * keeps its place in the meter scan's layout.
 */
public class PreviewView extends FrameLayout {

    public PreviewView(Context context) {
        super(context);
    }

    public PreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
