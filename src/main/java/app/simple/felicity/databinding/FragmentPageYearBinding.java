package app.simple.felicity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.simple.felicity.R;
import app.simple.felicity.decorations.overscroll.CustomVerticalRecyclerView;

public final class FragmentPageYearBinding implements ViewBinding {
    public final int classId;
    public final CustomVerticalRecyclerView recyclerView;
    public final CustomVerticalRecyclerView rootView;

    @Override
    public final View getRoot() {
        // classId is read but changes nothing, since every variant returns the same root.
        int i = this.classId;
        return this.rootView;
    }

    public FragmentPageYearBinding(CustomVerticalRecyclerView rootView, CustomVerticalRecyclerView recyclerView, int classId) {
        this.classId = classId;
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    public static FragmentPageYearBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View inflate = layoutInflater.inflate(R.layout.fragment_page_artist, viewGroup, false);
        if (inflate != null) {
            CustomVerticalRecyclerView recyclerView = (CustomVerticalRecyclerView) inflate;
            // The inflated root is itself the list, so rootView and recyclerView point to the same
            // object. A root of any other type throws ClassCastException here.
            return new FragmentPageYearBinding(recyclerView, recyclerView, 2);
        }
        // Reached only when inflate yields null.
        throw new NullPointerException("rootView");
    }

    /**
     * Inflates fragment_page_year, the layout this class is named after; the two-argument inflate gives another one.
     */
    @NonNull
    public static FragmentPageYearBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_page_year, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * fragment_page_year is the list alone, so the root fills both fields.
     */
    @NonNull
    public static FragmentPageYearBinding bind(@NonNull View rootView) {
        CustomVerticalRecyclerView recyclerView = (CustomVerticalRecyclerView) rootView;
        return new FragmentPageYearBinding(recyclerView, recyclerView, 0);
    }
}
