/*
 * Refreshes a theme's colors from context.getThemeColors(), returning a copy and leaving the given
 * theme unchanged.
 */
package ui.theme.util

import android.content.Context
import common.getThemeColors
import ui.theme.model.CustomTheme
import ui.theme.model.Theme

// The theme with the colors the app is set to now; the neutral text color is kept.
fun resolveTheme(context: Context, theme: Theme): Theme = when (theme) {
    is CustomTheme -> {
        val colors = context.getThemeColors()
        theme.copy(textColor = colors.textColor, primaryColor = colors.primaryColor, backgroundColor = colors.backgroundColor)
    }
}
