package app.listeners;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;

import com.velraRel.gujarati.SelectGameActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ImagePickCallback implements ActivityResultCallback<Boolean> {
    public final ActivityResultLauncher<String> imagePicker;

    public ImagePickCallback(ActivityResultLauncher<String> launcher) {
        this.imagePicker = launcher;
    }

    @Override
    public final void onActivityResult(Boolean obj) {
        ActivityResultLauncher<String> launcher = this.imagePicker;
        Boolean bool = (Boolean) obj;
        int count = SelectGameActivity.count;
        Intrinsics.checkNotNullParameter(launcher, "$getProfileImageEdit");
        Intrinsics.checkNotNullExpressionValue(bool, "granted");
        if (bool.booleanValue()) {
            launcher.launch("image/*");
        }
    }
}
