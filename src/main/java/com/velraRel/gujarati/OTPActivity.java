/*
 * Shows the code-entry screen for the email and image path passed in the intent, and builds the
 * API service through ApiClientBuilder. Everything needed to submit the code, including the pin
 * view, the button and the service, is handed to one click listener.
 */
package com.velraRel.gujarati;

import app.listeners.ActionClickListener3;
import app.listeners.ApiClientBuilder;
import app.listeners.ApiService;
import app.listeners.SharedPrefs;

import android.os.Bundle;
import android.widget.Button;

import com.chaos.view.PinView;

import androidx.appcompat.app.AppCompatActivity;

public final class OTPActivity extends AppCompatActivity {
    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_otp);

        final PinView mCodeBox = findViewById(R.id.codeConfirmOtp);
        final Button submitCodeBtn = findViewById(R.id.submitCodeBtn);

        // Either extra may be null if the caller did not set it; the values are passed on
        // unchecked.
        final String email = this.getIntent()
                .getStringExtra("email");
        final String picType = this.getIntent()
                .getStringExtra("image");

        final SharedPrefs sharedPrefs = new SharedPrefs();

        ApiClientBuilder mInstance = new ApiClientBuilder();
        final ApiService service = (ApiService) mInstance.build()
                .create(ApiService.class);

        // The submit button is itself passed on, so later steps can switch it on again after a
        // failed attempt.
        submitCodeBtn.setOnClickListener(new ActionClickListener3(mCodeBox, this, submitCodeBtn, service, email, picType, sharedPrefs));
    }
}
