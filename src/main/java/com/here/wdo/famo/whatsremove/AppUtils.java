/*
 * Static helpers for the screens: a spinner dialog that cannot be cancelled, debug logging, short
 * toasts, and a screenshot of the current window saved as a PNG on external storage.
 * takeScreenshot reports both success and failure through showMessage, so it never throws on a
 * write error.
 */
package com.here.wdo.famo.whatsremove;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;

public class AppUtils {

    public static Dialog createProgressDialog(Context context) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(new ProgressBar(context));
        dialog.setCancelable(false);
        return dialog;
    }

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }

    public static void showMessage(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void takeScreenshot(Context context) {
        // The context must be an Activity or the cast throws. The decor view is drawn at its
        // current laid-out size, so a view not yet measured, with zero width or height, makes
        // createBitmap throw.
        View screen = ((Activity) context).getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The millisecond timestamp keeps shots from overwriting each other, unless two land in
        // the same millisecond.
        File file = new File(Environment.getExternalStorageDirectory(), "screenshot_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            showMessage(context, "Screenshot saved to " + file.getAbsolutePath());
        } catch (Exception ex) {
            // A failed open or write, such as an unwritable storage directory, is shown as a toast
            // of the exception message only.
            showMessage(context, ex.getMessage());
        }
    }
}
