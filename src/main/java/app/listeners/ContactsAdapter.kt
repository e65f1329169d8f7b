/*
 * Shows a list of Contacts items in single_item rows and opens the details screen for result code
 * 200 with the item's fields as extras. The list lives in a companion field that each new adapter
 * replaces, so the last one built decides what every instance shows. Binding a row also wires the
 * shared player buttons, all in mode 1 with this adapter, and gives the row's card a
 * PlayContactListener. openDetails and openDetailsWithBadge scroll to the row, then launch the
 * screen. The context must be an Activity, or the cast at launch fails.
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
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.velraRel.gujarati.Contacts
import com.velraRel.gujarati.R
import com.velraRel.gujarati.SecondActivity
import com.squareup.picasso.Picasso

public class ContactsAdapter(

    context: Context,
    contactsList: List<Contacts>,
    recyclerView: RecyclerView,
    sharedPreferences: SharedPrefs,
    onReachListener: DatabaseAdapter,
    manager: LinearLayoutManager,
    previousButton: ImageView,
    nextButton: ImageView,
    playButton: ImageView,
    favoriteButton: ImageView,
    shareButton: ImageView,
    closeButton: ImageView,
    animationView: LottieAnimationView,
    animationViewWave: LottieAnimationView,
    controller: Activity
): RecyclerView.Adapter<ContactsAdapter.ContactViewHolder>() {

    /**
     * A row click sets this to false before the details screen opens; other listeners that receive
     * this adapter can read or change it.
     */
    @JvmField
    var isPlaying: Boolean = false
    @JvmField
    var isRepeating: Boolean = false
    @JvmField
    val listener: SharedPrefs = sharedPreferences
    @JvmField
    val callbacks: DatabaseAdapter = onReachListener
    @JvmField
    var layoutManager: LinearLayoutManager = manager
    /**
     * A row click resets this icon to the play drawable, so the shared control shows stopped.
     */
    @JvmField
    public var playButton: ImageView = playButton
    public var nextButton: ImageView = nextButton
    public var previousButton: ImageView = previousButton
    @JvmField
    var favoriteButton: ImageView = favoriteButton
    var shareButton: ImageView = shareButton
    @JvmField
    var closeButton: ImageView = closeButton
    var playAnimation: LottieAnimationView = animationView
    @JvmField
    var waveAnimation: LottieAnimationView = animationViewWave
    var controller: Activity = controller
    @JvmField
    var context: Context = context

    /**
     * The shared list is replaced here. An adapter built earlier then reports this list's size and
     * items too.
     */
    init {
        contacts = contactsList
    }

    companion object {
        // Shared by all instances; replaced whenever a new adapter is created
        @JvmField var contacts: List<Contacts> = emptyList()
    }

    /**
     * The shared buttons are given new listeners on every bind, each replacing the last. All of
     * them carry mode 1 and this adapter, so which row bound last makes no difference.
     */
    override fun onBindViewHolder(holder: ContactsAdapter.ContactViewHolder, position: Int) {
        // This reads the item at this position from the companion list, not from any list kept per
        // instance.
        val contacts = ContactsAdapter.contacts[position]
        holder.nameView.text = contacts.name
        holder.emailView.text = contacts.email
        holder.descView.text = contacts.decen
        Picasso.get().load("" + contacts.img).into(holder.imageView, null)
        // If attaching a listener fails, it is logged under the tag "error", and the row keeps the
        // text and image already set.
        try {
            shareButton.setOnClickListener(ShareButtonListener(1, this))
            nextButton.setOnClickListener(SwitchClickListener(1, this))
            previousButton.setOnClickListener(ClickHandler(1, this))
            playButton.setOnClickListener(MultiClickListener(1, this))
            favoriteButton.setOnClickListener(MenuClickHandler(0, this))
            holder.cardLayout.setOnClickListener(
                PlayContactListener(
                    this,
                    contacts,
                    position
                )
            )
        } catch (e: Exception) {
            Log.d("error", e.message!!)
        }
    }

    /**
     * The count comes from the shared list, so it changes as soon as another adapter replaces that
     * list.
     */
    override fun getItemCount(): Int = contacts.size

    /**
     * Passing the parent with attachToRoot false gives the row the parent's layout params and
     * leaves attaching it to the RecyclerView.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContactsAdapter.ContactViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.single_item, parent, false)
        return ContactViewHolder(view)
    }

    /**
     * Looks up the row's views once, when the row is created, so that binding a recycled row does
     * no further searches.
     */
    class ContactViewHolder(view: View): RecyclerView.ViewHolder(view) {
        var cardLayout: CardView = view.findViewById(R.id.layouti)
        var nameView: TextView = view.findViewById(R.id.item_name)
        var emailView: TextView = view.findViewById(R.id.item_email)
        var descView: TextView = view.findViewById(R.id.decii)
        var imageView: ImageView = view.findViewById(R.id.img)
        val view2: View = view.findViewById(R.id.view2)
    }


    /**
     * A position outside 0 until size throws IndexOutOfBoundsException before any scrolling.
     * Otherwise the row is scrolled to 20 pixels below the top, and its fields go out under the
     * keys image, en, fa, desc, the three audio keys, fav, id and pos.
     */
    fun openDetails(position: Int) {
        val contacts = ContactsAdapter.contacts[position]
        layoutManager.scrollToPositionWithOffset(position, 20)
        val intent = Intent(this.context, SecondActivity::class.java)
        intent.putExtra("image", contacts.img)
        intent.putExtra("en", contacts.email)
        intent.putExtra("fa", contacts.name)
        intent.putExtra("desc", contacts.decen)
        intent.putExtra("US_Audio", contacts.auto)
        intent.putExtra("AUS_Audio", contacts.auto2)
        intent.putExtra("BR_Audio", contacts.auto3)
        intent.putExtra("fav", contacts.fav)
        intent.putExtra("id", contacts.id)
        intent.putExtra("pos", position)
        (context as Activity).startActivityForResult(intent, 200)
    }

    /**
     * Sends the same extras as openDetails plus badgeValue. For example, (3, 2) scrolls to row 3
     * and sends pos 3 with badgeValue 2.
     */
    fun openDetailsWithBadge(position: Int, badge: Int) {
        val contact = contacts[position]
        layoutManager.scrollToPositionWithOffset(position, 20)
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
        intent.putExtra("badgeValue", badge)
        (context as Activity).startActivityForResult(intent, 200)
    }

}
