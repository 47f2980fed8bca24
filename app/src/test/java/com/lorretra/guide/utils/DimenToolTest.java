/*
 * Runs DimenTool as a separate Java process inside a temporary folder laid out like the project,
 * then compares the dimens.xml it wrote into each smallest-width folder. The rule gives every test
 * a fresh folder, so no output carries over between runs.
 */
package com.lorretra.guide.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.nio.file.Files;

public class DimenToolTest {
    @Rule
    public TemporaryFolder root = new TemporaryFolder();

    String dimen(String folder) throws Exception {
        return Files.readString(new File(root.getRoot(), "app/src/main/res/" + folder + "/dimens.xml").toPath());
    }

    @Test
    public void writesScaledDimensIntoTheFoldersThatExist() throws Exception {
        File res = new File(root.getRoot(), "app/src/main/res");
        for (String folder : new String[] {"values", "values-sw480dp", "values-sw600dp", "values-sw720dp", "values-sw800dp"}) {
            new File(res, folder).mkdirs();
        }
        Files.writeString(new File(res, "values/dimens.xml").toPath(),
                "<resources>\n    <dimen name=\"gap\">30dp</dimen>\n</resources>\n");

        // The child gets the class path of the folder or jar that DimenTool was loaded from. It
        // starts in the temporary root, so its relative res path lands there.
        String classes = new File(DimenTool.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getPath();
        Process tool = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", classes, DimenTool.class.getName())
                .directory(root.getRoot()).redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
        // Exit code 0 is required; the output is discarded, so a failure shows only as a nonzero
        // code.
        assertEquals(0, tool.waitFor());

        String line = "    <dimen name=\"gap\">%sdp</dimen>\n";
        // From 30dp, the files hold 20.0, 22.5, 27.0 and an unchanged 30, that is two thirds,
        // three quarters and nine tenths of the value, and each file ends with an extra blank
        // line.
        assertEquals("<resources>\n" + String.format(line, "20.0") + "</resources>\n\n", dimen("values-sw480dp"));
        assertEquals("<resources>\n" + String.format(line, "22.5") + "</resources>\n\n", dimen("values-sw600dp"));
        assertEquals("<resources>\n" + String.format(line, "27.0") + "</resources>\n\n", dimen("values-sw720dp"));
        assertEquals("<resources>\n" + String.format(line, "30") + "</resources>\n\n", dimen("values-sw800dp"));
        // values-w820dp was never created, and the tool must not create it either.
        assertFalse(new File(res, "values-w820dp").exists());
    }
}
