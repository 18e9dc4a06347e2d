/*
 * Keeps study progress, counters, quiz state and user choices in one SQLite table named info, one
 * row kind per mime_type value, with the meaning of the generic data1 to data6 columns set by each
 * kind. createTable builds the schema and seeds default rows, and the upgrade methods write or
 * reshape rows for older databases; all of these work on the SQLiteDatabase passed to them. The
 * other methods open the database through dbHelper. Most updates match on mime_type alone, so they
 * change every row of that kind. Read and modify steps run in synchronized methods on this
 * instance, and the cursor getters return open cursors for the caller to close.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.Date;
import java.util.List;
import java.util.Locale;

import lib.lannovik._deprecate.LearnSettings;
import lib.lannovik._deprecate.StudyLog;
import lib.wordbit._deprecate.model.CategoryItem;
import lib.wordbit.ActivityNavigator;
import lib.lannovik.quiz.QuizSettings;
import lib.lannovik.setting.SettingData;

class StudyInfoStore {
  /**
   * The data columns are TEXT, so numbers put as int come back as their text form, for example 5
   * as "5".
   */
  private static final String KEY_MIME_TYPE = "mime_type";
  private static final String KEY_DATA1 = "data1";
  private static final String KEY_DATA2 = "data2";
  private static final String KEY_DATA3 = "data3";
  private static final String KEY_DATA4 = "data4";
  private static final String KEY_DATA5 = "data5";
  private static final String KEY_DATA6 = "data6";
  private static final String KEY_LAST_UPDATE = "last_update";

  /**
   * Row kinds stored in mime_type: the progress category and progress edited rows use data1 to
   * data4, the quiz row uses data1 to data6 (combo, max combo, difficulty, mode, then two ints),
   * the total and today counts keep their count in data1, and the user choice row uses data1 to
   * data5.
   */
  private static final String DATATYPE_PROGRESS_CATEGORY = "mime_progress_category";
  private static final String DATATYPE_PROGRESS_EDITED = "mime_progress_edited";
  private static final String DATATYPE_TOTAL_COUNT = "mime_total_count";
  private static final String DATATYPE_TODAY_COUNT = "mime_today_count";
  private static final String DATATYPE_USERCHOICE = "mime_user_choice";
  private static final String DATATYPE_QUIZ = "mime_quiz";

  private SQLiteOpenHelper dbHelper;


  StudyInfoStore(SQLiteOpenHelper dbHelper) {
    this.dbHelper = dbHelper;
  }

  /**
   * Removes today-count rows whose last_update is before the cutoff. Rows seeded by
   * insertTotalAndTodayCount keep the default last_update of 0, so the first call deletes them.
   * Returns the number of rows removed.
   */
  private int deleteExpiredTodayCount() {
    SQLiteDatabase db = dbHelper.getWritableDatabase();
    final String strSQL = KEY_MIME_TYPE + "= ? AND " + KEY_LAST_UPDATE + " < ?";
    String[] args = new String[]{DATATYPE_TODAY_COUNT, getTwoDaysAgoDate()};
    int count = db.delete("info", strSQL, args);
    return count;
  }

  private long currentTime() {
    return System.currentTimeMillis();
  }

  /**
   * Maps learnLevel to a type number: 1 gives 4, 2 gives 1, 3 gives 2, 4 gives 3, and 5 gives the
   * Levels value for selected.type 1 or 2. Anything else gives 0. selected is dereferenced only at
   * level 5.
   */
  private int getCategoryType(int learnLevel, CategoryItem selected) {
    int categoryType = 0;
    if (learnLevel == 1) categoryType = 4;
    if (learnLevel == 2) categoryType = 1;
    if (learnLevel == 3) categoryType = 2;
    if (learnLevel == 4) categoryType = 3;
    if (learnLevel == 5) {
      if (selected.type == 1) categoryType = StudyInfoTypes.Levels.level.getFirst();
      if (selected.type == 2) categoryType = StudyInfoTypes.Levels.level.getSecond();
    }
    return categoryType;
  }

  /**
   * Subtracts 48 hours (172,800,000 ms, within int range), then formats and parses the result as
   * yyyy-MM-dd so the time of day is dropped. The cutoff is returned as a millisecond string.
   */
  private String getTwoDaysAgoDate() {
    long currentMillis = currentTime();
    long twoDaysAgoMillis = currentMillis - (1000 * 60 * 60 * 48);
    long twoDaysAgoDate = DateFormatUtil.parseToMillis("yyyy-MM-dd", DateFormatUtil.formatMillis("yyyy-MM-dd", twoDaysAgoMillis));
    return String.valueOf(twoDaysAgoDate);
  }

  /**
   * Today-count rows are keyed by this string in data2, so inserts and lookups must all use the
   * same yyyy-MM-dd format.
   */
  private String getTodayDate() {
    long currentMillis = currentTime();
    return DateFormatUtil.formatDate("yyyy-MM-dd", new Date(currentMillis));
  }

  /**
   * learnLevel 1..4 give counter.getSecond(). 5 gives it only for item.type 1 or 2, and everything
   * else gives getFirst(). item is only read when learnLevel is 5.
   */
  private int getCategoryValue(int learnLevel, CategoryItem item) {
    StudyInfoTypes.Progress.Counter counter = StudyInfoTypes.Progress.counter;
    int categoryValue = counter.getFirst();
    if (learnLevel == 1) categoryValue = counter.getSecond();
    if (learnLevel == 2) categoryValue = counter.getSecond();
    if (learnLevel == 3) categoryValue = counter.getSecond();
    if (learnLevel == 4) categoryValue = counter.getSecond();
    if (learnLevel == 5) {
      if (item.type == 1) categoryValue = counter.getSecond();
      if (item.type == 2) categoryValue = counter.getSecond();
    }
    return categoryValue;
  }

  /**
   * Seeds one row of each kind, with total and today counts as two rows, for a freshly created
   * table.
   */
  private synchronized void insertDefaultRows(SQLiteDatabase db) {
    insertTotalAndTodayCount(db);
    insertQuiz(db);
    insertProgressCategory(db);
    insertProgressEdited(db);
    insertUserChoice(db);
  }

  private Cursor queryByMimeType(String mimeType) {
    return queryByMimeTypeAndCondition(mimeType, null);
  }

  /**
   * condition is appended verbatim after AND and may carry an ORDER BY, as in incrementTodayCount.
   * mimeType is formatted into the SQL text rather than bound. The caller owns the returned
   * cursor.
   */
  private Cursor queryByMimeTypeAndCondition(String mimeType, String condition) {
    StringBuffer sb = new StringBuffer();
    sb.append("SELECT * FROM %s WHERE %s = '%s' ");
    if (condition != null)
      sb.append("AND " + condition);

    SQLiteDatabase db = dbHelper.getReadableDatabase();
    String query = String.format(Locale.US, sb.toString(), "info", KEY_MIME_TYPE, mimeType);
    Cursor c = db.rawQuery(query, null);
    return c;
  }

  /**
   * Writes the two ints into data3 and data4 of the progress category row, leaving data1 and data2
   * as they are.
   */
  synchronized void updateCategoryCounts(int categoryId, int itemId) {
    SQLiteDatabase db = dbHelper.getWritableDatabase();
    ContentValues contentValues = new ContentValues();
    contentValues.put(KEY_DATA3, categoryId);
    contentValues.put(KEY_DATA4, itemId);
    db.update("info",
        contentValues, KEY_MIME_TYPE + "= ? ",
        new String[]{DATATYPE_PROGRESS_CATEGORY});
  }

  /**
   * Each argument is written only when it passes its check: categoryValue must be 0 or more,
   * strIds must be non-empty, and categoryType and categoryCount must be above 0. At least one
   * must pass, because SQLiteDatabase.update throws IllegalArgumentException for empty values.
   */
  synchronized void updateCategoryProgressAndEdited(int categoryValue,
                                                    String strIds,
                                                    int categoryType, int categoryCount) {

    SQLiteDatabase db = dbHelper.getWritableDatabase();
    ContentValues contentValues = new ContentValues();
    if (categoryValue >= 0) contentValues.put(KEY_DATA1, categoryValue);
    if (strIds != null && !strIds.isEmpty()) contentValues.put(KEY_DATA2, strIds);
    if (categoryType > 0) contentValues.put(KEY_DATA3, categoryType);
    if (categoryCount > 0) contentValues.put(KEY_DATA4, categoryCount);

    db.update("info",
        contentValues, KEY_MIME_TYPE + "= ? ",
        new String[]{DATATYPE_PROGRESS_CATEGORY});

    // The edited row mirrors data1 only, and only when a categoryValue was given, so the two
    // progress rows carry the same data1 afterwards.
    contentValues = new ContentValues();
    if (categoryValue >= 0) {
      contentValues.put(KEY_DATA1, categoryValue);
      db.update("info",
          contentValues, KEY_MIME_TYPE + "= ? ",
          new String[]{DATATYPE_PROGRESS_EDITED});
    }
  }

  synchronized void updateUserChoiceData5(int data5) {
    SQLiteDatabase db = dbHelper.getWritableDatabase();
    ContentValues contentValues = new ContentValues();
    contentValues.put(KEY_DATA5, data5);
    db.update("info",
        contentValues, KEY_MIME_TYPE + "= ? ",
        new String[]{DATATYPE_USERCHOICE});
  }

  /**
   * Both counters are stored as strings. For example, combo 3 and maxCombo 12 become "3" and "12".
   */
  synchronized void updateQuizCounts(int combo, int maxCombo) {
    SQLiteDatabase db = dbHelper.getWritableDatabase();
    ContentValues contentValues = new ContentValues();
    contentValues.put(KEY_DATA1, String.valueOf(combo));
    contentValues.put(KEY_DATA2, String.valueOf(maxCombo));
    db.update("info",
        contentValues, KEY_MIME_TYPE + "= ? ",
        new String[]{DATATYPE_QUIZ});
  }

  /**
   * Marks the category row with counter.getFirst() and its ids, then copies the same marker into
   * the edited row's data1. updateEditedProgress does the reverse using getSecond().
   */
  synchronized void updateCategoryProgress(String wordIds) {
    SQLiteDatabase db = dbHelper.getWritableDatabase();
    ContentValues contentValues = new ContentValues();
    int categoryValue = StudyInfoTypes.Progress.counter.getFirst();
    contentValues.put(KEY_DATA1, categoryValue);
    contentValues.put(KEY_DATA2, wordIds);
    db.update("info",
        contentValues, KEY_MIME_TYPE + "= ? ",
        new String[]{DATATYPE_PROGRESS_CATEGORY});

    contentValues = new ContentValues();
    contentValues.put(KEY_DATA1, categoryValue);
    db.update("info",
        contentValues, KEY_MIME_TYPE + "= ? ",
        new String[]{DATATYPE_PROGRESS_EDITED});
  }

  synchronized void updateEditedProgress(String wordIds) {
    SQLiteDatabase db = dbHelper.getWritableDatabase();
    ContentValues contentValues = new ContentValues();
    int editedValue = StudyInfoTypes.Progress.counter.getSecond();
    contentValues.put(KEY_DATA1, editedValue);
    contentValues.put(KEY_DATA2, wordIds);
    db.update("info",
        contentValues, KEY_MIME_TYPE + "= ? ",
        new String[]{DATATYPE_PROGRESS_EDITED});

    contentValues = new ContentValues();
    contentValues.put(KEY_DATA1, editedValue);
    db.update("info",
        contentValues, KEY_MIME_TYPE + "= ? ",
        new String[]{DATATYPE_PROGRESS_CATEGORY});
  }

  /**
   * Only data3 and data4 of the edited row change, and its data1 and data2 are kept.
   */
  synchronized void updateEditedCounts(int index, int count) {
    SQLiteDatabase db = dbHelper.getWritableDatabase();
    ContentValues contentValues = new ContentValues();
    contentValues.put(KEY_DATA3, index);
    contentValues.put(KEY_DATA4, count);
    db.update("info",
        contentValues, KEY_MIME_TYPE + "= ? ",
        new String[]{DATATYPE_PROGRESS_EDITED});
  }

  /**
   * Same scheme as updateCategoryProgressAndEdited with the two rows swapped. Here a categoryType
   * of 0 is still written, since the check is >= 0 and not > 0.
   */
  synchronized void updateEditedProgressAndCategory(int editedValue,
                                                    String strIds,
                                                    int categoryType, int categoryCount) {
    SQLiteDatabase db = dbHelper.getWritableDatabase();
    ContentValues contentValues = new ContentValues();
    if (editedValue >= 0) contentValues.put(KEY_DATA1, editedValue);
    if (strIds != null && !strIds.isEmpty()) contentValues.put(KEY_DATA2, strIds);
    if (categoryType >= 0) contentValues.put(KEY_DATA3, categoryType);
    if (categoryCount > 0) contentValues.put(KEY_DATA4, categoryCount);

    db.update("info",
        contentValues, KEY_MIME_TYPE + "= ? ",
        new String[]{DATATYPE_PROGRESS_EDITED});

    contentValues = new ContentValues();
    if (editedValue >= 0) {
      contentValues.put(KEY_DATA1, editedValue);
      db.update("info",
          contentValues, KEY_MIME_TYPE + "= ? ",
          new String[]{DATATYPE_PROGRESS_CATEGORY});
    }
  }

  synchronized void updateUserChoiceData4(int data4) {
    SQLiteDatabase db = dbHelper.getWritableDatabase();
    ContentValues contentValues = new ContentValues();
    contentValues.put(KEY_DATA4, data4);

    db.update("info",
        contentValues, KEY_MIME_TYPE + "= ? ",
        new String[]{DATATYPE_USERCHOICE});
  }

  synchronized void updateUserChoiceData3(int data3) {
    SQLiteDatabase db = dbHelper.getWritableDatabase();
    ContentValues contentValues = new ContentValues();
    contentValues.put(KEY_DATA3, data3);

    db.update("info",
        contentValues, KEY_MIME_TYPE + "= ? ",
        new String[]{DATATYPE_USERCHOICE});
  }

  /**
   * Inserts a quiz row holding only data3 when none exists, and otherwise updates data3 on the
   * existing quiz rows.
   */
  synchronized void upsertQuizData3(String difficulty) {
    SQLiteDatabase db = dbHelper.getWritableDatabase();
    Cursor c = queryByMimeType(DATATYPE_QUIZ);
    if (c.getCount() == 0) {
      ContentValues contentValues = new ContentValues();
      contentValues.put(KEY_MIME_TYPE, DATATYPE_QUIZ);
      contentValues.put(KEY_DATA3, difficulty);
      db.insert("info", null, contentValues);
    }//end if
    else {
      c.moveToFirst();
      ContentValues contentValues = new ContentValues();
      contentValues.put(KEY_DATA3, difficulty);
      db.update("info",
          contentValues, KEY_MIME_TYPE + "= ? ",
          new String[]{DATATYPE_QUIZ});
    }
    c.close();
  }

  /**
   * Affects nothing when no quiz row exists, since it only updates.
   */
  synchronized void updateQuizData6(int data6) {
    SQLiteDatabase db = dbHelper.getWritableDatabase();
    ContentValues contentValues = new ContentValues();
    contentValues.put(KEY_DATA6, data6);
    db.update("info",
        contentValues, KEY_MIME_TYPE + "= ? ",
        new String[]{DATATYPE_QUIZ});
  }

  synchronized void updateQuizData5(int data5) {
    SQLiteDatabase db = dbHelper.getWritableDatabase();
    ContentValues contentValues = new ContentValues();
    contentValues.put(KEY_DATA5, data5);
    db.update("info",
        contentValues, KEY_MIME_TYPE + "= ? ",
        new String[]{DATATYPE_QUIZ});
  }

  /**
   * Same insert-or-update pattern as upsertQuizData3, applied to data4.
   */
  synchronized void upsertQuizData4(String mode) {
    SQLiteDatabase db = dbHelper.getWritableDatabase();
    Cursor c = queryByMimeType(DATATYPE_QUIZ);
    if (c.getCount() == 0) {
      ContentValues contentValues = new ContentValues();
      contentValues.put(KEY_MIME_TYPE, DATATYPE_QUIZ);
      contentValues.put(KEY_DATA4, mode);
      db.insert("info", null, contentValues);
    }//end if
    else {
      c.moveToFirst();
      ContentValues contentValues = new ContentValues();
      contentValues.put(KEY_DATA4, mode);
      db.update("info",
          contentValues, KEY_MIME_TYPE + "= ? ",
          new String[]{DATATYPE_QUIZ});
    }
    c.close();
  }

  synchronized void updateUserChoiceData2(int data2) {
    SQLiteDatabase db = dbHelper.getWritableDatabase();
    ContentValues contentValues = new ContentValues();
    contentValues.put(KEY_DATA2, data2);
    db.update("info",
        contentValues, KEY_MIME_TYPE + "= ? ",
        new String[]{DATATYPE_USERCHOICE});
  }

  synchronized void updateUserChoiceData1(int data1) {
    SQLiteDatabase db = dbHelper.getWritableDatabase();
    ContentValues contentValues = new ContentValues();
    contentValues.put(KEY_DATA1, data1);
    db.update("info",
        contentValues, KEY_MIME_TYPE + "= ? ",
        new String[]{DATATYPE_USERCHOICE});
  }

  /**
   * Copies the total count, today's count with today's date, and the combo values into rows that
   * already exist, and resets difficulty and mode to NORMAL. No rows are inserted, so a missing
   * kind stays missing.
   */
  synchronized void upgradeToVersion2(SQLiteDatabase db) {
    Logger3.debug("StudyInfo upgradeVer2()");
    int studyCount = SettingData.getStudyCountTotal();
    ContentValues contentValues = new ContentValues();
    contentValues.put(KEY_DATA1, studyCount);
    db.update("info",
        contentValues, KEY_MIME_TYPE + "= ? ",
        new String[]{DATATYPE_TOTAL_COUNT});

    int todayCount = StudyLog.getInstance().getStudyCount(DateFormatUtil.formatDate("yyyy-MM-dd", new Date()));
    contentValues = new ContentValues();
    contentValues.put(KEY_DATA1, todayCount);
    contentValues.put(KEY_DATA2, DateFormatUtil.formatDate("yyyy-MM-dd", new Date()));
    db.update("info",
        contentValues, KEY_MIME_TYPE + "= ? ",
        new String[]{DATATYPE_TODAY_COUNT});

    int comboCount = SettingData.getComboCount();
    int maxComboCount = SettingData.getComboMaxCount();
    contentValues = new ContentValues();
    contentValues.put(KEY_DATA1, comboCount);
    contentValues.put(KEY_DATA2, maxComboCount);
    contentValues.put(KEY_DATA3, QuizSettings.Difficulty.NORMAL.toString());
    contentValues.put(KEY_DATA4, QuizSettings.QuizMode.NORMAL.toString());

    db.update("info",
        contentValues, KEY_MIME_TYPE + "= ? ",
        new String[]{DATATYPE_QUIZ});

  }

  /**
   * Inserts new progress category, progress edited and user choice rows from the current study
   * state. The progress rows are built from the selected category when there is one, and from the
   * defaults otherwise.
   */
  synchronized void upgradeToVersion6(SQLiteDatabase db) {
    Logger3.debug("StudyInfo upgradeVer6()");

    // STEP 1: progress_category
    CategoryItem selectedType = StudyState.getSelectedCategory();
    List<Integer> selectedIds = StudyState.getSelectedWordIds();
    int learnLevel = LearnSettings.getLearnLevel();

    if (selectedType != null) {
      int categoryValue = getCategoryValue(learnLevel, selectedType);
      ContentValues contentValues = new ContentValues();
      contentValues.put(KEY_MIME_TYPE, DATATYPE_PROGRESS_CATEGORY);
      contentValues.put(KEY_DATA1, categoryValue);
      // The list's toString has its brackets stripped, so [3, 7] is stored as "3, 7".
      contentValues.put(KEY_DATA2, selectedIds.toString().replace("[", "").replace("]", ""));
      contentValues.put(KEY_DATA3, selectedType.type);
      contentValues.put(KEY_DATA4, selectedType.count);
      db.insert("info", null, contentValues);

      // STEP 2: progress_edited
      int categoryType = getCategoryType(learnLevel, selectedType);
      int editedValue = (int) LearnSettings.getLearnLevelItemIndex();
      contentValues = new ContentValues();
      contentValues.put(KEY_MIME_TYPE, DATATYPE_PROGRESS_EDITED);
      contentValues.put(KEY_DATA1, categoryValue);
      contentValues.put(KEY_DATA2, categoryType);
      contentValues.put(KEY_DATA3, editedValue);
      contentValues.put(KEY_DATA4, selectedType.count);

      db.insert("info", null, contentValues);

    }//end if
    else {
      insertProgressCategory(db);
      insertProgressEdited(db);
    }

    // STEP 3: user_choice
    ContentValues contentValues = new ContentValues();
    contentValues.put(KEY_MIME_TYPE, DATATYPE_USERCHOICE);
    contentValues.put(KEY_DATA1, StudyState.isFirstOption());
    // data2 stores the negation of isSecondOption(). The booleans are stored as 1 or 0.
    contentValues.put(KEY_DATA2, !StudyState.isSecondOption());
    contentValues.put(KEY_DATA3, StudyState.isThirdOption());
    contentValues.put(KEY_DATA4, StudyState.isFourthOption());
    // 300 matches the data5 default in insertUserChoice.
    contentValues.put(KEY_DATA5, 300);

    db.insert("info", null, contentValues);
  }

  /**
   * ALTER TABLE throws SQLException when the column already exists, and that is caught and logged,
   * so repeated calls leave the table unchanged.
   */
  synchronized void addLastUpdateColumn(SQLiteDatabase db) {
    try {
      db.execSQL("ALTER TABLE " + "info"
          + " ADD " + KEY_LAST_UPDATE + " Integer DEFAULT 0");
    } catch (SQLException e) {
      Logger3.warn("Already exist " + KEY_LAST_UPDATE + " column in " + "info" + " table");
    }
  }

  /**
   * Looks up today's row, newest _id first. If none is found, it inserts one with count "1".
   * Otherwise it parses data1, adds 1 (for example "4" becomes "5") and updates every today-count
   * row dated today. Each path stamps last_update with the current millis, then rows older than
   * the two-day cutoff are purged.
   */
  synchronized void incrementTodayCount() {

    String today = getTodayDate();

    SQLiteDatabase db = dbHelper.getWritableDatabase();
    Cursor cursor = queryByMimeTypeAndCondition(DATATYPE_TODAY_COUNT, KEY_DATA2 + " = '" + today + "' ORDER BY _id DESC");
    int todayCount;
    ContentValues contentValues;

    if (cursor.getCount() == 0) {
      contentValues = new ContentValues();
      contentValues.put(KEY_MIME_TYPE, DATATYPE_TODAY_COUNT);
      contentValues.put(KEY_DATA1, "1");
      contentValues.put(KEY_DATA2, today);
      contentValues.put(KEY_LAST_UPDATE, currentTime());
      db.insert("info", null, contentValues);
    }//end if
    else {
      cursor.moveToFirst();
      String data1 = cursor.getString(cursor.getColumnIndex(KEY_DATA1));
      // Integer.valueOf throws NumberFormatException if data1 is null or not numeric.
      todayCount = Integer.valueOf(data1);
      todayCount += 1;

      contentValues = new ContentValues();
      contentValues.put(KEY_DATA1, String.valueOf(todayCount));
      contentValues.put(KEY_DATA2, today);
      contentValues.put(KEY_LAST_UPDATE, currentTime());

      db.update("info", contentValues, KEY_MIME_TYPE + "= ? AND " + KEY_DATA2 + " = ?", new String[]{DATATYPE_TODAY_COUNT, today});
    }//end if
    cursor.close();

    deleteExpiredTodayCount();
  }

  /**
   * Inserts "1" when no total row exists, and otherwise reads data1, adds 1 and writes it back to
   * every total-count row.
   */
  synchronized void incrementTotalCount() {
    SQLiteDatabase db = dbHelper.getWritableDatabase();
    Cursor cursor = queryByMimeType(DATATYPE_TOTAL_COUNT);
    int totalCount;
    ContentValues contentValues;

    if (cursor.getCount() == 0) {
      contentValues = new ContentValues();
      contentValues.put(KEY_MIME_TYPE, DATATYPE_TOTAL_COUNT);
      contentValues.put(KEY_DATA1, "1");
      db.insert("info", null, contentValues);
    }//end if
    else {
      cursor.moveToFirst();
      String data1 = cursor.getString(cursor.getColumnIndex(KEY_DATA1));
      totalCount = Integer.valueOf(data1);
      totalCount += 1;
      contentValues = new ContentValues();
      contentValues.put(KEY_DATA1, totalCount);
      db.update("info",
          contentValues, KEY_MIME_TYPE + "= ? ",
          new String[]{DATATYPE_TOTAL_COUNT});
    }//end if
    cursor.close();
  }

  /**
   * data7 to data10 exist in the schema, but no method here reads or writes them. The default rows
   * are seeded right after the table is created.
   */
  synchronized void createTable(SQLiteDatabase db) {
    final StringBuilder sb = new StringBuilder();
    sb.append("CREATE TABLE " + "info" + " ( ");
    sb.append("_id" + " INTEGER PRIMARY KEY AUTOINCREMENT,");
    sb.append(KEY_MIME_TYPE + " TEXT, ");
    sb.append(KEY_DATA1 + " TEXT, ");
    sb.append(KEY_DATA2 + " TEXT, ");
    sb.append(KEY_DATA3 + " TEXT, ");
    sb.append(KEY_DATA4 + " TEXT, ");
    sb.append(KEY_DATA5 + " TEXT, ");
    sb.append(KEY_DATA6 + " TEXT, ");
    sb.append("data7" + " TEXT, ");
    sb.append("data8" + " TEXT, ");
    sb.append("data9" + " TEXT, ");
    sb.append("data10" + " TEXT, ");
    sb.append(KEY_LAST_UPDATE + " Integer DEFAULT 0");
    sb.append(" );");

    db.execSQL(sb.toString());

    insertDefaultRows(db);
  }

  /**
   * A null condition deletes every row. Any non-null value deletes every row except the user
   * choice rows, and its content is not otherwise used.
   */
  synchronized void clearUserChoice(String condition) {
    SQLiteDatabase db = dbHelper.getWritableDatabase();
    if (condition == null)
      db.execSQL("DELETE FROM " + "info");
    else
      db.delete("info", String.format("NOT %s = ?", KEY_MIME_TYPE), new String[]{DATATYPE_USERCHOICE});
  }

  /**
   * data2 holds the category ids as a comma list and data3 the first id. filter.get(0) throws
   * IndexOutOfBoundsException when the list is empty.
   */
  synchronized void insertProgressCategory(SQLiteDatabase db) {
    ContentValues contentValues = new ContentValues();
    contentValues.put(KEY_MIME_TYPE, DATATYPE_PROGRESS_CATEGORY);
    contentValues.put(KEY_DATA1, StudyInfoTypes.Progress.counter.getFirst());
    List<Integer> filter = ActivityNavigator.INSTANCE.getConstants().getCategoryIds();
    contentValues.put(KEY_DATA2, filter.toString().replace("[", "").replace("]", ""));
    contentValues.put(KEY_DATA3, filter.get(0));
    contentValues.put(KEY_DATA4, 1);
    db.insert("info", null, contentValues);
  }

  /**
   * Defaults: data1 is counter.getFirst(), data2 is "4", and data3 and data4 are 0.
   */
  synchronized void insertProgressEdited(SQLiteDatabase db) {
    ContentValues contentValues = new ContentValues();
    contentValues.put(KEY_MIME_TYPE, DATATYPE_PROGRESS_EDITED);
    contentValues.put(KEY_DATA1, StudyInfoTypes.Progress.counter.getFirst());
    contentValues.put(KEY_DATA2, "4");
    contentValues.put(KEY_DATA3, 0);
    contentValues.put(KEY_DATA4, 0);
    db.insert("info", null, contentValues);
  }

  synchronized void insertTotalAndTodayCount(SQLiteDatabase db) {
    ContentValues contentValues = new ContentValues();
    contentValues.put(KEY_MIME_TYPE, DATATYPE_TOTAL_COUNT);
    contentValues.put(KEY_DATA1, "0");
    db.insert("info", null, contentValues);

    // This row gets no last_update value, so it takes the default of 0 and the next purge in
    // incrementTodayCount removes it.
    contentValues = new ContentValues();
    contentValues.put(KEY_MIME_TYPE, DATATYPE_TODAY_COUNT);
    contentValues.put(KEY_DATA1, "0");
    contentValues.put(KEY_DATA2, DateFormatUtil.formatDate("yyyy-MM-dd", new Date()));
    db.insert("info", null, contentValues);
  }

  /**
   * Seeds combo and max combo at "0", NORMAL difficulty and mode, and "0" for data5 and data6.
   */
  synchronized void insertQuiz(SQLiteDatabase db) {
    ContentValues contentValues = new ContentValues();
    contentValues.put(KEY_MIME_TYPE, DATATYPE_QUIZ);
    contentValues.put(KEY_DATA1, "0");
    contentValues.put(KEY_DATA2, "0");
    contentValues.put(KEY_DATA3, QuizSettings.Difficulty.NORMAL.toString());
    contentValues.put(KEY_DATA4, QuizSettings.QuizMode.NORMAL.toString());
    contentValues.put(KEY_DATA5, "0");
    contentValues.put(KEY_DATA6, "0");
    db.insert("info", null, contentValues);
  }

  /**
   * The four choice flags start at "0" and data5 at 300.
   */
  synchronized void insertUserChoice(SQLiteDatabase db) {
    ContentValues contentValues = new ContentValues();
    contentValues.put(KEY_MIME_TYPE, DATATYPE_USERCHOICE);
    contentValues.put(KEY_DATA1, "0");
    contentValues.put(KEY_DATA2, "0");
    contentValues.put(KEY_DATA3, "0");
    contentValues.put(KEY_DATA4, "0");
    contentValues.put(KEY_DATA5, 300);
    db.insert("info", null, contentValues);
  }

  /**
   * When no row matches, a default row is inserted. The returned cursor comes from the query run
   * before that insert, so it can still report zero rows, and the row shows up on the next call.
   */
  synchronized Cursor getProgressCategoryCursor() {
    StringBuffer sb = new StringBuffer();
    sb.append("SELECT " + KEY_DATA1 + ", " + KEY_DATA2 + ", " + KEY_DATA3 + ", " + KEY_DATA4);
    sb.append(" FROM %s WHERE %s = '%s' ");

    SQLiteDatabase db = dbHelper.getReadableDatabase();
    String query = String.format(Locale.US, sb.toString(), "info", KEY_MIME_TYPE, DATATYPE_PROGRESS_CATEGORY);
    Cursor c = db.rawQuery(query, null);
    if (c.getCount() == 0) {
      insertProgressCategory(db);
    }
    return c;
  }

  synchronized Cursor getProgressEditedCursor() {
    StringBuffer sb = new StringBuffer();
    sb.append("SELECT " + KEY_DATA1 + ", " + KEY_DATA2 + ", " + KEY_DATA3 + ", " + KEY_DATA4);
    sb.append(" FROM %s WHERE %s = '%s' ");

    SQLiteDatabase db = dbHelper.getReadableDatabase();
    String query = String.format(Locale.US, sb.toString(), "info", KEY_MIME_TYPE, DATATYPE_PROGRESS_EDITED);
    Cursor c = db.rawQuery(query, null);
    if (c.getCount() == 0) {
      insertProgressEdited(db);
    }
    return c;
  }

  /**
   * No default row is inserted here, so the cursor can be empty.
   */
  synchronized Cursor getQuizCursor() {
    StringBuffer sb = new StringBuffer();
    sb.append("SELECT " + KEY_DATA1 + ", " + KEY_DATA2 + ", " + KEY_DATA3 + ", " + KEY_DATA4 + ", " + KEY_DATA5 + ", " + KEY_DATA6);
    sb.append(" FROM %s WHERE %s = '%s' ");

    SQLiteDatabase db = dbHelper.getReadableDatabase();
    String query = String.format(Locale.US, sb.toString(), "info", KEY_MIME_TYPE, DATATYPE_QUIZ);
    Cursor c = db.rawQuery(query, null);

    return c;
  }

  /**
   * Matches only the row dated today, so after a date change it stays empty until
   * incrementTodayCount creates that row.
   */
  synchronized Cursor getTodayCountCursor() {
    StringBuffer sb = new StringBuffer();
    sb.append("SELECT " + KEY_DATA1);
    sb.append(" FROM %s WHERE %s = '%s' AND %s = '%s'");

    SQLiteDatabase db = dbHelper.getReadableDatabase();
    String query = String.format(Locale.US, sb.toString(), "info", KEY_MIME_TYPE, DATATYPE_TODAY_COUNT, KEY_DATA2, getTodayDate());
    Cursor c = db.rawQuery(query, null);

    return c;
  }

  synchronized Cursor getTotalCountCursor() {
    StringBuffer sb = new StringBuffer();
    sb.append("SELECT " + KEY_DATA1);
    sb.append(" FROM %s WHERE %s = '%s' ");

    SQLiteDatabase db = dbHelper.getReadableDatabase();
    String query = String.format(Locale.US, sb.toString(), "info", KEY_MIME_TYPE, DATATYPE_TOTAL_COUNT);
    Cursor c = db.rawQuery(query, null);

    return c;
  }

  synchronized Cursor getUserChoiceCursor() {
    StringBuffer sb = new StringBuffer();
    sb.append("SELECT " + KEY_DATA1 + ", " + KEY_DATA2 + ", " + KEY_DATA3 + ", " + KEY_DATA4 + ", " + KEY_DATA5);
    sb.append(" FROM %s WHERE %s = '%s' ");

    SQLiteDatabase db = dbHelper.getReadableDatabase();
    String query = String.format(Locale.US, sb.toString(), "info", KEY_MIME_TYPE, DATATYPE_USERCHOICE);
    Cursor c = db.rawQuery(query, null);

    return c;
  }

  /**
   * Zeroes only the current combo in data1. Max combo, difficulty and mode are kept.
   */
  synchronized void resetQuizData() {
    SQLiteDatabase db = dbHelper.getWritableDatabase();
    ContentValues contentValues = new ContentValues();
    contentValues.put(KEY_DATA1, "0");
    db.update("info",
        contentValues, KEY_MIME_TYPE + "= ? ",
        new String[]{DATATYPE_QUIZ});
  }
}
