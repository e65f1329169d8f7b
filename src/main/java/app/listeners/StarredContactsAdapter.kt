/*
 * Shows the starred words in single_item rows, reading them from a companion ArrayList that the
 * latest adapter replaces. Binding a row sets the star's visibility by orientation and wires the
 * star to DeleteContactClickListener. It also wires the shared player buttons with modes 3 and 4
 * and this adapter, and the card with ActionClickListener mode 0. openDetails and
 * openDetailsWithBadge scroll to a row and launch the details screen for result code 200. The
 * context must be an Activity, or the launch cast fails.
 */
package app.listeners

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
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
import java.util.ArrayList

/**
 * Each constructor argument is stored as a field for the listeners created at bind time.
 */
class StarredContactsAdapter(

    context: Context,
    contacts: ArrayList<Contacts>,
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
): RecyclerView.Adapter<StarredContactsAdapter.StarredContactViewHolder>() {

    /**
     * ActionClickListener mode 0 clears this before opening details; other listeners holding this
     * adapter can read it.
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
     * ActionClickListener mode 0 resets this icon to the play drawable when a card is clicked.
     */
    @JvmField
    public var playButton: ImageView = playButton
    @JvmField
    public var nextButton: ImageView = nextButton
    @JvmField
    public var previousButton: ImageView = previousButton
    @JvmField
    var favoriteButton: ImageView = favoriteButton
    @JvmField
    var shareButton: ImageView = shareButton
    @JvmField
    var closeButton: ImageView = closeButton
    @JvmField
    var playAnimation: LottieAnimationView = animationView
    @JvmField
    var waveAnimation: LottieAnimationView = animationViewWave
    @JvmField
    var controller: Activity = controller
    @JvmField
    var context: Context = context

    /**
     * The companion takes the caller's ArrayList itself, not a copy, so adding or removing on that
     * list changes what every adapter shows. The RecyclerView still needs a notify call to redraw.
     */
    init {
        StarredContactsAdapter.contacts = contacts
    }

    companion object {
        // Shared by all instances; replaced whenever a new adapter is created
        @JvmField var contacts = ArrayList<Contacts>()
    }

    override fun onBindViewHolder(holder: StarredContactsAdapter.StarredContactViewHolder, position: Int) {
        // The constructor parameter is not a property and cannot be reached here, so contacts
        // means the companion list.
        val contact = contacts[position]
        holder.nameView.text = contact.name
        holder.emailView.text = contact.email
        holder.descView.text = contact.decen
        Picasso.get().load("" + contact.img).into(holder.imageView, null)

        // The star is only shown in landscape
        val orientation = context.resources.configuration.orientation
        // Visibility is set in both branches on every bind because a recycled row keeps whatever
        // value it had last.
        when (orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> holder.starView.visibility = View.VISIBLE
            else -> holder.starView.visibility = View.GONE
        }
        // If attaching a listener fails, it is logged under the tag "error", and the row keeps the
        // content already bound.
        try {
            // The delete listener gets the bind-time position, which is not updated until the row
            // is bound again.
            holder.starView.setOnClickListener(DeleteContactClickListener(this, contact, position))
            // Every bind replaces these shared buttons' listeners, but each new one carries the
            // same modes and this adapter.
            shareButton.setOnClickListener(ShareButtonListener(3, this))
            nextButton.setOnClickListener(SwitchClickListener(3, this))
            previousButton.setOnClickListener(ClickHandler(4, this))
            playButton.setOnClickListener(MultiClickListener(4, this))
            favoriteButton.setOnClickListener(MenuClickHandler(3, this))
            // Mode 0 resets the play button and opens details with the row's "pos" extra, like
            // openDetails.
            holder.cardLayout.setOnClickListener(
                ActionClickListener(
                    this,
                    0,
                    contact
                )
            )
        } catch (e: Exception) {
            Log.d("error", e.message!!)
        }


    }

    /**
     * The count reads the companion list, so an adapter built later changes this one's count too.
     */
    override fun getItemCount(): Int = contacts.size

    /**
     * Passing the parent with attachToRoot false gives the row the parent's layout params while
     * the RecyclerView attaches it.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): StarredContactsAdapter.StarredContactViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.single_item, parent, false)
        return StarredContactViewHolder(view)
    }

    /**
     * Looks up the row's views once, including the star, so binding only sets content and
     * listeners.
     */
    class StarredContactViewHolder(view: View): RecyclerView.ViewHolder(view) {
        var cardLayout: CardView = view.findViewById(R.id.layouti)
        var nameView: TextView = view.findViewById(R.id.item_name)
        var emailView: TextView = view.findViewById(R.id.item_email)
        var descView: TextView = view.findViewById(R.id.decii)
        var imageView: ImageView = view.findViewById(R.id.img)
        val view2: View = view.findViewById(R.id.view2)
        var starView: ImageView = view.findViewById(R.id.starItem)
    }

    /**
     * A position outside 0 until size throws IndexOutOfBoundsException before scrolling. Otherwise
     * the row goes to 20 pixels below the top, and its fields go out with pos set to that
     * position.
     */
    fun openDetails(position: Int) {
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
        (context as Activity).startActivityForResult(intent, 200)
    }

    /**
     * Sends the same extras as openDetails plus badgeValue. For example, (0, 5) scrolls to the
     * first row and sends pos 0 with badgeValue 5.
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
