/*
 * Loads a temporary resource pack through ForgeHost.reload and checks how its files change the
 * pose list. JSON under the mod's animations folder, subfolders included, adds or replaces poses.
 * Broken JSON, other namespaces and non-JSON files add nothing and do not stop the load, and
 * dropping the pack restores the defaults.
 */
package com.quasalix;

import com.quasalix.client.animation.HandPose;
import com.quasalix.client.animation.HandPoseManager;
import com.quasalix.example.ForgeHost;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.assertEquals;

class ResourcePackPosesTest extends LoadedMod {
    private static final List<String> DEFAULTS = List.of("open", "fist", "point", "peace", "mugen", "sukuna");

    @TempDir
    Path pack;

    @AfterEach
    void dropPacks() {
        // Reloading with no packs puts the six defaults back for later tests.
        ForgeHost.reload(List.of());
    }

    @Test
    void packsAddAndReplacePosesAndSkipBadFiles() throws IOException {
        write("quasalix/animations/bad.json", "{oops");
        write("quasalix/animations/fist.json", pose("fist", 5));
        write("quasalix/animations/hands/wave.json", pose("wave", 10));
        write("other/animations/stray.json", pose("stray", 1));
        write("quasalix/animations/notes.txt", pose("notes", 1));

        ForgeHost.reload(List.of(pack));
        // The replaced fist keeps its place, and wave, the only new pose, is appended after the
        // defaults.
        assertEquals(List.of("open", "fist", "point", "peace", "mugen", "sukuna", "wave"), names());
        assertEquals(5, HandPoseManager.getPose("fist").getRotation("index1")[0]);
        assertEquals(10, HandPoseManager.getPose("wave").getRotation("index1")[0]);

        ForgeHost.reload(List.of());
        assertEquals(DEFAULTS, names());
        assertEquals(-90, HandPoseManager.getPose("fist").getRotation("index1")[0]);
    }

    private void write(String asset, String text) throws IOException {
        // Paths are relative to the pack's assets folder, with the namespace first.
        Path file = pack.resolve("assets").resolve(asset);
        Files.createDirectories(file.getParent());
        Files.writeString(file, text);
    }

    private static String pose(String name, int index1) {
        // E.g. pose("wave", 10) yields {"animations": {"wave": {"bones": {"index1": {"rotation":
        // [10, 0, 0]}}}}}.
        return "{\"animations\": {\"" + name + "\": {\"bones\": {\"index1\": {\"rotation\": [" + index1 + ", 0, 0]}}}}}";
    }

    private static List<String> names() {
        return HandPoseManager.getAllPoses().stream().map(HandPose::getName).toList();
    }
}
