/*
 * RecyclerView adapter for a category's words: rows show name, email, description text and a
 * Picasso image from the shared companion list. It also holds the screen's player controls, flags
 * and services as public fields, which the listeners it creates read and change through the store
 * passed to them. Every bind hands this same store to new play, next, sound and favourite
 * listeners, and each card gets an OpenContactListener for its own word.
 */
package app.listeners

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.velraRel.gujarati.Contacts
import com.velraRel.gujarati.R
import com.squareup.picasso.Picasso

/**
 * The words of one category. Like ContactsAdapter, the item data lives in the companion list, and
 * the screen's player controls are wired on every row bind.
 */
class ClassifiedWordsStore(

    context: Context,
    contactsList: MutableList<Contacts>,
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
): RecyclerView.Adapter<ClassifiedWordsStore.WordViewHolder>() {

    /**
     * PlayListRunnable sets this true when it starts and both runnables read it before each clip;
     * RepeatWordRunnable releases its player and returns at its next check once it is false.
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
     * Used for inflating rows and by the runnables as the context for MediaPlayer.setDataSource.
     */
    @JvmField var context: Context = context

    init {
        // The caller's list object itself becomes the companion value, with no copy, so a store
        // built later replaces it for every instance, this one included.
        contacts = contactsList
    }

    companion object {
        // Shared by all instances; replaced whenever a new store is created. MutableList keeps the
        // Java type List<Contacts> (a read-only List would be List<? extends Contacts>).
        @JvmField var contacts: MutableList<Contacts> = ArrayList()
    }

    /**
     * Items are read from the companion list, so once a newer store has replaced it, this adapter
     * binds the newer store's items; the count comes from the same list, so the two stay in step.
     */
    override fun onBindViewHolder(holder: ClassifiedWordsStore.WordViewHolder, position: Int) {
        val contact = contacts[position]
        holder.nameView.text = contact.name
        holder.emailView.text = contact.email
        holder.descView.text = contact.decen
        // Kotlin's "" + turns a null img into the text "null" before Picasso receives it.
        Picasso.get().load("" + contact.img).into(holder.imageView, null)
        try {
            // The screen-wide buttons get new listeners on every bind, each holding this store
            // rather than the row, so whichever row binds last leaves its set in place.
            playButton.setOnClickListener(SwitchClickListener(2, this))
            nextButton.setOnClickListener(MenuClickHandler(1, this))
            // In PlayListRunnable and RepeatWordRunnable, modes 2 and 3 are the ones that cast
            // their adapter to ClassifiedWordsStore.
            soundIcon.setOnClickListener(ClickHandler(2, this))
            favoriteIcon.setOnClickListener(MultiClickListener(2, this))
            // Only the card listener is tied to the row: it gets this bind's Contacts, so a tap
            // opens the word the row shows now.
            holder.cardLayout.setOnClickListener(OpenContactListener(this, contact))
        } catch (e: Exception) {
            // If wiring throws, the row's text and image were already set above, so the row still
            // shows its word.
            Log.d("error", e.message!!)
        }
    }

    /**
     * Counts the shared companion list, the same list onBindViewHolder indexes.
     */
    override fun getItemCount(): Int = contacts.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ClassifiedWordsStore.WordViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.single_item, parent, false)
        return WordViewHolder(view)
    }

    /**
     * The holder looks up the five views once per inflated single_item row, so later binds reuse
     * them without searching the view tree again.
     */
    class WordViewHolder(view: View): RecyclerView.ViewHolder(view) {
        var cardLayout: CardView = view.findViewById(R.id.layouti)
        var nameView: TextView = view.findViewById(R.id.item_name)
        var emailView: TextView = view.findViewById(R.id.item_email)
        var descView: TextView = view.findViewById(R.id.decii)
        var imageView: ImageView = view.findViewById(R.id.img)
    }
}
