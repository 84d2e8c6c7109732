/*
 * Checked exception LrcParser throws for blank content or no timed lines.
 */
package app.simple.felicity.decorations.lrc.parser;

public class LyricsParseException extends Exception {
    public LyricsParseException(String message) {
        super(message);
    }
}
