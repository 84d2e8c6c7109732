package app.simple.felicity.milkdrop.managers;

import android.content.res.AssetManager;

import androidx.annotation.NonNull;

import app.simple.felicity.milkdrop.models.MilkdropPreset;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;
import kotlin.text.StringsKt;

/**
 * Scans the bundled {@code assets/presets/} directory (and any subdirectories)
 * for {@code .milk} files and exposes them to the UI.
 *
 * <p>Discovery uses {@link AssetManager#list(String)} with no hard-coded file
 * names.
 */
public final class PresetManager {
    
    public static final PresetManager INSTANCE = new PresetManager();
    
    private PresetManager() {}
    
    /** In-memory cache so repeated calls don't rescan assets. */
    public static volatile List<MilkdropPreset> cache;
    
    /**
     * Walks the {@code presets/} asset tree once and caches the result.
     * Subsequent calls return the cached list directly.
     * Files are sorted by display name for stable UI ordering.
     *
     * @param assets the {@link AssetManager}; not retained past the call.
     * @return list of .milk presets bundled in the app.
     * @throws IOException if the asset tree can't be read.
     */
    @NonNull
    public List<MilkdropPreset> listAll(@NonNull AssetManager assets) throws IOException {
        // Reads the volatile field once, so the fast path needs no lock.
        var cached = cache;
        if (cached != null) {
            return cached;
        }
        
        // Checks again under the lock so concurrent first calls scan only once.
        synchronized (this) {
            cached = cache;
            if (cached == null) {
                var found = scanDirectory(assets, "presets");
                // Sorts case-insensitively, then by exact name as a tiebreak, which keeps names
                // differing only in case in a fixed order.
                cached = CollectionsKt.sortedWith(found,
                                                  ComparisonsKt.<MilkdropPreset>compareBy(p -> p.name.toLowerCase(), p -> p.name));
                // Published only after sorting, so readers never see an unsorted list.
                cache = cached;
            }
        }
        return cached;
    }
    
    @NonNull
    public static List<MilkdropPreset> scanDirectory(@NonNull AssetManager assets, @NonNull String path)
            throws IOException {
        String[] children = assets.list(path);
        if (children == null) {
            return CollectionsKt.emptyList();
        }
        var out = new ArrayList<MilkdropPreset>();
        for (String child : children) {
            // Paths stay relative to the assets root, for example "presets/sub/x.milk".
            var childPath = path + "/" + child;
            if (child.endsWith(".milk")) {
                out.add(new MilkdropPreset(childPath, StringsKt.removeSuffix(child, ".milk")));
            } else {
                CollectionsKt.addAll(out, scanDirectory(assets, childPath));
            }
        }
        return out;
    }
}
