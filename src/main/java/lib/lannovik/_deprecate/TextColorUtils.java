/*
 * Builds a ColorStateList for a TextView's text from separate colors for the pressed, selected,
 * checked, disabled and normal states.
 */
package lib.lannovik._deprecate;

import android.content.res.ColorStateList;
import android.widget.TextView;

@Deprecated
public class TextColorUtils {

    public static void setTextColor(TextView button, int normalColor, int pressedColor,int selectedColor, int disableColor){
        // The selected color is reused for the checked state.
        setTextColorStateList(button, normalColor, pressedColor,selectedColor, selectedColor ,disableColor);
    }
    public static void setTextColorStateList(TextView button,
                                             int normalColor,
                                             int pressedColor,
                                             int  selectedColor,
                                             int checkedColor,
                                             int disableColor){
        int colors[];

        // ColorStateList uses the first state set that the view's state matches, so order decides
        // priority. A selected but disabled view gets selectedColor, and the empty set at the end
        // catches every other state as normal. A negative attribute means the state is absent.
        int states[][] = {
                {android.R.attr.state_pressed},
                {android.R.attr.state_selected},
                {android.R.attr.state_checked},
                {-android.R.attr.state_enabled},
                new int[] {}
        };

        // Each color lines up by index with the state set above.
        colors = new int[] {
                pressedColor ,
                selectedColor,
                checkedColor,
                disableColor,
                normalColor
        };

        ColorStateList colorList = new ColorStateList(states, colors);

        button.setTextColor(colorList);
    }

}
