package app.listeners;

import android.content.Context;
import android.content.SharedPreferences;

import com.velraRel.gujarati.SettingsActivity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Reads and writes values in the {@code "PREFS_FILE"} SharedPreferences file.
 */
public class PrefsStore {

    /**
     * Reads the colour preference (0 by default).
     *
     * @param context any context
     * @return the int stored under {@code COLOR_KEY}
     */
    public static int getColor(Context context) {
        // Every accessor opens the same "PREFS_FILE" file with MODE_PRIVATE; a key string must
        // match exactly between getter and setter, or the getter silently returns its default.
        return context.getSharedPreferences("PREFS_FILE",
                Context.MODE_PRIVATE).getInt("COLOR_KEY", 0);
    }

    /**
     * Reads the stored correct-answer count.
     *
     * @param context any context
     * @return the count stored under {@code CORRECT_ANSWER_KEY}
     */
    public static int getCorrectAnswer(Context context) {
        return context.getSharedPreferences("PREFS_FILE",
                Context.MODE_PRIVATE).getInt("CORRECT_ANSWER_KEY", 0);
    }

    /**
     * Reads the temporary correct-answer count.
     *
     * @param context any context
     * @return the count stored under {@code CORRECT_ANSWER_TEMPORARY_KEY}
     */
    public static int getCorrectAnswerTemporary(Context context) {
        return context.getSharedPreferences("PREFS_FILE",
                Context.MODE_PRIVATE).getInt("CORRECT_ANSWER_TEMPORARY_KEY", 0);
    }

    /**
     * Reads the logged-in flag.
     *
     * @param context any context
     * @return {@code true} if {@code LOGGED_KEY} is stored as {@code true}
     */
    public static boolean isLogged(Context context) {
        // Returns false when the key was never written.
        return context.getSharedPreferences("PREFS_FILE",
                Context.MODE_PRIVATE).getBoolean("LOGGED_KEY", false);
    }

    /**
     * Reads the pronunciation preference (1 by default).
     *
     * <p>1 selects a word's first recording, 2 its second and any other value
     * its third.
     *
     * @param context any context
     * @return the int stored under {@code PRONUNCIATION_KEY}
     */
    public static int getPronunciation(Context context) {
        // Unlike the counters, the default here is 1, so a fresh install plays a word's first
        // recording.
        return context.getSharedPreferences("PREFS_FILE",
                Context.MODE_PRIVATE).getInt("PRONUNCIATION_KEY", 1);
    }

    /**
     * Reads the saved token string.
     *
     * @param context any context
     * @return stored token string, or {@code ""} if absent
     */
    public static String getToken(Context context) {
        return context.getSharedPreferences("PREFS_FILE",
                Context.MODE_PRIVATE).getString("TOKEN_KEY", "");
    }

    /**
     * Reads the stored total.
     *
     * @param context any context
     * @return the count stored under {@code TOTAL_KEY}
     */
    public static int getTotal(Context context) {
        // The counters kept by this class all read as 0 until first written.
        return context.getSharedPreferences("PREFS_FILE",
                Context.MODE_PRIVATE).getInt("TOTAL_KEY", 0);
    }

    /**
     * Reads the stored wrong-answer count.
     *
     * @param context any context
     * @return the count stored under {@code WRONG_ANSWER_KEY}
     */
    public static int getWrongAnswer(Context context) {
        return context.getSharedPreferences("PREFS_FILE",
                Context.MODE_PRIVATE).getInt("WRONG_ANSWER_KEY", 0);
    }

    /**
     * Reads the temporary wrong-answer count.
     *
     * @param context any context
     * @return the count stored under {@code WRONG_ANSWER_TEMPORARY_KEY}
     */
    public static int getWrongAnswerTemporary(Context context) {
        return context.getSharedPreferences("PREFS_FILE",
                Context.MODE_PRIVATE).getInt("WRONG_ANSWER_TEMPORARY_KEY", 0);
    }

    /**
     * Stores the correct-answer count.
     *
     * @param context any context
     * @param answer the new correct-answer count
     */
    public static void setCorrectAnswer(Context context, int answer) {
        SharedPreferences.Editor editor = context.getSharedPreferences("PREFS_FILE", Context.MODE_PRIVATE).edit();
        editor.putInt("CORRECT_ANSWER_KEY", answer);
        // apply() updates the in-memory values at once, so a getter called right after sees the
        // new count; the disk write happens in the background and a failure there is not reported.
        editor.apply();
    }

    /**
     * Stores the temporary correct-answer count.
     *
     * @param context any context
     * @param answer the new temporary correct-answer count
     */
    public static void setCorrectAnswerTemporary(Context context, int answer) {
        SharedPreferences.Editor editor = context.getSharedPreferences("PREFS_FILE", Context.MODE_PRIVATE).edit();
        // Temporary and stored counts use separate keys, so writing one never changes the other.
        editor.putInt("CORRECT_ANSWER_TEMPORARY_KEY", answer);
        editor.apply();
    }

    /**
     * Stores the state value under {@code STATE_KEY}.
     *
     * @param activity  activity whose preferences are written
     * @param state     state
     */
    public static void setState(AppCompatActivity activity, int state) {
        SharedPreferences.Editor editor = activity.getSharedPreferences("PREFS_FILE", Context.MODE_PRIVATE).edit();
        // No range check: any int is stored as given.
        editor.putInt("STATE_KEY", state);
        editor.apply();
    }

    /**
     * Stores the pronunciation preference, read back by
     * {@link #getPronunciation(Context)}.
     *
     * @param activity  the {@link SettingsActivity} whose preferences are written
     * @param pronunciation new pronunciation int
     */
    public static void setPronunciation(SettingsActivity activity, int pronunciation) {
        SharedPreferences.Editor editor = activity.getSharedPreferences("PREFS_FILE", Context.MODE_PRIVATE).edit();
        // Nothing limits the value; anything other than 1 or 2 makes ClickHandler play a word's
        // third recording.
        editor.putInt("PRONUNCIATION_KEY", pronunciation);
        editor.apply();
    }

    /**
     * Stores the total.
     *
     * @param context  any context
     * @param total    updated total count
     */
    public static void setTotal(Context context, int total) {
        SharedPreferences.Editor editor = context.getSharedPreferences("PREFS_FILE", Context.MODE_PRIVATE).edit();
        // Stored as given; no overflow or negative check happens here.
        editor.putInt("TOTAL_KEY", total);
        editor.apply();
    }

    /**
     * Stores the wrong-answer count.
     *
     * @param context any context
     * @param count the updated wrong-answer count
     */
    public static void setWrongAnswer(Context context, int count) {
        SharedPreferences.Editor editor = context.getSharedPreferences("PREFS_FILE", Context.MODE_PRIVATE).edit();
        editor.putInt("WRONG_ANSWER_KEY", count);
        editor.apply();
    }

    /**
     * Stores the temporary wrong-answer count.
     *
     * @param context any context
     * @param count the new temporary wrong-answer count
     */
    public static void setWrongAnswerTemporary(Context context, int count) {
        SharedPreferences.Editor editor = context.getSharedPreferences("PREFS_FILE", Context.MODE_PRIVATE).edit();
        editor.putInt("WRONG_ANSWER_TEMPORARY_KEY", count);
        editor.apply();
    }
}
