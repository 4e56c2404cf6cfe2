/*
 * Runs aapt to regenerate target/R.txt from the manifest and resources, then requires each public
 * field of each nested class of R to appear there with the same class name, field name and value.
 */
package com.elsatra.datalite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import org.junit.Test;

public class RTest {
    @Test
    public void everyConstantHasItsResourceAndId() throws Exception {
        Process aapt = new ProcessBuilder("aapt", "package", "-f", "-m", "-J", "target",
                "--output-text-symbols", "target", "-M", "src/main/AndroidManifest.xml", "-S", "src/main/res",
                "-I", "/usr/share/android-framework-res/framework-res.apk").inheritIO().start();
        // A nonzero exit means R.txt may be missing or stale, so the test fails before reading it.
        assertEquals(0, aapt.waitFor());
        List<String> symbols = Files.readAllLines(Path.of("target/R.txt"));
        for (Class<?> type : R.class.getClasses()) {
            for (Field field : type.getFields()) {
                // The id is padded to eight hex digits, so 0x7f01 becomes 0x00007f01.
                String line = String.format("int %s %s 0x%08x", type.getSimpleName(), field.getName(), field.getInt(null));
                assertTrue(line, symbols.contains(line));
            }
        }
    }
}
