/*
 * Handles the image URI picked for a SelectGameActivity: a null result changes nothing, otherwise
 * Picasso loads the picture into the round avatar and the activity's imagePath is set from the
 * path UriPathResolver gives for the URI.
 */
package app.listeners;

import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;

import com.squareup.picasso.Picasso;
import com.velraRel.gujarati.SelectGameActivity;

import de.hdodenhof.circleimageview.CircleImageView;

public final class SelectImageCallback implements ActivityResultCallback<Uri> {
    public final CircleImageView image;
    public final SelectGameActivity activity;

    public SelectImageCallback(CircleImageView image, SelectGameActivity activity) {
        this.image = image;
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Uri result) {
        CircleImageView image = this.image;
        SelectGameActivity activity = this.activity;
        Uri uri = (Uri) result;
        int i = SelectGameActivity.classMarker;
        if (uri != null) {
            Picasso loader = Picasso.get();
            loader.getClass();
            // Picasso loads asynchronously and null means no callback, so the avatar may update
            // after imagePath is already set.
            loader.load(uri).into(image, null);
            activity.pathResolver.getClass();
            activity.imagePath = String.valueOf(UriPathResolver.getPath(activity, uri));
        }
    }
}
