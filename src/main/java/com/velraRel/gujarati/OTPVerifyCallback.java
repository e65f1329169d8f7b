package com.velraRel.gujarati;

import app.listeners.ApiService;
import app.listeners.PrefsStore;

import android.graphics.Typeface;
import android.widget.Button;

import e5.u_2;
import e5.v_2;
import e5.z_2;

import java.io.File;

import s5.a0_2;
import s5.d_2;

/**
 * Handles the code-check reply. A "success" status uploads the avatar using the returned token;
 * any other status shows an error and re-enables the button.
 */
public final class OTPVerifyCallback implements d_2<OTPResponse> {

    public final String imagePath;
    public final ApiService apiService;
    public final OTPActivity activity;
    public final Button button;
    public final PrefsStore prefs;
    public final String email;

    public OTPVerifyCallback(String imagePath, ApiService apiService, OTPActivity activity, Button button, PrefsStore shardPrefs, String email) {
        this.imagePath = imagePath;
        this.apiService = apiService;
        this.activity = activity;
        this.button = button;
        this.prefs = shardPrefs;
        this.email = email;
    }


    @Override
    public final void b(s5.b_2<OTPResponse> call, a0_2<OTPResponse> response) {
        z_2 photo;
        v_2.c_2 part;

        OTPResponse body = response.b;
        // A missing body counts as a wrong code.
        if ("success".equals(body != null ? body.getStatus() : null)) {
            // A null path becomes the file name "null" through String.valueOf.
            File file = new File(String.valueOf(this.imagePath));
            u_2 mediaType = null;
            try {
                mediaType = u_2.a_2.a("multipart/form-data");
            } catch (IllegalArgumentException e) {
                // the file is sent without a media type
            }
            photo = new z_2(file, mediaType);
            part = v_2.c_2.a_2.b(file.getName(), photo);

            OTPResponse tokenBody = response.b;
            // A null token is sent as the text "null". The upload callback receives this response
            // so it can store the same token.
            apiService.uploadAvatar(String.valueOf(tokenBody != null ? tokenBody.getToken() : null),
                            part).m(new OTPUploadCallback(prefs, activity, email, response, button));
        } else {
            OTPActivity act = this.activity;
            Typeface typeface = b0.f_2.a(act.getApplicationContext(), R.font.inter_medium);

            z5.b_2.a_2.a(act, "Error", "Verification code is wrong...", 2, typeface);
            this.button.setEnabled(true);
        }
    }


    /**
     * A network failure only re-enables the button so the code can be sent again; no message is
     * shown.
     */
    @Override
    public final void a(s5.b_2<OTPResponse> call, Throwable t) {
        this.button.setEnabled(true);
    }
}
