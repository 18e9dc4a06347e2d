/*
 * Wraps LearningFragment's lifecycle around an OnViewChangedNotifier. During onCreate this
 * fragment's notifier is made the current one, and the previous one is put back afterwards. Once
 * the view is created, every listener registered in that window looks up its views through
 * internalFindViewById. contentView_ is the tree those lookups search, and it lives only from
 * onCreateView to onDestroyView.
 */
package lib.wordbit.learning;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import lib.lannovik.learning.LearningFragment;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Opens its notifier around onCreate, so the parts LearningFragment's component builds register
 * with it; finds their views in the fragment's view and notifies them once it exists.
 */
public final class LearningFragment_ extends LearningFragment implements HasViews {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier swaps the static current notifier and returns the old one. Registrations
        // made while initialize() and super.onCreate run therefore land on this fragment's
        // notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restoring the previous notifier keeps later registrations elsewhere from attaching to
        // this fragment.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void init_(Bundle savedInstanceState) {
        // initialize() runs before super.onCreate, inside the notifier window.
        initialize();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Before onCreateView or after onDestroyView there is no view to search, so lookups return
        // null instead of throwing.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Notification comes after super.onViewCreated, so listeners see the finished view tree.
        onViewChangedNotifier_.notifyViewChanged(this);
    }
}
