/*
 * Runnable that holds a MediaPlayer and a switch id. Whatever the id, run only checks that the
 * player is not null, throwing with the name $player if it is, and never touches the player
 * itself.
 */
package app.listeners;

import android.media.MediaPlayer;

import kotlin.jvm.internal.Intrinsics;

public final class PlayerRunnable2 implements Runnable {
   /**
    * Selects a case in run, but every case, default included, performs the same null check.
    */
   public final int switchId;
   public final MediaPlayer player;

   /**
    * Takes the player first and the id second, the reverse of PlaybackPreparedListener's
    * constructor.
    */
   public PlayerRunnable2(MediaPlayer player, int switchId) {
      this.switchId = switchId;
      this.player = player;
   }

   @Override
   public final void run() {
      switch (switchId) {
         case 0: {
            MediaPlayer mediaPlayer = this.player;
            Intrinsics.checkNotNullParameter(mediaPlayer, "$player");
            break;
         }
         case 1: {
            MediaPlayer mediaPlayer = this.player;
            Intrinsics.checkNotNullParameter(mediaPlayer, "$player");
            break;
         }
         case 2: {
            MediaPlayer mediaPlayer = this.player;
            Intrinsics.checkNotNullParameter(mediaPlayer, "$player");
            break;
         }
         case 3: {
            MediaPlayer mediaPlayer = this.player;
            Intrinsics.checkNotNullParameter(mediaPlayer, "$player");
            break;
         }
         case 4: {
            MediaPlayer mediaPlayer = this.player;
            Intrinsics.checkNotNullParameter(mediaPlayer, "$player");
            break;
         }
         case 5: {
            MediaPlayer mediaPlayer = this.player;
            Intrinsics.checkNotNullParameter(mediaPlayer, "$player");
            break;
         }
         case 6: {
            MediaPlayer mediaPlayer = this.player;
            Intrinsics.checkNotNullParameter(mediaPlayer, "$player");
            break;
         }
         // Ids outside 0 to 6 reach here and behave like all the others.
         default: {
            MediaPlayer mediaPlayer = this.player;
            Intrinsics.checkNotNullParameter(mediaPlayer, "$player");
         }
      }
   }
}
