/*
 * Binds the six required children of the fragment_result layout, including a LollipopFixWebView
 * and a ProgressBar, to final fields on a holder that does not change after construction. inflate
 * builds the layout and delegates to bind, which resolves each id in declaration order and throws
 * with the name of the first id it cannot find.
 */
package com.alravel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alravel.R;
import com.alravel.extensions.LollipopFixWebView;

public final class FragmentResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Four of the six fields are typed as plain View, so callers get no subclass API on them without
   * a cast.
   */
  @NonNull
  public final View adViewSpace;

  @NonNull
  public final View adViewSpaceTop;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final View shadow;

  @NonNull
  public final View shadowTop;

  @NonNull
  public final LollipopFixWebView webview;

  private FragmentResultBinding(@NonNull ConstraintLayout rootView, @NonNull View adViewSpace,
      @NonNull View adViewSpaceTop, @NonNull ProgressBar progress, @NonNull View shadow,
      @NonNull View shadowTop, @NonNull LollipopFixWebView webview) {
    this.rootView = rootView;
    this.adViewSpace = adViewSpace;
    this.adViewSpaceTop = adViewSpaceTop;
    this.progress = progress;
    this.shadow = shadow;
    this.shadowTop = shadowTop;
    this.webview = webview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout root itself, which bind needs; attaching
    // to the parent is done by hand just below.
    View root = inflater.inflate(R.layout.fragment_result, parent, false);
    // A true flag with a null parent would call addView on null, so callers passing true must
    // supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentResultBinding bind(@NonNull View rootView) {
    // Breaks out to the error below on the first missing view.
    int id;
    missingId: {
      id = R.id.adViewSpace;
      // A null here means no descendant of the root carries this id; the root view itself is not
      // examined.
      View adViewSpace = ViewBindings.findChildViewById(rootView, id);
      if (adViewSpace == null) {
        break missingId;
      }

      id = R.id.adViewSpaceTop;
      View adViewSpaceTop = ViewBindings.findChildViewById(rootView, id);
      if (adViewSpaceTop == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.shadow;
      View shadow = ViewBindings.findChildViewById(rootView, id);
      if (shadow == null) {
        break missingId;
      }

      id = R.id.shadowTop;
      View shadowTop = ViewBindings.findChildViewById(rootView, id);
      if (shadowTop == null) {
        break missingId;
      }

      id = R.id.webview;
      // A view with this id that is not a LollipopFixWebView fails the cast on assignment rather
      // than breaking to the error.
      LollipopFixWebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new FragmentResultBinding((ConstraintLayout) rootView, adViewSpace, adViewSpaceTop,
          progress, shadow, shadowTop, webview);
    }
    // Reached only through a break, when id still holds the id whose lookup just returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
