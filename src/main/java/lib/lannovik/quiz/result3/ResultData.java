/*
 * Carries one quiz answer's outcome (quiz type, the item asked, the user's and the correct answer,
 * a result flag and a related item list) and moves it between components as a Parcelable. A Parcel
 * stores no field names, so writeToParcel and readFromParcel must handle the fields in the same
 * order with matching Parcel calls. CREATOR rebuilds an instance through the Parcel constructor.
 */
package lib.lannovik.quiz.result3;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import lib.lannovik.data.CategoryItem2;
import lib.lannovik.quiz.QuizSettings.QuizType;

public class ResultData implements Parcelable {

    private int resultFlag = 0;

    protected List<CategoryItem2> items = new ArrayList<>();

    private QuizType quizType;
    private CategoryItem2 categoryItem;
    private String userAnswer;
    private String source = "local";
    private String correctAnswer;


    /**
     * Holds the caller's list itself, not a copy, so later changes to that list show through
     * getItems; resultFlag stays 0 and source stays "local" from their initializers.
     */
    public ResultData(QuizType quizType, CategoryItem2 categoryItem, String userAnswer, String correctAnswer, List<CategoryItem2> items) {
        super();
        this.quizType = quizType;
        this.categoryItem = categoryItem;
        this.userAnswer = userAnswer;
        this.correctAnswer = correctAnswer;
        this.items = items;
    }

    private void readFromParcel(Parcel in) {
        resultFlag = in.readInt();
        // The type travels as its ordinal, so reordering or inserting QuizType constants makes
        // parcels written earlier decode to a different type.
        quizType = QuizType.values()[in.readInt()];
        categoryItem = (CategoryItem2) in.readValue(CategoryItem2.class.getClassLoader());
        userAnswer = in.readString();
        source = in.readString();
        correctAnswer = in.readString();
        // Fills the list the field initializer created, which is still empty here because the
        // Parcel constructor runs the initializers before calling this method.
        in.readTypedList(items, CategoryItem2.CREATOR);
    }

    public CategoryItem2 getCategoryItem() {
        return categoryItem;
    }

    public String getCorrectAnswer() {
        return correctAnswer;
    }

    public String getUserAnswer() {
        // TextUtils.isEmpty is true for null as well as for "", so a missing answer comes back as
        // "" and never as null.
        return TextUtils.isEmpty(userAnswer) ? "" : userAnswer;
    }

    /**
     * The user's answer as the wrong-answer panel shows it.
     */
    public CharSequence getMainText() {
        return getUserAnswer();
    }

    public List<CategoryItem2> getItems() {
        return items;
    }

    public void setResultFlag(boolean isCorrect) {
        // Stores 1 for a correct answer and 0 otherwise; writeToParcel sends this int first.
        if (isCorrect) {
            resultFlag = 1;
        } else {
            resultFlag = 0;
        }
    }

    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        public ResultData createFromParcel(Parcel in) {
            return new ResultData(in);
        }

        public ResultData[] newArray(int size) {
            return new ResultData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    // write your object's data to the passed-in Parcel
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(resultFlag);
        // Throws if quizType is null.
        dest.writeInt(quizType.ordinal());
        dest.writeValue(categoryItem);
        dest.writeString(userAnswer);
        dest.writeString(source);
        dest.writeString(correctAnswer);
        dest.writeTypedList(items);
    }

    public ResultData(Parcel in) {
        readFromParcel(in);
    }
}
