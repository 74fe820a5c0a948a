// Stand-in for Minecraft 1.20.1 (not the game): reads resource-pack folders; a later pack replaces an earlier one's file.
package net.minecraft.server.packs.resources;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Predicate;
import java.util.stream.Stream;

import net.minecraft.resources.ResourceLocation;

public class ResourceManager {
    private final List<Path> packs;

    public ResourceManager(List<Path> packs) {
        this.packs = packs;
    }

    // Every file under <pack>/assets/<namespace>/<folder>/ as namespace:folder/relative/path.
    public Map<ResourceLocation, Resource> m_214159_(String folder, Predicate<ResourceLocation> filter) {
        Map<ResourceLocation, Resource> found = new TreeMap<>(Comparator.comparing(ResourceLocation::toString));
        for (Path pack : packs) {
            Path assets = pack.resolve("assets");
            // A zipped pack has no assets folder on disk here, so this stub skips it, whereas the
            // game reads zipped packs.
            if (!Files.isDirectory(assets)) continue;
            try (Stream<Path> files = Files.walk(assets)) {
                files.filter(Files::isRegularFile).map(assets::relativize).filter(file -> file.getNameCount() > 2).forEach(file -> {
                    String path = file.subpath(1, file.getNameCount()).toString().replace(file.getFileSystem().getSeparator(), "/");
                    ResourceLocation location = new ResourceLocation(file.getName(0).toString(), path);
                    if (path.startsWith(folder + "/") && filter.test(location)) {
                        found.put(location, new Resource(assets.resolve(file)));
                    }
                });
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return found;
    }
}
