/*
 * Adapts Gson to Retrofit by looking up a Gson TypeAdapter for each declared request or response
 * type and wrapping it in one of two inner converters. One converter writes an outgoing object as
 * UTF-8 JSON into an OkHttp RequestBody. The other parses a ResponseBody back into the target
 * type. Both converters put the Gson reader or writer into lenient mode. The factory holds one
 * Gson instance, and both converters reuse it.
 */
package com.zalvania.base.http;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import okio.Buffer;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class GsonConverterFactory extends Converter.Factory {
    private final Gson gson;

    public static GsonConverterFactory create(Gson gson) {
        return new GsonConverterFactory(gson);
    }

    /**
     * Rejecting null here makes create(null) fail at once, instead of failing later on the first
     * adapter lookup.
     */
    private GsonConverterFactory(Gson gson) {
        if (gson == null) {
            throw new NullPointerException("gson == null");
        } else {
            this.gson = gson;
        }
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
        Annotation[] methodAnnotations, Retrofit retrofit) {
        // A fresh adapter lookup happens for every request converter Retrofit asks for; Gson
        // decides whether that lookup is cached.
        TypeAdapter<?> adapter = this.gson.getAdapter(TypeToken.get(type));
        return new GsonRequestBodyConverter<>(this.gson, adapter);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        TypeAdapter<?> adapter = this.gson.getAdapter(TypeToken.get(type));
        return new GsonResponseBodyConverter<>(this.gson, adapter);
    }

    /**
     * Both converters are inner, non-static classes, so every converter instance keeps a reference
     * to its enclosing factory.
     */
    public class GsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
        private final Gson gson;
        private final TypeAdapter<T> adapter;

        GsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
            this.gson = gson;
            this.adapter = adapter;
        }

        @Override
        public T convert(ResponseBody value) throws IOException {
            JsonReader jsonReader = this.gson.newJsonReader(value.charStream());
            // Lenient mode lets the reader accept relaxed JSON, such as unquoted names or
            // single-quoted strings, that strict mode would reject.
            jsonReader.setLenient(true);

            Object result;
            try {
                result = this.adapter.read(jsonReader);
            } finally {
                // The body is closed in finally, so the underlying stream is released even when
                // the adapter throws on malformed input.
                value.close();
            }

            return (T) result;
        }
    }

    public class GsonRequestBodyConverter<T> implements Converter<T, RequestBody> {
        /**
         * The JSON media type and the UTF-8 charset are built once per converter instance and
         * reused for every body it creates.
         */
        private final MediaType mediaType = MediaType.parse("application/json; charset=UTF-8");
        private final Charset charset = Charset.forName("UTF-8");
        private final Gson gson;
        private final TypeAdapter<T> adapter;

        GsonRequestBodyConverter(Gson gson, TypeAdapter<T> adapter) {
            this.gson = gson;
            this.adapter = adapter;
        }

        @Override
        public RequestBody convert(T value) throws IOException {
            // JSON is written into an in-memory okio Buffer through a UTF-8 writer, and the buffer
            // is then copied into the request body.
            Buffer buffer = new Buffer();
            Writer writer = new OutputStreamWriter(buffer.outputStream(), this.charset);
            JsonWriter jsonWriter = this.gson.newJsonWriter(writer);
            jsonWriter.setLenient(true);
            this.adapter.write(jsonWriter, value);
            // Closing the JsonWriter flushes the OutputStreamWriter into the buffer; reading the
            // buffer before this step could miss buffered characters.
            jsonWriter.close();
            return RequestBody.create(this.mediaType, buffer.readByteString());
        }
    }
}
