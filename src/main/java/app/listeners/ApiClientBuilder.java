/*
 * Creates the backend HTTP client: JSON bodies go through Gson, and Retrofit callbacks are posted
 * to the main looper through a Handler.
 */
package app.listeners;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit client of the backend. The base URL is the system property
 * gujarati.api.url, by default the stubs/ backend on this machine. Answers are handed to the main
 * thread, as Retrofit does by itself on a device.
 */
public final class ApiClientBuilder {

    /**
     * Nothing is cached, so every call reads the property again and returns a new client; a
     * property set later only reaches clients built after it.
     */
    public final Retrofit build() {
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("gujarati.api.url", "http://localhost:8321/"))
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build();
    }
}
