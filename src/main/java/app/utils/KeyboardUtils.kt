/*
 * Collects Context extensions and standalone helpers for a keyboard app: storage and settings
 * access, clipboard and voice-input lookups, keyboard and system-bar colors, emoji font and Glide
 * module loading, Compose theme and settings-screen pieces, plus low-level coroutine, collection,
 * bounds and number helpers. The storage choice comes first in the chain: getStorageContext picks
 * device-protected storage while the user is locked, and both the Config getter and the clips
 * database are built on that context. The clips database is one process-wide instance kept in
 * ClipsDatabase.db and created lazily under a lock, so whichever storage context is current at the
 * first call is the one used afterwards. Colors flow from Config and theme helpers into
 * keyBorderColor, dividerColor and the bar-color functions. The Compose pieces nest, with
 * AppThemeSurface wrapping KeyboardAppTheme and VerticalLazyList defaulting to
 * rememberDecayFlingBehavior.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "DEPRECATION")
@file:JvmName("KeyboardUtils")

package app.utils

import android.app.KeyguardManager
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.pm.ProviderInfo
import android.database.Cursor
import android.graphics.Color
import android.graphics.Paint
import android.os.Build
import android.os.UserManager
import android.text.Layout
import android.util.Log
import android.view.View
import android.view.Window
import android.view.inputmethod.InputMethodInfo
import android.view.inputmethod.InputMethodManager
import android.view.inputmethod.InputMethodSubtype

import androidx.compose.animation.SplineBasedFloatDecayAnimationSpec
import androidx.compose.animation.core.generateDecayAnimationSpec
import androidx.compose.foundation.AndroidEdgeEffectOverscrollEffect
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.LocalOverscrollConfiguration
import androidx.compose.foundation.NoOpOverscrollEffect
import androidx.compose.foundation.clickable
import androidx.compose.foundation.clipScrollableContainer
import androidx.compose.foundation.gestures.DefaultFlingBehavior
import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.foundation.gestures.scrollable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyList
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.ListItem
import androidx.compose.material3.ListItemDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.findRootCoordinates
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.LayoutDirection
import androidx.core.provider.FontRequest
import androidx.core.util.Preconditions
import androidx.emoji2.text.DefaultEmojiCompatConfig
import androidx.emoji2.text.FontRequestEmojiCompatConfig
import androidx.lifecycle.Lifecycle
import androidx.room.Room

import callbacks.ProgressCallbacks

import com.bumptech.glide.module.GlideModule

import common.DARK_GREY
import common.SettingsLazyScaffold
import common.adjustColor
import common.darkenColor
import common.getContrastColor
import common.getThemeColors
import common.isDarkSurface

import extensions.LifecycleEffect
import extensions.getBackgroundColor
import extensions.isDynamicTheme
import extensions.isSystemDarkTheme

import helpers.isSPlus

import holders.InstanceHolder

import interfaces.ClipsDao

import java.io.Closeable
import java.io.IOException
import java.lang.reflect.Constructor
import java.lang.reflect.Field
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.util.Collections

import kotlin.collections.builders.MapBuilder
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.BaseContinuationImpl
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.coroutines.jvm.internal.RestrictedContinuationImpl
import kotlin.math.abs
import kotlin.math.pow

import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.unboxState

import models.LanguageItem
import models.License

import org.fossify.keyboard.R
import org.fossify.keyboard.databases.ClipsDatabase

import previews.PreviewContent

import settings.Config

import ui.theme.KeyboardTheme
import ui.theme.LocalDimensions
import ui.theme.model.CustomTheme
import ui.theme.model.Theme
import ui.theme.util.resolveTheme

/**
 * Returns the clips DAO from the single shared database, creating that database on the first call
 * with double-checked locking.
 */
fun Context.getClipsDao(): ClipsDao
{
    // The context is resolved before the null check, so a call made while the user is still locked
    // creates the database in device-protected storage, and later calls reuse that same instance.
    val storageContext = applicationContext.getStorageContext()
    if (ClipsDatabase.db == null) {
        synchronized(ClipsDatabase::class) {
            // The second null check inside the lock keeps two threads that both saw null from each
            // building a database.
            if (ClipsDatabase.db == null) {
                val database = Room.databaseBuilder(storageContext, ClipsDatabase::class.java, "clips.db").build()
                // Write-ahead logging is switched on before the instance is published, so no other
                // thread gets it first.
                database.openHelper.setWriteAheadLoggingEnabled(true)
                ClipsDatabase.db = database
            }
        }
    }
    return ClipsDatabase.db!!.clipsDao()
}

/**
 * A new Config is built on every read over the storage context, so settings are read from
 * device-protected storage while the user is locked and from normal storage afterwards.
 */
