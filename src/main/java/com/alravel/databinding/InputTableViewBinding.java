/*
 * Binds the input_table_view layout through seven id lookups. One lookup, the included controls
 * view, is wrapped in its own TableControlsLayoutSolidBinding rather than stored as a raw view.
 * inflate or the caller supplies the root, and bind resolves the ids in order, throwing on the
 * first one that is missing. Otherwise bind returns a holder whose final fields are fixed from
 * then on.
 */
package com.alravel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.alravel.R;

public final class InputTableViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton ButtonToDual2;

  @NonNull
  public final HorizontalScrollView ScrollView02;

  @NonNull
  public final TableLayout TableLayout228;

  @NonNull
  public final MaterialButton clearBtnTop;

  /**
   * Holds a nested binding rather than a View; the raw view found under R.id.controls is not kept
   * as a field of this class.
   */
  @NonNull
  public final TableControlsLayoutSolidBinding controls;

  @NonNull
  public final TextView simpTableSubscript;

  @NonNull
  public final View simpTableSubscriptLine;

  private InputTableViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton ButtonToDual2, @NonNull HorizontalScrollView ScrollView02,
      @NonNull TableLayout TableLayout228, @NonNull MaterialButton clearBtnTop,
      @NonNull TableControlsLayoutSolidBinding controls, @NonNull TextView simpTableSubscript,
      @NonNull View simpTableSubscriptLine) {
    this.rootView = rootView;
    this.ButtonToDual2 = ButtonToDual2;
    this.ScrollView02 = ScrollView02;
    this.TableLayout228 = TableLayout228;
    this.clearBtnTop = clearBtnTop;
    this.controls = controls;
    this.simpTableSubscript = simpTableSubscript;
    this.simpTableSubscriptLine = simpTableSubscriptLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InputTableViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root that bind expects, not the
    // parent.
    View root = inflater.inflate(R.layout.input_table_view, parent, false);
    // When this is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InputTableViewBinding bind(@NonNull View rootView) {
    // Breaks out to the error below on the first missing view.
    int id;
    missingId: {
      id = R.id.ButtonToDual2;
      MaterialButton ButtonToDual2 = ViewBindings.findChildViewById(rootView, id);
      if (ButtonToDual2 == null) {
        break missingId;
      }

      id = R.id.ScrollView02;
      HorizontalScrollView ScrollView02 = ViewBindings.findChildViewById(rootView, id);
      if (ScrollView02 == null) {
        break missingId;
      }

      id = R.id.TableLayout228;
      TableLayout TableLayout228 = ViewBindings.findChildViewById(rootView, id);
      if (TableLayout228 == null) {
        break missingId;
      }

      id = R.id.clearBtnTop;
      MaterialButton clearBtnTop = ViewBindings.findChildViewById(rootView, id);
      if (clearBtnTop == null) {
        break missingId;
      }

      id = R.id.controls;
      // Looked up as a plain View because it is only needed as input to the nested bind call
      // below.
      View controls = ViewBindings.findChildViewById(rootView, id);
      if (controls == null) {
        break missingId;
      }
      // The nested binding is built as soon as the controls view is found, before
      // simpTableSubscript and simpTableSubscriptLine are checked, so it is created even if a
      // later lookup then breaks to the error.
      TableControlsLayoutSolidBinding binding_controls = TableControlsLayoutSolidBinding.bind(controls);

      id = R.id.simpTableSubscript;
      TextView simpTableSubscript = ViewBindings.findChildViewById(rootView, id);
      if (simpTableSubscript == null) {
        break missingId;
      }

      id = R.id.simpTableSubscriptLine;
      View simpTableSubscriptLine = ViewBindings.findChildViewById(rootView, id);
      if (simpTableSubscriptLine == null) {
        break missingId;
      }

      // Passes binding_controls, not the controls view, to match the constructor's
      // TableControlsLayoutSolidBinding parameter; the root must also be a ConstraintLayout for
      // the cast.
      return new InputTableViewBinding((ConstraintLayout) rootView, ButtonToDual2, ScrollView02,
          TableLayout228, clearBtnTop, binding_controls, simpTableSubscript,
          simpTableSubscriptLine);
    }
    // The message names the id left in the variable by whichever of the seven lookups returned
    // null first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
