package app.simple.felicity.adapters.ui.lists;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import java.util.Objects;

import app.simple.felicity.repository.models.Audio;
import app.simple.felicity.repository.models.AudioWithStat;
import app.simple.felicity.repository.models.LrcLibResponse;
import app.simple.felicity.repository.models.MusicBrainzRecordingResult;

/**
 * The item callback of the lists' differs. classId tells which list it serves (6 favourites,
 * 9 lyrics search, 10 metadata search, 11 most played, 12 most skipped, 14 recently added,
 * 15 recently played, 16 search, 18 songs); items are the same row when their ids match and
 * unchanged when they are equal.
 */
public final class AdapterYear$diffCallback$1 extends DiffUtil.ItemCallback<Object> {
    public final int classId;

    public AdapterYear$diffCallback$1(int classId) {
        this.classId = classId;
    }

    @Override
    public boolean areItemsTheSame(@NonNull Object oldItem, @NonNull Object newItem) {
        return Objects.equals(key(oldItem), key(newItem));
    }

    @Override
    public boolean areContentsTheSame(@NonNull Object oldItem, @NonNull Object newItem) {
        return oldItem.equals(newItem);
    }

    private static Object key(Object item) {
        if (item instanceof Audio) {
            return ((Audio) item).getId();
        } else if (item instanceof AudioWithStat) {
            return ((AudioWithStat) item).getAudio().getId();
        } else if (item instanceof LrcLibResponse) {
            return ((LrcLibResponse) item).getId();
        } else if (item instanceof MusicBrainzRecordingResult) {
            return ((MusicBrainzRecordingResult) item).getId();
        } else if (item instanceof SearchAdapterItem) {
            return ((SearchAdapterItem) item).key();
        }
        return item;
    }
}
