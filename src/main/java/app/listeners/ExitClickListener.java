/*
 * Click handler that ends GuessTheWordActivity, reporting RESULT_OK to the screen that started it
 * for a result.
 */
package app.listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.velraRel.gujarati.GuessTheWordActivity;

/**
 * Leaves the guess-the-word game: returns RESULT_OK with an empty intent and closes the screen.
 */
public final class ExitClickListener implements View.OnClickListener {
    public final int kind;
    public final GuessTheWordActivity activity;

    public ExitClickListener(int kind, GuessTheWordActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The result must be set before finish() for the caller to receive it; the empty intent
        // carries no extras.
        activity.setResult(Activity.RESULT_OK, new Intent());
        activity.finish();
    }
}
