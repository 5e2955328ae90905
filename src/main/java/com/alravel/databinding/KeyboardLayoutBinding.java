/*
 * Wraps the keyboard layout's inflated view tree and exposes each required child as a final field,
 * so callers reach the buttons without repeated ID lookups. inflate builds the tree from
 * R.layout.keyboard_layout and hands it to bind. bind looks up all 25 children by ID in field
 * order, binds the nested controls section through TableControlsLayoutKeyboardBinding.bind, and
 * only then calls the private constructor. A binding therefore exists only when every child was
 * found; otherwise bind throws instead of returning a partly filled object.
 */
package com.alravel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.alravel.R;

public final class KeyboardLayoutBinding implements ViewBinding {
  /**
   * The layout's top view, returned by getRoot; bind fills it by casting the view it was given to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton bigZero;

  @NonNull
  public final MaterialButton clearKb;

  /**
   * Not a view but the nested binding for the controls section, so its own fields reach the views
   * inside that section.
   */
  @NonNull
  public final TableControlsLayoutKeyboardBinding controls;

  @NonNull
  public final MaterialButton dash;

  @NonNull
  public final MaterialButton delete;

  /**
   * Declared as plain View, so a view of any class under this ID passes the lookup; the same holds
   * for dividerSub.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final View dividerSub;

  @NonNull
  public final MaterialButton dot;

  /**
   * A ConstraintLayout guideline found like the buttons; the field name matches its resource ID
   * R.id.middleGuidline.
   */
  @NonNull
  public final Guideline middleGuidline;

  @NonNull
  public final MaterialButton num0;

  @NonNull
  public final MaterialButton num1;

  @NonNull
  public final MaterialButton num2;

  @NonNull
  public final MaterialButton num3;

  @NonNull
  public final MaterialButton num4;

  @NonNull
  public final MaterialButton num5;

  @NonNull
  public final MaterialButton num6;

  @NonNull
  public final MaterialButton num7;

  @NonNull
  public final MaterialButton num8;

  @NonNull
  public final MaterialButton num9;

  @NonNull
  public final MaterialButton padDown;

  @NonNull
  public final MaterialButton padLeft;

  @NonNull
  public final MaterialButton padRight;

  @NonNull
  public final MaterialButton padUp;

  @NonNull
  public final MaterialButton revert;

