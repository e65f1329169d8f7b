// Stand-in for a toast library: no served library offers this call, so this small class shows the
// message in a plain android.widget.Toast. The title, style and typeface are accepted and unused.
package toast;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.Toast;

public final class MessageToast {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        public final void show(Context context, String title, String message, int style, Typeface typeface) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }
}
