package app.event

import androidx.lifecycle.Observer

class EventObserver<T> : Observer<Any?> {

    private val handler: Any
    /**
     * 0 means handler takes the content; 1 means a no-argument handler.
     */
    private val kind: Int

    constructor(handler: (T) -> Unit) {
        kind = 0
        this.handler = handler
    }

    constructor(handleEvent: () -> Unit) {
        kind = 1
        this.handler = handleEvent
    }

    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: Any?) {
        when(kind) {
            0 -> {
                // A value that is not a ContentEvent fails this cast with ClassCastException.
                val eventValue = value as ContentEvent<T>?
                if(null != eventValue && eventValue.isPending) {
                    handler as (T) ->Unit
                    eventValue.consume()
                    handler.invoke(eventValue.content)
                }
            }

            1 -> {
                // Any ConsumableEvent is accepted; its content, if any, is ignored.
                val eventValue = value as ConsumableEvent?
                if(null != eventValue && eventValue.isPending) {
                    eventValue.consume()
                    handler as () ->Unit
                    handler.invoke()
                }
            }
        }
    }
}
