package app.listeners;

public final class BackPressCallback extends androidx.activity.i_2 {

    public final WordDetailDialogFragment fragment;

    public BackPressCallback(WordDetailDialogFragment wordDetailDialogFragment) {
        super(true);
        this.fragment = wordDetailDialogFragment;
    }

    /**
     * A back press calls finish() on whatever the fragment's J() returns.
     */
    @Override
    public final void a() {
        fragment.J().finish();
    }
}
