/*
 * Validates an email submission on SelectGameActivity in a fixed order. A profile image path must
 * be set, then the email must be non-blank and contain "@". Only when both checks pass does it
 * clear the field error, disable the submit button, show a wait toast and call api.login.
 * SelectGameActivity.SubmitEmailCallback handles the response. A missing image is reported with an
 * IconToast; email problems are shown as the TextInputLayout error.
 */
package app.listeners;

import android.graphics.Typeface;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.velraRel.gujarati.R;
import com.velraRel.gujarati.SelectGameActivity;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import icontoast.IconToast;
import kotlin.text.StringsKt;
import toast.MessageToast;

public final class EmailSubmitClickListener implements View.OnClickListener {
    public final SelectGameActivity activity;
    public final TextInputEditText emailField;
    public final TextInputLayout emailLayout;
    public final Button submitButton;
    public final ApiService api;

    public EmailSubmitClickListener(SelectGameActivity activity, TextInputEditText emailField, TextInputLayout emailLayout, Button submitButton, ApiService api) {
        this.activity = activity;
        this.emailField = emailField;
        this.emailLayout = emailLayout;
        this.submitButton = submitButton;
        this.api = api;
    }

    @Override
    public final void onClick(View view) {
        SelectGameActivity activity = this.activity;
        // The image check runs first, so a missing image is reported even when the email is also
        // empty, and no email error is set in that case.
        if (StringsKt.isBlank(activity.imagePath)) {
            // 2131230890 is a drawable resource id
            IconToast.create(activity, "Select your image profile", ContextCompat.getDrawable(activity, 2131230890),
                    ContextCompat.getColor(activity, R.color.errorColor),
                    ContextCompat.getColor(activity, R.color.defaultTextColor), Toast.LENGTH_SHORT).show();
        } else {
            String error;
            if (StringsKt.isBlank(String.valueOf(emailField.getText()))) {
                error = "Enter your email";
            } else {
                // The only format rule is that "@" appears somewhere in the text, so "a@" passes
                // and "a.b" fails with "Enter your email correctly".
                if (StringsKt.contains(String.valueOf(emailField.getText()), "@", false)) {
                    // Clears any earlier error so the field looks valid while the request is
                    // pending.
                    emailLayout.setError(null);
                    // Disabling the button stops repeat taps on it from sending more login
                    // requests while this one is queued.
                    submitButton.setEnabled(false);
                    Typeface typeface = ResourcesCompat.getFont(activity.getApplicationContext(), R.font.inter_medium);
                    MessageToast.Companion.show(activity, "Wait...", "Please Wait", 1, typeface);
                    api.login(String.valueOf(emailField.getText()))
                            .enqueue(new SelectGameActivity.SubmitEmailCallback(activity, emailField, submitButton));
                    // Returning here skips setError, since the field is valid and the callback now
                    // owns the outcome.
                    return;
                }
                error = "Enter your email correctly";
            }
            // Both email failures share this call and differ only in message.
            emailLayout.setError(error);
        }
    }
}
