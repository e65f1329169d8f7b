// Stand-in for a toast library: no served library offers this call, so this small class returns a
// plain android.widget.Toast with the text. The icon and the two colours are accepted and unused.
package icontoast;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.Toast;

public final class IconToast {
    public static Toast create(Context context, CharSequence text, Drawable icon, int backgroundColor, int textColor, int duration) {
        return Toast.makeText(context, text, duration);
    }
}
