/*
 * Static helpers: build a MediaPlayer on a given audio stream, join two strings through a builder
 * the caller passes in, and reject a zero int as if it were a null parameter.
 */
package app.listeners;

import android.media.MediaPlayer;

public final class AppUtils {

    public static MediaPlayer createMediaPlayer(int streamType) {
        MediaPlayer player = new MediaPlayer();
        player.setAudioStreamType(streamType);
        return player;
    }

    public static String concat(StringBuilder builder, String first, String second) {
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }

    /**
     * Throws NullPointerException naming paramName when value is exactly 0. Any other int passes.
     */
    public static void checkNotNull(int value, String paramName) {
        if (value == 0) {
            NullPointerException exception = new NullPointerException("Parameter specified as non-null is null: parameter " + paramName);
            throw exception;
        }
    }
}
