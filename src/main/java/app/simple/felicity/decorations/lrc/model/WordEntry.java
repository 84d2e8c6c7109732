package app.simple.felicity.decorations.lrc.model;

/**
 * One word of an enhanced (word-synced) LRC line: the word's text, spaces included, and the time
 * in milliseconds at which it starts.
 */
public class WordEntry {
    public final long startMs;
    public final String text;

    public WordEntry(long startMs, String text) {
        this.startMs = startMs;
        this.text = text;
    }
}