@get:JvmName("getPreferences")
val Context.config: Config get() {
    val storageContext = applicationContext.getStorageContext()
    return Config(storageContext.getStorageContext())
}

val Context.inputMethodManager: InputMethodManager get() = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

/**
 * Returns the text of the clipboard's first item, or null when there is no primary clip or that
 * item has no text.
 */
fun Context.getClipboardText(): String?
{
    val clipboardManager = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    return clipboardManager.primaryClip?.getItemAt(0)?.text?.toString()
}

/**
 * Lists every enabled voice subtype paired with its input method, in the order the manager reports
 * the methods; an input method with two voice subtypes adds two pairs.
 */
fun Context.getEnabledVoiceInputMethods(): ArrayList<Pair<InputMethodInfo, InputMethodSubtype>>
{
    val imManager = inputMethodManager
    val enabledMethods = imManager.enabledInputMethodList
    val voiceMethods = ArrayList<Pair<InputMethodInfo, InputMethodSubtype>>()
    for (imi in enabledMethods)
    {
        // Passing true also includes subtypes that the system selects implicitly, and only
        // subtypes whose mode is "voice" are kept.
        val voiceSubtypes = imManager.getEnabledInputMethodSubtypeList(imi, true).filter { it.mode == "voice" }
        val voicePairs = voiceSubtypes.map { Pair(imi, it) }
        voiceMethods.addAll(voicePairs)
    }
    return voiceMethods
}

/**
 * Returns the first pair whose input-method id equals the id saved under the voice_input_method
 * preference, or null when none matches.
 */
fun Context.findVoiceInputMethod(imis: ArrayList<Pair<InputMethodInfo, InputMethodSubtype>>): Pair<InputMethodInfo, InputMethodSubtype>? =
    imis.find { it.first.id == config.prefs.getString("voice_input_method", "")!! }

// Horizontal offset needed to show an ellipsized left-to-right line whose start was cut off
fun ellipsisOffsetLeft(layout: Layout, line: Int, paint: Paint): Float
{
    // A negative line left means the line starts to the left of the layout's edge, which is the
    // only case where an offset is computed.
    val lineLeft = layout.getLineLeft(line)
    if (layout.getEllipsisCount(line) > 0 &&
        layout.getParagraphDirection(line) == Layout.DIR_LEFT_TO_RIGHT &&
        lineLeft < 0f
    ) {
        // Measured from the line's own left edge. Example: layout width 100, line left -20, first
        // ellipsized character at x 60 and an ellipsis width of 10 give ellipsisStart 80 and
        // textWidth 90. Centered alignment then returns (100-90)/2+20 = 25, and other alignments
        // return 10+20 = 30.
        val ellipsisStart = layout.getPrimaryHorizontal(layout.getLineStart(line) + layout.getEllipsisStart(line)) - lineLeft
        val textWidth = paint.measureText("…") + ellipsisStart

        return when (layout.getParagraphAlignment(line)) {
            Layout.Alignment.ALIGN_CENTER -> (layout.width - textWidth) / 2f + abs(lineLeft)
            else -> (layout.width - textWidth) + abs(lineLeft)
        }
    }
    // Lines that are not ellipsized, not left-to-right, or start at or right of zero need no
    // shift.
    return 0f
}

// Horizontal offset needed to show an ellipsized right-to-left line that overflows the layout
fun ellipsisOffsetRight(layout: Layout, line: Int, paint: Paint): Float
{
    // Only right-to-left ellipsized lines whose right edge lies past the layout width get an
    // offset; all others return 0.
    if (layout.getEllipsisCount(line) > 0 &&
        layout.getParagraphDirection(line) == Layout.DIR_RIGHT_TO_LEFT &&
        layout.width < layout.getLineRight(line)
    ) {
        val primaryHorizontal = layout.getPrimaryHorizontal(layout.getLineStart(line) + layout.getEllipsisStart(line))
        // Width of the kept text from the ellipsis point to the line's right edge, plus the
        // ellipsis itself. Example: width 100, line right 120, ellipsis point at 50 and ellipsis
        // width 10 give textWidth 80. Centered alignment then returns -20 - 10 = -30, and other
        // alignments return -20 - 20 = -40.
        val textWidth = paint.measureText("…") + (layout.getLineRight(line) - primaryHorizontal)

        return when (layout.getParagraphAlignment(line)) {
            Layout.Alignment.ALIGN_CENTER -> (layout.width - layout.getLineRight(line)) - (layout.width - textWidth) / 2f
            else -> (layout.width - layout.getLineRight(line)) - (layout.width - textWidth)
        }
    }
    return 0f
}

