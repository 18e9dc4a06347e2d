/*
 * The engine is created on the first getInstance call and reports back through onInit. onInit
 * picks German for DE, British English for UK and US English otherwise, marks the tracker ready
 * and speaks any text held meanwhile. Until then speak keeps only the latest text, so earlier
 * requests are dropped.
 */
package unnamed;

import android.speech.tts.TextToSpeech;
import android.text.TextUtils;

import java.util.Locale;

import lib.page.core.BaseApplication2;
import lib.wordbit.ActivityNavigator;

/**
 * Speaks course text with the system text-to-speech engine, in the course's accent. Text asked for
 * before the engine is ready is spoken once it is.
 */
public final class EventTracker implements TextToSpeech.OnInitListener {
    private static EventTracker instance;

    private final TextToSpeech tts;
    private boolean ready;
    private String pending;

    private EventTracker() {
        tts = new TextToSpeech(BaseApplication2.getAppContext(), this);
    }

    public static synchronized EventTracker getInstance() {
        if (instance == null) {
            instance = new EventTracker();
        }
        return instance;
    }

    @Override
    public void onInit(int status) {
        // On a failed start ready stays false, so later text is only held and never spoken.
        if (status != TextToSpeech.SUCCESS) {
            return;
        }
        switch (ActivityNavigator.INSTANCE.getConstants().getRegion()) {
            case DE:
                tts.setLanguage(Locale.GERMANY);
                break;
            case UK:
                tts.setLanguage(Locale.UK);
                break;
            default:
                tts.setLanguage(Locale.US);
        }
        ready = true;
        if (pending != null) {
            speak(pending);
            pending = null;
        }
    }

    public void speak(String text) {
        // Null or empty text is ignored.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        if (ready) {
            // QUEUE_FLUSH cuts off whatever is being spoken, so each new request replaces the last
            // one.
            tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, "speech");
        } else {
            pending = text;
        }
    }
}
