/*
 * Builds the Compose Material theme from a Theme's ARGB colors and offers fixed spacing through
 * LocalDimensions. A light or dark base scheme is picked, then its primary, background, surface
 * and text roles are overridden; every other role keeps the base scheme's value.
 */
package ui.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import common.DARK_GREY
import common.getContrastColor
import ui.theme.model.CustomTheme
import ui.theme.model.Theme

class Paddings(val extraLarge: Dp)

class Dimensions(val padding: Paddings)

/**
 * A static local read through LocalDimensions.current; without a provider, readers get this 16 dp
 * default.
 */
val LocalDimensions = staticCompositionLocalOf { Dimensions(Paddings(extraLarge = 16.dp)) }

// Material theme in the given colors; the dark or light scheme follows the background.
@Composable
fun KeyboardTheme(theme: Theme, content: @Composable () -> Unit) {
    val colors = when (theme) {
        is CustomTheme -> theme
    }
    val background = Color(colors.backgroundColor)
    val text = Color(colors.textColor)
    val base = if (colors.backgroundColor.getContrastColor() == DARK_GREY) lightColorScheme() else darkColorScheme()
    val scheme = base.copy(
        primary = Color(colors.primaryColor),
        background = background,
        surface = background,
        onBackground = text,
        onSurface = text,
        onSurfaceVariant = Color(colors.neutralTextColor)
    )
    MaterialTheme(colorScheme = scheme, content = content)
}
