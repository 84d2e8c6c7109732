/*
 * Turns LRC text into an LrcData in one pass over its lines. A line that is a whole bracketed tag
 * is stored as a tag, and the offset tag is parsed as a number. Any other line has its leading run
 * of line stamps read, and the rest becomes the body, copied into one entry per stamp with word
 * stamps split out by parseWords. Entries are collected, sorted by time and then added, and parse
 * throws when the content is blank or yields no timed line.
 */
package app.simple.felicity.decorations.lrc.parser;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.simple.felicity.decorations.lrc.model.LrcData;
import app.simple.felicity.decorations.lrc.model.LrcEntry;
import app.simple.felicity.decorations.lrc.model.WordEntry;

/**
 * Parses LRC text: [mm:ss.xx] line stamps (several per line allowed), enhanced <mm:ss.xx> word
 * stamps, [offset:ms] and the other ID tags. Lines come out sorted by time.
 */
public class LrcParser {
    /**
     * Minutes take 1–3 digits and seconds 1–2 digits. An optional fraction of 1–3 digits follows a
     * dot or colon and is captured in group 3.
     */
    private static final Pattern LINE_TIME = Pattern.compile("\\[(\\d{1,3}):(\\d{1,2})(?:[.:](\\d{1,3}))?]");
    /**
     * Matches only a line that is a single bracketed key: value pair whose key is letters or #.
     */
    private static final Pattern TAG = Pattern.compile("^\\[([A-Za-z#]+):(.*)]$");
    private static final Pattern WORD_TIME = Pattern.compile("<(\\d{1,3}):(\\d{1,2})(?:[.:](\\d{1,3}))?>");

    public LrcData parse(String content) throws LyricsParseException {
        if (content == null || content.trim().isEmpty()) {
            throw new LyricsParseException("Content is empty");
        }
        LrcData data = new LrcData();
        List<LrcEntry> entries = new ArrayList<>();
        // Splits on \r\n, \n or a lone \r.
        for (String raw : content.split("\\r?\\n|\\r")) {
            String line = raw.trim();
            if (line.isEmpty()) {
                continue;
            }
            Matcher tag = TAG.matcher(line);
            if (tag.matches() && !LINE_TIME.matcher(line).lookingAt()) {
                // The offset key is recognised in any case; other keys are stored under their
                // original spelling.
                String key = tag.group(1).toLowerCase();
                String value = tag.group(2).trim();
                if (key.equals("offset")) {
                    try {
                        // A plus sign is dropped so that [offset:+500] parses; a value that is not
                        // a number leaves the offset unchanged.
                        data.setOffset(Long.parseLong(value.replace("+", "")));
                    } catch (NumberFormatException ignored) {
                    }
                } else {
                    data.tags.put(tag.group(1), value);
                }
                continue;
            }
            Matcher m = LINE_TIME.matcher(line);
            List<Long> times = new ArrayList<>();
            int end = 0;
            // Only stamps that follow one another directly from the start of the line count. In
            // [00:10][00:20]Hi both stamps are read, while a stamp after the text stays in the
            // body.
            while (m.find(end) && m.start() == end) {
                times.add(toMillis(m.group(1), m.group(2), m.group(3)));
                end = m.end();
            }
            // Lines with no leading stamp, such as plain text, are dropped.
            if (times.isEmpty()) {
                continue;
            }
            String body = line.substring(end);
            // Each stamp gets its own entry with the same body. Word stamps are absolute times, so
            // the copies share them; only a leading segment before the first word stamp takes the
            // line's own time.
            for (long time : times) {
                List<WordEntry> words = parseWords(body, time);
                String text = words.isEmpty() ? body.trim() : joinWords(words);
                entries.add(new LrcEntry(time, text, words));
            }
        }
        if (entries.isEmpty()) {
            throw new LyricsParseException("No timed lines found");
        }
        // List.sort is stable, so entries with equal times keep their order in the file.
        entries.sort((a, b) -> Long.compare(a.timeInMillis, b.timeInMillis));
        for (LrcEntry entry : entries) {
            data.addEntry(entry);
        }
        return data;
    }

    private static List<WordEntry> parseWords(String body, long lineTime) {
        List<WordEntry> words = new ArrayList<>();
        Matcher m = WORD_TIME.matcher(body);
        // Text before the first word stamp starts at the line time.
        long start = lineTime;
        int textStart = 0;
        while (m.find()) {
            // A segment is kept only when it is non-empty; the segment before the first stamp must
            // also contain non-space text. For example, "Hi <00:11>there" on a line stamped 10000
            // gives "Hi " at 10000 and "there" at 11000.
            if (start >= 0 && m.start() > textStart
                    && (textStart > 0 || !body.substring(0, m.start()).trim().isEmpty())) {
                words.add(new WordEntry(start, body.substring(textStart, m.start())));
            }
            start = toMillis(m.group(1), m.group(2), m.group(3));
            textStart = m.end();
        }
        // Text after the last stamp becomes the final word. A body with no word stamps returns no
        // words, so the caller falls back to the trimmed body.
        if (textStart > 0 && textStart < body.length()) {
            words.add(new WordEntry(start, body.substring(textStart)));
        }
        return words;
    }

    private static String joinWords(List<WordEntry> words) {
        StringBuilder sb = new StringBuilder();
        for (WordEntry word : words) {
            sb.append(word.text);
        }
        return sb.toString();
    }

    private static long toMillis(String min, String sec, String frac) {
        long ms = Long.parseLong(min) * 60000L + Long.parseLong(sec) * 1000L;
        if (frac != null) {
            int value = Integer.parseInt(frac);
            // One fraction digit means tenths, two mean hundredths and three mean milliseconds, so
            // .5, .50 and .500 all give 500; 01:02.34 becomes 62340.
            ms += frac.length() == 1 ? value * 100L : frac.length() == 2 ? value * 10L : value;
        }
        return ms;
    }
}
