/*
 * Reads a study count for a given date from the tbl_study_log table, through an open helper built
 * lazily and held by one eagerly created singleton. getInstance must be called before any query,
 * because it supplies the application context the helper is built with.
 */
package lib.lannovik._deprecate;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import lib.page.core.BaseApplication2;

/**
 * '학습한 단어'의 횟수를 조회한다.
 */
@Deprecated
public class StudyLog{

    /**
     * Created once when the class loads; getInstance only refreshes its context.
     */
    private static StudyLog instance = new StudyLog(); // 유일한 나의 인스턴스

    private Context context = null;

    private StudyLogOpenHelper helper = null;

    private SQLiteDatabase database = null;

    /**
     * Builds the helper on first use, with whatever context getInstance last set.
     */
    private StudyLogOpenHelper getHelper(){
        if(helper == null){
            helper = new StudyLogOpenHelper(context);
        }

        return helper;
    }


    private static String TABLE_NAME = "tbl_study_log";



    public static StudyLog getInstance(){
        instance.context = BaseApplication2.getAppContext();

        return instance;
    }



    /**
     * Returns the stored scount for the date plus one, or 1 when no row matches or reading fails;
     * a stored 3 gives 4.
     */
    public int getStudyCount(String date){
        database = getHelper().getReadableDatabase();

        int result = 1;
        Cursor cursor = database.query(TABLE_NAME,
                new String[] {
                        "idx",
                        "scount"
                }, "date = ?",
                new String[]{
                        date
                }, null, null, null, null);


        try{
            // -1 marks that no row was found.
            int idx = -1;
            if(cursor.moveToFirst()){
                idx = cursor.getInt(0);
            }

            if(idx != -1){
                result = cursor.getInt(1) + 1;
            }

        } catch (Exception e){
            // falls back to a count of 1
        } finally {
            if(cursor != null){
                cursor.close();
            }

        }
        return result;
    }


}