/**
 * True if any one of the three checks reports locked: device lock, keyguard, or the user's storage
 * not yet unlocked.
 */
val Context.deviceOrKeyguardLocked: Boolean
    get() {
        val keyguardManager = getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
        return keyguardManager.isDeviceLocked || keyguardManager.isKeyguardLocked || isUserLocked
    }

/**
 * True until the user first unlocks after boot, while credential-protected storage cannot be read.
 */
val Context.isUserLocked: Boolean
    get() {
        val userManager = getSystemService(Context.USER_SERVICE) as UserManager
        return !userManager.isUserUnlocked
    }

fun Context.getStorageContext(): Context
{
    // Device-protected storage is the only storage reachable before the first unlock, so it is
    // used then; once the user is unlocked, the receiver itself is returned.
    return if (isUserLocked) createDeviceProtectedStorageContext()!! else this
}

/**
 * With a dynamic theme the base is a fixed resource color; otherwise it is the background color
 * darkened once.
 */
val Context.keyBorderColor: Int
    get() {
        var baseColor = if (isDynamicTheme()) this.resources.getColor(
            R.color.you_keyboard_background_color,
            this.theme
        ) else getBackgroundColor().darkenColor(2)

        // The show_key_borders preference defaults to true and darkens the base a second time; a
        // result of pure white is swapped for a light grey so the border stays visible.
        if (this.config.prefs.getBoolean("show_key_borders", true)) {
            baseColor = baseColor.darkenColor(2)
            if (baseColor == Color.WHITE) {
                baseColor = this.resources.getColor(R.color.md_grey_200, this.theme)
            }
        }
        return baseColor
    }

val Context.dividerColor: Int
    get() {
        // Dynamic themes use a fixed grey chosen by the system dark mode. Other themes use the
        // adjusted background color, unless that comes out as pure black or pure white, in which
        // case the divider grey resource is used.
        return if (isDynamicTheme()) {
            if (isSystemDarkTheme()) this.resources.getColor(
                R.color.md_grey_800,
                this.theme
            ) else this.resources.getColor(R.color.md_grey_400, this.theme)

        } else {
            val baseColor = this.getStorageContext().getBackgroundColor().adjustColor()
            if (baseColor != Color.BLACK && baseColor != Color.WHITE) baseColor else this.resources.getColor(
                R.color.divider_grey,
                this.theme
            )
        }
    }

/**
 * Looks up the column index by name on every call and then reads that column from the current row.
 */
fun Cursor.getIntColumn(colKey: String): Int
{
    return this.getInt(this.getColumnIndex(colKey))
}

fun Cursor.getStringColumn(colKey: String): String?
{
    return this.getString(this.getColumnIndex(colKey))
}

fun Cursor.getLongColumn(colKey: String): Long
{
    return this.getLong(this.getColumnIndex(colKey))
}

/**
 * Maps a stored layout id to a display name, adding the layout variant in parentheses where one
 * language has several. Any id not listed, including 21, gets the English QWERTY name.
 */
fun Context.getLayoutName(layoutId: Int): String
{
    return when (layoutId)
    {
        1 -> getString(R.string.translation_russian)
        2 -> getString(R.string.translation_french) + " (AZERTY)"
        3 -> getString(R.string.translation_english) + " (QWERTZ)"
        4 -> getString(R.string.translation_spanish)
        5 -> getString(R.string.translation_german)
        6 -> getString(R.string.translation_english) + " (DVORAK)"
        7 -> getString(R.string.translation_romanian)
        8 -> getString(R.string.translation_slovenian)
        9 -> getString(R.string.translation_bulgarian)
        10 -> getString(R.string.translation_turkish) + " (Q)"
        11 -> getString(R.string.translation_lithuanian)
        12 -> getString(R.string.translation_bengali)
        13 -> getString(R.string.translation_greek)
        14 -> getString(R.string.translation_norwegian)
        15 -> getString(R.string.translation_swedish)
        16 -> getString(R.string.translation_danish)
        17 -> getString(R.string.translation_french) + " (BEPO)"
        18 -> getString(R.string.translation_vietnamese) + " (Telex)"
        19 -> getString(R.string.translation_polish)
        20 -> getString(R.string.translation_ukrainian)
        22 -> getString(R.string.translation_chuvash)
        23 -> getString(R.string.translation_esperanto)
        24 -> getString(R.string.translation_hebrew)
        25 -> getString(R.string.translation_arabic)
        26 -> getString(R.string.translation_central_kurdish)
        27 -> getString(R.string.translation_belarusian) + " (Cyrillic)"
        28 -> getString(R.string.translation_belarusian) + " (Latin)"
        29 -> getString(R.string.translation_kabyle) + " (AZERTY)"
        else -> getString(R.string.translation_english) + " (QWERTY)"
    }
}

