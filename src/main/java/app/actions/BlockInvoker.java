/*
 * Casts its argument to a flow step and runs that step's action.
 */
package app.actions;

import kotlin.jvm.functions.Function1;

public class BlockInvoker implements Function1 {
    @Override
    public Object invoke(Object obj) {
        return ((AddCardResultFlow.Step) obj).action.invoke();
    }
}
