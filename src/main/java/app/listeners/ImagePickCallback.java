/*
 * Handles the boolean result of an activity-result request, such as a permission prompt, and opens
 * the image picker only when the result is true.
 */
package app.listeners;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;

import com.velraRel.gujarati.SelectGameActivity;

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
        if (bool.booleanValue()) {
            launcher.launch("image/*");
        }
    }
}