/**
 * Builds one LanguageItem per enabled layout id, in the order config.enabledLanguages yields them,
 * so each call reads the current settings.
 */
@get:JvmName("getLayoutItems")
val Context.keyboardLayouts: ArrayList<LanguageItem>
    get()
    {
        val layouts = ArrayList<LanguageItem>()
        val enabledLayouts = config.enabledLanguages
        for (layoutId in enabledLayouts)
        {
            layouts.add(LanguageItem(layoutId, getLayoutName(layoutId)))
        }
        return layouts
    }

/**
 * Creates a Glide module by class name through its no-argument constructor. A missing class
 * becomes IllegalArgumentException, any constructor failure becomes RuntimeException through
 * throwGlideModuleError, and an instance that is not a GlideModule also ends in RuntimeException.
 */
fun loadGlideModule(glideName: String): GlideModule
{
    val clazz = try {
        Class.forName(glideName)
    }
    catch (e: ClassNotFoundException) {
        throw IllegalArgumentException("Unable to find GlideModule implementation", e)
    }
    val result = try {
         clazz.getDeclaredConstructor().newInstance()
    } catch (e: InstantiationException) {
        throwGlideModuleError(clazz, e)
    } catch (e: IllegalAccessException) {
        throwGlideModuleError(clazz, e)
    } catch (e: NoSuchMethodException) {
        throwGlideModuleError(clazz, e)
    } catch (e: InvocationTargetException) {
        throwGlideModuleError(clazz, e)
    }
    return result as? GlideModule ?: throw RuntimeException("Expected instanceof GlideModule, but found: $result")
}

var _sInstance: InstanceHolder? = null

val Context.emojiConfig: FontRequestEmojiCompatConfig?
    get()
    {
        // The API 28 helper reads signing signatures through the newer package-manager call; older
        // releases use the base helper.
        val configHelper = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            DefaultEmojiCompatConfig.DefaultEmojiCompatConfigHelper_API28()
        } else {
            DefaultEmojiCompatConfig.DefaultEmojiCompatConfigHelper()
        }

        val packageManager = packageManager

        Preconditions.checkNotNull(
            packageManager,
            "Package manager required to locate emoji font provider"
        )

        val emojiProviderIntent = Intent("androidx.content.action.LOAD_EMOJI_FONT")
        // Asks the package manager for every content provider that answers the emoji font loading
        // action.
        val resolveInfos = packageManager.queryIntentContentProviders(emojiProviderIntent, 0)
        var providerInfo: ProviderInfo? = null

        // The first provider that belongs to a system app is used
        for (resolveInfo in resolveInfos)
        {
            val currentProviderInfo = resolveInfo.providerInfo ?: continue
            val applicationInfo = currentProviderInfo.applicationInfo
            if (applicationInfo != null &&
                (applicationInfo.flags and ApplicationInfo.FLAG_SYSTEM) == ApplicationInfo.FLAG_SYSTEM
            ) {
                providerInfo = currentProviderInfo
                break
            }
        }

        // The provider's signing signatures become a single certificate set, so the font is
        // accepted only from a package signed with them.
        val request: FontRequest? = if (providerInfo != null) {
            try {
                val authority = providerInfo.authority
                val packageName = providerInfo.packageName
                val signatures = configHelper.getSigningSignatures(packageManager, packageName)
                val certificates = ArrayList<ByteArray>()
                for (signature in signatures) {
                    certificates.add(signature.toByteArray())
                }
                FontRequest(authority, packageName, "emojicompat-emoji-font", Collections.singletonList<List<ByteArray>>(certificates))
            } catch (e: PackageManager.NameNotFoundException) {
                Log.wtf("emoji2.text.DefaultEmojiConfig", e)
                null
            }
        } else {
            null
        }

        // Null means no system emoji font provider was found or its signatures could not be read,
        // so callers get no font-request config.
        return if (request != null) FontRequestEmojiCompatConfig(this, request) else null
    }

/**
 * Declared to return Nothing, so it can sit in a catch branch of a try expression without breaking
 * the expression's type.
 */
fun throwGlideModuleError(clazz: Class<*>, e: ReflectiveOperationException): Nothing
{
    throw RuntimeException("Unable to instantiate GlideModule implementation for $clazz", e)
}

/**
 * Only ContinuationImpl can be intercepted here; any other continuation is returned unchanged.
 */
fun <T> Continuation<T>.interceptedContinuation(): Continuation<T>
{
    return (this as? ContinuationImpl)?.intercepted() as Continuation<T>? ?: this
}

