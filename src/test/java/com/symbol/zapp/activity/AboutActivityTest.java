/*
 * Checks that the about screen shows the app name and version from the start, then the paragraphs
 * the backend returns.
 */
package com.symbol.zapp.activity;

import com.symbol.zapp.ZAppTestCase;

import org.junit.Test;

import static org.junit.Assert.assertTrue;

public class AboutActivityTest extends ZAppTestCase {

    /**
     * The app name and version, and the four paragraphs from GET about.
     */
    @Test
    public void showsNameVersionAndTheFourParagraphs() throws Exception {
        final AboutActivity lAbout = start(AboutActivity.class, null);
        // Name and version are asserted before any wait, so they must be set during setup and not
        // by the network answer.
        assertTrue(shownText(lAbout).contains("Application\n ZApp\nVersion\n 1.0"));
        waitFor(() -> shownText(lAbout).contains("Appreciate a colleague's work"));
        assertTrue(shownText(lAbout).contains("ZApp brings the feeds"));
        assertTrue(shownText(lAbout).contains("Share a post"));
        assertTrue(shownText(lAbout).contains("Enroll in upcoming trainings"));
    }
}
