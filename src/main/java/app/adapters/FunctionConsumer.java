/*
 * Adapts a Kotlin two-argument function to the desugared j$ BiConsumer interface, so it can be
 * passed where a BiConsumer is expected. The int given to the constructor chooses between calling
 * the function directly and handing it, with both arguments, to a static callback on
 * TengahPurchaseServiceFragment.
 */
package app.adapters;
import kotlin.jvm.internal.Intrinsics;

import j$.util.function.BiConsumer;

import kotlin.jvm.functions.Function2;

import sg.com.brilalor.spservices.fragment.tengah.TengahPurchaseServiceFragment;

public final class FunctionConsumer implements BiConsumer<Object, Object> {
    // 0 invokes the function directly; any other value forwards to the fragment.
    public final int type;
    public final Function2 function;

    public FunctionConsumer(Function2 function2, int i) {
        this.type = i;
        this.function = function2;
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        switch (this.type) {
            case 0:
                Function2 function2 = this.function;
                Intrinsics.checkNotNullParameter(function2, "$tmp0");
                function2.invoke(obj, obj2);
                return;
            default:
                TengahPurchaseServiceFragment.invokeSetupTabsCallback(this.function, obj, obj2);
                return;
        }
    }
}
