package app.simple.felicity.decorations.lrc.model;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Parsed lyrics: the lines in time order, the ID tags ([ti:], [ar:], ...) and the [offset:] tag in
 * milliseconds. A line at time t shows once position + offset reaches t.
 */
public class LrcData {
    public final List<LrcEntry> entries = new ArrayList<>();
    public final Map<String, String> tags = new LinkedHashMap<>();
    private long offset = 0L;

    public void addEntry(LrcEntry entry) {
        entries.add(entry);
    }

    public long getOffset() {
        return offset;
    }

    public void setOffset(long offset) {
        this.offset = offset;
    }

    public boolean isEmpty() {
        return entries.isEmpty();
    }

    /**
     * Writes the lyrics back as LRC text with the offset baked into every timestamp, so no
     * [offset:] tag is written. Plain lyrics (time -1) are written as bare lines.
     */
    public String toLrcString() {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> tag : tags.entrySet()) {
            sb.append('[').append(tag.getKey()).append(':').append(tag.getValue()).append("]\n");
        }
        for (LrcEntry entry : entries) {
            if (entry.timeInMillis < 0) {
                sb.append(entry.text).append('\n');
                continue;
            }
            sb.append('[').append(format(entry.timeInMillis - offset)).append(']');
            if (entry.hasWordSync()) {
                for (WordEntry word : entry.words) {
                    sb.append('<').append(format(word.startMs - offset)).append('>').append(word.text);
                }
            } else {
                sb.append(entry.text);
            }
            sb.append('\n');
        }
        return sb.toString();
    }

    private static String format(long ms) {
        ms = Math.max(0L, ms);
        return String.format(Locale.US, "%02d:%02d.%02d", ms / 60000L, (ms / 1000L) % 60L, (ms % 1000L) / 10L);
    }
}
