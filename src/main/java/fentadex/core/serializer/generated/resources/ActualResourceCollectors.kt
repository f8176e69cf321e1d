package fentadex.core.serializer.generated.resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.FontResource
import org.jetbrains.compose.resources.PluralStringResource
import org.jetbrains.compose.resources.StringArrayResource
import org.jetbrains.compose.resources.StringResource

/**
 * A map containing all drawable resources.
 *
 * @see DrawableResource
 */
val Res.allDrawableResources: Map<String, DrawableResource> by lazy {
    // Built on first access and always empty, so every name lookup returns null. `linkedMapOf`
    // keeps insertion order for iteration.
    linkedMapOf<String, DrawableResource>()
}

/**
 * A map containing all string resources.
 *
 * @see StringResource
 */
val Res.allStringResources: Map<String, StringResource> by lazy {
    // This is empty in the same way as the drawable map.
    linkedMapOf<String, StringResource>()
}

/**
 * A map containing all string array resources.
 *
 * @see StringArrayResource
 */
val Res.allStringArrayResources: Map<String, StringArrayResource> by lazy {
    linkedMapOf<String, StringArrayResource>()
}

/**
 * A map containing all plural string resources.
 *
 * @see PluralStringResource
 */
val Res.allPluralStringResources: Map<String, PluralStringResource> by lazy {
    linkedMapOf<String, PluralStringResource>()
}

/**
 * A map containing all font resources.
 *
 * @see FontResource
 */
val Res.allFontResources: Map<String, FontResource> by lazy {
    linkedMapOf<String, FontResource>()
}
