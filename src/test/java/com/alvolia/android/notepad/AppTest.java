package com.alvolia.android.notepad;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import app.notes.db.NoteDao;

import com.alvolia.android.notepad.Room.RoomDb;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/** Base of the app's tests: a fresh seeded database for each test, and the screen helpers they share. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected Application app;
    protected NoteDao dao;

    @Before
    public void openDatabase() throws InterruptedException {
        app = RuntimeEnvironment.getApplication();
        if (RoomDb.instance != null) {
            RoomDb.destroyInstance();
        }
        dao = RoomDb.getInstance(app).getNoteDao();
        // The seed rows are written on their own thread; the link row is the last of them.
        for (int i = 0; i < 500 && dao.getLabelsOfNote(1).isEmpty(); i++) {
            Thread.sleep(10);
        }
    }

    protected <T extends Activity> T open(Class<T> type) {
        return open(type, new Intent(app, type));
    }

    protected <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Opens the screen that the given one started last, as Android would. */
    protected Activity follow(Activity from) throws ClassNotFoundException {
        Intent next = shadowOf(from).getNextStartedActivity();
        return open(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
