/*
 * Holds the views of one list row and fills them from an ItemModel. The title is always set, while
 * the subtitle, icon and badge views are optional and are shown or hidden from the model's values.
 * The position and the last bound item are stored only for callers to read back.
 */
package unnamed;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class ItemViewHolder {
    public TextView titleView;
    public TextView subtitleView;
    public ImageView iconView;
    public ImageView badgeView;

    private int position;

    private ItemModel item;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * titleView must be non-null, while any of the other three views may be null and is then
     * skipped.
     */
    public void bind(ItemModel item) { // ItemViewHolder에 ItemModel을 bind하는 것
        this.item = item;

        // 타이틀
        titleView.setText(item.getTitle());
        titleView.setTextColor(item.getTitleColor());

        // 서브타이틀
        if (subtitleView != null) {
            if (!TextUtils.isEmpty(item.getSubtitle())) {
                // The typeface is reset to normal first, so a row that earlier showed a bold
                // subtitle does not stay bold for an item that isn't.
                subtitleView.setTypeface(null, Typeface.NORMAL);

                subtitleView.setVisibility(View.VISIBLE);
                subtitleView.setText(item.getSubtitle());
                subtitleView.setTextColor(item.getSubtitleColor());
                if (item.isSubtitleBold()) {
                    subtitleView.setTypeface(null, Typeface.BOLD);
                }
            } else {
                subtitleView.setVisibility(View.GONE);
            }
        }

        // 아이콘
        if (iconView != null) {
            // A resource id of 0 or below means no icon and hides the view, e.g. an id of 0 gives
            // GONE.
            if (item.getIconRes() > 0) {
                iconView.setImageResource(item.getIconRes());
                iconView.setColorFilter(item.getIconColor());
                iconView.setVisibility(View.VISIBLE);
            } else {
                iconView.setVisibility(View.GONE);
            }
        }

        // 뱃지
        if (badgeView != null) {
            // Follows the same rule as the icon: an id of 0 or below hides the badge.
            if (item.getBadgeRes() > 0) {
                badgeView.setImageResource(item.getBadgeRes());
                badgeView.setColorFilter(item.getBadgeColor());
                badgeView.setVisibility(View.VISIBLE);
            } else {
                badgeView.setVisibility(View.GONE);
            }
        }

    }

    public ItemModel getItem() {
        return item;
    }
}
