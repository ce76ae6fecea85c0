package app.event

import androidx.lifecycle.Observer

class EventObserver<T> : Observer<Any?> {

    private val handler: Any
    /**
     * 0 means handler takes the content; 1 means a no-argument handler.
     */
    private val kind: Int

    constructor(handler: (T) -> Unit, @Suppress("UNUSED_PARAMETER") viaFunction: Unit = Unit) {
        kind = 0
        this.handler = handler
    }

    constructor(handleEvent: () -> Unit, @Suppress("UNUSED_PARAMETER") viaFunction: Unit = Unit) {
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

/**
 * `EventObserver { x -> }` for a LiveData of [ContentEvent]: the content type comes from the LiveData.
 * The constructors' trailing defaulted parameter leaves calls without it to these two functions.
 */
@Suppress("UNCHECKED_CAST")
fun <T> EventObserver(handler: (T) -> Unit): Observer<ContentEvent<T>?> =
    EventObserver<T>(handler, Unit) as Observer<ContentEvent<T>?>

/** `EventObserver { ... }` without a parameter: runs on any pending [ConsumableEvent], content or not. */
fun EventObserver(handleEvent: () -> Unit): Observer<Any?> = EventObserver<Unit>(handleEvent, Unit)
