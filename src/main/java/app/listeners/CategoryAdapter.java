/*
 * Adapter that shows one text row per Category, reading the list it was given by position. Each
 * bind sets the row's name and attaches a new ClickListener carrying the holder, this adapter, the
 * category and type 1, so the adapter itself keeps no selection state.
 */
package app.listeners;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velraRel.gujarati.Category;
import com.velraRel.gujarati.R;

import java.util.List;

/**
 * The categories screen's list. Each row's tap is ClickListener type 1, which opens favourites,
 * history or the category's words by the row's position.
 */
public final class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder> {
    public final Context context;
    public final List<Category> categories;

    public CategoryAdapter(Context context, List<Category> categories) {
        this.context = context;
        this.categories = categories;
    }

    @Override
    public final CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_category, parent, false);
        return new CategoryViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(CategoryViewHolder holder, int position) {
        Category category = categories.get(position);
        holder.nameView.setText(category.getName());
        // A new listener is made on every bind, so a recycled row view drops the listener for the
        // category it showed before and acts for the one it shows now.
        holder.itemView.setOnClickListener(new ClickListener(holder, this, category, 1));
    }

    @Override
    public final int getItemCount() {
        // The list is held by reference and its size is read on each call, so the count follows
        // whatever the list's owner has put in it.
        return categories.size();
    }

    public static final class CategoryViewHolder extends RecyclerView.ViewHolder {
        public final TextView nameView;

        public CategoryViewHolder(View view) {
            super(view);
            this.nameView = view.findViewById(R.id.categoryNameTv);
        }
    }
}