fun <T> singletonListOf(element: T): List<T>
{
    return Collections.singletonList(element)
}

/**
 * NaN is rejected before rounding. Math.round rounds halves upward, so 2.5 gives 3 and -2.5 gives
 * -2, and values past the Int range clamp to Int.MIN_VALUE or Int.MAX_VALUE.
 */
fun roundFloat(value: Float): Int
{
    if (value.isNaN()) {
        throw IllegalArgumentException("Cannot round NaN value.")
    }
    return Math.round(value)
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun Modifier.scrollableWithOverscroll(
    state: ScrollableState,
    orientation: Orientation,
    enabled: Boolean,
    flingBehavior: FlingBehavior?,
    interactionSource: MutableInteractionSource?
): Modifier
{
    val context = LocalContext.current
    val overscrollConfig = LocalOverscrollConfiguration.current
    // The edge-effect overscroll is remembered per context and configuration; without a
    // configuration, a no-op effect is used and no overscroll is drawn.
    val overscrollEffect = if (overscrollConfig != null) {
        remember(context, overscrollConfig) { AndroidEdgeEffectOverscrollEffect(context, overscrollConfig) }
    } else {
        NoOpOverscrollEffect
    }
    // Clipping and the overscroll drawing are applied ahead of the scrollable modifier, so the
    // effect is drawn inside the clipped bounds.
    val clipped = clipScrollableContainer(orientation).then(overscrollEffect.effectModifier)
    // Only horizontal scrolling in right-to-left layouts keeps its natural direction
    val reverseDirection = !(LocalLayoutDirection.current == LayoutDirection.Rtl && orientation != Orientation.Vertical)
    // Example: a vertical list in a left-to-right layout passes reverseDirection = true, while a
    // horizontal list in a right-to-left layout passes false.
    return clipped.scrollable(
        state = state,
        orientation = orientation,
        overscrollEffect = overscrollEffect,
        enabled = enabled,
        reverseDirection = reverseDirection,
        flingBehavior = flingBehavior,
        interactionSource = interactionSource
    )
}

// Runs the block right away and returns its result, or COROUTINE_SUSPENDED if it has to wait
@Suppress("EXPOSED_PARAMETER_TYPE")
fun <T> startUndispatchedBlock(
    coroutine: ScopeCoroutine<T>,
    receiver: ScopeCoroutine<T>,
    block: suspend ScopeCoroutine<T>.() -> T
): Any?
{
    // The block is called directly with the receiver and the coroutine as its continuation, with
    // no dispatch; a throw is turned into a CompletedExceptionally result instead of escaping.
    val result = try {
        (block as Function2<ScopeCoroutine<T>, Continuation<T>, Any?>).invoke(receiver, coroutine)
    } catch (e: Throwable) {
        CompletedExceptionally(e)
    }
    if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
    // A block that finished immediately completes the coroutine once. If children are still
    // running, the caller must suspend; a failed completion rethrows its cause; otherwise the
    // unboxed value is returned.
    val state = coroutine.makeCompletingOnce(result)
    if (state === COMPLETING_WAITING_CHILDREN) return COROUTINE_SUSPENDED
    if (state is CompletedExceptionally) throw state.cause
    return state.unboxState()
}

/**
 * NaN and infinities get fixed strings because multiplying and truncating them would not give a
 * usable number.
 */
fun formatToOneDecimal(value: Float): String
{
    if (value.isNaN()) {
        return "NaN"
    }
    if (value.isInfinite()) {
        return if (value < 0f) "-Infinity" else "Infinity"
    }
    // One decimal place: the factor is 10.
    val decimals = 1
    val factor = 10f.pow(decimals)
    val scaled = value * factor
    val whole = scaled.toInt()
    // Rounds half up by comparing the dropped fraction with 0.5. Example: 2.36 scales to 23.6,
    // whole is 23, the fraction 0.6 is at least 0.5, so the result is 24/10 = 2.4 and the text is
    // "2.4"; 2.0 gives "2.0".
    val rounded = (if (scaled - whole >= 0.5f) whole + 1 else whole) / factor
    return if (decimals > 0) rounded.toString() else rounded.toInt().toString()
}

@Composable
fun KeyboardAppTheme(content: @Composable () -> Unit)
{
    val view = LocalView.current
    val context = LocalContext.current

    // Theme colors are read once per composition lifetime; later changes reach the screen through
    // the ON_START re-resolve below.
    val themeColors = remember { context.getThemeColors() }
    // On Android 12 and later the neutral text color comes from a resource; earlier versions use
    // white only when both the system theme and the surface are dark, and black otherwise.
    val neutralTextColor = if (isSPlus()) {
        colorResource(R.color.you_neutral_text_color).toArgb()
    } else {
        (if (isSystemInDarkTheme() && isDarkSurface()) androidx.compose.ui.graphics.Color.White else androidx.compose.ui.graphics.Color.Black).toArgb()
    }
    val baseTheme = CustomTheme(themeColors.textColor, themeColors.primaryColor, themeColors.backgroundColor, neutralTextColor)

    val themeState = remember {
        // In edit mode, as in previews, the base theme is used as is and resolveTheme is never
        // called.
        mutableStateOf<Theme>(if (view.isInEditMode) baseTheme else resolveTheme(context, baseTheme))
    }

    // The theme is resolved again on each ON_START, so settings changed while the screen was
    // stopped are shown when it returns.
    LifecycleEffect(Lifecycle.Event.ON_START, null) {
        if (!view.isInEditMode) {
            themeState.value = resolveTheme(context, baseTheme)
        }
    }

    KeyboardTheme(theme = themeState.value) {
        content()
    }
}

// Converts the bits of a Long read as unsigned into a Double
fun unsignedLongToDouble(value: Long): Double
{
    // Shifting out the low 11 bits leaves 53 bits, which a Double holds exactly, and multiplying
    // by 2048 restores their weight before the low bits are added back. Example: -1L has all 64
    // bits set and gives about 1.8e19, not -1.0.
    return (value ushr 11).toDouble() * 2048 + (value and 0x7ffL)
}

@Composable
fun AppThemeSurface(modifier: Modifier = Modifier, content: @Composable () -> Unit)
{
    KeyboardAppTheme {
        Surface(modifier = modifier) {
            content()
        }
    }
}

/**
 * Sets the bar color and picks dark or light navigation icons to match it.
 */
fun updateNavigationBarColor(window: Window, color: Int)
{
    window.navigationBarColor = color
    val decorView = window.decorView
    // A DARK_GREY contrast color means the bar is light, so the light-bar flag is set to ask for
    // dark icons.
    if (color.getContrastColor() == DARK_GREY) {
        decorView.systemUiVisibility = decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
        return
    }
    // OR-ing the flag in and then subtracting it clears that bit whether or not it was set, and
    // leaves every other flag as it was.
    decorView.systemUiVisibility = (decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR) - View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
}

/**
 * Stores the first float's bits in the high 32 bits and the second's in the low 32 bits.
 */
fun packFloats(first: Float, second: Float): Long
{
    val high = first.toRawBits().toLong()
    // The mask is needed because toLong sign-extends. Example: -1f has raw bits 0xBF800000, which
    // widen to 0xFFFFFFFFBF800000 and would overwrite the high half without the mask.
    return (second.toRawBits().toLong() and 0xffffffffL) or (high shl 32)
}

fun updateStatusBarColor(window: Window, color: Int)
{
    window.statusBarColor = color
    val contrastColor = color.getContrastColor()
    val decorView = window.decorView
    // Uses the same rule as the navigation bar: a DARK_GREY contrast color sets the light
    // status-bar flag, and any other value clears it.
    if (contrastColor == DARK_GREY) {
        decorView.systemUiVisibility = decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        return
    }
    decorView.systemUiVisibility = (decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) - View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
}

@Composable
fun VerticalLazyList(
    modifier: Modifier,
    state: LazyListState,
    contentPadding: PaddingValues,
    verticalArrangement: Arrangement.Vertical,
    horizontalAlignment: Alignment.Horizontal = Alignment.Start,
    flingBehavior: FlingBehavior = rememberDecayFlingBehavior(),
    userScrollEnabled: Boolean = true,
    content: LazyListScope.() -> Unit
)
{
    // Always lays out top to bottom, never reversed, and passes the remaining settings through
    // unchanged.
    LazyList(
        modifier = modifier,
        state = state,
        contentPadding = contentPadding,
        reverseLayout = false,
        isVertical = true,
        flingBehavior = flingBehavior,
        userScrollEnabled = userScrollEnabled,
        horizontalAlignment = horizontalAlignment,
        verticalArrangement = verticalArrangement,
        content = content
    )
}

/**
 * boundsInRoot gives the node's bounds clipped by its ancestors; both corners are then mapped from
 * root coordinates to window coordinates.
 */
fun visibleBoundsInWindow(coordinates: LayoutCoordinates): Rect
{
    val bounds = coordinates.boundsInRoot()
    val root = coordinates.findRootCoordinates()
    val topLeft = root.localToWindow(Offset(bounds.left, bounds.top))
    val bottomRight = root.localToWindow(Offset(bounds.right, bounds.bottom))
    return Rect(topLeft.x, topLeft.y, bottomRight.x, bottomRight.y)
}

@Composable
fun LicenseItem(license: License, onLicenseClick: (License) -> Unit)
{
    // Only the headline text is clickable; the supporting license text does not react to taps.
    ListItem(
        headlineContent = {
            Text(
                text = stringResource(license.titleId),
                modifier = Modifier.clickable { onLicenseClick(license) }
            )
        },
        supportingContent = {
            Text(text = stringResource(license.textId))
        },
        colors = ListItemDefaults.colors(
            headlineColor = MaterialTheme.colorScheme.primary,
            supportingColor = MaterialTheme.colorScheme.onSurface
        )
    )
}

@Composable
fun LicenseScreen(
    goBack: () -> Unit,
    thirdPartyLicenses: ImmutableList<License>,
    onLicenseClick: (License) -> Unit
)
{
    // Adds one list item per license, in the list's order.
    SettingsLazyScaffold(
        title = stringResource(R.string.third_party_licences),
        goBack = goBack
    ) { _ ->
        items(thirdPartyLicenses) { license ->
            LicenseItem(license = license, onLicenseClick = onLicenseClick)
        }
    }
}

@Composable
fun ScreenPreview()
{
    PreviewContent()
}

/**
 * Stretches to full width and shows the title row only when a title slot is given.
 */
@Composable
fun SettingsGroup(
    modifier: Modifier = Modifier,
    title: (@Composable () -> Unit)? = null,
    content: @Composable ColumnScope.() -> Unit
)
{
    Column(modifier = modifier.fillMaxWidth()) {
        if (title != null) {
            SettingsGroupTitle(title = title)
        }
        content()
    }
}

@Composable
fun SettingsGroupTitle(modifier: Modifier = Modifier, title: @Composable () -> Unit)
{
    Box(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = LocalDimensions.current.padding.extraLarge),
        contentAlignment = Alignment.CenterStart
    ) {
        // Text inside the title slot takes headlineMedium in the primary color unless it sets its
        // own style.
        ProvideTextStyle(value = MaterialTheme.typography.headlineMedium.copy(color = MaterialTheme.colorScheme.primary)) {
            title()
        }
    }
}

