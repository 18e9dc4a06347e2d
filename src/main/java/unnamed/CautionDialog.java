/*
 * Shows a caution dialog with an image, two texts and one confirm button. The constructor resolves
 * both string resources up front, onCreate inflates the layout and looks up the views, and
 * onAttachedToWindow fills the views and wires the button. The view fields are only assigned in
 * onCreate, so onAttachedToWindow relies on onCreate having run first.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.StringRes;

import lib.lannovik.R;
import lib.lannovik.ThemeHelper;
import lib.wordbit.TranslucentDialog;

class CautionDialog extends TranslucentDialog {

    // 변수 정의부
    private ImageView imageView;
    private TextView messageView;
    private Button okButton;

    private String titleText, messageText;
    private AutoSoundSettings.DialogListener listener;
    /**
     * When true, onBackPressed swallows the back key, but a touch outside still cancels the dialog
     * because onCreate enables that.
     */
    private Boolean backBlocked = false;

    // 생성자
    public CautionDialog(@StringRes int title,
                         @StringRes int message,
                         boolean backBlocked,
                         AutoSoundSettings.DialogListener listener) {

        // Calling toString on the resource text keeps plain characters only, so any styled spans
        // in the resources are dropped.
        titleText = getContext().getText(title).toString();
        messageText = getContext().getText(message).toString();

        this.backBlocked = backBlocked;
        this.listener = listener;
    }

    private void applyOkStyle() {
        ThemeHelper.applyDefaultButtonStyle(okButton);
    }

    private void bindOkClick() {
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener may be null, and the dialog still closes.
                if (listener != null)
                    listener.onConfirm();

                dismiss();
            }
        });
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        // 이미지
        imageView.setVisibility(View.VISIBLE);

        // 텍스트
        messageView.setText(titleText);

        // 확인 버튼
        okButton.setText(messageText);
        // Runs on every attach and replaces any listener set before.
        bindOkClick();
        applyOkStyle();
    }

    @Override
    public void onBackPressed() {
        if (!backBlocked) {
            // Only reached when back is allowed, so the default handling cancels the dialog.
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_caution_off_notification);

        setCanceledOnTouchOutside(true);

        imageView = findViewById(R.id.img_help_draw_overlay);
        messageView = findViewById(R.id.text_des);
        okButton = findViewById(R.id.button_ok);
    }
}
