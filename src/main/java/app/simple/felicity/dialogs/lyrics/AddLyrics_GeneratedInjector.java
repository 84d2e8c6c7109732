package app.simple.felicity.dialogs.lyrics;

/** Generated entry point to inject dependencies into {@link AddLyrics} */
public interface AddLyrics_GeneratedInjector {
}