@Suppress("EXPOSED_PARAMETER_TYPE")
fun <K, V> finishMapBuilder(builder: MapBuilder<K, V>): Map<K, V>
{
    return builder.build()
}

/**
 * Valid indices run from 0 to size - 1, so with size 0 every index throws.
 */
fun checkIndex(index: Int, size: Int)
{
    if (index < 0 || index >= size) {
        throw IndexOutOfBoundsException("index: $index, size: $size")
    }
}

/**
 * Unlike checkIndex, index == size is allowed, which is the append position.
 */
fun checkInsertIndex(index: Int, size: Int)
{
    if (index < 0 || index > size) {
        throw IndexOutOfBoundsException("index: $index, size: $size")
    }
}

fun checkRange(fromIndex: Int, toIndex: Int, size: Int)
{
    // Bounds are checked before order, so (-1, -2, 5) throws IndexOutOfBoundsException, while (3,
    // 2, 5) throws IllegalArgumentException and (2, 5, 5) passes.
    if (fromIndex < 0 || toIndex > size) {
        throw IndexOutOfBoundsException("fromIndex: $fromIndex, toIndex: $toIndex, size: $size")
    }
    if (fromIndex > toIndex) {
        throw IllegalArgumentException("fromIndex: $fromIndex > toIndex: $toIndex")
    }
}

