/*
 * Each test builds an action from a uri, runs b(), and then reads the static report list and the
 * next activity the application started. assertOpened expects a VIEW intent for the given uri that
 * carries FLAG_ACTIVITY_NEW_TASK.
 */
package com.facebook.ads.internal.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class ClickActionsTest {
    final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void clearReports() {
        // The list is static, so it is emptied before each test to count only that test's reports.
        a_2.reports.clear();
    }

    void assertOpened(String uri) {
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(uri, opened.getDataString());
        // FLAG_ACTIVITY_NEW_TASK is required when an activity is started from an application
        // context, as in these tests.
        assertTrue((opened.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void linkActionReportsThenOpensTheLinkParameter() {
        // The link parameter is percent-encoded, and the opened intent must carry it decoded.
        d action = new d(app, "ad-1", Uri.parse("fbad://open?link=https%3A%2F%2Fexample.com%2Fgame"),
                Collections.singletonMap("k", "v"));
        action.b();
        assertEquals(Collections.singletonList("ad-1 {k=v}"), a_2.reports);
        assertOpened("https://example.com/game");
        assertEquals(com.facebook.ads.internal.util.b.a_2.OPEN_LINK, action.a());
    }

    @Test
    public void linkActionWithoutLinkOpensNothing() {
        new d(app, "ad-2", Uri.parse("fbad://open"), Collections.emptyMap()).b();
        assertEquals(1, a_2.reports.size());
        // Without a link parameter, a report is still recorded but no activity starts.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void redirectActionOpensTheUriItself() {
        f action = new f(app, "ad-3", Uri.parse("https://example.com/direct"));
        action.b();
        // This action records no report and opens its uri as given.
        assertTrue(a_2.reports.isEmpty());
        assertOpened("https://example.com/direct");
        assertEquals(com.facebook.ads.internal.util.b.a_2.OPEN_LINK, action.a());
    }
}
