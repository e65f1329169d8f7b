/*
 * Runs one of three click actions chosen by the integer passed last to the constructor, and casts
 * the three Object fields to whatever that action needs. Type 0 starts a search from a text box
 * and then hides the keyboard and clears the box. Type 1 opens the screen for a tapped category
 * row and records that row's position in shared preferences. Any other type shows a confirmation
 * dialog for deleting all favorites. Passing objects of the wrong class for a type fails with
 * ClassCastException only when the view is clicked.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.velraRel.gujarati.Category;
import com.velraRel.gujarati.ClassifiedWordsActivity;
import com.velraRel.gujarati.ClassifiedWordsDetailActivity;
import com.velraRel.gujarati.FavoriteActivity;
import com.velraRel.gujarati.HistoryActivity;
import com.velraRel.gujarati.SearchActivity;

import java.util.Objects;

import kotlin.text.StringsKt;

public final class ClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 is search, 1 is category open, and any other value is the
     * delete-all dialog.
     */
    public final int type;
    public final Object extra;
    public final Object payload;
    public final Object owner;

    /**
     * The arguments map in the order object to payload, object2 to owner and object3 to extra,
     * which differs from the order the fields are declared in.
     */
    public ClickListener(Object object, Object object2, Object object3, int n) {
        this.type = n;
        this.payload = object;
        this.owner = object2;
        this.extra = object3;
    }

    @Override
    public final void onClick(View view) {
        final int type = this.type;
        switch (type) {
            case 0: {
                final EditText editText = (EditText)this.payload;
                final ClassifiedWordsActivity classifiedWordsActivity = (ClassifiedWordsActivity)this.owner;
                final InputMethodManager inputMethodManager = (InputMethodManager)this.extra;
                // The length check is done before trimming, so a box holding only spaces passes it
                // and the search then sends an empty string.
                if (editText.getText().toString().length() > 0) {
                    final Intent intent = new Intent(classifiedWordsActivity, SearchActivity.class);
                    // For example, "  ghar " is sent as "ghar" under the "search" key.
                    intent.putExtra("search", StringsKt.trim(editText.getText().toString()).toString());
                    classifiedWordsActivity.startActivity(intent);
                    final View currentFocus = classifiedWordsActivity.getCurrentFocus();
                    // This throws NullPointerException when no view has focus, and by then the
                    // search activity has already been started.
                    Objects.requireNonNull(currentFocus);
                    inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
                    // Clearing runs last so the text is read for the intent before it is lost.
                    editText.getText().clear();
                }
                return;
            }
            case 1: {
                final RecyclerView.ViewHolder holder = (CategoryAdapter.CategoryViewHolder)this.payload;
                final CategoryAdapter categoryAdapter = (CategoryAdapter)this.owner;
                final Category category = (Category)this.extra;
                Context context;
                Intent intent2;
                // Row 0 opens favorites and row 1 opens history. Every other position, including
                // -1 while the holder is not bound, opens the detail screen with this category's
                // fields.
                if (holder.getAdapterPosition() == 0) {
                    context = categoryAdapter.context;
                    intent2 = new Intent(categoryAdapter.context, FavoriteActivity.class);
                }
                else if (holder.getAdapterPosition() == 1) {
                    context = categoryAdapter.context;
                    intent2 = new Intent(categoryAdapter.context, HistoryActivity.class);
                }
                else {
                    intent2 = new Intent(categoryAdapter.context, ClassifiedWordsDetailActivity.class);
                    intent2.putExtra("id", category.getId());
                    intent2.putExtra("category", category.getName());
                    intent2.putExtra("Us", category.getUsAudio());
                    intent2.putExtra("Au", category.getAuAudio());
                    intent2.putExtra("Uk", category.getUkAudio());
                    context = categoryAdapter.context;
                }
                context.startActivity(intent2);
                // Remember the opened category position
                final Context prefsContext = categoryAdapter.context;
                // The position is read again after the launch, so a tap on row 3 stores 3 under
                // "CATEGORY_POS_KEY".
                final int position = holder.getAdapterPosition();
                // Mode 0 is Context.MODE_PRIVATE, and apply() writes in the background without
                // reporting failure.
                final SharedPreferences.Editor editor = prefsContext.getSharedPreferences("PREFS_FILE", 0).edit();
                editor.putInt("CATEGORY_POS_KEY", position);
                editor.apply();
                return;
            }
            default: {
                final FavoriteActivity favoriteActivity = (FavoriteActivity)this.payload;
                final ApiService apiService = (ApiService)this.owner;
                final RecyclerView recyclerView = (RecyclerView)this.extra;
                final AlertDialog.Builder builder = new AlertDialog.Builder(favoriteActivity);
                builder.setTitle("Delete All");
                builder.setMessage("Do you want to delete favorites?");
                // "Yes" hands the activity, service and list to DeleteFavoriteClickListener, which
                // performs the deletion.
                final DeleteFavoriteClickListener deleteFavoriteClickListener = new DeleteFavoriteClickListener(favoriteActivity, apiService, recyclerView);
                builder.setPositiveButton("Yes", deleteFavoriteClickListener);
                // "No" only closes the dialog.
                final DismissDialogListener dismissDialogListener = new DismissDialogListener(0);
                builder.setNegativeButton("No", dismissDialogListener);
                builder.create().show();
                return;
            }
        }
    }
}
