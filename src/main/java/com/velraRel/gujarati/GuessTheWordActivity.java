/*
 * Runs one round of a four-choice word quiz and plays word audio on request. onCreate loads the
 * word list from the intent's favourites or from the database group, counts the game, and starts a
 * timer that adds one second per tick to a stored time counter. It then takes four shuffled words,
 * where the first is the asked word, shows that word's image and prompt text, and spreads the four
 * answers over the buttons. The answer buttons get click listeners that are handed the chosen
 * list, the intent values and the shake animation. playAudio posts delayed work on the shared
 * handler, and onDestroy cancels both the timer and that work.
 */
package com.velraRel.gujarati;

import app.listeners.AnswerClickListener;
import app.listeners.AnswerClickListener2;
import app.listeners.AppUtils;
import app.listeners.DatabaseAdapter;
import app.listeners.PlayerRunnable2;
import app.listeners.ExitClickListener;
import app.listeners.MediaPreparedListener;
import app.listeners.PlayerCallbackRunnable;
import app.listeners.PlayerPreparedListener;
import app.listeners.PlayerRunnable;
import app.listeners.PrefsStore;
import app.listeners.SharedPrefs;
import app.listeners.ReverseGameClickListener;
import app.listeners.StartPlayerPreparedListener;

import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.res.ResourcesCompat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import toast.MessageToast;

public final class GuessTheWordActivity extends AppCompatActivity {
    /**
     * Bound to the main looper so the delayed runnables from playAudio run on the UI thread;
     * onDestroy clears its whole queue.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public SharedPrefs sharedPrefs;
    /**
     * Created and started in onCreate before the word-count check, so it is already set when
     * onDestroy cancels it, even if the round closes early.
     */
    public CountDownTimer countDownTimer;