  @NonNull
  public final MaterialButton solveButton;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * was found; the constructor just stores the references.
   */
  private KeyboardLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton bigZero,
      @NonNull MaterialButton clearKb, @NonNull TableControlsLayoutKeyboardBinding controls,
      @NonNull MaterialButton dash, @NonNull MaterialButton delete, @NonNull View divider,
      @NonNull View dividerSub, @NonNull MaterialButton dot, @NonNull Guideline middleGuidline,
      @NonNull MaterialButton num0, @NonNull MaterialButton num1, @NonNull MaterialButton num2,
      @NonNull MaterialButton num3, @NonNull MaterialButton num4, @NonNull MaterialButton num5,
      @NonNull MaterialButton num6, @NonNull MaterialButton num7, @NonNull MaterialButton num8,
      @NonNull MaterialButton num9, @NonNull MaterialButton padDown,
      @NonNull MaterialButton padLeft, @NonNull MaterialButton padRight,
      @NonNull MaterialButton padUp, @NonNull MaterialButton revert,
      @NonNull MaterialButton solveButton) {
    this.rootView = rootView;
    this.bigZero = bigZero;
    this.clearKb = clearKb;
    this.controls = controls;
    this.dash = dash;
    this.delete = delete;
    this.divider = divider;
    this.dividerSub = dividerSub;
    this.dot = dot;
    this.middleGuidline = middleGuidline;
    this.num0 = num0;
    this.num1 = num1;
    this.num2 = num2;
    this.num3 = num3;
    this.num4 = num4;
    this.num5 = num5;
    this.num6 = num6;
    this.num7 = num7;
    this.num8 = num8;
    this.num9 = num9;
    this.padDown = padDown;
    this.padLeft = padLeft;
    this.padRight = padRight;
    this.padUp = padUp;
    this.revert = revert;
    this.solveButton = solveButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToRoot false so the call returns the layout's own root rather than parent,
   * while parent can still supply layout params; the root is then added by hand when asked. With
   * attachToParent true, parent must be non-null because addView is called on it.
   */
  @NonNull
  public static KeyboardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.keyboard_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // All lookups go through bind, so an inflated layout that lacks a required ID throws here as
    // well.
    return bind(root);
  }

  /**
   * Lookups run in field order, so if both dash and dot are absent the error reports dash. Each
   * result is cast to its declared type on assignment, so a view of the wrong class under a known
   * ID throws ClassCastException rather than NullPointerException.
   */
  @NonNull
  public static KeyboardLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      id = R.id.bigZero;
      MaterialButton bigZero = ViewBindings.findChildViewById(rootView, id);
      if (bigZero == null) {
        break missingId;
      }

      id = R.id.clearKb;
      MaterialButton clearKb = ViewBindings.findChildViewById(rootView, id);
      if (clearKb == null) {
        break missingId;
      }

      id = R.id.controls;
      View controls = ViewBindings.findChildViewById(rootView, id);
      if (controls == null) {
        break missingId;
      }
      // Binding the nested section at this point means a child missing inside controls throws from
      // the nested bind, before the later outer IDs such as dash are checked.
      TableControlsLayoutKeyboardBinding binding_controls = TableControlsLayoutKeyboardBinding.bind(controls);

      id = R.id.dash;
      MaterialButton dash = ViewBindings.findChildViewById(rootView, id);
      if (dash == null) {
        break missingId;
      }

      id = R.id.delete;
      MaterialButton delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.dividerSub;
      View dividerSub = ViewBindings.findChildViewById(rootView, id);
      if (dividerSub == null) {
        break missingId;
      }

      id = R.id.dot;
      MaterialButton dot = ViewBindings.findChildViewById(rootView, id);
      if (dot == null) {
        break missingId;
      }

      id = R.id.middleGuidline;
      Guideline middleGuidline = ViewBindings.findChildViewById(rootView, id);
      if (middleGuidline == null) {
        break missingId;
      }

      id = R.id.num0;
      MaterialButton num0 = ViewBindings.findChildViewById(rootView, id);
      if (num0 == null) {
        break missingId;
      }

      id = R.id.num1;
      MaterialButton num1 = ViewBindings.findChildViewById(rootView, id);
      if (num1 == null) {
        break missingId;
      }

      id = R.id.num2;
      MaterialButton num2 = ViewBindings.findChildViewById(rootView, id);
      if (num2 == null) {
        break missingId;
      }

      id = R.id.num3;
      MaterialButton num3 = ViewBindings.findChildViewById(rootView, id);
      if (num3 == null) {
        break missingId;
      }

      id = R.id.num4;
      MaterialButton num4 = ViewBindings.findChildViewById(rootView, id);
      if (num4 == null) {
        break missingId;
      }

      id = R.id.num5;
      MaterialButton num5 = ViewBindings.findChildViewById(rootView, id);
      if (num5 == null) {
        break missingId;
      }

      id = R.id.num6;
      MaterialButton num6 = ViewBindings.findChildViewById(rootView, id);
      if (num6 == null) {
        break missingId;
      }

      id = R.id.num7;
      MaterialButton num7 = ViewBindings.findChildViewById(rootView, id);
      if (num7 == null) {
        break missingId;
      }

      id = R.id.num8;
      MaterialButton num8 = ViewBindings.findChildViewById(rootView, id);
      if (num8 == null) {
        break missingId;
      }

      id = R.id.num9;
      MaterialButton num9 = ViewBindings.findChildViewById(rootView, id);
      if (num9 == null) {
        break missingId;
      }

      id = R.id.padDown;
      MaterialButton padDown = ViewBindings.findChildViewById(rootView, id);
      if (padDown == null) {
        break missingId;
      }

      id = R.id.padLeft;
      MaterialButton padLeft = ViewBindings.findChildViewById(rootView, id);
      if (padLeft == null) {
        break missingId;
      }

      id = R.id.padRight;
      MaterialButton padRight = ViewBindings.findChildViewById(rootView, id);
      if (padRight == null) {
        break missingId;
      }

      id = R.id.padUp;
      MaterialButton padUp = ViewBindings.findChildViewById(rootView, id);
      if (padUp == null) {
        break missingId;
      }

      id = R.id.revert;
      MaterialButton revert = ViewBindings.findChildViewById(rootView, id);
      if (revert == null) {
        break missingId;
      }

      id = R.id.solveButton;
      MaterialButton solveButton = ViewBindings.findChildViewById(rootView, id);
      if (solveButton == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast throws ClassCastException if rootView
      // is not a ConstraintLayout.
      return new KeyboardLayoutBinding((ConstraintLayout) rootView, bigZero, clearKb,
          binding_controls, dash, delete, divider, dividerSub, dot, middleGuidline, num0, num1,
          num2, num3, num4, num5, num6, num7, num8, num9, padDown, padLeft, padRight, padUp, revert,
          solveButton);
    }
    // getResourceName turns the integer ID into its full package:type/entry name, so a missing
    // dash is reported with a name ending in id/dash rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
