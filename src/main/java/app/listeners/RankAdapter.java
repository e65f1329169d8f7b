/*
 * Binds a list of game rank entries to cards that show each entry's rank and a shortened form of
 * its email. Each card gets a random opaque background color every time it is bound. The email is
 * shown as at most its first five characters, then "...@" and the part after the first "@".
 */
package app.listeners;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.velraRel.gujarati.GameRankModel;
import com.velraRel.gujarati.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import kotlin.ranges.IntRange;
import kotlin.text.StringsKt;

public final class RankAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The list is kept by reference, so changes made by the caller appear only after the adapter
     * is notified.
     */
    public final ArrayList<GameRankModel> ranks;

    public RankAdapter(final ArrayList<GameRankModel> ranks) {
        this.ranks = ranks;
    }

    @Override
    public int getItemCount() {
        return this.ranks.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int n) {
        final RankViewHolder rankViewHolder = (RankViewHolder) holder;
        final CardView cardView = rankViewHolder.cardView;
        // A new Random is created on each bind, so a card's color changes whenever it is rebound,
        // for example while scrolling.
        final Random random = new Random();
        cardView.setCardBackgroundColor(Color.argb(255, random.nextInt(256), random.nextInt(256), random.nextInt(256)));
        rankViewHolder.rankIntTextView.setText(String.valueOf(this.ranks.get(n).getRank()));
        // Splitting on "@" with limit 0 keeps every piece, and parts.get(1) below throws
        // IndexOutOfBoundsException for an address without "@".
        final List<String> parts = StringsKt.split(this.ranks.get(n).getUser_email(), new String[] { "@" }, false, 0);
        final TextView emailTextView = rankViewHolder.rankEmailTextView;
        final StringBuilder sb = new StringBuilder();
        final String userEmail = this.ranks.get(n).getUser_email();
        // At most the first five characters, and none from the "@" on.
        final IntRange range = new IntRange(0, Math.min(4, parts.get(0).length() - 1));
        // Show only the first characters of the address, then its domain
        String s;
        if (range.isEmpty()) {
            s = "";
        }
        else {
            s = userEmail.substring(0, range.getLast() + 1);
        }
        // Only the piece between the first and second "@" is shown, so "a@b@c" is shown as
        // "a...@b".
        emailTextView.setText(sb.append(s).append("...@").append((String) parts.get(1)).toString());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup recyclerView, final int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        final View inflate = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.item_rank, recyclerView, false);
        return new RankViewHolder(inflate);
    }

    public final class RankViewHolder extends RecyclerView.ViewHolder {
        public CardView cardView;
        public TextView rankEmailTextView;
        public TextView rankIntTextView;

        public RankViewHolder(final View view) {
            super(view);
            final View viewById = view.findViewById(R.id.rankIntTv);
            this.rankIntTextView = (TextView)viewById;
            final View viewById2 = view.findViewById(R.id.rankEmailTv);
            this.rankEmailTextView = (TextView)viewById2;
            final View viewById3 = view.findViewById(R.id.cardRank);
            this.cardView = (CardView)viewById3;
        }
    }
}
