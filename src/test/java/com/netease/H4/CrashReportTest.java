/*
 * Checks the crash hook that GoddnessRun's onCreate installs: the first uncaught exception after
 * start posts one multipart report to a local server and still reaches the previous default
 * handler, while a second crash reaches that handler without a report.
 */
package com.netease.H4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CrashReportTest {

    /**
     * Captured when the test object is built, before the test changes it, and restored after each
     * test so the hook installed here does not leak into other tests.
     */
    private Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
    private ReportServer server;

    @After
    public void restoreHandler() {
        Thread.setDefaultUncaughtExceptionHandler(previous);
        server.stop();
    }

    private static void crash(String message) throws InterruptedException {
        // join returns only after the thread's uncaught-exception handler has run.
        Thread thread = new Thread(() -> {
            throw new IllegalStateException(message);
        });
        thread.start();
        thread.join();
    }

    @Test
    public void uncaughtExceptionAfterStartPostsOneReport() throws Exception {
        server = new ReportServer();
        AppErrorReport.setReportURL(server.url());
        BlockingQueue<Throwable> systemHandled = new LinkedBlockingQueue<>();
        Thread.setDefaultUncaughtExceptionHandler((thread, ex) -> systemHandled.add(ex));
        // Starting the activity twice checks that a repeated init still yields a single report.
        Robolectric.buildActivity(GoddnessRun.class).setup();
        Robolectric.buildActivity(GoddnessRun.class).setup();

        crash("bad state: level 3, boss");
        String body = server.bodies.poll(10, TimeUnit.SECONDS);
        assertNotNull(body);
        assertTrue(body.startsWith("multipart/form-data; boundary=whatever_this9is8just_be2unique\n"));
        assertTrue(body.contains("name=\"game\";\r\nContent-Type: text/plain;\r\n\r\nh4\r\n"));
        String basicinfo = ReportServer.part(body, "basicinfo");
        // Exactly two fields: the dump type and the identifier.
        assertEquals(2, basicinfo.split(",").length);
        assertTrue(basicinfo.contains("dump_type:2"));
        // The identifier is the message with its spaces, colon and comma turned into underscores,
        // so "bad state: level 3, boss" becomes bad_state__level_3__boss.
        assertTrue(basicinfo.contains("dump_indentify:bad_state__level_3__boss"));
        assertTrue(body.matches("(?s).*name=\"file1\"; filename=\"dump-\\d+\\.txt\"; \r\n"
                + "Content-Type: text/plain;\r\n\r\njava.lang.IllegalStateException: bad state: level 3, boss\\s+"
                + "at com\\.netease\\.H4\\.CrashReportTest\\..*\r\n--whatever_this9is8just_be2unique--\r\n"));
        assertEquals("bad state: level 3, boss", systemHandled.poll(10, TimeUnit.SECONDS).getMessage());

        crash("second");
        assertEquals("second", systemHandled.poll(10, TimeUnit.SECONDS).getMessage());
        // Two seconds without a second post shows that only the first crash is reported.
        assertNull(server.bodies.poll(2, TimeUnit.SECONDS));
        assertNull(systemHandled.poll());
    }
}