    // list of words to be put in quizzes
    public ArrayList<Contacts> contactsList;

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_guess_the_word);
        super.getWindow().addFlags(128);
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        // The group id falls back to 1 when the extra is missing; it selects the database group
        // and is also passed on to every listener.
        int id = this.getIntent()
                .getIntExtra("id", 1);
        final boolean fromFavorite = this.getIntent()
                .getBooleanExtra("fromFavorite", false);
        final Button itemOne = findViewById(R.id.itemOne);
        final Button itemTwo = findViewById(R.id.itemTwo);
        final Button itemThree = findViewById(R.id.itemThree);
        final Button itemFour = findViewById(R.id.itemFour);
        final TextView translateWord = findViewById(R.id.translateWord);
        // image of the word to guess
        final ImageView testPic = findViewById(R.id.testPic);

        final ImageView stopGame = findViewById(R.id.stopGame);
        final TextView correctTxt = findViewById(R.id.correctTxt);
        final TextView wrongTxt = findViewById(R.id.wrongTxt);
        // May be null; it is passed to the listeners as it is, even when the words come from the
        // database instead.
        final ArrayList<Contacts> parcelableArrayListExtra = getIntent().getParcelableArrayListExtra("favList");
        final boolean isReverse = getIntent().getBooleanExtra("isReverse", false);

        final ImageView reverseGame = findViewById(R.id.reverseGame);

        this.sharedPrefs = new SharedPrefs();
        DatabaseAdapter database = new DatabaseAdapter(this);

        // A non-null favourites list is used directly, without a copy; in every other case the
        // group's words are copied into a new list.
        if (fromFavorite) {
            if (parcelableArrayListExtra != null) {
                this.contactsList = parcelableArrayListExtra;
            } else {
                this.contactsList = new ArrayList<>(database.getContactsByGroup(id));
            }
        } else {
            // getting list of contacts of the chosen group
            this.contactsList = new ArrayList<>(database.getContactsByGroup(id));
        }

        // The game total is raised on each creation, before the word-count check, so a round
        // closed for too few words still counts.
        PrefsStore.setTotal(this, PrefsStore.getTotal(this) + 1);

        final Random rand = new Random();
        // Runs for 180000 ms with 1000 ms ticks, so one activity adds at most about 180 seconds;
        // onFinish does nothing. For example, a stored TIME_KEY of 40 becomes about 50 after ten
        // seconds on this screen.
        this.countDownTimer = new CountDownTimer(180000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // counts the seconds spent in the game
                int time = getSharedPreferences("PREFS_FILE", 0).getInt("TIME_KEY", 0) + 1;
                // Each tick reads the stored value again, so the count keeps building across games
                // instead of restarting at zero.
                SharedPreferences.Editor editor = getSharedPreferences("PREFS_FILE", 0).edit();
                editor.putInt("TIME_KEY", time);
                editor.apply();
            }

            @Override
            public void onFinish() {
            }
        }.start();

        // Four answers need four words: with fewer the game closes with a message, as the
        // favourites screen does before it starts one.
        if (this.contactsList.size() < 4) {
            MessageToast.Companion.show(this, "Error", "At least 4 words are needed for this game!", 2, ResourcesCompat.getFont(getApplicationContext(), R.font.inter_medium));
            finish();
            // finish() does not stop onCreate, so this return is needed; without it, pickChoices
            // would return fewer than four words and get(3) would throw.
            return;
        }

        // load vibrate animation
        final Animation vibrateAnimation = AnimationUtils.loadAnimation(this, R.anim.vibrate);

        // The counters show the temporary correct and wrong values kept in PrefsStore, not the
        // overall totals that are sent for ranking.
        correctTxt.setText(String.valueOf(PrefsStore.getCorrectAnswerTemporary(this)));

        wrongTxt.setText(String.valueOf(PrefsStore.getWrongAnswerTemporary(this)));
        stopGame.setOnClickListener(new ExitClickListener(4, this));


        // This listener is given the same group id, source flag, mode flag and favourites list as
        // the answer buttons.
        reverseGame.setOnClickListener(new ReverseGameClickListener(this, id, fromFavorite, isReverse, parcelableArrayListExtra));

        // In reverse mode the prompt is the asked word's name and the answers are emails; the
        // normal branch below swaps the two.
        if (isReverse) {
            List<Contacts> choices = this.pickChoices(this.contactsList);
            translateWord.setText(choices.get(0).getName());

            Picasso.get().load(choices.get(0).getImg()).noFade().into(testPic, null);

            // listIndex chooses which button shows the asked word choices.get(0): 0 means itemOne,
            // 1 itemTwo, 2 itemThree and 3 itemFour, and the other words fill the rest. For
            // example, 2 puts choices.get(0) on itemThree and choices.get(2) on itemOne.
            int listIndex = rand.nextInt(4);
            if (listIndex == 0) {
                itemOne.setText(choices.get(0).getEmail());
                itemTwo.setText(choices.get(1).getEmail());
                itemThree.setText(choices.get(2).getEmail());
                itemFour.setText(choices.get(3).getEmail());
            } else if (listIndex == 1) {
                itemTwo.setText(choices.get(0).getEmail());
                itemOne.setText(choices.get(1).getEmail());
                itemThree.setText(choices.get(2).getEmail());
                itemFour.setText(choices.get(3).getEmail());
            } else if (listIndex == 2) {
                itemThree.setText(choices.get(0).getEmail());
                itemTwo.setText(choices.get(1).getEmail());
                itemOne.setText(choices.get(2).getEmail());
                itemFour.setText(choices.get(3).getEmail());
            } else if (listIndex == 3) {
                itemFour.setText(choices.get(0).getEmail());
                itemThree.setText(choices.get(1).getEmail());
                itemTwo.setText(choices.get(2).getEmail());
                itemOne.setText(choices.get(3).getEmail());
            }

            // Every listener shares the choices list, in which index 0 is the right answer. Here
            // itemOne and itemFour get AnswerClickListener and the middle two get
            // AnswerClickListener2, and the last argument is 0 in reverse mode.
            itemOne.setOnClickListener(new AnswerClickListener(itemOne, choices, this, id, fromFavorite, isReverse, parcelableArrayListExtra, vibrateAnimation, 0));
            itemTwo.setOnClickListener(new AnswerClickListener2(itemTwo, choices, this, id, fromFavorite, isReverse, parcelableArrayListExtra, vibrateAnimation, 0));
            itemThree.setOnClickListener(new AnswerClickListener2(itemThree, choices, this, id, fromFavorite, isReverse, parcelableArrayListExtra, vibrateAnimation, 0));
            itemFour.setOnClickListener(new AnswerClickListener(itemFour, choices, this, id, fromFavorite, isReverse, parcelableArrayListExtra, vibrateAnimation, 0));

        } else {
            List<Contacts> choices = this.pickChoices(this.contactsList);

            int listIndex = rand.nextInt(4);
            if (listIndex == 0) {
                itemOne.setText(choices.get(0).getName());
                itemTwo.setText(choices.get(1).getName());
                itemThree.setText(choices.get(2).getName());
                itemFour.setText(choices.get(3).getName());
            } else if (listIndex == 1) {
                itemTwo.setText(choices.get(0).getName());
                itemOne.setText(choices.get(1).getName());
                itemThree.setText(choices.get(2).getName());
                itemFour.setText(choices.get(3).getName());
            } else if (listIndex == 2) {
                itemThree.setText(choices.get(0).getName());
                itemTwo.setText(choices.get(1).getName());
                itemOne.setText(choices.get(2).getName());
                itemFour.setText(choices.get(3).getName());
            } else if (listIndex == 3) {
                itemFour.setText(choices.get(0).getName());
                itemThree.setText(choices.get(1).getName());
                itemTwo.setText(choices.get(2).getName());
                itemOne.setText(choices.get(3).getName());
            }

            // The prompt here is the asked word's email, while the buttons show names.
            translateWord.setText(choices.get(0).getEmail());

            Picasso.get().load(choices.get(0).getImg()).noFade().into(testPic, null);

            // In normal mode itemOne and itemTwo get AnswerClickListener, itemThree and itemFour
            // get AnswerClickListener2, and the last argument is 1.
            itemOne.setOnClickListener(new AnswerClickListener(itemOne, choices, this, id, fromFavorite, isReverse, parcelableArrayListExtra, vibrateAnimation, 1));
            itemTwo.setOnClickListener(new AnswerClickListener(itemTwo, choices, this, id, fromFavorite, isReverse, parcelableArrayListExtra, vibrateAnimation, 1));
            itemThree.setOnClickListener(new AnswerClickListener2(itemThree, choices, this, id, fromFavorite, isReverse, parcelableArrayListExtra, vibrateAnimation, 1));
            itemFour.setOnClickListener(new AnswerClickListener2(itemFour, choices, this, id, fromFavorite, isReverse, parcelableArrayListExtra, vibrateAnimation, 1));
        }
    }

    /**
     * The pronunciation setting picks the source: 1 plays x, 2 plays y, and any other value plays
     * z. Each branch prepares a player asynchronously and posts a runnable 3000 ms later on the
     * handler. Because of the "" + concatenation, a null path becomes the text "null".
     */
    public final void playAudio(PrefsStore prefsStore, String x, String y, String z) {
        if (PrefsStore.getPronunciation(this) == 1) {
            Uri uri1 = Uri.parse(String.valueOf("" + x));
            MediaPlayer player123 = AppUtils.createMediaPlayer(3);
            try {
                player123.setDataSource(this, uri1);
                player123.prepareAsync();
                player123.setOnPreparedListener(new PlayerPreparedListener(12, player123));
                handler.postDelayed(new PlayerRunnable2(player123, 4), 3000L);
            } catch (Exception e) {
                e.printStackTrace();
                player123.release();
            }
        } else if (PrefsStore.getPronunciation(this) == 2) {
            Uri uri2 = Uri.parse(String.valueOf("" + y));
            MediaPlayer player2 = AppUtils.createMediaPlayer(3);
            try {
                player2.setDataSource(this, uri2);
                player2.prepareAsync();
                player2.setOnPreparedListener(new StartPlayerPreparedListener(player2, 11));
                handler.postDelayed((Runnable) (new PlayerRunnable(player2, 3)), 3000L);
            } catch (Exception e) {
                e.printStackTrace();
                player2.release();
            }
        } else {
            Uri uri = Uri.parse(String.valueOf("" + z));
            MediaPlayer player = AppUtils.createMediaPlayer(3);
            try {
                player.setDataSource(this, uri);
                player.prepareAsync();
                player.setOnPreparedListener(new MediaPreparedListener(9, player));
                handler.postDelayed((Runnable) (new PlayerCallbackRunnable(player, 4)), 3000L);
            } catch (Exception e) {
                e.printStackTrace();
                player.release();
            }
        }

    }

    @Override
    public final void onBackPressed() {
        // The caller always gets result code -1 with an empty intent when the user leaves through
        // back.
        this.setResult(-1, new Intent());
        this.finish();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        CountDownTimer timer = this.countDownTimer;

        // Cancelling stops the ticks from writing TIME_KEY after the screen is gone.
        timer.cancel();
        // A null token removes every pending callback and message, including the delayed audio
        // runnables that would otherwise touch released players.
        this.handler.removeCallbacksAndMessages((Object) null);
    }

    // picks up to four random words, the first one is the word asked for
    public final List<Contacts> pickChoices(List<Contacts> allChoices) {
        // The shuffle works on a copy, so contactsList keeps its order between calls.
        ArrayList<Contacts> copy = new ArrayList<>(allChoices);
        Collections.shuffle(copy);
        // The result is a view of the shuffled copy holding min(4, size) entries. With 10 words it
        // holds four distinct random words; with 3 words it holds all three.
        List<Contacts> picked = (4 > copy.size() ? copy.subList(0, copy.size()) : copy.subList(0, 4));
        return picked;
    }
}
