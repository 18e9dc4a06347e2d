/*
 * Holds typed references to the banner layout's root, ad container and provider label. bind looks
 * up both children under the given root and throws NullPointerException naming container_banner if
 * either is missing. It then casts the root to RelativeLayout, so a root of another type fails
 * with ClassCastException.
 */
package lib.page.core.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import lib.page.core.R;

/**
 * Binds container_banner: the banner's container and its provider label.
 */
public final class ContainerBannerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final TextView adType;

  private ContainerBannerBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout adContainer,
      @NonNull TextView adType) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.adType = adType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same root that was passed to bind.
    return rootView;
  }

  @NonNull
  public static ContainerBannerBinding bind(@NonNull View rootView) {
    FrameLayout adContainer = rootView.findViewById(R.id.ad_container);
    TextView adType = rootView.findViewById(R.id.ad_type);
    if (adContainer == null || adType == null) {
      throw new NullPointerException("Missing required view in container_banner");
    }
    return new ContainerBannerBinding((RelativeLayout) rootView, adContainer, adType);
  }
}
