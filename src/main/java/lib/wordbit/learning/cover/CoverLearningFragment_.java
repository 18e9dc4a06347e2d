/*
 * Surrounds CoverLearningFragment's onCreate with this fragment's notifier, so registrations made
 * there attach to it. After the view is created, the notifier tells those listeners to find their
 * views inside contentView_. contentView_ holds the view returned by the superclass and is set to
 * null once that view is destroyed.
 */
package lib.wordbit.learning.cover;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import lib.lannovik.learning.cover.CoverLearningFragment;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Opens its notifier around onCreate, so the parts CoverLearningFragment's component builds (in its own onCreate) register
 * with it; finds their views in the fragment's view and notifies them once it exists.
 */
public final class CoverLearningFragment_ extends CoverLearningFragment implements HasViews {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The old current notifier is saved so it can be restored right after the superclass has
        // created its parts.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        super.onCreate(savedInstanceState);
        // Putting the previous notifier back limits this fragment's notifier to registrations made
        // during its own onCreate.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the reference makes later lookups return null instead of searching a detached
        // view.
        contentView_ = null;
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // With no view, lookups return null rather than throwing.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Listeners are notified only after super.onViewCreated has finished with the view.
        onViewChangedNotifier_.notifyViewChanged(this);
    }
}
