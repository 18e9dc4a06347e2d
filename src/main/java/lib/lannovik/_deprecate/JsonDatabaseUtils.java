/*
 * Runs raw SQL and turns each result row into a JSONObject keyed by column name, reading every
 * value as a string. queryFirstRow and queryHelperFirstRow narrow this to the first row, or null
 * when there is none, and executeSql runs a statement on the writable database.
 */
package lib.lannovik._deprecate;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Deprecated
public class JsonDatabaseUtils {

    public static JSONArray queryAsJsonArray(SQLiteDatabase database, String sql, String[] args) {
        // Placeholders in sql are bound from args; a null args array binds nothing.
        Cursor cursor = database.rawQuery(sql, args);
        JSONArray result = new JSONArray();
        try {
            // convert each cursor row to a JSONObject
            String[] columns = cursor.getColumnNames();
            while(cursor.moveToNext()) {
                JSONObject row = new JSONObject();
                for (int i=0 ; i < columns.length ; i++) {
                    try {
                        // putOpt skips null values, so a NULL column leaves no key and a later
                        // optInt on it returns 0; an integer 7 is stored as the string "7".
                        row.putOpt( columns[i], cursor.getString(i));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                result.put(row);
            }
        } finally {
            // Closing in finally releases the cursor even if the conversion throws.
            cursor.close();
        }
        return result;
    }
    public static JSONObject queryFirstRow(SQLiteDatabase database, String sql) {
        JSONArray result = queryAsJsonArray(database, sql, null);

        if (result.length() > 0) {
            try {
                return (JSONObject) result.get(0);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Null signals an empty result, and callers test for it.
        return null;
    }

    public static JSONObject queryHelperFirstRow(SQLiteOpenHelper databaseHelper, String sql){
        return queryFirstRow(databaseHelper.getReadableDatabase(),sql);
    }
    public static void executeSql(SQLiteOpenHelper databaseHelper, String sql){
        // Exceptions from execSQL propagate to the caller.
        databaseHelper.getWritableDatabase().execSQL(sql);

    }
}
