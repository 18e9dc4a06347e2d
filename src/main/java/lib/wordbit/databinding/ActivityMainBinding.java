/*
 * Binds the main screen layout, whose root is a DrawerLayout, to typed fields for the banner
 * container, the background, the search container, the drawer inset and the fragment container.
 * inflate inflates the layout and passes its root to bind. bind checks each required id in turn
 * and throws with the name of the first one that is missing.
 */
package lib.wordbit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;

import lib.page.core.databinding.ContainerBannerBinding;
import lib.wordbit.R;
import lib.wordbit.search.ScrimInsetsFrameLayout;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final ContainerBannerBinding adLayout;

  @NonNull
  public final LinearLayout bgMain;

  @NonNull
  public final FrameLayout containerSearch;

  @NonNull
  public final ScrimInsetsFrameLayout drawerInset;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final DrawerLayout layoutDrawerLayout;

  private ActivityMainBinding(@NonNull DrawerLayout rootView, @NonNull ContainerBannerBinding adLayout,
      @NonNull LinearLayout bgMain, @NonNull FrameLayout containerSearch,
      @NonNull ScrimInsetsFrameLayout drawerInset, @NonNull FrameLayout fragmentContainer,
      @NonNull DrawerLayout layoutDrawerLayout) {
    this.rootView = rootView;
    this.adLayout = adLayout;
    this.bgMain = bgMain;
    this.containerSearch = containerSearch;
    this.drawerInset = drawerInset;
    this.fragmentContainer = fragmentContainer;
    this.layoutDrawerLayout = layoutDrawerLayout;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that root is the layout's own DrawerLayout; attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in field order; a null result breaks out with id left on the missing view, for
    // the message below.
    missingId: {
      id = R.id.ad_layout;
      View adLayout = rootView.findViewById(id);
      if (adLayout == null) {
        break missingId;
      }
      // The banner container is a layout from the lib.page.core package, so its children are
      // checked by that package's ContainerBannerBinding.bind.
      ContainerBannerBinding binding_adLayout = ContainerBannerBinding.bind(adLayout);

      id = R.id.bg_main;
      LinearLayout bgMain = rootView.findViewById(id);
      if (bgMain == null) {
        break missingId;
      }

      id = R.id.container_search;
      FrameLayout containerSearch = rootView.findViewById(id);
      if (containerSearch == null) {
        break missingId;
      }

      id = R.id.drawer_inset;
      ScrimInsetsFrameLayout drawerInset = rootView.findViewById(id);
      if (drawerInset == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = rootView.findViewById(id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // The drawer field is the root itself and needs no lookup; this cast and the one below throw
      // ClassCastException if the layout's root is not a DrawerLayout.
      DrawerLayout layoutDrawerLayout = (DrawerLayout) rootView;

      return new ActivityMainBinding((DrawerLayout) rootView, binding_adLayout, bgMain,
          containerSearch, drawerInset, fragmentContainer, layoutDrawerLayout);
    }
    // Turns the missing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
