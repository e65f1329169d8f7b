/*
 * A click listener with two modes, fixed by which constructor is used; onClick casts the untyped
 * fields back to match. Mode 0 hides an image and plays a Lottie animation in its place. It posts
 * ImageRevealDelayRunnable to undo that swap after 2400 ms, and asks WordDetailDialogFragment to
 * prepare audio at once. Mode 1 checks the code typed into a PinView. With at least five
 * characters, it disables the button, shows a wait toast and sends verifyOtp through ApiService,
 * with OTPVerifyCallback handling the reply. Otherwise it shows an error toast.
 */
package app.listeners;

import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.core.content.res.ResourcesCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.chaos.view.PinView;
import com.velraRel.gujarati.OTPActivity;
import com.velraRel.gujarati.OTPVerifyCallback;
import com.velraRel.gujarati.R;

import kotlin.text.StringsKt;
import toast.MessageToast;

public final class ActionClickListener3 implements View.OnClickListener {
    /**
     * Set to 0 by the image/animation constructor and to 1 by the OTP constructor; onClick treats
     * any value other than 0 as the OTP path.
     */
    public final int mode;
    public final View view;
    /**
     * Holds the LottieAnimationView in mode 0 and the OTPActivity in mode 1; both implement
     * KeyEvent.Callback, which is why the field has that type.
     */
    public final KeyEvent.Callback animationView;
    /**
     * Holds the WordDetailDialogFragment in mode 0 and the Button in mode 1.
     */
    public final Object target;
    public final SharedPrefs sharedPrefs;
    public final String primaryValue;
    public final String secondaryValue;
    /**
     * Holds the third audio String in mode 0 and the ApiService in mode 1.
     */
    public final Object tertiaryValue;

    public ActionClickListener3(ImageView imageView, LottieAnimationView lottieAnimationView, WordDetailDialogFragment wordDetailDialogFragment, SharedPrefs sharedPrefs, String primaryValue, String secondaryValue, String tertiaryValue) {
        this.mode = 0;
        this.view = imageView;
        this.animationView = lottieAnimationView;
        this.target = wordDetailDialogFragment;
        this.sharedPrefs = sharedPrefs;
        this.primaryValue = primaryValue;
        this.secondaryValue = secondaryValue;
        this.tertiaryValue = tertiaryValue;
    }

    public ActionClickListener3(PinView pinView, OTPActivity activity, Button button, ApiService api, String primaryValue, String secondaryValue, SharedPrefs sharedPrefs) {
        this.mode = 1;
        this.view = pinView;
        this.animationView = activity;
        this.target = button;
        this.tertiaryValue = api;
        this.primaryValue = primaryValue;
        this.secondaryValue = secondaryValue;
        this.sharedPrefs = sharedPrefs;
    }

    @Override
    public final void onClick(View clicked) {
        switch (mode) {
            case 0:
                {
                    ImageView imageView = (ImageView) this.view;
                    LottieAnimationView lottieAnimationView = (LottieAnimationView) this.animationView;
                    WordDetailDialogFragment fragment = (WordDetailDialogFragment) this.target;
                    // INVISIBLE keeps the image's layout space, so the animation can take its
                    // place without shifting other views.
                    imageView.setVisibility(View.INVISIBLE);
                    lottieAnimationView.setVisibility(View.VISIBLE);
                    lottieAnimationView.playAnimation();
                    // The runnable is posted on the main looper because it changes view
                    // visibility.
                    new Handler(Looper.getMainLooper()).postDelayed(new ImageRevealDelayRunnable(imageView, lottieAnimationView, 1), 2400L);
                    // Audio preparation starts immediately, so it overlaps the animation rather
                    // than waiting for it to end.
                    fragment.prepareAudio(sharedPrefs, primaryValue, secondaryValue, (String) tertiaryValue);
                    return;
                }
            default:
                {
                    PinView pinView = (PinView) this.view;
                    OTPActivity activity = (OTPActivity) this.animationView;
                    Button button = (Button) this.target;
                    ApiService api = (ApiService) this.tertiaryValue;
                    Typeface typeface;
                    String message;
                    // Blank means empty or whitespace only; for example, "   " gets the "Enter
                    // verification code" error.
                    if (StringsKt.isBlank(String.valueOf(pinView.getText()))) {
                        typeface = ResourcesCompat.getFont(activity.getApplicationContext(), R.font.inter_medium);
                        message = "Enter verification code";
                    } else {
                        // Length is measured on the raw text, so whitespace counts. For example,
                        // "1234" falls through to the "correctly" error, while "12345" sends the
                        // request.
                        if (String.valueOf(pinView.getText()).length() >= 5) {
                            // Disabling the button before the request is sent stops further taps
                            // on it while the call is pending.
                            button.setEnabled(false);
                            Typeface waitTypeface = ResourcesCompat.getFont(activity.getApplicationContext(), R.font.inter_medium);
                            MessageToast.Companion.show(activity, "Wait...", "Please Wait", 1, waitTypeface);
                            api.verifyOtp(String.valueOf(primaryValue), String.valueOf(pinView.getText()))
                                    .enqueue(new OTPVerifyCallback(secondaryValue, api, activity, button, sharedPrefs, primaryValue));
                            // Returning here skips the shared error toast below, because the
                            // outcome now comes from the asynchronous callback.
                            return;
                        }
                        typeface = ResourcesCompat.getFont(activity.getApplicationContext(), R.font.inter_medium);
                        message = "Enter verification code correctly";
                    }
                    // Both validation failures end here, each with its own message, and use toast
                    // type 2; the wait toast uses type 1.
                    MessageToast.Companion.show(activity, "Error", message, 2, typeface);
                    return;
                }
        }
    }
}
