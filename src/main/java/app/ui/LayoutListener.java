/*
 * Relays every global layout pass to PagerHeightSyncer.applyScrollHeight, passing the two views
 * and the offset captured at construction. Nothing here unregisters it, so it runs on each layout
 * pass for as long as it stays attached to its ViewTreeObserver.
 */
package app.ui;

import android.view.View;
import android.view.ViewTreeObserver;

import kotlin.jvm.internal.Intrinsics;

public final class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    
    public final float offset;
    public final PagerHeightSyncer owner;
    public final View leftView;
    public final View rightView;

    @Override
    public final void onGlobalLayout() {
        PagerHeightSyncer owner = this.owner;
        View leftView = this.leftView;
        View rightView = this.rightView;
        float f = this.offset;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        // Only leftView is null-checked; rightView is passed on unchecked.
        Intrinsics.checkNotNullParameter(leftView, "$leftView");
        owner.applyScrollHeight(leftView, rightView, f);
    }

    public LayoutListener(PagerHeightSyncer pagerHeightSyncer, View view, View view2, float f) {
        this.owner = pagerHeightSyncer;
        this.leftView = view;
        this.rightView = view2;
        this.offset = f;
    }
}
