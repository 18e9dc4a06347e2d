/*
 * Brackets QuizFragment's onCreate with this fragment's notifier, so the beans created there
 * register with it. Once the view exists, the notifier has them bind through internalFindViewById.
 * contentView_ scopes those lookups to this fragment's own view and is set to null when the view
 * is destroyed.
 */
package lib.wordbit.quiz;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import lib.lannovik.quiz.QuizFragment;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Binds the quiz panels to QuizFragment's view tree. The beans the component builds in onCreate
 * register with this fragment's notifier, and they are notified once the view exists.
 */
public final class QuizFragment_
        extends QuizFragment
        implements HasViews
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous current notifier is kept so it can be restored once the superclass has
        // finished.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null while no view exists, for example before onCreateView or after
        // onDestroyView.
        return ((contentView_ == null) ? null : ((T) contentView_.findViewById(id)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, lookups return null instead of reaching into the destroyed view.
        contentView_ = null;
    }

    /**
     * Empty, so apart from the notifier swap nothing runs before super.onCreate.
     */
    private void init_(Bundle savedInstanceState) {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Listeners are notified only after the superclass has finished setting up the view.
        onViewChangedNotifier_.notifyViewChanged(this);
    }
}
