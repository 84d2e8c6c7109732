package app.simple.felicity.dialogs.app;

/** Generated entry point to inject dependencies into {@link PlaybackInfo} */
public interface PlaybackInfo_GeneratedInjector {
}
