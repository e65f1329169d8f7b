/*
 * Handles the reply to the avatar upload that follows a successful code check. When any reply
 * arrives, it stores the logged-in flag, the email and the token taken from the earlier
 * verification response, then closes the activity with RESULT_OK. On a network failure it only
 * re-enables the submit button.
 */
package com.velraRel.gujarati;

import app.listeners.PrefsStore;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Button;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

public final class OTPUploadCallback implements Callback<AvatarUploadResponseModel> {

    public final PrefsStore prefs;
    public final OTPActivity activity;
    public final String email;
    /**
     * This is the verification response, not the upload's; the saved token is read from it.
     */
    public final Response<OTPResponse> response;
    public final Button button;


    public OTPUploadCallback(PrefsStore shardPrefs, OTPActivity activity, String email, Response<OTPResponse> response, Button button) {
        this.prefs = shardPrefs;
        this.activity = activity;
        this.email = email;
        this.response = response;
        this.button = button;
    }

    @Override
    public final void onResponse(Call<AvatarUploadResponseModel> call, Response<AvatarUploadResponseModel> responseUpload) {
        SharedPreferences.Editor loggedEditor = activity.getSharedPreferences("PREFS_FILE", 0).edit();
        loggedEditor.putBoolean("LOGGED_KEY", true);
        loggedEditor.apply();

        SharedPreferences.Editor emailEditor = activity.getSharedPreferences("PREFS_FILE", 0).edit();
        // Code that reads the saved email must use this exact key string.
        emailEditor.putString("EAMIL_KEY", email);
        emailEditor.apply();

        OTPResponse body = response.body();
        // A null body gives a null token, and putString with null removes TOKEN_KEY instead of
        // storing a value.
        String token = body != null ? body.getToken() : null;
        SharedPreferences.Editor tokenEditor = activity.getSharedPreferences("PREFS_FILE", 0).edit();
        tokenEditor.putString("TOKEN_KEY", token);
        tokenEditor.apply();

        Intent intent = new Intent();
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }


    @Override
    public final void onFailure(Call<AvatarUploadResponseModel> call, Throwable t) {
        // Nothing is stored and the activity stays open, so re-enabling the button lets the user
        // submit again.
        this.button.setEnabled(true);
    }
}
