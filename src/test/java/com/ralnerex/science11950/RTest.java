/*
 * Writes each field of R's nested classes as a public entry in target/ids/values/public.xml, then
 * runs aapt package over that directory and src/main/res and expects exit code zero.
 */
package com.ralnerex.science11950;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.Test;

public class RTest {
    @Test
    public void aaptPackagesEachResourceAtItsId() throws Exception {
        String xml = "<resources>\n";
        for (Class<?> type : R.class.getDeclaredClasses()) {
            for (Field field : type.getDeclaredFields()) {
                // Fields are read statically, so each must be a static int; "%#x" renders
                // 2130706432 as 0x7f000000.
                xml += String.format("<public type=\"%s\" name=\"%s\" id=\"%#x\" />\n",
                        type.getSimpleName(), field.getName(), field.getInt(null));
            }
        }
        Path values = Files.createDirectories(Path.of("target/ids/values"));
        Files.writeString(values.resolve("public.xml"), xml + "</resources>");
        // The jar holding android.R becomes aapt's -I include.
        Path jar = Path.of(android.R.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        Process aapt = new ProcessBuilder("aapt", "package", "-f", "-M", "src/main/AndroidManifest.xml",
                "-S", "target/ids", "-S", "src/main/res", "-I", jar.toString(), "-F", "target/resources.ap_")
                .inheritIO().start();
        // waitFor blocks until aapt exits.
        assertEquals(0, aapt.waitFor());
    }
}
