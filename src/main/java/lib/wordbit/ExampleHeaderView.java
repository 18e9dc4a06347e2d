/*
 * Subclass of ExampleSection, built by create, that fills the section's view fields once views
 * become available. The constructor registers the instance with the current OnViewChangedNotifier.
 * When that notifier fires, onViewChanged looks up the header text and five example rows by id
 * from the given HasViews, then calls refresh.
 */
package lib.wordbit;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ExampleHeaderView
        extends lib.wordbit.ExampleSection
        implements OnViewChangedListener
{

    private Context context;
    private Object data;

    private ExampleHeaderView(Context context, Object data) {
        super();
        this.context = context;
        this.data = data;
        injectDependencies();
    }

    public static lib.wordbit.ExampleHeaderView create(Context context, Object data) {
        return new lib.wordbit.ExampleHeaderView(context, data);
    }

    private void injectDependencies() {
        // Registration goes to the notifier that is current at construction, so the lookups happen
        // only when that notifier later fires.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        header_example = ((TextView) hasViews.internalFindViewById(R.id.header_example));
        item_example1 = ((LinearLayout) hasViews.internalFindViewById(R.id.item_example1));
        item_example2 = ((LinearLayout) hasViews.internalFindViewById(R.id.item_example2));
        item_example3 = ((LinearLayout) hasViews.internalFindViewById(R.id.item_example3));
        item_example4 = ((LinearLayout) hasViews.internalFindViewById(R.id.item_example4));
        item_example5 = ((LinearLayout) hasViews.internalFindViewById(R.id.item_example5));

        // refresh runs only after all six fields have been assigned, so it sees the views just
        // looked up.
        refresh();
    }

}
