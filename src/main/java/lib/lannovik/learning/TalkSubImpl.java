/*
 * Connects the talk-example panel of ScrollPanelController to its layout views. Once the instance
 * is registered, onViewChanged fills six view fields by id. It wires the main layout to
 * onClickTalkExample$LibLannoVik_productRelease and the report button to
 * onClickErrorReport$LibLannoVik_productRelease, then calls refreshStyles.
 */
package lib.lannovik.learning;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import lib.lannovik.R;

import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;

/**
 * Receives its views through onViewChanged after registering with OnViewChangedNotifier in the constructor.
 */
public final class TalkSubImpl extends ScrollPanelController implements OnViewChangedListener {

	private Context context;

	/**
	 * Registration happens inside the constructor, so the instance is already listening when
	 * getInstance returns it.
	 */
	private TalkSubImpl(Context context) {
		this.context = context;
		injectDependencies();
	}

	public static TalkSubImpl getInstance(Context context) {
		return new TalkSubImpl(context);
	}

	private void injectDependencies() {
		// Registers this instance for onViewChanged callbacks
		OnViewChangedNotifier.registerOnViewChangedListener(this);
	}

	@Override
	public void onViewChanged(HasViews finder) {

		layoutMain = (LinearLayout) finder.internalFindViewById(R.id.layout_main_talk);
		textMain = (TextView) finder.internalFindViewById(R.id.text_main_talk);
		iconTts = (ImageView) finder.internalFindViewById(R.id.icon_tts_talk);
		textExplain = (TextView) finder.internalFindViewById(R.id.text_explain);
		textInformation = (TextView) finder.internalFindViewById(R.id.text_information);
		buttonReportError = (Button) finder.internalFindViewById(R.id.button_report_error_talk);

		// A view whose id is missing from the layout comes back null, so each click listener is
		// attached only when its view was found.
		if (layoutMain != null) {
			layoutMain.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onClickTalkExample$LibLannoVik_productRelease(v);
				}
			});
		}
		if (buttonReportError != null) {
			buttonReportError.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onClickErrorReport$LibLannoVik_productRelease(v);
				}
			});
		}
		// refreshStyles comes last so that it operates on the view fields assigned above.
		refreshStyles();
	}
}
