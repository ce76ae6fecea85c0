/*
 * Holds a scroll view and a button for view binding, and reports the scroll view as the root.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import sg.com.brilalor.spservices.widget.SpButton;

public final class ScrollBinding2 implements androidx.viewbinding.ViewBinding {
	public final SpButton button;
	public final ScrollView scrollView;

	public ScrollBinding2(ScrollView scrollView2, SpButton button, ImageView image) {
		this.scrollView = scrollView2;
		this.button = button;
	}

	@Override
	public View getRoot() {
		// The root is the scroll view passed as the first constructor argument.
		return this.scrollView;
	}
}
