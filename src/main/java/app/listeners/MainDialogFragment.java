/*
 * DialogFragment with a two-button menu layout. The fragment itself is the click listener for both
 * buttons and tells them apart by view id.
 */
package app.listeners;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.velraRel.gujarati.ClassifiedWordsActivity;
import com.velraRel.gujarati.IntroActivity;
import com.velraRel.gujarati.R;

/**
 * The menu dialog: one button opens the categories, the other the intro (full version) screen.
 * Either closes the dialog.
 */
public final class MainDialogFragment extends DialogFragment implements View.OnClickListener {

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_menu, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The listeners are attached in onViewCreated, after onCreateView has inflated
        // dialog_menu, so both buttons can be found.
        view.findViewById(R.id.categoriesButton).setOnClickListener(this);
        view.findViewById(R.id.fullVersionButton).setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        if (view.getId() == R.id.categoriesButton) {
            startActivity(new Intent(requireContext(), ClassifiedWordsActivity.class));
        } else {
            startActivity(new Intent(requireContext(), IntroActivity.class));
        }
        // Runs after either startActivity, so the dialog closes whichever screen it opened.
        dismiss();
    }
}
