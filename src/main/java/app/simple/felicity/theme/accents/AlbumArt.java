/*
 * A Rose accent whose identifier is album_art; its name and colours still follow accentType.
 */
package app.simple.felicity.theme.accents;

public final class AlbumArt extends Rose {
    @Override
    public String getIdentifier() {
        return "album_art";
    }

    public AlbumArt(int accentType) {
        super(accentType);
    }
}
