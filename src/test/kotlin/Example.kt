import com.charleskorn.kaml.Yaml
import fentadex.core.serializer.generated.resources.Res
import kotlinx.coroutines.runBlocking

// Runnable example, kept in the test sources: mvn -q test-compile exec:java
fun main() = runBlocking {
    val path = "files/screen.yaml"
    val node = Yaml.default.parseToYamlNode(Res.readBytes(path).decodeToString())
    println("uri: " + Res.getUri(path))
    println("prefixed: " + prefixIdInYamlNode(node, "home", "app_").contentToString())
    println("replaced: " + replaceIdInYamlNode(node).contentToString())
}
