package net.minecraft;

// Stand-in for Minecraft's BakedModelManager (class_1092): only what this mod uses.
// It is filled as a resource reload fills it: each assets/<namespace>/items/<id>.json on the class
// path gives the item model <namespace>:<id>, a plain model with one layer that holds one quad per
// texture of the model it points at (the quad's sprite is the texture). Nothing is baked from shapes.

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystemAlreadyExistsException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

public class class_1092 {
    private final Map<class_2960, class_10439> itemModels = new HashMap<>();
    // Minecraft's missing model draws the missing texture; here it is one layer without quads
    private final class_10439 missingItemModel =
            (state, stack, resolver, displayContext, world, user, seed) -> state.method_65601();

    /** Reads the item model definitions on the class path. */
    public class_1092() {
        ClassLoader loader = class_1092.class.getClassLoader();
        try {
            for (URL root : Collections.list(loader.getResources("assets"))) {
                if (root.getProtocol().equals("jar")) {
                    try {
                        FileSystems.newFileSystem(root.toURI(), Map.of());
                    } catch (FileSystemAlreadyExistsException open) {
                        // another root of the same jar opened it
                    }
                }
                try (Stream<Path> namespaces = Files.list(Path.of(root.toURI()))) {
                    for (Path namespace : namespaces.toList()) {
                        Path items = namespace.resolve("items");
                        if (!Files.isDirectory(items)) continue;
                        try (Stream<Path> definitions = Files.list(items)) {
                            for (Path file : definitions.filter(f -> f.toString().endsWith(".json")).toList()) {
                                String name = file.getFileName().toString();
                                JsonObject model = read(Files.newInputStream(file)).getAsJsonObject("model");
                                itemModels.put(class_2960.method_60655(namespace.getFileName().toString().replace("/", ""),
                                        name.substring(0, name.length() - 5)), plainModel(loader, model.get("model").getAsString()));
                            }
                        }
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (URISyntaxException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A model with one layer: a quad for each texture of the model file and the parents found on the class path. */
    private static class_10439 plainModel(ClassLoader loader, String modelId) throws IOException {
        Map<String, String> textures = new LinkedHashMap<>();
        List<JsonObject> chain = new ArrayList<>();
        for (String id = modelId; id != null; ) {
            class_2960 at = class_2960.method_60654(id);
            InputStream in = loader.getResourceAsStream("assets/" + at.method_12836() + "/models/" + at.method_12832() + ".json");
            if (in == null) break; // the game's own models (item/generated) are not on the class path
            JsonObject json = read(in);
            chain.add(0, json);
            id = json.has("parent") ? json.get("parent").getAsString() : null;
        }
        // parents first, so that a child's texture of the same name wins
        for (JsonObject json : chain) {
            if (!json.has("textures")) continue;
            json.getAsJsonObject("textures").entrySet().forEach(e -> textures.put(e.getKey(), e.getValue().getAsString()));
        }
        List<class_777> quads = new ArrayList<>();
        textures.values().stream().filter(t -> !t.startsWith("#")).distinct().forEach(t -> quads.add(new class_777(
                new int[32], -1, class_2350.field_11035, new class_1058(new class_7764(class_2960.method_60654(t))), true, 0)));
        return (state, stack, resolver, displayContext, world, user, seed) -> state.method_65601().method_67997().addAll(quads);
    }

    private static JsonObject read(InputStream in) throws IOException {
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    public class_10439 method_65746(class_2960 id) { // getItemModel
        return itemModels.getOrDefault(id, missingItemModel);
    }

    /** Stand-in: how many item models the reload read. */
    public int itemModelCount() {
        return itemModels.size();
    }
}
