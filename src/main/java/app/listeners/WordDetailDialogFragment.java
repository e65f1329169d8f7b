/*
 * Dialog that shows a selected text together with its database entry: a translation, a description
 * whose alternate sentences are red, and a speaker button backed by three stored audio sources.
 * The text comes in through the constructor, is saved in the arguments and read back in onCreate.
 * onViewCreated then chooses the lookup by whether the text ends in ASCII letters, digits or
 * underscores. prepareAudio starts preparing the preferred source at once, and pressing back or
 * destroying the fragment finishes the host activity.
 */
package app.listeners;

import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.OnBackPressedDispatcher;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.LifecycleOwner;

import com.airbnb.lottie.LottieAnimationView;
import com.velraRel.gujarati.Contacts;
import com.velraRel.gujarati.R;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class WordDetailDialogFragment extends DialogFragment {

    /**
     * Set by the constructor and then overwritten in onCreate from the arguments. onViewCreated
     * reads it only after both have run.
     */
    public String selectedText;
    /**
     * Matches one or more ASCII letters, digits or underscores that end the text. With find, "abc
     * 12" matches but "abc!" does not.
     */
    public final Pattern wordPattern;

    public static final int DEFAULT_LIST_INDEX = 0;

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        BackPressCallback backPressCallback = new BackPressCallback(this);
        OnBackPressedDispatcher dispatcher = requireActivity().getOnBackPressedDispatcher();
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        if (viewLifecycleOwner == null) {
            throw new IllegalStateException("Can't access the Fragment View's LifecycleOwner when getView() is null i.e., before onCreateView() or after onDestroyView()");
        }
        // Tied to the view's lifecycle, so the callback is removed when the view is destroyed and
        // a recreated view registers a fresh one.
        dispatcher.addCallback(viewLifecycleOwner, backPressCallback);
        DatabaseAdapter s_SQLiteDatabase = new DatabaseAdapter(requireContext());
        SharedPrefs obj = new SharedPrefs();
        TextView copiedTxt = (TextView) view.findViewById(R.id.copiedTxt);
        TextView translateText = (TextView) view.findViewById(R.id.translatedTxt);
        ImageView speakerMain = (ImageView) view.findViewById(R.id.speakerMain);
        LottieAnimationView lottieAnimation = (LottieAnimationView) view.findViewById(R.id.speakerAnim);
        TextView descriptionTxt = (TextView) view.findViewById(R.id.descriptionTxt);

        copiedTxt.setText(selectedText);
        Matcher wordMatcher = wordPattern.matcher(selectedText);
        try {
            View.OnClickListener listener;
            int size;
            // A match is looked up by name and anything else by email. Each path calls findBy…
            // first and uses searchBy… only when that returns an empty list.
            if (wordMatcher.find()) {
                ArrayList<Contacts> contactsKtSearchByName = s_SQLiteDatabase.findByName(this.selectedText);
                if (!contactsKtSearchByName.isEmpty()) {
                    // Only the first result is used, and a null email becomes an empty
                    // translation.
                    String email = contactsKtSearchByName.get(0).getEmail();
                    if (email == null) {
                        email = "";
                    }

                    String auto = contactsKtSearchByName.get(0).getAuto();
                    String auto2 = contactsKtSearchByName.get(0).getAuto2();
                    String auto3 = contactsKtSearchByName.get(0).getAuto3();
                    // Kotlin split with limit 0 keeps every piece, including a trailing empty one.
                    // For example, "A. B." gives "A", " B" and "", which are shown as "A.", a red
                    // " B." and a final ".".
                    List<String> splitVector = StringsKt.split(contactsKtSearchByName.get(0).getDecen(), new String[]{"."}, false, 0);
                    size = splitVector.size();
                    // Every second sentence is highlighted in red
                    for (int j = 0; j < size; ++j) {
                        CharSequence sequence;
                        if (j % 2 != 0) {
                            SpannableString spannable = new SpannableString(splitVector.get(j) + ".");
                            // The span covers the piece but not the added dot, so the dot keeps
                            // the normal colour. Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE.
                            spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.red)), 0, splitVector.get(j).length(), 33);
                            sequence = spannable;
                        } else {
                            sequence = splitVector.get(j) + ".";
                        }

                        descriptionTxt.append(sequence);
                    }

                    translateText.setText(email);
                    // Preparation starts before any tap. The three audio fields map, in order, to
                    // pronunciation setting 1, setting 2 and any other value.
                    this.prepareAudio(obj, auto, auto2, auto3);
                    listener = new ShareClickListener(speakerMain, lottieAnimation, this, obj, auto, auto2, auto3);
                } else {
                    // The first result is taken without an emptiness check. An empty list throws,
                    // the catch below reports it, and the speaker is left without a listener.
                    ArrayList<Contacts> contactsKtSearchBySearchName = s_SQLiteDatabase.searchByName(this.selectedText);
                    String email = contactsKtSearchBySearchName.get(0).getEmail();
                    // Here the translation lands in auto and the audio fields shift to
                    // auto2–auto4. The values match the branch above: email for the translation,
                    // and getAuto, getAuto2, getAuto3 for audio.
                    String auto = email != null ? email : "";
                    String auto2 = contactsKtSearchBySearchName.get(0).getAuto();
                    String auto3 = contactsKtSearchBySearchName.get(0).getAuto2();
                    String auto4 = contactsKtSearchBySearchName.get(0).getAuto3();

                    translateText.setText(auto);
                    List<String> splitVector = StringsKt.split(contactsKtSearchBySearchName.get(0).getDecen(), new String[]{"."}, false, 0);
                    size = splitVector.size();
                    for (int j = 0; j < size; ++j) {
                        CharSequence sequence;
                        if (j % 2 != 0) {
                            SpannableString spannable = new SpannableString(splitVector.get(j) + ".");
                            sequence = spannable;
                            spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.red)), 0, splitVector.get(j).length(), 33);
                        } else {
                            sequence = splitVector.get(j) + ".";
                        }
                        descriptionTxt.append(sequence);
                    }

                    prepareAudio(obj, auto2, auto3, auto4);
                    listener = new ShareClickListener(speakerMain, lottieAnimation, this, obj, auto2, auto3, auto4);

                }
            } else {
                // On this path the entry's name becomes the translation, the reverse of the name
                // path.
                ArrayList<Contacts> emailMatches = s_SQLiteDatabase.findByEmail(this.selectedText);
                if (!emailMatches.isEmpty()) {
                    String name = emailMatches.get(0).getName();
                    String auto = emailMatches.get(0).getAuto();
                    String auto2 = emailMatches.get(0).getAuto2();
                    String auto3 = emailMatches.get(0).getAuto3();
                    translateText.setText(name);
                    List<String> splitVector = StringsKt.split(emailMatches.get(0).getDecen(), new String[]{"."}, false, 0);
                    size = splitVector.size();
                    for (int j = 0; j < size; ++j) {
                        CharSequence char0;
                        if (j % 2 != 0) {
                            SpannableString spannable = new SpannableString(splitVector.get(j) + ".");
                            char0 = spannable;
                            spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.red)), 0, splitVector.get(j).length(), 33);
                        } else {
                            char0 = splitVector.get(j) + ".";
                        }

                        descriptionTxt.append(char0);
                    }

                    prepareAudio(obj, auto, auto2, auto3);
                    // Uses ActionClickListener3 instead of ShareClickListener, with the same
                    // arguments in the same order.
                    listener = new ActionClickListener3(speakerMain, lottieAnimation, this, obj, auto, auto2, auto3);
                } else {
                    ArrayList<Contacts> emailSearchResults = s_SQLiteDatabase.searchByEmail(this.selectedText);
                    String name = emailSearchResults.get(0).getName();
                    String auto = emailSearchResults.get(0).getAuto();
                    String auto2 = emailSearchResults.get(0).getAuto2();
                    String auto3 = emailSearchResults.get(0).getAuto3();
                    translateText.setText(name);
                    List<String> splitVector = StringsKt.split(emailSearchResults.get(0).getDecen(), new String[]{"."}, false, 0);
                    size = splitVector.size();
                    for (int j = 0; j < size; ++j) {
                        CharSequence sequence;
                        if (j % 2 != 0) {
                            SpannableString spannable = new SpannableString(splitVector.get(j) + ".");
                            spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.red)), 0, splitVector.get(j).length(), 33);
                            sequence = spannable;
                        } else {
                            sequence = splitVector.get(j) + ".";
                        }

                        descriptionTxt.append(sequence);
                    }

                    prepareAudio(obj, auto, auto2, auto3);
                    listener = new ActionClickListener3(speakerMain, lottieAnimation, this, obj, auto, auto2, auto3);
                }
            }

            // Reached only when a branch finished without throwing. Any failure above leaves the
            // speaker button with no click listener.
            speakerMain.setOnClickListener(listener);
        } catch (Exception exception) {
            Exception e = exception;
            e.printStackTrace();
        }
    }

    /**
     * Builds a music-stream player for one of three URIs, chosen by the pronunciation setting: 1
     * picks selectedText, 2 picks emailText, and any other value picks thirdText. The parameter
     * names only mark position, since callers pass the three audio fields here.
     */
    public final void prepareAudio(final SharedPrefs obj, String selectedText, String emailText, String thirdText) {
        MediaPlayer helper;
        MediaPlayer.OnPreparedListener listener;
        // The stored preference selects which of the three audio sources is played
        if (SharedPrefs.getPronunciation(requireContext()) == 1) {
            // Concatenating with "" turns a null argument into the text "null", so Uri.parse never
            // receives null.
            Uri selectedTextString = Uri.parse("" + selectedText);
            // Stream type 3 is AudioManager.STREAM_MUSIC, and it is set before prepare, as
            // MediaPlayer requires.
            helper = AppUtils.createMediaPlayer(3);
            try {
                helper.setDataSource(requireContext(), selectedTextString);
                helper.prepareAsync();
                // Id 6 makes PlaybackPreparedListener start this same player once it is prepared.
                listener = new PlaybackPreparedListener(6, helper);
            } catch (Exception e) {
                e.printStackTrace();
                // On a source that cannot be set, the method returns before any listener is
                // attached, so nothing plays.
                return;
            }
        } else if (SharedPrefs.getPronunciation(requireContext()) == 2) {
            Uri emailTextString = Uri.parse("" + emailText);
            helper = AppUtils.createMediaPlayer(3);
            try {
                helper.setDataSource(requireContext(), emailTextString);
                helper.prepareAsync();
                listener = new MediaPreparedListener(5, helper);
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        } else {
            Uri thirdTextUri = Uri.parse("" + thirdText);
            helper = AppUtils.createMediaPlayer(3);
            try {
                helper.setDataSource(requireContext(), thirdTextUri);
                helper.prepareAsync();
                listener = new PlayerPreparedListener(6, helper);
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        }

        try {
            helper.setOnPreparedListener(listener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Throws on a null text. It also compiles the end-of-text pattern that onViewCreated uses to
     * choose the lookup.
     */
    public WordDetailDialogFragment(String selectedText) {
        super();
        Intrinsics.checkNotNullParameter(selectedText, "selectedText");

        this.selectedText = selectedText;
        this.wordPattern = Pattern.compile("[a-zA-Z_0-9]+$");
        // The text is kept in the arguments too, so a fragment made anew after a restore has it.
        Bundle arguments = new Bundle();
        arguments.putString("selectedText", selectedText);
        setArguments(arguments);
    }

    /** For the framework, which makes the fragment anew after a restore; onCreate reads the text back. */
    public WordDetailDialogFragment() {
        this("");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireArguments throws if no arguments were set. Reading the text from them means a
        // restored instance shows its original text, not the empty one from the no-argument
        // constructor.
        this.selectedText = requireArguments().getString("selectedText");
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_dialog, container, false);
    }

    @Override
    public final void onDestroy() {
        // Any destruction of the fragment, including dismissal, also finishes the host activity.
        requireActivity().finish();
        super.onDestroy();
    }

    @Override
    public final void onStart() {
        super.onStart();
        Window window = requireDialog().getWindow();
        if (window != null) {
            // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
            window.setLayout(-1, -2);
        }

        window = requireDialog().getWindow();
        if (window != null) {
            // Colour 0 is fully transparent, so only the layout's own background shows.
            window.setBackgroundDrawable(new ColorDrawable(0));
        }

        window = requireDialog().getWindow();
        if (window != null) {
            // 48 is Gravity.TOP, which places the dialog at the top of the screen.
            window.setGravity(48);
        }
    }

}
