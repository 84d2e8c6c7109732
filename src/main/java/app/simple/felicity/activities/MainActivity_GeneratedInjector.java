/*
 * Declares the single hook that supplies a MainActivity's injected dependencies.
 */
package app.simple.felicity.activities;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity activity);
}
