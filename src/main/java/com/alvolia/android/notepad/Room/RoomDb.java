/*
 * Keeps one shared Room database for notes and labels: getInstance() builds it lazily on first use
 * and destroyInstance() closes and clears it. When Room first creates the database file,
 * createCallback queues a background task. That task inserts a first note, three labels and one
 * link between them, reading its strings through the context last passed to getInstance().
 */
package com.alvolia.android.notepad.Room;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.alvolia.android.notepad.R;

import app.notes.db.NoteDao;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class RoomDb extends RoomDatabase {

    public static RoomDb instance;
    public abstract NoteDao getNoteDao();
    /**
     * The seeding task reads this when it runs; getInstance() overwrites it on every call, even
     * when the database already exists.
     */
    public static Context appContext;

    // Seeds a first note and default labels when the database is created
    public static final RoomDatabase.Callback createCallback = new RoomDatabase.Callback(){
        @Override
        public void onCreate(SupportSQLiteDatabase db) {
            // A single-thread executor runs the inserts off the calling thread, one after another
            // in the order written, which the label_set row depends on.
            ExecutorService seeder = Executors.newSingleThreadExecutor();
            seeder.execute(new Runnable() {
                @Override
                public void run() {
                    // udate and cdate each get their own call to d.b.b.b.a_2.F0().
                    db.execSQL(new StringBuilder()
                            .append("insert into note(title, content, status, udate, cdate) values('")
                            .append( appContext.getResources().getString(R.string.db_first_note_title_1)).append("', '")
                            .append( appContext.getResources().getString(R.string.db_first_note_content_1)).append("', 1, ")
                            .append(String.valueOf(d.b.b.b.a_2.F0())).append(", ")
                            .append(String.valueOf(d.b.b.b.a_2.F0())).append(")").toString()
                    );

                    // On the freshly created table, AUTOINCREMENT gives these three labels seq 1,
                    // 2 and 3 in insert order.
                    db.execSQL(new StringBuilder().append("insert into label(name, color, cdate) values('")
                            .append(appContext.getResources().getString(R.string.db_first_label_1)).append("', '2', ")
                            .append(String.valueOf(d.b.b.b.a_2.F0())).append(")").toString());
                    db.execSQL(new StringBuilder().append("insert into label(name, color, cdate) values('")
                            .append(appContext.getResources().getString(R.string.db_first_label_2)).append("', '7', ")
                            .append(String.valueOf(d.b.b.b.a_2.F0())).append(")").toString());
                    db.execSQL(new StringBuilder().append("insert into label(name, color, cdate) values('")
                            .append(appContext.getResources().getString(R.string.db_first_label_3)).append("', '3', ")
                            .append(String.valueOf(d.b.b.b.a_2.F0())).append(")").toString());
                    // Links note seq 1, the only note inserted above, to label seq 2, the one
                    // named by db_first_label_2.
                    db.execSQL("insert into label_set(seq_note, seq_label) values(1,2)");
                }
            });
            // shutdown() lets the queued task finish but accepts no new one, so the worker thread
            // ends after seeding.
            seeder.shutdown();
        }


    };

    /**
     * Only the first call builds the database; synchronized stops two threads from both seeing
     * null and building twice.
     */
    public static synchronized RoomDb getInstance(Context context){
        appContext = context;
        if(instance==null) {
            RoomDatabase.Builder<RoomDb> builder = Room.databaseBuilder(context.getApplicationContext(), RoomDb.class, "sweet_notes");
            builder.allowMainThreadQueries();
            // With no migration for a version change, Room drops and recreates the tables instead,
            // discarding stored rows.
            builder.fallbackToDestructiveMigration();
            builder.addCallback(createCallback);
            instance = builder.build();
        }
        return instance;
    }

    public static synchronized void destroyInstance(){
        if(instance.isOpen()) {
            instance.close();
        }
        instance = null;
    }
}
