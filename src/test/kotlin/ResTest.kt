/*
 * Checks the generated Res accessor against the module's own resources. readBytes and getUri must
 * agree on one YAML file. A missing path must raise MissingResourceException. Lookups in the
 * generated resource maps must return null.
 */
import fentadex.core.serializer.generated.resources.Res
import fentadex.core.serializer.generated.resources.allDrawableResources
import fentadex.core.serializer.generated.resources.allFontResources
import fentadex.core.serializer.generated.resources.allPluralStringResources
import fentadex.core.serializer.generated.resources.allStringArrayResources
import fentadex.core.serializer.generated.resources.allStringResources
import kotlinx.coroutines.runBlocking
import org.jetbrains.compose.resources.MissingResourceException
import java.net.URI
import kotlin.test.Test
import kotlin.test.assertContentEquals
import kotlin.test.assertFailsWith
import kotlin.test.assertNull
import kotlin.test.assertTrue

class ResTest {
    private val path = "files/screen.yaml"

    @Test
    fun `readBytes reads the module's file and getUri points at the same file`() = runBlocking {
        val bytes = Res.readBytes(path)
        assertTrue(bytes.decodeToString().startsWith("id: main\n"))
        val uri = Res.getUri(path)
        // The URI must end with the module's composeResources folder plus the same relative path,
        // and reading it as a URL must give exactly the bytes readBytes returned.
        assertTrue(uri.endsWith("composeResources/fentadex.core.serializer.generated.resources/$path"))
        assertContentEquals(bytes, URI(uri).toURL().readBytes())
    }

    @Test
    fun `readBytes of a missing file raises MissingResourceException`() {
        // runBlocking sits inside the assertFailsWith block, so the exception from the suspending
        // read reaches the assertion.
        assertFailsWith<MissingResourceException> { runBlocking { Res.readBytes("files/missing.yaml") } }
    }

    @Test
    fun `resource maps are empty so every lookup gives null`() {
        assertNull(Res.allDrawableResources["icon"])
        assertNull(Res.allStringResources["title"])
        assertNull(Res.allStringArrayResources["items"])
        assertNull(Res.allPluralStringResources["count"])
        assertNull(Res.allFontResources["body"])
    }
}
