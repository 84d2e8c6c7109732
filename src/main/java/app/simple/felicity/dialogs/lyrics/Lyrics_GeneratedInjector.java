package app.simple.felicity.dialogs.lyrics;

/** Generated entry point to inject dependencies into {@link Lyrics} */
public interface Lyrics_GeneratedInjector {
}
