package sg.com.brilalor.spservices.core.trace

class DdWebSocketSpanTracer constructor(
    private val gson: com.google.gson.Gson,
    private val tracer: mb.a_2
) {

    private var span: to.c_2? = null

    init {
        xo.b_2.a(xo.a_2(tracer))
    }

    /**
     * Records a finished span for an incoming WebSocket message, continuing the trace context
     * carried in the message's fields.
     */
    fun traceIncoming(message: String) {
        // The message must be a JSON object with string-typed values; malformed JSON makes Gson
        // throw.
        val type = object : com.google.gson.reflect.TypeToken<Map<String, String>>() {}.type
        val map = gson.fromJson<Map<String, String>>(message, type)
        val cs: to.d_2? = tracer.m.a(my.b_2(map))
        val spanBuilder = tracer.F("WebSocket-Incoming")
        // The context taken from the message fields, possibly null, is set before start.
        spanBuilder.e = cs
        (spanBuilder.start() as wb.a_2).d()
    }
}
