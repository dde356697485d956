/*
 * Defines the theme kinds; because Theme is sealed, every when over it covers all of them.
 */
package ui.theme.model

sealed interface Theme

// Colors as ARGB ints.
data class CustomTheme(
    val textColor: Int,
    val primaryColor: Int,
    val backgroundColor: Int,
    val neutralTextColor: Int
) : Theme
