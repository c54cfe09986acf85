/*
 * Keeps a fragment's custom state in a Bundle stored inside its own arguments under a fixed key.
 * The state is captured when the view is destroyed or instance state is saved, and it is replayed
 * in onActivityCreated. Subclasses supply the state through onSaveState and onRestoreState, and
 * onFirstLoad runs whenever no stored bundle is found.
 */
package com.dorbelia.mobile.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

public class SavedStateFragment extends Fragment {
    /** State of the fragment kept in its arguments. */
    Bundle savedState;

    private void applySavedState() {
        if (savedState != null) {
            onRestoreState(savedState);
        }
    }

    private boolean restoreStateFromArguments() {
        Bundle b = getArguments();
        if (b == null) {
            return false;
        }

        savedState = b.getBundle("internalSavedViewState8954201239547");
        if (savedState != null) {
            applySavedState();
            return true;
        }

        return false;
    }

    private Bundle captureState() {
        Bundle outState = new Bundle();
        onSaveState(outState);

        return outState;
    }

    /**
     * Captures fresh state only while a view exists; otherwise it stores again the bundle from the
     * last capture. Without arguments nothing is stored, so every onActivityCreated then calls
     * onFirstLoad.
     */
    private void saveStateToArguments() {
        if (getView() != null) {
            savedState = captureState();
        }
        if (savedState != null) {
            Bundle b = getArguments();
            if (b == null) {
                return;
            }

            b.putBundle("internalSavedViewState8954201239547", savedState);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (!restoreStateFromArguments()) {
            onFirstLoad();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        saveStateToArguments();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        saveStateToArguments();
    }

    /**
     * When the Fragment is first loaded, call back through this method.
     */
    protected void onFirstLoad() {

    }

    /**
     * Restore the data according to the bundle.
     */
    protected void onRestoreState(Bundle savedInstanceState) {

    }

    /**
     * Save data to bundle.
     */
    protected void onSaveState(Bundle outState) {

    }
}
