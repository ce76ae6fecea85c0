/*
 * Supplies Retrofit with converters for both directions by taking the TypeAdapter the shared Gson
 * yields for the requested type and wrapping it. Method a wraps it for outgoing l_2 values and
 * method b for incoming ResponseBody values. Both converters share the one Gson instance held by
 * the factory.
 */
package app.network.gson;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import okhttp3.l_2;

import retrofit2.Converter;
import retrofit2.Retrofit;

public final class GsonConverterFactory extends Converter.a_2 {
    public final Gson gson;

    public GsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    @Override
    public Converter<?, l_2> a(Type type, Annotation[] annotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        // The annotation arrays are ignored, so the Java type alone decides which adapter is used,
        // and every endpoint with the same type converts the same way.
        TypeAdapter<?> adapter = gson.f(TypeToken.get(type));
        return new GsonRequestBodyConverter<>(gson, adapter);
    }

    @Override
    public Converter<ResponseBody, ?> b(Type type, Annotation[] annotations, Retrofit retrofit) {
        TypeAdapter<?> adapter = gson.f(TypeToken.get(type));
        return new GsonResponseBodyConverter<>(gson, adapter);
    }
}
