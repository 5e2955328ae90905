/*
 * Binds an already inflated table controls view in the same way as
 * TableControlsLayoutKeyboardBinding: the same eleven children, the same IDs and the same lookup
 * order. It offers only bind, with no inflate, so the caller supplies the view. bind finds each
 * child by ID and throws a NullPointerException naming the first missing one; otherwise it builds
 * an instance whose fields are all non-null.
 */
package com.alravel.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.alravel.R;

public final class TableControlsLayoutSolidBinding implements ViewBinding {
  /**
   * Set from the view passed to bind after a cast, so that view must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttColAdd;

  @NonNull
  public final MaterialButton buttColDel;

  @NonNull
  public final MaterialButton buttRowAdd;

  @NonNull
  public final MaterialButton buttRowDel;

  @NonNull
  public final MaterialButton buttTwoAdd;

  @NonNull
  public final MaterialButton buttTwoDel;

  @NonNull
  public final ImageView ivColumns;

  @NonNull
  public final ImageView ivRows;

  /**
   * Filled from the ID R.id.middle_guideline, not from an ID spelled like the field; renaming that
   * ID in the layout breaks the lookup.
   */
  @NonNull
  public final Guideline middleGuideline;

  @NonNull
  public final TextView tvColumns;

  @NonNull
  public final TextView tvRows;

  /**
   * Private, so the only way to get an instance is bind, which checks every argument first.
   */
  private TableControlsLayoutSolidBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttColAdd, @NonNull MaterialButton buttColDel,
      @NonNull MaterialButton buttRowAdd, @NonNull MaterialButton buttRowDel,
      @NonNull MaterialButton buttTwoAdd, @NonNull MaterialButton buttTwoDel,
      @NonNull ImageView ivColumns, @NonNull ImageView ivRows, @NonNull Guideline middleGuideline,
      @NonNull TextView tvColumns, @NonNull TextView tvRows) {
    this.rootView = rootView;
    this.buttColAdd = buttColAdd;
    this.buttColDel = buttColDel;
    this.buttRowAdd = buttRowAdd;
    this.buttRowDel = buttRowDel;
    this.buttTwoAdd = buttTwoAdd;
    this.buttTwoDel = buttTwoDel;
    this.ivColumns = ivColumns;
    this.ivRows = ivRows;
    this.middleGuideline = middleGuideline;
    this.tvColumns = tvColumns;
    this.tvRows = tvRows;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Checks the children in field order and stops at the first absent one, so with both buttRowAdd
   * and tvColumns missing only buttRowAdd is named. A child found under a known ID but of the
   * wrong class fails with ClassCastException instead.
   */
  @NonNull
  public static TableControlsLayoutSolidBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      id = R.id.buttColAdd;
      MaterialButton buttColAdd = ViewBindings.findChildViewById(rootView, id);
      if (buttColAdd == null) {
        break missingId;
      }

      id = R.id.buttColDel;
      MaterialButton buttColDel = ViewBindings.findChildViewById(rootView, id);
      if (buttColDel == null) {
        break missingId;
      }

      id = R.id.buttRowAdd;
      MaterialButton buttRowAdd = ViewBindings.findChildViewById(rootView, id);
      if (buttRowAdd == null) {
        break missingId;
      }

      id = R.id.buttRowDel;
      MaterialButton buttRowDel = ViewBindings.findChildViewById(rootView, id);
      if (buttRowDel == null) {
        break missingId;
      }

      id = R.id.buttTwoAdd;
      MaterialButton buttTwoAdd = ViewBindings.findChildViewById(rootView, id);
      if (buttTwoAdd == null) {
        break missingId;
      }

      id = R.id.buttTwoDel;
      MaterialButton buttTwoDel = ViewBindings.findChildViewById(rootView, id);
      if (buttTwoDel == null) {
        break missingId;
      }

      id = R.id.ivColumns;
      ImageView ivColumns = ViewBindings.findChildViewById(rootView, id);
      if (ivColumns == null) {
        break missingId;
      }

      id = R.id.ivRows;
      ImageView ivRows = ViewBindings.findChildViewById(rootView, id);
      if (ivRows == null) {
        break missingId;
      }

      id = R.id.middle_guideline;
      Guideline middleGuideline = ViewBindings.findChildViewById(rootView, id);
      if (middleGuideline == null) {
        break missingId;
      }

      id = R.id.tvColumns;
      TextView tvColumns = ViewBindings.findChildViewById(rootView, id);
      if (tvColumns == null) {
        break missingId;
      }

      id = R.id.tvRows;
      TextView tvRows = ViewBindings.findChildViewById(rootView, id);
      if (tvRows == null) {
        break missingId;
      }

      // Runs only after all eleven lookups succeed; casting rootView throws ClassCastException for
      // any other root class.
      return new TableControlsLayoutSolidBinding((ConstraintLayout) rootView, buttColAdd,
          buttColDel, buttRowAdd, buttRowDel, buttTwoAdd, buttTwoDel, ivColumns, ivRows,
          middleGuideline, tvColumns, tvRows);
    }
    // The resource name, in package:type/entry form, makes the exception message point at the
    // missing view rather than at an integer ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
