package lib.wordbit;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.t91;
import unnamed.u91;
import unnamed.v91;

public final class ExampleHeaderView
        extends lib.wordbit.ExampleSection
        implements u91
{

    private Context context;
    private Object data;

    /**
     * Private so instances come only from create; injection runs last, after context and data are
     * stored.
     */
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
        v91.b(this);
    }

    @Override
    public void onViewChanged(t91 hasViews) {
        // All six fields are assigned before refresh, which can rely on them; missing ids leave
        // fields null.
        headerExample = ((TextView) hasViews.internalFindViewById(R.id.header_example));
        itemExample1 = ((LinearLayout) hasViews.internalFindViewById(R.id.item_example1));
        itemExample2 = ((LinearLayout) hasViews.internalFindViewById(R.id.item_example2));
        itemExample3 = ((LinearLayout) hasViews.internalFindViewById(R.id.item_example3));
        itemExample4 = ((LinearLayout) hasViews.internalFindViewById(R.id.item_example4));
        itemExample5 = ((LinearLayout) hasViews.internalFindViewById(R.id.item_example5));

        refresh();
    }

}
