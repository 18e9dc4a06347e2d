/*
 * Opens the studylog.db SQLite file at schema version 1 and, the first time the file is made,
 * creates its tbl_study_log table.
 */
package lib.lannovik._deprecate;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The old study log database: one row per day with the number of items studied.
 */
@Deprecated
public class StudyLogOpenHelper extends SQLiteOpenHelper {

    public StudyLogOpenHelper(Context context) {
        super(context, "studylog.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // SQLite fills in idx on insert, so callers supply only scount and date.
        db.execSQL("CREATE TABLE tbl_study_log (idx INTEGER PRIMARY KEY AUTOINCREMENT, scount INTEGER, date TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
