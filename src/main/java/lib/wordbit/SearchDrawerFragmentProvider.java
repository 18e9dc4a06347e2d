/*
 * Obtains a SearchDrawerFragment from the FragmentFactory for MainActivityComponent to inject, and
 * fails through checkNotNullFromProvides if the factory returns null.
 */
package lib.wordbit;

import lib.wordbit.search.SearchDrawerFragment;

import dagger.internal.Preconditions;

public final class SearchDrawerFragmentProvider {
    public static SearchDrawerFragment provideSearchDrawerFragment(FragmentFactory fragmentFactory) {
        SearchDrawerFragment fragment = fragmentFactory.newSearchDrawerFragment();
        Preconditions.checkNotNullFromProvides(fragment);
        return fragment;
    }
}
