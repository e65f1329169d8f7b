/*
 * Retrofit callback for SaveHistoryModel calls whose success and failure handlers are both empty.
 * The favorite swipe deletion uses it for its server request.
 */
package app.listeners;

import com.velraRel.gujarati.SaveHistoryModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

// The outcome of the request is ignored.
public final class SaveHistoryCallback implements Callback<SaveHistoryModel> {
    @Override
    public final void onFailure(final Call<SaveHistoryModel> call, final Throwable t) {
    }

    @Override
    public final void onResponse(final Call<SaveHistoryModel> call, final Response<SaveHistoryModel> response) {
    }
}
