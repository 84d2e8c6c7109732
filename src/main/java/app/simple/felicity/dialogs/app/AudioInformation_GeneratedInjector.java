package app.simple.felicity.dialogs.app;

/** Generated entry point to inject dependencies into {@link AudioInformation} */
public interface AudioInformation_GeneratedInjector {
}
