package callback;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * A () -> Unit callback that a data binding hands to a view (a clickable text, a consent link ...): invoking it
 * asks the binding for the action of this callback's source id, read at that moment.
 */
public final class ActionListenerFactory implements Function0<Unit> {

    public interface ActionHandler {
        Unit handleAction(int sourceId);
    }

    private final ActionHandler handler;
    private final int sourceId;

    public ActionListenerFactory(ActionHandler handler, int sourceId) {
        this.handler = handler;
        this.sourceId = sourceId;
    }

    @Override
    public Unit invoke() {
        return handler.handleAction(sourceId);
    }
}
