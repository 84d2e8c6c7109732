/*
 * Accent whose name and primary and secondary colours are picked from one integer accentType.
 * Codes 1 to 7 each map to a named palette, and any other value falls back to rose. Subclasses
 * keep these colours and may override getIdentifier, as AlbumArt does.
 */
package app.simple.felicity.theme.accents;

import android.graphics.Color;

import app.simple.felicity.theme.models.Accent;


/**
 * The Rose Accent
 */
public class Rose extends Accent {

    public Rose(int accentType) {
        // The three lookups are static because nothing can run on the instance before super. All
        // three must keep the same set of cases so that each code's name and colours stay paired.
        super(nameFor(accentType), primaryFor(accentType), secondaryFor(accentType));
    }

    private static String nameFor(int accentType) {
        switch (accentType) {
            case 1:
                return "emerald";
            case 7:
                return "tangerine";
            case 3:
                return "grapefruit";
            case 4:
                return "lavender";
            case 6:
                return "midnight";
            case 2:
                return "felicity";
            case 5:
                return "material_you";
            default:
                return "rose";
        }
    }

    private static int primaryFor(int accentType) {
        switch (accentType) {
            case 1:
                return Color.parseColor("#2ECC71");
            case 7:
                return Color.parseColor("#E67E22");
            case 3:
                return Color.parseColor("#ED5565");
            case 4:
                return Color.parseColor("#9B59B6");
            case 6:
                return Color.parseColor("#1ABC9C");
            case 2:
                return 0xFF2980B9;
            case 5:
                // The Material You colour is read from MaterialYou at the moment the accent is
                // built.
                return MaterialYou.primaryAccentColor;
            default:
                // The default covers 0, negative and unknown codes; for example, accentType 9
                // gives rose with these colours.
                return Color.parseColor("#EC407A");
        }
    }

    private static int secondaryFor(int accentType) {
        switch (accentType) {
            case 1:
                return Color.parseColor("#27AE60");
            case 7:
                return Color.parseColor("#CA6F1E");
            case 3:
                return Color.parseColor("#DA4453");
            case 4:
                return Color.parseColor("#7D3C98");
            case 6:
                return Color.parseColor("#148F77");
            case 2:
                return 0xFF5499C7;
            case 5:
                return MaterialYou.secondaryAccentColor;
            default:
                return Color.parseColor("#C2185B");
        }
    }
}
