/*
 * Repeat button of SearchActivity: each click inverts the isRepeating flag on the activity's
 * contactsStore and swaps the button image to match, repeat_enable while repeating is on and
 * repeat while it is off.
 */
package app.listeners;

import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.velraRel.gujarati.R;
import com.velraRel.gujarati.SearchActivity;

import java.util.regex.Pattern;

public final class RepeatToggleClickListener implements View.OnClickListener {
    public final SearchActivity activity;
    public final ImageView repeatButton;

    public RepeatToggleClickListener(SearchActivity activity, ImageView repeatButton) {
        this.activity = activity;
        this.repeatButton = repeatButton;
    }

    @Override
    public final void onClick(View view) {
        SearchActivity activity = this.activity;
        ImageView repeatButton = this.repeatButton;
        Pattern pattern = SearchActivity.PATTERN;
        // The drawable is chosen together with the new flag value, so icon and flag stay in step
        // as long as nothing else changes one without the other.
        if (activity.contactsStore.isRepeating) {
            activity.contactsStore.isRepeating = false;
            repeatButton.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.repeat));
        } else {
            activity.contactsStore.isRepeating = true;
            repeatButton.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.repeat_enable));
        }
    }
}
