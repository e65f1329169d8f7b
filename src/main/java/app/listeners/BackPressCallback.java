/*
 * Back-press handler, enabled from construction, that finishes the activity hosting the given
 * word-detail dialog rather than only closing the dialog.
 */
package app.listeners;

import androidx.activity.OnBackPressedCallback;

public final class BackPressCallback extends OnBackPressedCallback {

    public final WordDetailDialogFragment fragment;

    public BackPressCallback(WordDetailDialogFragment wordDetailDialogFragment) {
        super(true);
        this.fragment = wordDetailDialogFragment;
    }

    @Override
    public final void handleOnBackPressed() {
        fragment.requireActivity().finish();
    }
}
