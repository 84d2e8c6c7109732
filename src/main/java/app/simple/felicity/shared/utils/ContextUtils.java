/*
 * Wraps a Context and passes every call through to the base context unchanged.
 */
package app.simple.felicity.shared.utils;

import android.content.Context;
import android.content.ContextWrapper;

public final class ContextUtils extends ContextWrapper {
    public ContextUtils(Context base) {
        super(base);
    }
}
