/*
 * Robolectric tests for the removed-chats screens, fed by rows written straight into the
 * delete-history table. store writes a URL-encoded title, and count reads rows back using the same
 * encoding. chat, text and answer open a chat screen, read a row's text and answer a confirmation
 * dialog. The tests cover grouping and order, navigation, clearing one chat or all chats, the
 * empty state and the database-error toasts.
 */
package com.here.wdo.famo.whatsremove;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.here.wdo.famo.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;

@RunWith(RobolectricTestRunner.class)
public class ChatsTest {
    SQLiteDatabase database;

    @Before
    public void setUp() throws Exception {
        // Async tasks run on the calling thread, so any AsyncTask a screen starts completes before
        // the call that started it returns, and assertions can follow at once.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        database = new DatabaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
    }

    void store(String title, String message, String createdAt) throws Exception {
        ContentValues row = new ContentValues();
        // Encoding turns "Ann Lee" into "Ann+Lee". The list test still expects the screen to show
        // "Ann Lee", so the screens must decode it.
        row.put(AppConstants.titleColumn, URLEncoder.encode(title, "utf-8"));
        row.put(AppConstants.messageColumn, message);
        row.put(AppConstants.createdAtColumn, createdAt);
        database.insert(AppConstants.deleteHistoryTable, null, row);
    }

    /**
     * Two rows go in for "Ann Lee" and one for "Bob". The "bye" row has the latest creation time,
     * so it is Ann Lee's newest message.
     */
    void storeChats() throws Exception {
        store("Ann Lee", "hi", "01/08/2026 10:00:00");
        store("Bob", "yo", "02/08/2026 12:00:00");
        store("Ann Lee", "bye", "03/08/2026 09:30:00");
    }

    int count(String title) throws Exception {
        Cursor cur = database.rawQuery("SELECT * FROM " + AppConstants.deleteHistoryTable + " WHERE "
                + AppConstants.titleColumn + " LIKE ?", new String[]{title == null ? "%" : URLEncoder.encode(title, "utf-8")});
        int count = cur.getCount();
        cur.close();
        return count;
    }

    static Activity chat(String title) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatListActivitys.class);
        // setup() runs create, start and resume and makes the activity visible, so the returned
        // screen has already loaded its rows.
        return Robolectric.buildActivity(ChatListActivitys.class, intent.putExtra(AppConstants.titleColumn, title)).setup().get();
    }

    static String text(RecyclerView list, int position, int id) {
        // Works only for positions currently laid out, since findViewHolderForAdapterPosition
        // returns null otherwise.
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    static void answer(Activity activity, int menuItem, int button) {
        shadowOf(activity).clickMenuItem(menuItem);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(button).performClick();
        // Idling the main looper runs whatever the button click posted before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void listShowsEachChatNewestFirstAndOpensIt() throws Exception {
        storeChats();
        Activity list = Robolectric.buildActivity(TitleListActivitys.class).setup().get();
        RecyclerView titles = list.findViewById(R.id.rv_titlelist);
        // Three rows collapse into two titles. Ann Lee comes first because its newest row is later
        // than Bob's.
        assertEquals(2, titles.getAdapter().getItemCount());
        assertEquals("Ann Lee", text(titles, 0, R.id.tv_title_titlerow));
        // A title row shows that chat's newest message with its full stored timestamp.
        assertEquals("bye", text(titles, 0, R.id.tv_message_messagerow));
        assertEquals("03/08/2026 09:30:00", text(titles, 0, R.id.tv_time_messagerow));
        assertEquals("Bob", text(titles, 1, R.id.tv_title_titlerow));

        // Tapping a row must start the chat screen with the decoded title as its extra.
        titles.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent opened = shadowOf(list).getNextStartedActivity();
        assertEquals(ChatListActivitys.class.getName(), opened.getComponent().getClassName());
        assertEquals("Ann Lee", opened.getStringExtra(AppConstants.titleColumn));

        // The home (up) item must finish the screen.
        shadowOf(list).clickMenuItem(android.R.id.home);
        assertTrue(list.isFinishing());
    }

    @Test
    public void chatShowsOnlyItsMessagesNewestAtTheBottom() throws Exception {
        storeChats();
        Activity chat = chat("Ann Lee");
        RecyclerView messages = chat.findViewById(R.id.rv_messagelist);
        assertEquals(2, messages.getAdapter().getItemCount());
        assertEquals("bye", text(messages, 0, R.id.tv_message_messagerow));
        // In a chat, only the hour and minute of the stored time are shown.
        assertEquals("09:30", text(messages, 0, R.id.tv_time_messagerow));
        assertEquals("hi", text(messages, 1, R.id.tv_message_messagerow));
        // Reverse layout puts position 0, the newest message, at the bottom.
        assertTrue(((LinearLayoutManager) messages.getLayoutManager()).getReverseLayout());

        shadowOf(chat).clickMenuItem(android.R.id.home);
        assertTrue(chat.isFinishing());
    }

    @Test
    public void clearChatAsksThenRemovesOnlyThatChat() throws Exception {
        storeChats();
        Activity chat = chat("Ann Lee");
        // Cancelling must keep both Ann Lee rows and leave the screen open. Confirming must delete
        // only that title's rows and close it.
        answer(chat, R.id.menu_clear_chat, DialogInterface.BUTTON_NEGATIVE);
        assertEquals(2, count("Ann Lee"));
        assertFalse(chat.isFinishing());

        answer(chat, R.id.menu_clear_chat, DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, count("Ann Lee"));
        assertEquals(1, count("Bob"));
        assertTrue(chat.isFinishing());
    }

    @Test
    public void clearAllEmptiesTheTable() throws Exception {
        storeChats();
        Activity list = Robolectric.buildActivity(TitleListActivitys.class).setup().get();
        answer(list, R.id.menu_clear_all_chat, DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, count(null));
        assertTrue(list.isFinishing());
    }

    @Test
    public void withNoRowsEachScreenShowsItsEmptyStateUntilRowsArrive() throws Exception {
        ActivityController<TitleListActivitys> list = Robolectric.buildActivity(TitleListActivitys.class).setup();
        // Each screen starts with an empty table and must show its error-message panel.
        for (Activity screen : new Activity[]{list.get(), chat("Ann Lee")}) {
            assertEquals(View.VISIBLE, screen.findViewById(R.id.constraint_errormessage).getVisibility());
        }
        storeChats();
        // Pausing and resuming must reload the list, picking up the rows stored in between.
        list.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, list.get().findViewById(R.id.constraint_errormessage).getVisibility());
        assertEquals(View.VISIBLE, list.get().findViewById(R.id.rv_titlelist).getVisibility());
    }

    @Test
    public void databaseErrorShowsAMessage() {
        // Dropping the table makes every query fail. The chat screen toasts its fixed
        // database-error string, while the list toasts the SQLite exception text, which names the
        // missing table.
        database.execSQL("DROP TABLE " + AppConstants.deleteHistoryTable);
        chat("Ann Lee");
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.data_base_error_message), ShadowToast.getTextOfLatestToast());
        Robolectric.buildActivity(TitleListActivitys.class).setup();
        assertTrue(ShadowToast.getTextOfLatestToast().contains("no such table"));
    }
}
