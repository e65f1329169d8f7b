/*
 * On a click, shows the adapter's playback as stopped and opens the details screen for result code
 * 200. It sends the word's fields as extras but, unlike the row listeners, no "pos". Any failure
 * is printed and the click does nothing more.
 */
package app.listeners

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.core.content.ContextCompat
import com.velraRel.gujarati.Contacts
import com.velraRel.gujarati.R
import com.velraRel.gujarati.SecondActivity

class OpenContactListener(val adapter: ClassifiedWordsStore, val contact: Contacts): View.OnClickListener {
    override fun onClick(view: View) {
        try {
            // The icon is set to play and the flag is cleared before launching, so playback shows
            // as stopped when the details screen is returned from.
            adapter.playButton.setImageDrawable(ContextCompat.getDrawable(adapter.context, R.drawable.play))
            adapter.isPlaying = false
            val intent = Intent(adapter.context, SecondActivity::class.java)
            intent.putExtra("image", contact.img)
            intent.putExtra("en", contact.email)
            intent.putExtra("fa", contact.name)
            intent.putExtra("desc", contact.decen)
            intent.putExtra("US_Audio", contact.auto)
            intent.putExtra("AUS_Audio", contact.auto2)
            intent.putExtra("BR_Audio", contact.auto3)
            intent.putExtra("fav", contact.fav)
            intent.putExtra("id", contact.id)
            (adapter.context as Activity).startActivityForResult(intent, 200)
        } catch (e: Exception) {
            // Errors such as a context that is not an Activity end up here and are only printed.
            e.printStackTrace()
        }
    }

}
