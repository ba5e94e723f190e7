/*
 * Calls AppErrorReport.handleError directly, without Android, and checks that the posted form
 * carries the urs, uid and user descriptions that were set, dump type 1, and the given text as the
 * dump.
 */
package com.netease.H4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.HashSet;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class ErrorReportTest {

    @Test
    public void handleErrorPostsBasicinfoUserdescAndDump() throws Exception {
        ReportServer server = new ReportServer();
        try {
            AppErrorReport.setReportURL(server.url());
            AppErrorReport.setUrs("player@h4");
            AppErrorReport.setUid("1001");
            AppErrorReport.setUserDesc("scene", "battle");
            AppErrorReport.setUserDesc("fps", "30");

            AppErrorReport.handleError("lua error, main.lua:12", "stack trace text");

            String body = server.bodies.poll(10, TimeUnit.SECONDS);
            assertNotNull(body);
            String basicinfo = ReportServer.part(body, "basicinfo");
            // Compared as sets so field order doesn't matter; the identifier turns the comma,
            // space and colon into underscores but keeps the dot.
            assertEquals(new HashSet<>(Arrays.asList("urs:player@h4", "uid:1001", "dump_type:1",
                    "dump_indentify:lua_error__main.lua_12")), new HashSet<>(Arrays.asList(basicinfo.split(","))));
            String userdesc = ReportServer.part(body, "userdesc");
            // User descriptions come as one key:value per CRLF-separated line.
            assertEquals(new HashSet<>(Arrays.asList("scene:battle", "fps:30")),
                    new HashSet<>(Arrays.asList(userdesc.split("\r\n"))));
            assertTrue(body.contains("Content-Type: text/plain;\r\n\r\nstack trace text\r\n--whatever_this9is8just_be2unique--\r\n"));
        } finally {
            // Stopped even when an assertion fails, which frees the port.
            server.stop();
        }
    }
}
