package app.simple.felicity.viewmodels.misc;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import java.util.regex.Pattern;

import kotlin.SynchronizedLazyImpl;

import okhttp3.Handshake$$ExternalSyntheticLambda0;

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
    public final SynchronizedLazyImpl spanned$delegate;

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
        spanned$delegate = new SynchronizedLazyImpl(new Handshake$$ExternalSyntheticLambda0(4, this));
    }
}
