package androidx.compose.ui.modifier

import androidx.compose.runtime.Stable
import androidx.compose.ui.Modifier

/** A [Modifier.Element] that provides [value] for the modifier local [key]. */
@Stable
interface ModifierLocalProvider<T> : Modifier.Element {
    /**
     * The key for the modifier local provided by this modifier.
     */
    val key: ProvidableModifierLocal<T>

    /**
     * The value of the modifier local provided by this modifier.
     */
    val value: T
}
