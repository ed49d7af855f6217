/*
 * Checks that the full-screen viewer fetches the image from the URL it is given, and that its
 * close button finishes it.
 */
package com.symbol.zapp.activity;

import android.content.Intent;

import com.sun.net.httpserver.HttpServer;
import com.symbol.zapp.R;
import com.symbol.zapp.ZAppTestCase;
import com.symbol.zapp.networkmanager.CustomVolleyRequestQueue;

import org.junit.Test;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;

import static org.junit.Assert.assertTrue;

public class FullScreenImageViewActivityTest extends ZAppTestCase {

    /**
     * The IMAGE_URL is loaded through Volley's ImageLoader; close finishes.
     */
    @Test
    public void loadsTheImageAndCloses() throws Exception {
        // A real PNG from the app's resources is served, so the bytes decode as an image.
        final byte[] lImage = Files.readAllBytes(Paths.get("src/main/res/drawable/calendar.png"));
        // Port 0 lets the system pick a free loopback port, which is read back below to build the
        // URL.
        HttpServer lServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        lServer.createContext("/photo.jpg", pExchange -> {
            pExchange.sendResponseHeaders(200, lImage.length);
            pExchange.getResponseBody().write(lImage);
            pExchange.close();
        });
        lServer.start();
        try {
            final String lUrl = "http://127.0.0.1:" + lServer.getAddress().getPort() + "/photo.jpg";
            FullScreenImageViewActivity lActivity = start(FullScreenImageViewActivity.class,
                    new Intent().putExtra("IMAGE_URL", lUrl));
            // The image counts as loaded once Volley's ImageLoader holds it in cache under this
            // URL with no size limits.
            waitFor(() -> CustomVolleyRequestQueue.getInstance(lActivity).getImageLoader().isCached(lUrl, 0, 0));
            click(lActivity, R.id.close);
            assertTrue(lActivity.isFinishing());
        } finally {
            // Stopped in finally so the server is released even when an assertion fails.
            lServer.stop(0);
        }
    }
}
