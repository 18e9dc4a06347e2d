/*
 * A deprecated, abstract RecyclerView adapter base whose inner ViewHolder finds a row's container,
 * text, radio button and underline by id. applyTheme then restyles those four views through
 * ThemeHelper. Subclasses supply the adapter methods.
 */
package lib.wordbit.setting.pronunciation;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import lib.wordbit.R;
import lib.lannovik.ThemeHelper;

@Deprecated
abstract class ChoiceTTSItemAdapter extends RecyclerView.Adapter<ChoiceTTSItemAdapter.ViewHolder> {

    public class ViewHolder extends RecyclerView.ViewHolder  {

        LinearLayout layout_item;
        TextView text_content;
        RadioButton radio;
        View underline;

        public ViewHolder(View itemView) {
            super(itemView);
            layout_item = itemView.findViewById(R.id.layout_item);
            text_content = itemView.findViewById(R.id.text_content);
            radio = itemView.findViewById(R.id.radio);
            underline = itemView.findViewById(R.id.underline);
        }

        /**
         * Needs all four views to have been found in the constructor; a row layout missing any of
         * these ids leaves a null field that this method dereferences.
         */
        void applyTheme(){
            ThemeHelper.applyItemStyle(layout_item, text_content);
            radio.setButtonDrawable(ThemeHelper.getRadioButtonIcon());
            underline.setBackgroundColor(ThemeHelper.getDividerListColor());
        }
    }
}
