/*
 * Holds the parts of one quiz result: the fragment, the result data, the right-answer and
 * wrong-answer panels, the bottom sheet and the learn-level buttons. bindFragment must run first,
 * because it stores the fragment and gives this block to every panel. loadResult then binds the
 * learn level, stores the data with its correctness flag and collapses the sheet.
 * showAnswerFeedback picks the panel to show.
 */
package lib.wordbit.quiz.result3

import lib.lannovik.quiz.result3.ResultData
import lib.lannovik.quiz.result3.ResultBottomSheet
import lib.lannovik.quiz.result3.QuizResultView
import androidx.fragment.app.Fragment
import lib.lannovik.data.CategoryItem2
import lib.lannovik.quiz.QuizFragment

open class ResultBlock {
    lateinit var mBaseFragment: QuizFragment

    lateinit var mResultData: ResultData

    lateinit var mWrongSub: QuizResultView

    lateinit var mRightSub: RightResultSub

    lateinit var mContainer: ResultBottomSheet

    lateinit var mLearnLevelButtons: LearnLevelResult

    lateinit var mCategoryItem: CategoryItem2

    protected fun reset() {
        clearState()
    }

    /**
     * Throws ClassCastException unless the fragment is a QuizFragment.
     */
    fun bindFragment(fragment: Fragment) {
        mBaseFragment = fragment as QuizFragment
        mRightSub.setResultBlock(this)
        mWrongSub.setResultBlock(this)
        mContainer.setResultBlock(this)
        mLearnLevelButtons.attachBlock(this)
    }


    fun getResult(): ResultData {
        return mResultData
    }

    /**
     * Returns false when either answer is null; otherwise it returns true only when compareTo
     * reports the two answers equal.
     */
    fun isCorrect(): Boolean {
        val select = mResultData.userAnswer
        val answer = mResultData.correctAnswer
        if (select != null && answer != null && select.compareTo(answer) == 0) {
            return true
        }
        return false
    }


    private fun initLearnLevel() {
        mLearnLevelButtons.attachBlock(this)
        mLearnLevelButtons.bindItem(mBaseFragment.getCurrentItem())
    }

    private fun bindResultData(data: ResultData) {
        mResultData = data

        mResultData.setResultFlag(isCorrect())

        mCategoryItem = mResultData.categoryItem
    }

    fun loadResult(data: ResultData) {
        // Reads mBaseFragment, so bindFragment must already have run; it does not use mResultData,
        // which is set on the next line.
        initLearnLevel()
        bindResultData(data)
        mContainer.collapseToTwoLines()
    }

    /**
     * 정답과 오답에 대한 모습을 출력해주는 함수
     */
    fun showAnswerFeedback() {
        if (isCorrect()) {
            mRightSub.showResult(true)
        } else {
            mWrongSub.showResult()
        }
    }

    private fun clearState() {
    }
}
