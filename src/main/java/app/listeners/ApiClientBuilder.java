package app.listeners;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit client of the backend. The base URL is the system property
 * gujarati.api.url, by default the stubs/ backend on this machine.
 */
public final class ApiClientBuilder {

    public final Retrofit build() {
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("gujarati.api.url", "http://localhost:8321/"))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
