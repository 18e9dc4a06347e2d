/*
 * Shows a themed single-choice dialog of font sizes. onCreate sets the layout, lets the subclass
 * fill title, fonts, defaultFont and selectedFont through prepareContent, then themes the views
 * and attaches SizeAdapter. The adapter and Done share selectedFont: tapping a row overwrites it
 * and redraws the list, and Done passes its value to the listener before dismissing. Cancel
 * dismisses without telling the listener.
 */
package lib.wordbit.setting.general.scale;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import lib.lannovik.ThemeHelper;
import lib.wordbit.R;
import lib.wordbit.TranslucentDialog;

/**
 * Lists the font sizes a subclass offers, marks the course default and the stored size, and hands
 * the picked size to the listener on Done.
 */
public abstract class FontListDialog extends TranslucentDialog {

    /**
     * Receives the chosen size as the int parsed from the fonts entry, and only when Done is
     * pressed.
     */
    public interface OnSizeSelectedListener {
        void onSelected(int size);
    }

    protected String title;
    /**
     * Each entry must parse as an int, since rows compare the parsed value against defaultFont and
     * selectedFont.
     */
    protected String[] fonts;
    protected int defaultFont;
    protected int selectedFont;

    private OnSizeSelectedListener listener;

    /** Fills title, fonts, defaultFont and selectedFont. */
    protected abstract void prepareContent();

    public void setListener(OnSizeSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_setting);
        // Runs before any view is read, so title and fonts are set by the time the title text and
        // the adapter need them. fonts must be non-null by the time the list asks for its count.
        prepareContent();

        LinearLayout layoutTitle = findViewById(R.id.layout_title);
        ImageView iconTitle = findViewById(R.id.icon_title);
        TextView textTitle = findViewById(R.id.text_title);
        RecyclerView list = findViewById(R.id.list);
        Button cancelButton = findViewById(R.id.button_cancel);
        Button doneButton = findViewById(R.id.button_done);

        layoutTitle.setBackgroundColor(ThemeHelper.getNorColor());
        iconTitle.setImageResource(R.drawable.setting_fontsize);
        textTitle.setText(title);
        list.setAdapter(new SizeAdapter());
        ThemeHelper.applyDefaultDialogButtonStyle(cancelButton);
        ThemeHelper.applyDefaultDialogButtonStyle(doneButton);

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener, Done only dismisses. selectedFont is passed even if no row was
                // tapped, so untouched it hands back the stored size unchanged.
                if (listener != null) {
                    listener.onSelected(selectedFont);
                }
                dismiss();
            }
        });
    }

    private class SizeAdapter extends RecyclerView.Adapter<SizeHolder> {

        @Override
        public SizeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new SizeHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_dialog_setting, parent, false));
        }

        @Override
        public void onBindViewHolder(SizeHolder holder, int position) {
            // A non-numeric entry throws NumberFormatException here. Example: with fonts
            // {"14","16","18"}, defaultFont 16 and selectedFont 18, the middle row is labelled 16
            // plus the default string and only the last radio is checked.
            final int size = Integer.parseInt(fonts[position]);
            ThemeHelper.applyItemStyle(holder.layoutItem, holder.textContent);
            holder.radio.setButtonDrawable(ThemeHelper.getRadioButtonIcon());
            holder.underline.setBackgroundColor(ThemeHelper.getDividerListColor());

            // The course default carries the same label as the size screens' summaries.
            String text = fonts[position];
            if (size == defaultFont) {
                text = text + " " + getContext().getString(R.string.font_defult);
            }
            holder.textContent.setText(text);
            holder.radio.setChecked(size == selectedFont);
            holder.layoutItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedFont = size;
                    // Redrawing every row is what unchecks the previously checked radio, since
                    // each bind recomputes the checked state from selectedFont.
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return fonts.length;
        }
    }

    /**
     * Holds the four row views, looked up once per inflated row.
     */
    private static class SizeHolder extends RecyclerView.ViewHolder {
        final LinearLayout layoutItem;
        final TextView textContent;
        final RadioButton radio;
        final View underline;

        SizeHolder(View itemView) {
            super(itemView);
            layoutItem = itemView.findViewById(R.id.layout_item);
            textContent = itemView.findViewById(R.id.text_content);
            radio = itemView.findViewById(R.id.radio);
            underline = itemView.findViewById(R.id.underline);
        }
    }
}
