/*
 * Shows a language picker list in which position 0 is a header, reusing the audio info layout for
 * a title and summary, and each later position shows the langs entry one index earlier. Each row
 * gets a ring drawable when its localeCode matches the stored "language_of_app" preference, and
 * tapping a row stores that row's code. The first language row shows the localized "auto" text
 * instead of its own name.
 */
package app.simple.felicity.adapters.preference;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.simple.felicity.R;
import app.simple.felicity.databinding.AdapterAudioInfoBinding;
import app.simple.felicity.databinding.AdapterLanguageBinding;
import app.simple.felicity.decorations.overscroll.VerticalListViewHolder;
import app.simple.felicity.decorations.ripple.DynamicRippleTextView;
import app.simple.felicity.preferences.SharedPreferences;
import app.simple.felicity.shared.models.Lang;

import java.util.ArrayList;

public final class AdapterLanguage extends RecyclerView.Adapter<VerticalListViewHolder> {
    /**
     * Must be set before the adapter is queried.
     */
    public ArrayList<Lang> langs;

    @Override
    public int getItemCount() {
        // The extra slot is the header, so three languages give four items.
        return langs.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Header is type 0 and every other position is type 1; onCreateViewHolder relies on these
        // same two numbers.
        return position == 0 ? 0 : 1;
    }

    @Override
    public void onBindViewHolder(@NonNull VerticalListViewHolder holder, int position) {
        Context context = holder.context;
        if (holder instanceof Holder) {
            // Offset by one for the header, so position 1 reads langs index 0.
            Lang lang = langs.get(position - 1);
            final DynamicRippleTextView language = (DynamicRippleTextView) ((Holder) holder).binding.language;
            language.setText(position == 1 ? holder.itemView.getContext().getString(R.string.auto) : lang.language);
            // With nothing stored this yields "default", so only a Lang whose localeCode equals
            // "default" gets the ring then.
            String selected = SharedPreferences.getSharedPreferences().getString("language_of_app", "default");
            if (selected.equals(lang.localeCode)) {
                language.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_ring_12dp, 0);
            } else {
                // Cleared explicitly because a recycled holder may still carry the ring from the
                // row it showed before.
                language.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
            }
            ((Holder) holder).binding.language.setOnClickListener(view -> {
                SharedPreferences.getSharedPreferences().edit().putString("language_of_app", lang.localeCode).apply();
            });
        } else if (holder instanceof Header) {
            ((Header) holder).binding.value.setText(context.getString(R.string.language));
            ((Header) holder).binding.type.setText(context.getString(R.string.language_summary));
        }
    }

    @NonNull
    @Override
    public VerticalListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 0) {
            return new Header(AdapterAudioInfoBinding.inflate(LayoutInflater.from(parent.getContext()), parent));
        } else if (viewType == 1) {
            return new Holder(AdapterLanguageBinding.bind(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_language, parent, false)));
        } else {
            // Only types 0 and 1 come from getItemViewType, so any other value throws here.
            throw new IllegalArgumentException("unknown view type");
        }
    }

    public static final class Header extends VerticalListViewHolder {
        public final AdapterAudioInfoBinding binding;

        public Header(AdapterAudioInfoBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public static final class Holder extends VerticalListViewHolder {
        public final AdapterLanguageBinding binding;

        public Holder(AdapterLanguageBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
