package app.listeners;

import com.velraRel.gujarati.SelectGameActivity;

public final class ImagePickCallback implements androidx.activity.result.b_2 {
    public final androidx.activity.result.c_2 imagePicker;

    public ImagePickCallback(androidx.activity.result.d_2 launcher) {
        this.imagePicker = launcher;
    }

    @Override
    public final void a(Object obj) {
        androidx.activity.result.c_2 launcher = this.imagePicker;
        Boolean bool = (Boolean) obj;
        int count = SelectGameActivity.count;
        r4.f_2.f(launcher, "$getProfileImageEdit");
        r4.f_2.e(bool, "granted");
        if (bool.booleanValue()) {
            launcher.a("image/*");
        }
    }
}
