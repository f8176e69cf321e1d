/*
 * Tests prefixIdInYamlNode and replaceIdInYamlNode on one screen document whose items list holds a
 * plain map and a tagged map. Each test parses fresh text, runs one transform and reads scalars
 * back through small helpers.
 */
import com.charleskorn.kaml.Yaml
import com.charleskorn.kaml.YamlList
import com.charleskorn.kaml.YamlMap
import com.charleskorn.kaml.YamlNode
import com.charleskorn.kaml.YamlTaggedNode
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertNotEquals
import kotlin.test.assertTrue

class YamlUtilsTest {
    private val screen =
        """
        id: main
        screenId: home
        items:
          - id: app_title
            targetId: main
          - !button
            id: save
            actionId: store
        """.trimIndent()

    private fun parse(text: String) = Yaml.default.parseToYamlNode(text) as YamlMap

    /**
     * Unwraps a YamlTaggedNode first, so the tagged !button item reads like a plain map; the !!
     * fails the test if the key is absent.
     */
    private fun YamlNode.text(key: String): String =
        if (this is YamlTaggedNode) innerNode.text(key) else (this as YamlMap).getScalar(key)!!.content

    private fun YamlMap.item(index: Int) = get<YamlList>("items")!![index]

    @Test
    fun `prefixes ids through maps, lists and tagged nodes, leaving screenId and prefixed ids`() {
        // id main becomes app_main, while app_title already has the prefix and stays. targetId and
        // actionId gain the prefix, screenId stays home and the !button tag survives.
        val result = prefixIdInYamlNode(parse(screen), "home", "app_") as YamlMap

        assertEquals("app_main", result.text("id"))
        assertEquals("home", result.text("screenId"))
        assertEquals("app_title", result.item(0).text("id"))
        assertEquals("app_main", result.item(0).text("targetId"))
        assertTrue(result.item(1) is YamlTaggedNode)
        assertEquals("app_save", result.item(1).text("id"))
        assertEquals("app_store", result.item(1).text("actionId"))
    }

    @Test
    fun `replaces ids with uuids, the same original getting the same uuid across documents`() {
        // Sharing one idMap across both calls is what gives main the same UUID in the second
        // document; the map is keyed by original value, as idMap["home"] shows.
        val idMap = mutableMapOf<String, String>()
        val first = replaceIdInYamlNode(parse(screen), idMap) as YamlMap
        val second = replaceIdInYamlNode(parse("refId: main\nname: main"), idMap) as YamlMap

        val id = first.text("id")
        assertTrue(Regex("[0-9a-f]{8}(-[0-9a-f]{4}){3}-[0-9a-f]{12}").matches(id))
        assertEquals(id, first.item(0).text("targetId"))
        assertEquals(id, second.text("refId"))
        // name keeps main although main has a UUID, so rewriting depends on the key, not the
        // value.
        assertEquals("main", second.text("name"))
        assertEquals(idMap["home"], first.text("screenId"))
        assertEquals(idMap["save"], first.item(1).text("id"))
        assertNotEquals(id, first.item(0).text("id"))
    }
}
