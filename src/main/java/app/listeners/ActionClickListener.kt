/*
 * Handles a click in one of two ways, chosen by the mode given at construction. In mode 0 it casts
 * target and argument to a starred-list adapter and a word, then opens the details screen. In any
 * other mode it casts them to the main activity and an icon view, then flips the repeat state. The
 * casts run outside the try, so a wrong pairing throws ClassCastException when the view is
 * clicked.
 */
package app.listeners

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.velraRel.gujarati.Contacts
import com.velraRel.gujarati.MainActivity
import com.velraRel.gujarati.R
import com.velraRel.gujarati.SecondActivity

// Mode 0 opens a starred word's details; any other mode toggles repeat in the main screen.
class ActionClickListener(val target: Any, val mode: Int, val argument: Any): View.OnClickListener {
    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                val adapter = target as StarredContactsAdapter
                val contact = argument as Contacts
                try {
                    // Playback is shown as stopped before the details screen opens. Its row as "pos" extra
                    // is sent.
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
                    // indexOf uses equality against the shared starred list, so a word missing
                    // from it sends -1.
                    intent.putExtra("pos", StarredContactsAdapter.contacts.indexOf(contact))
                    (adapter.context as Activity).startActivityForResult(intent,200)
                } catch (e: Exception) {
                    // A failure while building or starting the intent is only printed. The screen
                    // then stays as it is, though the play icon may already be reset.
                    e.printStackTrace()
                }
            }
            else -> {
                val activity = target as MainActivity
                val view = argument as ImageView
                // The adapter must be non-null here or the !! throws. The flag and icon change
                // together, so the icon always shows the new state: true becomes false with the
                // plain repeat icon.
                if (activity.adapter!!.isRepeating) {
                    activity.adapter!!.isRepeating = false
                    view.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.repeat))
                } else {
                    activity.adapter!!.isRepeating = true
                    view.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.repeat_enable))
                }
            }
        }
    }
}
