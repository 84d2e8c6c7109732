package app.simple.felicity.milkdrop.models;

import org.jetbrains.annotations.NotNull;

/**
 * One entry in the bundled preset catalog.
 *
 * @param path  Asset path of the preset file.
 *              Pass directly to {@link android.content.res.AssetManager#open}.
 * @param name  Display name shown in the UI (filename without the .milk extension).
 */
public final class MilkdropPreset {
    @NotNull
    public final String path;
    @NotNull
    public final String name;
    
    public MilkdropPreset(@NotNull String path, @NotNull String name) {
        this.path = path;
        this.name = name;
    }
    
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof MilkdropPreset that)) return false;
        // Two presets are equal only when both path and name match.
        return path.equals(that.path) && name.equals(that.name);
    }
    
    @Override
    public int hashCode() {
        // Uses the same two fields as equals(), so equal presets hash alike.
        return 31 * path.hashCode() + name.hashCode();
    }
    
    @Override
    public String toString() {
        return "MilkdropPreset(path=" + path + ", name=" + name + ")";
    }
}
