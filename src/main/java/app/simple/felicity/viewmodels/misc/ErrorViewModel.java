package app.simple.felicity.viewmodels.misc;

import android.app.Application;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;

import androidx.lifecycle.AndroidViewModel;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * ViewModel for the error screen.
 *
 * Holds the raw [error] string, the patterns used on it for the [message] and the
 * [tags], and a lazily computed spanned version of the stacktrace.
 */
public final class ErrorViewModel extends AndroidViewModel {

    /**
     * The raw stacktrace string.
     */
    public final String error;

    /**
     * Multiline pattern matching a whitespace-prefixed run of words that ends at a line break.
     */
    public final Pattern message;

    /**
     * Multiline, case-insensitive pattern matching parenthesized source references
     * such as `(File.kt:42)` in the stacktrace.
     */
    public final Pattern tags;

    /**
     * Lazily computed spanned text, built once on first access.
     */
    public final Lazy<Spanned> spanned$delegate;

    public ErrorViewModel(Application application, String error) {
        super(application);
        this.error = error;
        // Needs a leading whitespace character and a trailing newline, so a last line without a
        // line break never matches.
        message = Pattern.compile("\\s[\\w\\s]+\\n", Pattern.MULTILINE);
        // Since \.+ allows several dots, qualified references such as (Foo.Bar.kt:12) match as
        // well.
        tags = Pattern.compile("\\(\\w+\\.+\\S+\\)", Pattern.MULTILINE | Pattern.CASE_INSENSITIVE);
        // The initializer runs at most once under a lock, even when several threads read it.
        spanned$delegate = LazyKt.lazy(this::buildSpanned);
    }

    public final Spanned getSpanned() {
        return spanned$delegate.getValue();
    }

    /**
     * The stacktrace with its message lines in bold and its source references underlined.
     */
    private Spanned buildSpanned() {
        SpannableString text = new SpannableString(error);
        Matcher messages = message.matcher(error);
        while (messages.find()) {
            text.setSpan(new StyleSpan(Typeface.BOLD), messages.start(), messages.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        Matcher references = tags.matcher(error);
        while (references.find()) {
            text.setSpan(new UnderlineSpan(), references.start(), references.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return text;
    }
}
