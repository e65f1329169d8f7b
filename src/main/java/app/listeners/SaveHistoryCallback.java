package app.listeners;

import com.velraRel.gujarati.SaveHistoryModel;

// The outcome of the request is ignored.
public final class SaveHistoryCallback implements s5.d_2<SaveHistoryModel> {
    /**
     * Both callbacks are empty, so failures are neither logged nor retried.
     */
    @Override
    public final void a(final s5.b_2<SaveHistoryModel> call, final Throwable t) {
    }

    @Override
    public final void b(final s5.b_2<SaveHistoryModel> call, final s5.a0_2<SaveHistoryModel> response) {
    }
}