// Closes the resource; a failure while closing is attached to the pending exception
@Throws(IOException::class)
fun closeFinally(closeable: Closeable?, cause: Throwable?)
{
    // A null resource is ignored. With no pending exception, a failure while closing propagates to
    // the caller.
    if (closeable != null) {
        if (cause == null) {
            closeable.close()
            return
        }
        try {
            closeable.close()
        } catch (e: Throwable) {
            // The pending exception stays the primary one, and the close failure is only recorded
            // on it.
            cause.addSuppressed(e)
        }
    }
}

/**
 * All four edges count as inside, so a point exactly on the right or bottom edge returns true.
 */
fun isPointInRect(rect: Rect, x: Float, y: Float): Boolean
{
    return x <= rect.right && rect.left <= x && y <= rect.bottom && rect.top <= y
}

/**
 * Uses the same inclusive test on every edge as isPointInRect.
 */
fun rectContainsPoint(rect: Rect, x: Float, y: Float): Boolean
{
    return x <= rect.right && rect.left <= x && y <= rect.bottom && rect.top <= y
}

/**
 * Returns a continuation that runs the block on its first resume, without a dispatcher.
 */
fun <R, T> createUninterceptedCoroutine(
    receiver: R,
    completion: Continuation<T>,
    block: suspend R.() -> T
): Continuation<Unit>
{
    // A compiled suspend lambda can build its own continuation, so no wrapper is needed.
    if (block is BaseContinuationImpl) {
        return block.create(receiver, completion)
    }
    val context = completion.context
    // An empty context gets a RestrictedContinuationImpl, since ContinuationImpl would carry a
    // context; any other context is passed to ContinuationImpl.
    return if (context === EmptyCoroutineContext) {
        object : RestrictedContinuationImpl(completion as Continuation<Any?>) {
            private var label = 0

            /**
             * The label moves 0 to 1 to 2. The first resume rethrows a failure it was given and
             * otherwise runs the block with this object as its continuation; the second returns
             * the value the block resumed with; any later resume throws.
             */
            override fun invokeSuspend(result: Result<Any?>): Any? = when (label) {
                0 -> {
                    label = 1
                    result.getOrThrow()
                    (block as Function2<R, Continuation<T>, Any?>).invoke(receiver, this as Continuation<T>)
                }
                1 -> {
                    label = 2
                    result.getOrThrow()
                }
                else -> throw IllegalStateException("This coroutine had already completed")
            }
        }
    } else {
        object : ContinuationImpl(completion as Continuation<Any?>, context) {
            private var label = 0

            override fun invokeSuspend(result: Result<Any?>): Any? = when (label) {
                0 -> {
                    label = 1
                    result.getOrThrow()
                    (block as Function2<R, Continuation<T>, Any?>).invoke(receiver, this as Continuation<T>)
                }
                1 -> {
                    label = 2
                    result.getOrThrow()
                }
                else -> throw IllegalStateException("This coroutine had already completed")
            }
        }
    }
}

