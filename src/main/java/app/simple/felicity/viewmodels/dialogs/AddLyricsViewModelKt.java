/*
 * Holds a single shared Regex constant, built once when the class loads, for spotting LRC
 * timestamps.
 */
package app.simple.felicity.viewmodels.dialogs;

import kotlin.text.Regex;

public abstract class AddLyricsViewModelKt {

    /**
     * Matches LRC timestamps like [01:23.45] or [1:23.456]
     */
    public static final Regex LRC_TIMESTAMP_REGEX = new Regex("\\[\\d{1,2}:\\d{2}\\.\\d{2,3}]");
}
