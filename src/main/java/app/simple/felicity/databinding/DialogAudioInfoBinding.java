/*
 * Wraps the audio info dialog's FrameLayout root and its one recycler view. inflate builds the
 * tree, optionally adds it to a parent and passes it to bind. bind looks up the recycler view and
 * throws a NullPointerException naming its id if it is absent. bind can also wrap a tree inflated
 * elsewhere, provided it has a FrameLayout root and the same id.
 */
package app.simple.felicity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.simple.felicity.R;
import app.simple.felicity.decorations.overscroll.CustomVerticalRecyclerView;

/**
 * Binding whose root is a FrameLayout holding one recycler view.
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
        // Both branches return rootView, so the result is the same whatever classId holds; bind
        // always stores 0.
        switch (classId) {
            case 0:
                return rootView;
            default:
                return rootView;
        }
    }

    @NonNull
    public static DialogAudioInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that root is the new layout rather than parent. Attaching,
        // if asked, is done by hand below and needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_audio_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogAudioInfoBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.recycler_view;
            CustomVerticalRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // The FrameLayout cast runs only after the lookup succeeds, so a wrong root type
            // throws ClassCastException rather than the missing-id exception.
            return new DialogAudioInfoBinding((FrameLayout) rootView, recyclerView, 0);
        }
        // Turns the failed id into its package:type/entry name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
