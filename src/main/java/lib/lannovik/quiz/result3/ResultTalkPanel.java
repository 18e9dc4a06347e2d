/*
 * Fills the four talk-result fields of TalkResultBinder (a container plus a description layout,
 * header and text) and does nothing else on a view change.
 */
package lib.lannovik.quiz.result3;

import android.content.Context;

import lib.lannovik.R;

import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;

/**
 * Binds the talk-quiz detail views each time OnViewChangedNotifier reports a view change.
 */
public final class ResultTalkPanel extends TalkResultBinder implements OnViewChangedListener {

    private Context context;

	private Object data;

    private ResultTalkPanel(Context context, Object data) {
        this.context = context;
		this.data = data;
        registerListener();
    }

    /**
     * The constructor is private, so this factory is the only way in; construction registers the
     * listener.
     */
    public static ResultTalkPanel create(Context context, Object data) {
        return new ResultTalkPanel(context, data);
    }

    private void registerListener() {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewChanged(HasViews finder) {
		containerDetailTalk		= finder.internalFindViewById(R.id.container_detail_talk);
		layoutDescription 		= finder.internalFindViewById(R.id.layout_description);
		headerDescription 		= finder.internalFindViewById(R.id.header_description);
		// No refresh call follows, so showing the description is left to the base class.
		textDescription 		= finder.internalFindViewById(R.id.text_descrption);
	}
}
