/*
 * Static setters that write ten of a LearningFragment's fields directly, so code outside the
 * fragment can install its action bar, navigator, sub-controllers, presenter, item controller and
 * container. Each setter overwrites its field with the given value and performs no null check.
 */
package lib.lannovik.learning;

public final class LearningFragmentInjector2 {

	public static void setActionBar(LearningFragment target, LearningMenuController val) {
		target.mActionBar = val;
	}

	public static void setNavigator(LearningFragment target, SlideNavigator val) {
		target.mNavigator = val;
	}

	/**
	 * The parameter has the base LearningFragmentAttacher type, so a LearnLevelButtonsImpl
	 * instance can be installed here.
	 */
	public static void setLearnLevelButtons(LearningFragment target, LearningFragmentAttacher val) {
		target.mLearnLevelButtons = val;
	}

	public static void setPatternSub(LearningFragment target, DetailPanelController val) {
		target.mPatternSub = val;
	}

	public static void setPresenter(LearningFragment target, LearningViewPresenter val) {
		target.mPresenter = val;
	}

	public static void setItemController(LearningFragment target, LearningItemPresenter val) {
		target.mItemController = val;
	}

	public static void setContainer(LearningFragment target, LearningViewHolder val) {
		target.mContainer = val;
	}

	public static void setTalkSub(LearningFragment target, ScrollPanelController val) {
		target.mTalkSub = val;
	}

	public static void setWordImageSub(LearningFragment target, BeginnerGuideView val) {
		target.mWordImageSub = val;
	}

	public static void setWordSub(LearningFragment target, WordContainerView val) {
		target.mWordSub = val;
	}

}
