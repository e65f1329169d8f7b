package app.listeners;

import android.net.Uri;

import com.velraRel.gujarati.SelectGameActivity;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Receives the picked image Uri, shows it in the circle image and records its resolved path on the
 * activity.
 */
public final class SelectImageCallback implements androidx.activity.result.b_2 {
    public final CircleImageView image;
    public final SelectGameActivity activity;

    public SelectImageCallback(CircleImageView image, SelectGameActivity activity) {
        this.image = image;
        this.activity = activity;
    }

    @Override
    public final void a(Object result) {
        CircleImageView image = this.image;
        SelectGameActivity activity = this.activity;
        Uri uri = (Uri) result;
        int i = SelectGameActivity.classMarker;
        r4.f_2.f(activity, "this$0");
        // A null result changes neither the shown image nor imagePath.
        if (uri != null) {
            d4.s_2 loader = d4.s_2.d();
            loader.getClass();
            new d4.w(loader, uri).a(image, null);
            activity.pathResolver.getClass();
            activity.imagePath = String.valueOf(UriPathResolver.getPath(activity, uri));
        }
    }
}
