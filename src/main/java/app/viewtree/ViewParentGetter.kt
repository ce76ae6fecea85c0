/*
 * A function object that delegates each call to ViewParent.getParent, so it returns that parent.
 */
package app.viewtree

import android.view.ViewParent

object ViewParentGetter : (ViewParent) -> ViewParent? by ViewParent::getParent
