/*
 * RecyclerView adapter for search results, built like ClassifiedWordsStore but over an ArrayList,
 * and giving its listeners kinds 6 and 4. Rows show a word's texts and image. Taps on the screen's
 * shared controls reach listeners that hold this store, and a card tap calls openDetails, which
 * starts SecondActivity for a result from the activity that is this store's context.
 */
package app.listeners

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.velraRel.gujarati.Contacts
import com.velraRel.gujarati.R
import com.velraRel.gujarati.SecondActivity
import com.squareup.picasso.Picasso
import java.util.ArrayList

/**
 * The search results. Like ContactsAdapter, the item data lives in the companion list, and the
 * screen's player controls are wired on every row bind.
 */
class ContactsStore(

    context: Context,
    contactsList: ArrayList<Contacts>,
    sharedPreferences: SharedPrefs,
    database: DatabaseAdapter,
    apiService: ApiService,
    manager: LinearLayoutManager,
    playButton: ImageView,
    nextButton: ImageView,
    closeButton: ImageView,
    soundIcon: ImageView,
    soundAnimation: LottieAnimationView,
    favoriteIcon: ImageView,
    favoriteAnimation: LottieAnimationView
): RecyclerView.Adapter<ContactsStore.ContactViewHolder>() {

    /**
     * PlayListRunnable sets this true and both runnables read it before every clip; openDetails
     * clears it, and RepeatWordRunnable returns at its next check once it is false.
     */
    @JvmField var isPlaying: Boolean = false
    @JvmField var isRepeating: Boolean = false
    // The listeners read the one preferences object under three names.
    @JvmField val sharedPrefs: SharedPrefs = sharedPreferences
    @JvmField val prefs: SharedPrefs = sharedPreferences
    @JvmField val listener: SharedPrefs = sharedPreferences
    @JvmField val database: DatabaseAdapter = database
    @JvmField val apiService: ApiService = apiService
    @JvmField var layoutManager: LinearLayoutManager = manager
    @JvmField var playButton: ImageView = playButton
    @JvmField var nextButton: ImageView = nextButton
    @JvmField var closeButton: ImageView = closeButton
    @JvmField var soundIcon: ImageView = soundIcon
    @JvmField var soundAnimation: LottieAnimationView = soundAnimation
    @JvmField var favoriteIcon: ImageView = favoriteIcon
    @JvmField var favoriteAnimation: LottieAnimationView = favoriteAnimation
    /**
     * Must be an Activity whenever openDetails runs, because it is cast to one there to start
     * SecondActivity; inflation and the players need only a Context.
     */
    @JvmField var context: Context = context

    init {
        // The list object itself becomes the shared companion value, so a later ContactsStore
        // replaces it for all instances.
        contacts = contactsList
    }

    companion object {
        // Shared by all instances; replaced whenever a new store is created
        @JvmField var contacts: ArrayList<Contacts> = ArrayList()
    }

    /**
     * Binds from the companion list, so after a newer store is created this one shows the newer
     * list's items.
     */
    override fun onBindViewHolder(holder: ContactsStore.ContactViewHolder, position: Int) {
        val contact = contacts[position]
        holder.nameView.text = contact.name
        holder.emailView.text = contact.email
        holder.descView.text = contact.decen
        Picasso.get().load("" + contact.img).into(holder.imageView, null)
        try {
            // In PlayListRunnable and RepeatWordRunnable, every mode outside 0 to 5, 6 included,
            // takes the branch that casts the adapter to ContactsStore.
            playButton.setOnClickListener(SwitchClickListener(6, this))
            nextButton.setOnClickListener(MenuClickHandler(4, this))
            soundIcon.setOnClickListener(ClickHandler(6, this))
            favoriteIcon.setOnClickListener(MultiClickListener(6, this))
            // The lambda captures this bind's position, which openDetails uses both to read the
            // item and as the "pos" extra.
            holder.cardLayout.setOnClickListener { openDetails(position) }
        } catch (e: Exception) {
            // A failure while wiring is logged under the tag "error"; the row's text and image
            // were set before it.
            Log.d("error", e.message!!)
        }
    }

    /**
     * The count and the binds both use the companion list, so they agree with each other.
     */
    override fun getItemCount(): Int = contacts.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContactsStore.ContactViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.single_item, parent, false)
        return ContactViewHolder(view)
    }

    /**
     * Caches the five view lookups once per inflated single_item row.
     */
    class ContactViewHolder(view: View): RecyclerView.ViewHolder(view) {
        var cardLayout: CardView = view.findViewById(R.id.layouti)
        var nameView: TextView = view.findViewById(R.id.item_name)
        var emailView: TextView = view.findViewById(R.id.item_email)
        var descView: TextView = view.findViewById(R.id.decii)
        var imageView: ImageView = view.findViewById(R.id.img)
    }

    /**
     * As the other lists' cards: playback is shown as stopped, the row is scrolled to 20 px from
     * the top, and details open with request code 200 and "pos".
     */
    fun openDetails(position: Int) {
        // The item is read again from the companion list at tap time, so it is whatever sits at
        // that index then, not necessarily the one that was bound.
        val contact = contacts[position]
        playButton.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.play))
        // Clearing isPlaying here is what the playback loops see at their next check, so leaving
        // for the details screen also ends a running repeat.
        isPlaying = false
        layoutManager.scrollToPositionWithOffset(position, 20)
        // Every field goes in as it is: a null value is put as a null extra, with no check here.
        val intent = Intent(this.context, SecondActivity::class.java)
        intent.putExtra("image", contact.img)
        intent.putExtra("en", contact.email)
        intent.putExtra("fa", contact.name)
        intent.putExtra("desc", contact.decen)
        intent.putExtra("US_Audio", contact.auto)
        intent.putExtra("AUS_Audio", contact.auto2)
        intent.putExtra("BR_Audio", contact.auto3)
        intent.putExtra("fav", contact.fav)
        intent.putExtra("id", contact.id)
        intent.putExtra("pos", position)
        (context as Activity).startActivityForResult(intent, 200)
    }
}
