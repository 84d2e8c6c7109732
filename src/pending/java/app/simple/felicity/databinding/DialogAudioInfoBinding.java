package app.simple.felicity.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import app.simple.felicity.decorations.overscroll.CustomVerticalRecyclerView;

/**
 * Binding whose root is a FrameLayout holding one recycler view. It has no inflate method, so the
 * constructor is the only way to build one.
 */
public final class DialogAudioInfoBinding implements ViewBinding {
    /**
     * Which of the merged layouts this binding holds
     */
    public final int classId;

    /**
     * Root dialog reference
     */
    @NonNull
    public final FrameLayout rootView;

    /**
     * RecyclerView of the dialog
     */
    @NonNull
    public final CustomVerticalRecyclerView recyclerView;

    public DialogAudioInfoBinding(@NonNull FrameLayout rootView,
                                  @NonNull CustomVerticalRecyclerView recyclerView,
                                  int classId) {
        this.classId = classId;
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Every classId, 0 included, returns the same rootView.
        switch (classId) {
            case 0:
                return rootView;
            default:
                return rootView;
        }
    }
}
