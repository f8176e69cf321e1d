/*
 * Rewrites the scalar values stored under `id` and `*Id` keys in a kaml YAML tree, either by
 * adding a prefix or by swapping each value for a random UUID. Both functions walk the tree
 * recursively and rebuild maps, lists and tagged nodes with their original paths and tags. Any
 * other node is returned as it is.
 */
import com.charleskorn.kaml.YamlList
import com.charleskorn.kaml.YamlMap
import com.charleskorn.kaml.YamlNode
import com.charleskorn.kaml.YamlScalar
import com.charleskorn.kaml.YamlTaggedNode
import kotlin.uuid.ExperimentalUuidApi
import kotlin.uuid.Uuid

/**
 * Prefixes the values of `id` and `*Id` keys (except `screenId`) with [idPrefix],
 * unless they already start with it. Recurses through maps, lists and tagged nodes.
 */
fun prefixIdInYamlNode(
    node: YamlNode,
    screenId: String,
    idPrefix: String,
): YamlNode =
    when (node) {
        is YamlMap -> {
            // Each child is rewritten before its key is tested, so nested maps under an id key are
            // still walked, but only a scalar result gets the prefix. Example with prefix "s1_":
            // `buttonId: ok` becomes `s1_ok`, and `screenId: home` stays `home`.
            val modifiedEntries =
                node.entries
                    .mapValues { (key, valueNode) ->
                        val keyContent = key.content
                        val modifiedValueNode = prefixIdInYamlNode(valueNode, screenId, idPrefix)
                        if ((keyContent == "id" || (keyContent.endsWith("Id") && keyContent != "screenId")) &&
                            modifiedValueNode is YamlScalar
                        ) {
                            // This check stops the prefix from being added a second time when the
                            // tree is processed again, so `s1_ok` stays `s1_ok`.
                            if (!modifiedValueNode.content.startsWith(idPrefix)) {
                                YamlScalar(
                                    idPrefix + modifiedValueNode.content,
                                    modifiedValueNode.path,
                                )
                            } else {
                                modifiedValueNode
                            }
                        } else {
                            modifiedValueNode
                        }
                    }
            // Keys are not changed, and mapValues keeps the original entry order.
            YamlMap(modifiedEntries, node.path)
        }

        is YamlList ->
            YamlList(
                items = node.items.map { prefixIdInYamlNode(it, screenId, idPrefix) },
                path = node.path,
            )

        is YamlTaggedNode ->
            YamlTaggedNode(
                tag = node.tag,
                innerNode = prefixIdInYamlNode(node.innerNode, screenId, idPrefix),
            )

        else -> node
    }

/**
 * Replaces the values of `id` and `*Id` keys with random UUIDs. The same original id
 * is always mapped to the same new id through [idMap].
 */
@OptIn(ExperimentalUuidApi::class)
fun replaceIdInYamlNode(
    node: YamlNode,
    idMap: MutableMap<String, String> = mutableMapOf(),
): YamlNode =
    when (node) {
        is YamlMap -> {
            val modifiedEntries =
                node.entries
                    .mapValues { (key, valueNode) ->
                        val keyContent = key.content
                        // The recursive call passes idMap explicitly, so the whole tree shares one
                        // map. Only a top-level call that omits the argument gets a fresh map.
                        val modifiedValueNode = replaceIdInYamlNode(valueNode, idMap)
                        // Unlike the prefix rule, this rule has no exception, so `screenId` values
                        // are replaced as well.
                        if ((keyContent == "id" || keyContent.endsWith("Id")) && modifiedValueNode is YamlScalar) {
                            val originalId = modifiedValueNode.content
                            // getOrPut keeps the first UUID generated for each original value. For
                            // example, two `id: a` entries in different places both receive the
                            // same new id, which keeps cross-references consistent. The map is
                            // mutated, so a caller can reuse it across calls.
                            val newId = idMap.getOrPut(originalId) { Uuid.random().toString() }
                            YamlScalar(newId, modifiedValueNode.path)
                        } else {
                            modifiedValueNode
                        }
                    }
            YamlMap(modifiedEntries, node.path)
        }

        is YamlList ->
            YamlList(
                items = node.items.map { replaceIdInYamlNode(it, idMap) },
                path = node.path,
            )

        is YamlTaggedNode ->
            YamlTaggedNode(
                tag = node.tag,
                innerNode = replaceIdInYamlNode(node.innerNode, idMap),
            )

        else -> node
    }
