/*
 * Launches the app through the package's launch intent, the way the launcher does. If that
 * activity finished after starting another, it follows one hand-off. It then prints the landing
 * screen's class name, followed by its visible texts and content descriptions in depth-first
 * order.
 */
package com.here.wdo.famo.whatsremove;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The host's part of a start, not a test: launches the app as the launcher does and prints the screen it lands on. */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() {
        Activity screen = GuideTest.launch();
        // On a first start, the main activity finishes and queues the guide, so the guide is the
        // screen printed. Peeking leaves the intent queued for follow to consume.
        if (screen.isFinishing() && shadowOf(screen).peekNextStartedActivity() != null)
            screen = GuideTest.follow(screen);
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        print(screen.getWindow().getDecorView());
    }

    static void print(View view) {
        // A view that is not visible is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE)
            return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            System.out.println("  " + ((TextView) view).getText());
        if (view.getContentDescription() != null)
            System.out.println("  [" + view.getContentDescription() + "]");
        // The loop condition doubles as the ViewGroup check, so a leaf view runs zero iterations
        // and children are visited in index order.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++)
            print(((ViewGroup) view).getChildAt(i));
    }
}
