/*
 * Offers three games and a ranking for the word group or favourites list named by the intent, and
 * signs a guest in. onCreate resets the per-visit answer counters and hands id, fromFavorite and
 * favList to each game's click listener. It hides the sign-in part once SharedPrefs reports a
 * login. The picture flow chains a permission request to a content picker. The e-mail flow ends in
 * SubmitEmailCallback, which opens OTPActivity with request code 100; onActivityResult handles
 * that code when the user returns.
 */
package com.velraRel.gujarati;

import app.listeners.ApiClientBuilder;
import app.listeners.ApiService;
import app.listeners.EmailSubmitClickListener;
import app.listeners.GuessTheVoiceClickListener;
import app.listeners.GuessTheWordClickListener;
import app.listeners.ImagePickCallback;
import app.listeners.MenuClickHandler;
import app.listeners.MultiClickListener;
import app.listeners.SelectImageCallback;
import app.listeners.SharedPrefs;
import app.listeners.UriPathResolver;
import app.listeners.WriteWordClickListener;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;

import de.hdodenhof.circleimageview.CircleImageView;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Game chooser for one word group or a favourites list, opened with "id", "fromFavorite" and
 * "favList". A guest also signs in here: a profile picture and an e-mail, then a code (OTPActivity).
 */
public final class SelectGameActivity extends AppCompatActivity {
    public static int classMarker;
    public static int count;
    public SharedPrefs sharedPrefs;
    // file path of the picked profile picture; blank until one is picked
    public String imagePath = "";
    public final UriPathResolver pathResolver = new UriPathResolver();

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_select_game);

        // Missing extras give id 1, fromFavorite false and a null favList, and the listeners
        // receive these values unchanged.
        int id = this.getIntent().getIntExtra("id", 1);
        boolean fromFavorite = this.getIntent().getBooleanExtra("fromFavorite", false);
        ArrayList<Contacts> favList = this.getIntent().getParcelableArrayListExtra("favList");
        this.sharedPrefs = new SharedPrefs();

        // The games show these per-visit counters; the overall ones keep counting.
        SharedPrefs.setCorrectAnswerTemporary(this, 0);
        SharedPrefs.setWrongAnswerTemporary(this, 0);

        findViewById(R.id.guessWordBtn).setOnClickListener(new GuessTheWordClickListener(this, id, fromFavorite, favList));
        findViewById(R.id.guessVoiceBtn).setOnClickListener(new GuessTheVoiceClickListener(this, id, fromFavorite, favList));
        findViewById(R.id.writeWordBtn).setOnClickListener(new WriteWordClickListener(this, id, fromFavorite, favList));
        findViewById(R.id.rankListBtn).setOnClickListener(new MenuClickHandler(6, this));

        // Login is checked here and again on return from OTPActivity, so the sign-in part hides as
        // soon as a login succeeds.
        if (SharedPrefs.isLogged(this)) {
            findViewById(R.id.loginLayout).setVisibility(View.GONE);
        }
        final CircleImageView profileImageView = findViewById(R.id.profileImageView);
        // Both launchers are registered in onCreate because the Activity Result API requires
        // registration before the activity starts. The GetContent result goes to
        // SelectImageCallback with the profile view. The permission result goes to
        // ImagePickCallback, which holds the GetContent launcher.
        ActivityResultLauncher<String> getProfileImage = registerForActivityResult(new ActivityResultContracts.GetContent(), new SelectImageCallback(profileImageView, this));
        ActivityResultLauncher<String> readExternalPermissionProfile = registerForActivityResult(new ActivityResultContracts.RequestPermission(), new ImagePickCallback(getProfileImage));
        // The picture and the select button share one permission launcher, so both start the same
        // flow.
        profileImageView.setOnClickListener(new MultiClickListener(7, readExternalPermissionProfile));
        findViewById(R.id.selectImageBtn).setOnClickListener(new MenuClickHandler(5, readExternalPermissionProfile));

        TextInputEditText emailEt = findViewById(R.id.emailEt);
        TextInputLayout emailLayout = findViewById(R.id.emailLayout);
        Button submitEmailBtn = findViewById(R.id.submitEmailBtn);
        ApiService apiService = new ApiClientBuilder().build().create(ApiService.class);
        submitEmailBtn.setOnClickListener(new EmailSubmitClickListener(this, emailEt, emailLayout, submitEmailBtn, apiService));
    }

    /**
     * Back from OTPActivity (request 100): the submit button works again, and a signed-in user no
     * longer sees the sign-in part.
     */
    @Override
    protected final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code counts, so the button works again whether the code was confirmed or the
        // user backed out. Only a logged-in state hides the sign-in part.
        if (requestCode == 100) {
            findViewById(R.id.submitEmailBtn).setEnabled(true);
            if (SharedPrefs.isLogged(this)) {
                findViewById(R.id.loginLayout).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Reply to the e-mail login: the backend has sent a code, so OTPActivity asks for it. A failure
     * lets the user send the e-mail again.
     */
    public static final class SubmitEmailCallback implements Callback<LoginResponse> {
        public final SelectGameActivity activity;
        public final TextInputEditText emailField;
        public final Button button;

        public SubmitEmailCallback(SelectGameActivity activity, TextInputEditText emailField, Button button) {
            this.activity = activity;
            this.emailField = emailField;
            this.button = button;
        }

        @Override
        public final void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
            // Every completed call opens OTPActivity, whatever its HTTP status. The e-mail is read
            // from the field when the answer arrives, and imagePath is still blank if no picture
            // was picked.
            Intent intent = new Intent(activity, OTPActivity.class);
            intent.putExtra("email", String.valueOf(emailField.getText()));
            intent.putExtra("image", activity.imagePath);
            // Request code 100 ties this start to the branch in onActivityResult.
            activity.startActivityForResult(intent, 100);
        }

        @Override
        public final void onFailure(Call<LoginResponse> call, Throwable t) {
            // Only a call that did not complete re-enables the button here; after a completed
            // call, onActivityResult re-enables it.
            button.setEnabled(true);
        }
    }
}
