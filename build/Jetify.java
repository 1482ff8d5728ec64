/*
 * Rewrites class files in place under a folder whose bytes mention the old support-library or arch
 * packages, so that their type references point at androidx instead. typeMap reads the table of
 * old-to-new type names out of the Jetifier jar. main wraps that table in an ASM Remapper, walks
 * the folder, and skips two kinds of class: those stored in the old packages themselves, and those
 * whose bytes lack the package names. Each remaining class goes through a ClassRemapper into a new
 * ClassWriter and is written back over its file. The arguments come in order: the classes folder,
 * then the Jetifier jar.
 */
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipFile;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.commons.ClassRemapper;
import org.objectweb.asm.commons.Remapper;

/**
 * What Jetifier does in a Gradle build (android.enableJetifier), for this Maven build: the served libraries that still
 * name the old support library (arouter-api, picasso, rxlifecycle-components, SmartRefresh 2, ...) get their type
 * references rewritten to androidx, by the type map of the served Jetifier (jetifier-core's default.generated.config).
 * Usage: java -cp asm.jar:asm-commons.jar:gson.jar build/Jetify.java CLASSES_FOLDER JETIFIER_CORE_JAR
 */
public class Jetify {
    public static void main(String[] args) throws IOException {
        Map<String, String> types = typeMap(args[1]);
        Remapper remapper = new Remapper() {
            @Override
            public String map(String internalName) {
                // Names missing from the table come back unchanged, so only the listed types are
                // renamed.
                return types.getOrDefault(internalName, internalName);
            }
        };
        List<Path> classes;
        try (Stream<Path> walk = Files.walk(Paths.get(args[0]))) {
            // The walk is recursive, and its result is collected before the loop so that files are
            // rewritten only after the stream is closed.
            classes = walk.filter(p -> p.toString().endsWith(".class")).collect(Collectors.toList());
        }
        int changed = 0;
        for (Path path : classes) {
            // Classes that live in the old packages are not rewritten.
            if (path.toString().contains("/android/support/") || path.toString().contains("/android/arch/")) {
                continue;
            }
            byte[] bytes = Files.readAllBytes(path);
            // ISO-8859-1 turns each byte into exactly one char. A plain substring test can then
            // find the ASCII package name as it sits in the constant pool, with no class parsing.
            // A class that passes is rewritten and counted even if none of its names end up
            // mapped.
            String text = new String(bytes, StandardCharsets.ISO_8859_1);
            if (!text.contains("android/support/") && !text.contains("android/arch/")) {
                continue;
            }
            ClassReader reader = new ClassReader(bytes);
            // With flag 0 nothing is recomputed, because remapping only renames types and leaves
            // the code sizes alone.
            ClassWriter writer = new ClassWriter(0);
            reader.accept(new ClassRemapper(writer, remapper), 0);
            Files.write(path, writer.toByteArray());
            changed++;
        }
        System.out.println("Jetify: " + changed + " classes rewritten to androidx");
    }

    private static Map<String, String> typeMap(String jar) throws IOException {
        // getEntry gives null if default.generated.config is not at the jar's root, and
        // getInputStream then fails.
        try (ZipFile zip = new ZipFile(jar); InputStream in = zip.getInputStream(zip.getEntry("default.generated.config"))) {
            // Lines whose first non-blank character is # are blanked out, so the rest parses as
            // JSON.
            String config = new String(in.readAllBytes(), StandardCharsets.UTF_8).replaceAll("(?m)^\\s*#.*$", "");
            // The map.types object holds the table, each key an old internal name and each value
            // its new name. If map or types is absent, the chain fails with a
            // NullPointerException.
            JsonObject map = JsonParser.parseString(config).getAsJsonObject().getAsJsonObject("map").getAsJsonObject("types");
            return map.entrySet().stream().collect(Collectors.toMap(Map.Entry::getKey, e -> e.getValue().getAsString()));
        }
    }
}
