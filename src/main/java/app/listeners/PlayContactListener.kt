/*
 * When a row's card in ContactsAdapter is clicked, marks playback as stopped and opens the details
 * screen for result code 200. It sends the word's fields plus the row position as "pos". Any
 * failure is printed and does nothing more.
 */
package app.listeners

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.core.content.ContextCompat
import com.velraRel.gujarati.Contacts
import com.velraRel.gujarati.R
import com.velraRel.gujarati.SecondActivity

/**
 * The word and position are captured when the row is bound and are not read again when it is
 * clicked.
 */
class PlayContactListener(val owner: ContactsAdapter, val contact: Contacts, val position: Int): View.OnClickListener {
    override fun onClick(view: View) {
        try {
            // The shared play icon is reset and isPlaying cleared first, so the adapter does not
            // still show playback while details are open.
            owner.playButton.setImageDrawable(ContextCompat.getDrawable(owner.context, R.drawable.play))
            owner.isPlaying = false
            val intent = Intent(owner.context, SecondActivity::class.java)
            intent.putExtra("image", contact.img)
            intent.putExtra("en", contact.email)
            intent.putExtra("fa", contact.name)
            intent.putExtra("desc", contact.decen)
            intent.putExtra("US_Audio", contact.auto)
            intent.putExtra("AUS_Audio", contact.auto2)
            intent.putExtra("BR_Audio", contact.auto3)
            intent.putExtra("fav", contact.fav)
            intent.putExtra("id", contact.id)
            // This is the bind-time position, so it can be out of date if the list changes without
            // the row being bound again.
            intent.putExtra("pos", position)
            (owner.context as Activity).startActivityForResult(intent, 200)
        } catch (e: Exception) {
            // Failures, including a context that is not an Activity, are only printed.
            e.printStackTrace()
        }
    }
}
