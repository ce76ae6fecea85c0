/*
 * Supplies FcuStatusApi objects built from an OkHttpClient, an EchoWebSocketListener, a
 * DdWebSocketSpanTracer and a Gson instance, each read from its own provider. Unlike a
 * Retrofit-based factory, it takes no ErrorConverter; the four values go straight to the
 * FcuStatusApi constructor, and the providers stay unread until get is called.
 */
package sg.com.brilalor.spservices.api;

import com.google.gson.Gson;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import sg.com.brilalor.spservices.core.trace.DdWebSocketSpanTracer;

public final class FcuStatusApi_Factory implements Provider<FcuStatusApi> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<EchoWebSocketListener> webSocketListenerProvider;

  private final Provider<DdWebSocketSpanTracer> spanTracerProvider;

  private final Provider<Gson> gsonProvider;

  public FcuStatusApi_Factory(Provider<OkHttpClient> okHttpClientProvider,
      Provider<EchoWebSocketListener> webSocketListenerProvider,
      Provider<DdWebSocketSpanTracer> spanTracerProvider, Provider<Gson> gsonProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
    this.webSocketListenerProvider = webSocketListenerProvider;
    this.spanTracerProvider = spanTracerProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public FcuStatusApi get() {
    // All four providers are read on every call, in the order client, listener, tracer, Gson, and
    // a new FcuStatusApi is built each time, so nothing is cached in this class.
    return newInstance(okHttpClientProvider.get(), webSocketListenerProvider.get(),
        spanTracerProvider.get(), gsonProvider.get());
  }

  public static FcuStatusApi_Factory create(Provider<OkHttpClient> okHttpClientProvider,
      Provider<EchoWebSocketListener> webSocketListenerProvider,
      Provider<DdWebSocketSpanTracer> spanTracerProvider, Provider<Gson> gsonProvider) {
    return new FcuStatusApi_Factory(okHttpClientProvider, webSocketListenerProvider, spanTracerProvider, gsonProvider);
  }

  /**
   * Builds an FcuStatusApi from ready values; the argument order must match the constructor's,
   * since get relies on this method.
   */
  public static FcuStatusApi newInstance(OkHttpClient okHttpClient,
      EchoWebSocketListener webSocketListener, DdWebSocketSpanTracer spanTracer, Gson gson) {
    return new FcuStatusApi(okHttpClient, webSocketListener, spanTracer, gson);
  }
}
