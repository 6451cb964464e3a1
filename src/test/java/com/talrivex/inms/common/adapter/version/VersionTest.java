/*
 * Runs two version entry points and checks their standard output for the program name and version
 * text. run swaps System.out for a UTF-8 buffer and restores it in finally, so a command that
 * throws still leaves the console in place. UTF-8 on both the writing and the reading side keeps
 * non-ASCII output intact.
 */
package com.talrivex.inms.common.adapter.version;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class VersionTest
{
    private String run(Runnable command) throws Exception
    {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream saved = System.out;
        System.setOut(new PrintStream(out, true, "UTF-8"));
        try
        {
            command.run();
        }
        finally
        {
            System.setOut(saved);
        }
        return out.toString("UTF-8");
    }

    @Test
    public void versionCommandsPrintTheirVersions() throws Exception
    {
        // Main prints with no arguments, while Version_bak prints its versions only when given -v.
        String main = run(() -> Main.main(new String[0]));
        assertTrue(main, main.contains("generic-adapter"));
        assertTrue(main, main.contains("V2.6.0.0-SNAPSHOT"));
        assertTrue(main, main.contains("此为API包."));

        String bak = run(() -> Version_bak.main(new String[] { "-v" }));
        assertTrue(bak, bak.contains("generic-adapter.jar"));
        assertTrue(bak, bak.contains("2.5.5.5"));
    }
}
