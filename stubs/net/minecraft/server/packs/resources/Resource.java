// Stand-in for Minecraft 1.20.1 (not the game): one file of a resource pack.
package net.minecraft.server.packs.resources;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;

public class Resource {
    private final Path file;

    public Resource(Path file) {
        this.file = file;
    }

    public InputStream m_215507_() throws IOException {
        return Files.newInputStream(file);
    }
}
