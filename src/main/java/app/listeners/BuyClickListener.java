/*
 * Click handler for a buy button: it asks BillingStandIn.purchase() for a result and shows a short
 * toast saying whether the purchase completed.
 */
package app.listeners;

import android.view.View;
import android.widget.Toast;

import com.velraRel.gujarati.IntroActivity;

import billing.BillingStandIn;

/**
 * The intro screen's buy button. The purchase goes to the billing stand-in, which answers unpaid;
 * nothing is unlocked either way.
 */
public final class BuyClickListener implements View.OnClickListener {
    public final PrefsStore sharedPrefs;
    public final IntroActivity activity;
    public final int kind;

    public BuyClickListener(PrefsStore sharedPrefs, IntroActivity activity, int kind) {
        this.sharedPrefs = sharedPrefs;
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        String message = BillingStandIn.purchase() ? "Purchase completed" : "Purchase was not completed";
        // The activity is the toast's context, so the message appears over the intro screen; the
        // boolean from purchase() alone picks which text is shown.
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }
}
