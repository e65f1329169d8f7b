/*
 * Runs a search when the keyboard's search action is pressed in the classified words screen. It
 * does the same work as the type 0 click in ClickListener: it sends the trimmed text to
 * SearchActivity, hides the keyboard and clears the box. Any other action, and any action with an
 * empty box, does nothing.
 */
package app.listeners;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.velraRel.gujarati.ClassifiedWordsActivity;
import com.velraRel.gujarati.SearchActivity;

import java.util.Objects;

import kotlin.text.StringsKt;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final ClassifiedWordsActivity activity;
    public final InputMethodManager inputManager;
    public final EditText searchBox;

    public SearchEditorActionListener(EditText editText, ClassifiedWordsActivity classifiedWordsActivity, InputMethodManager inputMethodManager) {
        this.searchBox = editText;
        this.activity = classifiedWordsActivity;
        this.inputManager = inputMethodManager;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int n, KeyEvent keyEvent) {
        EditText editText = this.searchBox;
        ClassifiedWordsActivity classifiedWordsActivity = this.activity;
        InputMethodManager inputMethodManager = this.inputManager;
        // 3 is the IME search action
        if (n == 3 && editText.getText().toString().length() > 0) {
            Intent intent = new Intent(classifiedWordsActivity, SearchActivity.class);
            intent.putExtra("search", StringsKt.trim(editText.getText().toString()).toString());
            classifiedWordsActivity.startActivity(intent);
            View currentFocus = classifiedWordsActivity.getCurrentFocus();
            // Throws if no view has focus, after the search activity has already been launched.
            Objects.requireNonNull(currentFocus);
            inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
            editText.getText().clear();
        }
        // Returning false even after handling the search lets the default editor-action behavior
        // run as well.
        return false;
    }
}
