/*
 * Robolectric tests of the chat screen's screenshot button and the result of its
 * storage-permission request. One test taps the button, checks that only write-external-storage
 * was requested, then grants it and expects exactly one PNG the size of the window. The other
 * denies it and expects a toast and no PNG.
 */
package com.here.wdo.famo.whatsremove;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.view.View;

import com.here.wdo.famo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ScreenshotTest {
    /**
     * This is both the exact array the screen must request and the permissions handed back in each
     * result.
     */
    static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

    static File[] screenshots() {
        // Only names ending in .png count. listFiles returns null when the directory cannot be
        // listed, which the denial test allows for.
        return Environment.getExternalStorageDirectory().listFiles((dir, name) -> name.endsWith(".png"));
    }

    @Test
    public void grantedSavesThePngOfTheScreen() {
        Activity chat = ChatsTest.chat("Ann Lee");
        chat.findViewById(R.id.floating_btn_screenshort).performClick();
        assertArrayEquals(STORAGE, shadowOf(chat).getLastRequestedPermission().requestedPermissions);
        // Robolectric does not answer permission requests, so the test delivers the grant itself.
        chat.onRequestPermissionsResult(1, STORAGE, new int[]{PackageManager.PERMISSION_GRANTED});
        File[] files = screenshots();
        assertEquals(1, files.length);
        Bitmap image = BitmapFactory.decodeFile(files[0].getPath());
        View screen = chat.getWindow().getDecorView();
        // The saved image must cover the whole window at its laid-out width and height.
        assertEquals(screen.getWidth(), image.getWidth());
        assertEquals(screen.getHeight(), image.getHeight());
    }

    @Test
    public void refusedSaysSoAndSavesNothing() {
        Activity chat = ChatsTest.chat("Ann Lee");
        chat.onRequestPermissionsResult(1, STORAGE, new int[]{PackageManager.PERMISSION_DENIED});
        // The expected toast text ends with a space, and the comparison is exact.
        assertEquals("Permission denied ", ShadowToast.getTextOfLatestToast());
        File[] files = screenshots();
        assertEquals(0, files == null ? 0 : files.length);
    }
}
