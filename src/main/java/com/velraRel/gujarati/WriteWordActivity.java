/*
 * Picks one random word from either a passed favourites list or a database word group, shows its
 * translation and hands the answer check to WriteAnswerClickListener. Stored totals and running
 * scores come from SharedPrefs, and the stop button goes to ClickHandler.
 */
package com.velraRel.gujarati;

import app.listeners.ClickHandler;
import app.listeners.DatabaseAdapter;
import app.listeners.SharedPrefs;
import app.listeners.WriteAnswerClickListener;

import android.os.Bundle;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Random;

/**
 * Quiz screen that shows one word's translation and asks the player to write the word. Each
 * launch counts one game, as GuessTheWordActivity does.
 */
public final class WriteWordActivity extends AppCompatActivity {

    /**
     * "id" selects the word group (default 1), "fromFavorite" and "favList" supply a saved list.
     */
    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_write_word);

        // Group 1 is used when the launcher passes no id; the id is also passed on to the answer
        // listener.
        int id = this.getIntent().getIntExtra("id", 1);
        final boolean fromFavorite = this.getIntent().getBooleanExtra("fromFavorite", false);
        final ArrayList<Contacts> favList = getIntent().getParcelableArrayListExtra("favList");
        final TextView translateWord = findViewById(R.id.translateWord);
        final EditText answerEt = findViewById(R.id.answerEt);
        final Button checkAnswerBtn = findViewById(R.id.checkAnswerBtn);
        final ImageView stopGame = findViewById(R.id.stopGame);
        final TextView correctTxt = findViewById(R.id.correctTxt);
        final TextView wrongTxt = findViewById(R.id.wrongTxt);

        ArrayList<Contacts> contactsList;
        // The saved list is used only when the flag is set and the list arrived; a flag without a
        // list falls back to the database group.
        if (fromFavorite && favList != null) {
            contactsList = favList;
        } else {
            contactsList = new ArrayList<>(new DatabaseAdapter(this).getContactsByGroup(id));
        }

        // Every launch adds one to the stored total, as in GuessTheWordActivity.
        SharedPrefs.setTotal(this, SharedPrefs.getTotal(this) + 1);

        // The running correct and wrong counts are only read and displayed here, not reset.
        correctTxt.setText(String.valueOf(SharedPrefs.getCorrectAnswerTemporary(this)));
        wrongTxt.setText(String.valueOf(SharedPrefs.getWrongAnswerTemporary(this)));
        stopGame.setOnClickListener(new ClickHandler(8, this));

        // The screen shows the translation; the player writes the word's name.
        Contacts word = contactsList.get(new Random().nextInt(contactsList.size()));
        translateWord.setText(word.getEmail());
        // The listener gets the answer box, the chosen word, the same id, flag and list this
        // screen was started with, and the shake animation loaded from R.anim.vibrate.
        checkAnswerBtn.setOnClickListener(new WriteAnswerClickListener(answerEt, word, this, id, fromFavorite, favList, AnimationUtils.loadAnimation(this, R.anim.vibrate)));
    }
}
