/*
 * Locates this module's bundled Compose resources by placing a relative path under one fixed
 * composeResources directory before handing it to the resource library.
 */
@file:OptIn(InternalResourceApi::class)

package fentadex.core.serializer.generated.resources

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.getResourceUri
import org.jetbrains.compose.resources.readResourceBytes

object Res {
    suspend fun readBytes(path: String): ByteArray =
        readResourceBytes("composeResources/fentadex.core.serializer.generated.resources/$path")

    fun getUri(path: String): String =
        getResourceUri("composeResources/fentadex.core.serializer.generated.resources/$path")

    /**
     * These objects have no members and serve only as named groups for resource kinds.
     */
    object drawable

    object string

    object array

    object plurals

    object font
}
