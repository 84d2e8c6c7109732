package app.simple.felicity.repository.models

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Theme colours taken from one song's cover art (by [Audio.hash]): 14 for the light theme, the
 * same 14 for the dark theme, and two accents. Each is a packed ARGB colour.
 */
@Entity(tableName = "album_art_colors")
data class AlbumArtColors(
        @PrimaryKey val audioHash: Long,
        @ColumnInfo(name = "heading_text_color") val headingTextColor: Int,
        @ColumnInfo(name = "primary_text_color") val primaryTextColor: Int,
        @ColumnInfo(name = "secondary_text_color") val secondaryTextColor: Int,
        @ColumnInfo(name = "tertiary_text_color") val tertiaryTextColor: Int,
        @ColumnInfo(name = "quaternary_text_color") val quaternaryTextColor: Int,
        @ColumnInfo(name = "background") val background: Int,
        @ColumnInfo(name = "highlight_background") val highlightBackground: Int,
        @ColumnInfo(name = "selected_background") val selectedBackground: Int,
        @ColumnInfo(name = "divider_background") val dividerBackground: Int,
        @ColumnInfo(name = "spot_color") val spotColor: Int,
        @ColumnInfo(name = "switch_off_color") val switchOffColor: Int,
        @ColumnInfo(name = "regular_icon_color") val regularIconColor: Int,
        @ColumnInfo(name = "secondary_icon_color") val secondaryIconColor: Int,
        @ColumnInfo(name = "disabled_icon_color") val disabledIconColor: Int,
        @ColumnInfo(name = "heading_text_color_dark") val headingTextColorDark: Int,
        @ColumnInfo(name = "primary_text_color_dark") val primaryTextColorDark: Int,
        @ColumnInfo(name = "secondary_text_color_dark") val secondaryTextColorDark: Int,
        @ColumnInfo(name = "tertiary_text_color_dark") val tertiaryTextColorDark: Int,
        @ColumnInfo(name = "quaternary_text_color_dark") val quaternaryTextColorDark: Int,
        @ColumnInfo(name = "background_dark") val backgroundDark: Int,
        @ColumnInfo(name = "highlight_background_dark") val highlightBackgroundDark: Int,
        @ColumnInfo(name = "selected_background_dark") val selectedBackgroundDark: Int,
        @ColumnInfo(name = "divider_background_dark") val dividerBackgroundDark: Int,
        @ColumnInfo(name = "spot_color_dark") val spotColorDark: Int,
        @ColumnInfo(name = "switch_off_color_dark") val switchOffColorDark: Int,
        @ColumnInfo(name = "regular_icon_color_dark") val regularIconColorDark: Int,
        @ColumnInfo(name = "secondary_icon_color_dark") val secondaryIconColorDark: Int,
        @ColumnInfo(name = "disabled_icon_color_dark") val disabledIconColorDark: Int,
        val accent1_500: Int,
        val accent1_300: Int
)