// Also treats a value wrapped in a single pair of parentheses as equal to the bare value
fun defaultValueMatches(current: String, other: String?): Boolean
{
    // Example: "(5)" matches "5" and "( 5 )" matches "5" after trimming, but "((5))" does not,
    // since only one layer is removed.
    if (current == other) {
        return true
    }
    if (current.isEmpty()) {
        return false
    }
    var openParentheses = 0
    current.forEachIndexed { index, char ->
        if (index == 0 && char != '(') {
            return false
        }
        if (char == '(') {
            openParentheses++
        } else if (char == ')') {
            openParentheses--
            if (openParentheses == 0 && index != current.length - 1) {
                return false
            }
        }
    }
    if (openParentheses != 0) {
        return false
    }
    return current.substring(1, current.length - 1).trim() == other
}

/**
 * Puts the separator before every element except the first. Nulls are written as "null" and other
 * objects through toString, so [1, null, "a"] with ", " gives "1, null, a".
 */
fun joinWithSeparator(separator: String, list: List<*>): String
{
    val builder = StringBuilder()
    var count = 0
    for (i in 0 until list.size) {
        val element = list[i]
        if (++count > 1) {
            builder.append(separator)
        }
        when (element) {
            null, is CharSequence -> builder.append(element as CharSequence?)
            is Char -> builder.append(element)
            else -> builder.append(element.toString())
        }
    }
    return builder.toString()
}

@Composable
fun rememberDecayFlingBehavior(): FlingBehavior
{
    val density = LocalDensity.current
    // The decay spec depends only on density, so it is rebuilt only when density changes, and the
    // fling behavior is rebuilt only when the spec changes.
    val decaySpec = remember(density.density) {
        SplineBasedFloatDecayAnimationSpec(density).generateDecayAnimationSpec<Float>()
    }
    return remember(decaySpec) { DefaultFlingBehavior(decaySpec) }
}

/**
 * Example: ["a", "b"] gives a blank indented line, then "a," and "b" each indented, then an
 * indented "},", so the closing brace sits on its own line. An empty collection gives " }".
 */
fun indentedListString(collection: Collection<*>): String
{
    if (collection.isNotEmpty()) {
        return collection.joinToString(separator = ",\n", prefix = "\n", postfix = "\n").prependIndent() + "},"
    }
    return " }"
}

/**
 * Base for reflection-driven inspectors: subclasses supply the constructor, component names,
 * support check and field accessor for a class, while the progress callbacks start out as empty
 * bodies that can be overridden.
 */
abstract class ClassInspector : ProgressCallbacks
{
    abstract fun getConstructor(type: Class<*>): Constructor<*>

    abstract fun getComponentNames(type: Class<*>): Array<String>

    abstract fun isSupported(type: Class<*>): Boolean

    override fun onStarted() {}

    override fun onFinished() {}

    abstract fun getAccessor(type: Class<*>, field: Field): Method
}
