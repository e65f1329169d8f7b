/*
 * Handles a tap that clears an item's favorite mark and reports the change to a remote service. On
 * click it swaps the image for a Lottie animation and schedules the swap back after a delay. It
 * then writes "0" to the item's favorite flag in the local database and queues a saveFavorite
 * request, whose result is handled by SecondActivity.ShareResultCallback.
 */
package app.listeners;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.velraRel.gujarati.SecondActivity;

public final class RevealClickListener implements View.OnClickListener {

	public final ImageView imageView;
	public final LottieAnimationView animationView;
	public final DatabaseAdapter databaseAdapter;
	public final int itemId;
	public final ApiService shareRequest;
	public final SecondActivity activity;
	public final String shareText;

	public RevealClickListener(final ImageView imageView, final LottieAnimationView animationView,
							   final DatabaseAdapter databaseAdapter, final int itemId, final ApiService shareRequest,
							   final SecondActivity activity, final String shareText) {

		this.imageView = imageView;
		this.animationView = animationView;
		this.databaseAdapter = databaseAdapter;
		this.itemId = itemId;
		this.shareRequest = shareRequest;
		this.activity = activity;
		this.shareText = shareText;
	}

	@Override
	public final void onClick(View view) {
		ImageView imageView = this.imageView;
		LottieAnimationView animationView = this.animationView;
		DatabaseAdapter databaseAdapter = this.databaseAdapter;
		int id = this.itemId;

		ApiService shareRequest = this.shareRequest;
		SecondActivity activity = this.activity;
		String shareText = this.shareText;

		imageView.setVisibility(View.INVISIBLE);
		animationView.setVisibility(View.VISIBLE);
		animationView.playAnimation();
		(new Handler(Looper.getMainLooper())).postDelayed(new ImageRevealDelayRunnable(imageView, animationView, 2), (long) 3000);
		// The local flag is cleared at once, before the network request is sent, so the database
		// shows the change even while the request is still pending.
		databaseAdapter.setFavorite("0", id);
		String token = String.valueOf(SharedPrefs.getToken(activity));
		String share = String.valueOf(shareText);
		String idText = String.valueOf(id);
		String packageName = "com.velraRel.gujarati";

		// String.valueOf turns a null shareText into the text "null" before it is sent; the
		// callback gets the adapter and id so it can act on the same row.
		shareRequest.saveFavorite(token, share, idText, packageName)
				.enqueue(new SecondActivity.ShareResultCallback(databaseAdapter, id));

	}
}
