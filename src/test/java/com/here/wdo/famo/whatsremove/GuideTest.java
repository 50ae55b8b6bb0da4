/*
 * Robolectric test of the first-start guide and the drawer. Its helpers are shared with AppStart:
 * launch builds the main activity from the launch intent, follow builds whatever activity was
 * started next, and dot reads which drawable a page dot came from. The single test walks both
 * guide pages to the main screen. It then checks that a later launch stays on the main screen and
 * that the drawer opens the chat titles.
 */
package com.here.wdo.famo.whatsremove;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.support.design.widget.NavigationView;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.here.wdo.famo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GuideTest {

    static Activity launch() {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The intent comes from the package manager, but the class built is always
        // MainDrawerActivitys, and setup carries it through resume.
        return Robolectric.buildActivity(MainDrawerActivitys.class, intent).setup().get();
    }

    @SuppressWarnings("unchecked")
    static <T extends Activity> T follow(Activity from) {
        // getNextStartedActivity consumes the queued intent. Calling follow twice on one activity
        // therefore reaches the next start, or fails if nothing is queued.
        Intent next = shadowOf(from).getNextStartedActivity();
        // The class comes from the intent's component, so the unchecked cast to T holds only if
        // the caller expects the right type.
        return Robolectric.buildActivity((Class<T>) shadowOf(next).getIntentClass(), next).setup().get();
    }

    static int dot(Activity guide, int page) {
        ImageView dot = (ImageView) ((LinearLayout) guide.findViewById(R.id.viewPagerCountDots)).getChildAt(page);
        // Comparing the drawable's source resource id tells selected dots from unselected ones
        // without comparing pixels.
        return shadowOf(dot.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void firstStartWalksTheGuideThenLaterStartsShowTheMainScreen() {
        Activity start = launch();
        assertTrue(start.isFinishing());
        Activity guide = follow(start);
        ViewPager pager = guide.findViewById(R.id.pager_introduction);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(R.drawable.selecteditem_dot, dot(guide, 0));
        assertEquals(R.drawable.nonselecteditem_dot, dot(guide, 1));
        // On page 0 of 2, the first dot is selected and Finish stays hidden until the last page.
        assertEquals(View.GONE, guide.findViewById(R.id.btn_finish).getVisibility());

        // Next moves to page 1, the last page. That swaps the selected dot and replaces Next with
        // Finish.
        guide.findViewById(R.id.btn_next).performClick();
        assertEquals(1, pager.getCurrentItem());
        assertEquals(R.drawable.nonselecteditem_dot, dot(guide, 0));
        assertEquals(R.drawable.selecteditem_dot, dot(guide, 1));
        assertEquals(View.GONE, guide.findViewById(R.id.btn_next).getVisibility());
        assertEquals(View.VISIBLE, guide.findViewById(R.id.btn_finish).getVisibility());

        guide.findViewById(R.id.btn_finish).performClick();
        // Finish must store the first-time flag as false and start the main screen, which then
        // stays open.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(guide).getBoolean(AppConstants.firstTimeKey, true));
        Activity main = follow(guide);
        assertTrue(main instanceof MainDrawerActivitys);
        assertFalse(main.isFinishing());

        // A second launch in the same test sees the stored flag, so there is no hand-off and the
        // drawer is built.
        Activity later = launch();
        assertFalse(later.isFinishing());
        NavigationView drawer = later.findViewById(R.id.nav_view);
        // Firing the menu item must reach the activity's selection listener, which starts the
        // title list.
        drawer.getMenu().performIdentifierAction(R.id.nav_removed_chats, 0);
        assertEquals(TitleListActivitys.class.getName(),
                shadowOf(later).getNextStartedActivity().getComponent().getClassName());
    }
}
