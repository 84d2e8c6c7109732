package app.simple.felicity.decorations.lrc.model;

import java.util.ArrayList;
import java.util.List;

/**
 * One lyrics line. timeInMillis is -1 for plain (unsynced) lyrics. words is empty unless the line
 * carries word timestamps; their texts then concatenate to text.
 */
public class LrcEntry {
    public final long timeInMillis;
    public final String text;
    public final List<WordEntry> words;

    public LrcEntry(long timeInMillis, String text) {
        this(timeInMillis, text, new ArrayList<>());
    }

    public LrcEntry(long timeInMillis, String text, List<WordEntry> words) {
        this.timeInMillis = timeInMillis;
        this.text = text;
        this.words = words;
    }

    public boolean hasWordSync() {
        return !words.isEmpty();
    }
}
