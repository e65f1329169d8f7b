/*
 * Handles the search button on either the favorites screen or the second screen, chosen by mode.
 * When the field has text, it opens SearchActivity with the trimmed text in the "search" extra. It
 * then hides the keyboard and clears the field. The second screen also finishes itself after the
 * search starts.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.velraRel.gujarati.FavoriteActivity;
import com.velraRel.gujarati.SearchActivity;
import com.velraRel.gujarati.SecondActivity;

import java.util.regex.Pattern;

import kotlin.text.StringsKt;

public final class SearchClickListener implements View.OnClickListener {
    public final int mode;
    public final EditText searchInput;
    public final AppCompatActivity activity;
    /**
     * Used to hide the soft keyboard once the search has been launched.
     */
    public final InputMethodManager inputManager;

    public SearchClickListener(EditText editText, AppCompatActivity activity, InputMethodManager inputMethodManager, int mode) {
        this.mode = mode;
        this.searchInput = editText;
        this.activity = activity;
        this.inputManager = inputMethodManager;
    }

    @Override
    public final void onClick(View view) {
        // Shared by both branches, and set only when the field has at least one character.
        boolean hasText = false;
        switch (this.mode) {
            case 0:
                EditText editText = this.searchInput;
                FavoriteActivity favoriteActivity = (FavoriteActivity) this.activity;
                InputMethodManager inputMethodManager = this.inputManager;
                int count = FavoriteActivity.count;
                // The check uses the untrimmed length, so text of only spaces, such as "  " with
                // length 2, passes and sends an empty string as the search.
                if (editText.getText().toString().length() > 0) {
                    hasText = true;
                }
                if (hasText) {
                    Intent intent = new Intent(favoriteActivity, SearchActivity.class);
                    // The text is trimmed before it is sent; for example, " cat " is sent as
                    // "cat".
                    intent.putExtra("search", StringsKt.trim(editText.getText().toString()).toString());
                    favoriteActivity.startActivity(intent);
                    View currentFocus = favoriteActivity.getCurrentFocus();
                    // Requires a focused view, because the keyboard is hidden through that view's
                    // window token.
                    inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
                    // The field is cleared after the intent is built, so the search keeps the
                    // text.
                    editText.getText().clear();
                    return;
                }
                return;
            // Any mode other than 0 is treated as the second screen.
            default:
                EditText editText2 = this.searchInput;
                SecondActivity secondActivity = (SecondActivity) this.activity;
                InputMethodManager inputMethodManager2 = this.inputManager;
                Pattern pattern = SecondActivity.PATTERN;
                if (editText2.getText().toString().length() > 0) {
                    hasText = true;
                }
                if (hasText) {
                    Intent intent2 = new Intent(secondActivity, SearchActivity.class);
                    intent2.putExtra("search", StringsKt.trim(editText2.getText().toString()).toString());
                    secondActivity.startActivity(intent2);
                    View currentFocus2 = secondActivity.getCurrentFocus();
                    inputMethodManager2.hideSoftInputFromWindow(currentFocus2.getWindowToken(), 0);
                    editText2.getText().clear();
                    // Finishing removes the second screen from the back stack, so going back from
                    // the search results skips it; the favorites branch keeps its screen.
                    secondActivity.finish();
                    return;
                }
                return;
        }
    }
}
