/*
 * Sets up one listening question. It takes the word list from the intent or the database, counts
 * the game even if the list is later rejected, and closes the screen when there are fewer than
 * four words. It then picks four words, plays the first word's recording and lets each button
 * check its answer through AnswerClickListener.
 */
package com.velraRel.gujarati;

import app.listeners.AnswerClickListener;
import app.listeners.AppUtils;
import app.listeners.ClickHandler2;
import app.listeners.DatabaseAdapter;
import app.listeners.MultiClickListener;
import app.listeners.PrefsStore;
import app.listeners.SharedPrefs;
import app.listeners.StartPlayerPreparedListener;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import toast.MessageToast;

/**
 * Quiz screen that plays one word's recording and offers four translations. Each launch counts
 * one game, as GuessTheWordActivity does.
 */
public final class GuessTheVoiceActivity extends AppCompatActivity {
    public static int classMarker;
    public SharedPrefs sharedPrefs;

    // list of words to be put in quizzes
    public ArrayList<Contacts> contactsList;

    /**
     * Builds one question from the launching intent: "id" selects the word group (default 1),
     * "fromFavorite" and "favList" supply a saved list.
     */
    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_guess_the_voice);

        int id = this.getIntent().getIntExtra("id", 1);
        final boolean fromFavorite = this.getIntent().getBooleanExtra("fromFavorite", false);
        // getParcelableArrayListExtra gives null when no list was sent, and the check below then
        // falls back to the database.
        final ArrayList<Contacts> favList = getIntent().getParcelableArrayListExtra("favList");
        final Button[] items = {findViewById(R.id.itemOne), findViewById(R.id.itemTwo), findViewById(R.id.itemThree), findViewById(R.id.itemFour)};
        final ImageView replayVoice = findViewById(R.id.replayVoice);
        final ImageView stopGame = findViewById(R.id.stopGame);
        final TextView correctTxt = findViewById(R.id.correctTxt);
        final TextView wrongTxt = findViewById(R.id.wrongTxt);

        this.sharedPrefs = new SharedPrefs();
        // A favourite launch that comes without a list loads the group from the database instead.
        // A saved list is used directly, not copied.
        if (fromFavorite && favList != null) {
            this.contactsList = favList;
        } else {
            this.contactsList = new ArrayList<>(new DatabaseAdapter(this).getContactsByGroup(id));
        }

        // Every launch adds one to the stored total, as in GuessTheWordActivity.
        SharedPrefs.setTotal(this, SharedPrefs.getTotal(this) + 1);
        // Four answers need four words, as in GuessTheWordActivity.
        if (this.contactsList.size() < 4) {
            MessageToast.Companion.show(this, "Error", "At least 4 words are needed for this game!", 2, ResourcesCompat.getFont(getApplicationContext(), R.font.inter_medium));
            finish();
            return;
        }

        // Shows the per-game totals that the answer handlers raise, so each new question displays
        // the running score.
        correctTxt.setText(String.valueOf(SharedPrefs.getCorrectAnswerTemporary(this)));
        wrongTxt.setText(String.valueOf(SharedPrefs.getWrongAnswerTemporary(this)));
        stopGame.setOnClickListener(new MultiClickListener(5, this));

        // The asked word is choices.get(0); the buttons show the four translations in random order.
        List<Contacts> choices = this.pickChoices(this.contactsList);
        // shown is a shuffled copy used only for the labels. Each listener receives the unshuffled
        // choices, whose first element is the asked word.
        List<Contacts> shown = new ArrayList<>(choices);
        Collections.shuffle(shown);
        final Animation vibrateAnimation = AnimationUtils.loadAnimation(this, R.anim.vibrate);
        // The size check above guarantees shown has four entries; a list of 10 words, for example,
        // still gives exactly 4.
        for (int i = 0; i < items.length; i++) {
            items[i].setText(shown.get(i).getEmail());
            items[i].setOnClickListener(new AnswerClickListener(items[i], choices, this, id, fromFavorite, false, favList, vibrateAnimation, 2));
        }

        replayVoice.setOnClickListener(new ClickHandler2(this, choices, 1));
        // Plays the asked word right away; it is choices.get(0), the word whose translation is the
        // right answer.
        this.playVoice(this.sharedPrefs, choices.get(0).getAuto(), choices.get(0).getAuto2(), choices.get(0).getAuto3());
    }

    /**
     * Plays x, y or z as the pronunciation setting picks 1, 2 or any other value.
     */
    public final void playVoice(PrefsStore sharedPrefs, String x, String y, String z) {
        int pronunciation = SharedPrefs.getPronunciation(this);
        // The "" + turns a null recording into the text "null" rather than passing null to
        // Uri.parse.
        Uri uri = Uri.parse("" + (pronunciation == 1 ? x : pronunciation == 2 ? y : z));
        MediaPlayer player = AppUtils.createMediaPlayer(AudioManager.STREAM_MUSIC);
        try {
            player.setDataSource(this, uri);
            // prepareAsync returns at once. The prepared listener set on the next line starts
            // playback when preparation ends.
            player.prepareAsync();
            player.setOnPreparedListener(new StartPlayerPreparedListener(player, 0));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // picks up to four random words, the first one is the word asked for
    public final List<Contacts> pickChoices(List<Contacts> allChoices) {
        // Shuffles a copy so that the caller's list keeps its order.
        ArrayList<Contacts> copy = new ArrayList<>(allChoices);
        Collections.shuffle(copy);
        // subList is a view of the shuffled copy, capped at four; with 3 words it returns all 3.
        return copy.subList(0, Math.min(4, copy.size()));
    }
}
