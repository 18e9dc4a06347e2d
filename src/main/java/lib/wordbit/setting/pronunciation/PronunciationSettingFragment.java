/*
 * Binds the pronunciation settings panel to its views. newInstance builds an instance that
 * registers with OnViewChangedNotifier, so onViewChanged is later called with a view finder. That
 * method looks up ten views: one header and nine rows. Each row that is present gets a click
 * listener calling the matching inherited action, such as choosing the voice, switching between
 * web and system speech, or opening the stress mark, word sign or furigana dialog. refresh runs
 * after all of them are wired.
 */
package lib.wordbit.setting.pronunciation;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import lib.lannovik.setting.pronunciation.PronunciationSettings;
import lib.wordbit.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PronunciationSettingFragment extends PronunciationSettings implements OnViewChangedListener {

    private Context mContext;

    private Object mArgs;

    /**
     * The constructor is private, so construction goes only through newInstance. Registering here
     * makes every instance receive onViewChanged.
     */
    private PronunciationSettingFragment(Context context, Object args) {
        this.mContext = context;
        this.mArgs = args;
        register();
    }

    public static PronunciationSettingFragment newInstance(Context context,
            Object args) {
        return new PronunciationSettingFragment(context, args);
    }

    private void register() {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        // A lookup returns null when the inflated layout has no such id. The checks below skip
        // those rows, so layouts may omit items.
        pronunciationHeader = (TextView) finder.internalFindViewById(R.id.header_pronunciation);
        choiceVoiceLayout = (LinearLayout) finder.internalFindViewById(R.id.item_choice_voice);
        webTtsLayout = (LinearLayout) finder.internalFindViewById(R.id.item_tts_web);
        systemTtsLayout = (LinearLayout) finder.internalFindViewById(R.id.item_tts_system);
        ttsSettingLayout = (LinearLayout) finder.internalFindViewById(R.id.item_tts_setting);
        installTtsLayout = (LinearLayout) finder.internalFindViewById(R.id.item_install_tts);
        autoTtsLayout = (LinearLayout) finder.internalFindViewById(R.id.item_auto_tts);
        stressMarkLayout = (LinearLayout) finder.internalFindViewById(R.id.item_stress_mark_n_syllable);
        wordSignLayout = (LinearLayout) finder.internalFindViewById(R.id.item_word_sign);
        furiganaLayout = (LinearLayout) finder.internalFindViewById(R.id.item_furigana);

        if(null!=choiceVoiceLayout){
            choiceVoiceLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                showVoiceTypeDialog();
                }
            });
        }

        // The web and system speech rows each trigger their own inherited action. Which one is
        // active is left to the base class.
        if(null!=webTtsLayout){
            webTtsLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    useWebTts();
                }
            });
        }

        if(null!=systemTtsLayout){
            systemTtsLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    useSystemTts();
                }
            });
        }

        if(null!= ttsSettingLayout){
            ttsSettingLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openTtsSystemSettings();
                }
            });
        }

        if(null!= installTtsLayout){
            installTtsLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openSpeechEngineSettings();
                }
            });
        }

        if(null!= autoTtsLayout){
            autoTtsLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggleAutoSound();
                }
            });
        }

        if(null!= stressMarkLayout){
            stressMarkLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                   showStressMarkDialog();
                }
            });
        }

        if(null!= wordSignLayout){
            wordSignLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showWordSignDialog();
                }
            });
        }

        if(null!= furiganaLayout){
            furiganaLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                  showFuriganaDialog();
                }
            });
        }

        // Called after every lookup and listener, so it can rely on all fields being assigned,
        // though some may be null.
        refresh();
    }


}
