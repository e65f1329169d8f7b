/*
 * Handles the reply to the verification-code request. A "success" status starts an upload of the
 * image at imagePath as the multipart part "image", authorised with the token from the same reply
 * and handled by OTPUploadCallback. Any other outcome shows an error or simply re-enables the
 * submit button so the user can try again.
 */
package com.velraRel.gujarati;

import app.listeners.ApiService;
import app.listeners.PrefsStore;

import android.graphics.Typeface;
import android.widget.Button;

import androidx.core.content.res.ResourcesCompat;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import java.io.File;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Callback;
import toast.MessageToast;

/**
 * Each field is passed on to OTPUploadCallback, except imagePath and apiService, which are used
 * only here.
 */
public final class OTPVerifyCallback implements Callback<OTPResponse> {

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
    public final void onResponse(Call<OTPResponse> call, Response<OTPResponse> response) {
        OTPResponse body = response.body();
        // A null body or any status other than "success" takes the error branch.
        if ("success".equals(body != null ? body.getStatus() : null)) {
            // String.valueOf turns a null path into a file named "null".
            File file = new File(String.valueOf(this.imagePath));
            MediaType mediaType = null;
            try {
                mediaType = MediaType.get("multipart/form-data");
            } catch (IllegalArgumentException e) {
                // the file is sent without a media type
            }
            // The file is read only when the request is sent, so a missing file shows up as a
            // failed upload rather than here.
            RequestBody photo = RequestBody.create(mediaType, file);
            MultipartBody.Part part = MultipartBody.Part.createFormData("image", file.getName(), photo);

            OTPResponse tokenBody = response.body();
            // The whole verification response goes to the next callback, so the token it stores is
            // the same one sent here; a null token is sent as "null".
            apiService.uploadAvatar(String.valueOf(tokenBody != null ? tokenBody.getToken() : null),
                            part).enqueue(new OTPUploadCallback(prefs, activity, email, response, button));
        } else {
            OTPActivity act = this.activity;
            Typeface typeface = ResourcesCompat.getFont(act.getApplicationContext(), R.font.inter_medium);

            MessageToast.Companion.show(act, "Error", "Verification code is wrong...", 2, typeface);
            this.button.setEnabled(true);
        }
    }


    @Override
    public final void onFailure(Call<OTPResponse> call, Throwable t) {
        // A failed verification request only re-enables the button; no message is shown.
        this.button.setEnabled(true);
    }
}
