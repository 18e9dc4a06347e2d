package lib.wordbit;

import lib.wordbit.search.SearchDrawerFragment;

import unnamed.cv;
import unnamed.nw;

public final class SearchDrawerFragmentProvider implements nw {
    /**
     * No instance is kept here; each call goes back to the factory.
     */
    public static SearchDrawerFragment provideSearchDrawerFragment(FragmentFactory fragmentFactory) {
        SearchDrawerFragment fragment = fragmentFactory.newSearchDrawerFragment();
        cv.e(fragment);
        return fragment;
    }
}
