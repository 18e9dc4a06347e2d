/*
 * Wires the settings screen's sections into the AndroidAnnotations view-change mechanism. onCreate
 * makes this activity's notifier the current one, builds the sections in init_, runs the base
 * onCreate, restores the previous notifier, then sets the layout. Every setContentView variant and
 * every onResume call notifyViewChanged, which reaches onViewChanged here (initView) and the
 * listeners the sections registered. internalFindViewById is how those listeners look up views in
 * this activity's layout.
 */
package lib.wordbit.setting;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import lib.lannovik.setting.LearnInfoSub_;
import lib.lannovik.setting.SelectModeSub_;
import lib.lannovik.setting.SettingActivity2;
import lib.lannovik.setting.general.GeneralSettingPanel_;
import lib.wordbit.R;
import lib.wordbit.setting.others.OthersSettingFragment;
import lib.wordbit.setting.pronunciation.PronunciationSettingFragment;

import unnamed.SettingsItemsHelper_;

/**
 * Creates the sections while its notifier is open, so each registers for the view lookup, then
 * binds them all once the layout is set.
 */
public final class SettingActivity2_
        extends SettingActivity2
        implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap must come before init_, because the sections created there register with
        // whichever notifier is current. Restoring the old one afterwards keeps objects created
        // later out of this screen's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout after the notifier is restored is what first binds this activity and
        // its sections.
        setContentView(R.layout.activity_setting);
    }

    private void init_(Bundle savedInstanceState) {
        // Runs before super.onCreate, so the section fields are already filled when the base
        // onCreate runs.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        learnInfo = LearnInfoSub_.newInstance(this, null);
        selectMode = SelectModeSub_.newInstance(this, null);
        general = GeneralSettingPanel_.newInstance(this, null);
        pronunciation = PronunciationSettingFragment.newInstance(this, null);
        others = OthersSettingFragment.newInstance(this, null);
        support = SettingsItemsHelper_.newInstance(this, null);
        attachSections();
    }

    /**
     * Binds the sections again, so that counts and switches changed on the screens opened from
     * here (lists, PIN) show when this one comes back.
     */
    @Override
    public void onResume() {
        super.onResume();
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        initView();
    }
}
