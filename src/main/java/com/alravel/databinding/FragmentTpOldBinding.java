/*
 * View binding for the fragment_tp_old layout, rooted at a ScrollView. inflate creates the tree,
 * and bind collects the nine required children by id into an immutable holder with public final
 * fields. Lookups follow a fixed order from ButtonSolveTrans to primaryMethodSpinner. The first
 * one absent stops binding with a NullPointerException that names the resource, so a removed or
 * renamed id in the layout shows up as soon as the screen binds.
 */
package com.alravel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TableLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alravel.R;
import com.alravel.presentation.view.ProCheckBox;

public final class FragmentTpOldBinding implements ViewBinding {
  /**
   * Private; getRoot returns it typed as ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button ButtonSolveTrans;

  @NonNull
  public final ProCheckBox SecondMethod;

  @NonNull
  public final TableLayout TableLayout228;

  @NonNull
  public final Button buttColAdd;

  @NonNull
  public final Button buttColDel;

  @NonNull
  public final Button buttRowAdd;

  @NonNull
  public final Button buttRowDel;

  @NonNull
  public final Button clear;

  @NonNull
  public final Spinner primaryMethodSpinner;

  private FragmentTpOldBinding(@NonNull ScrollView rootView, @NonNull Button ButtonSolveTrans,
      @NonNull ProCheckBox SecondMethod, @NonNull TableLayout TableLayout228, @NonNull Button
      buttColAdd, @NonNull Button buttColDel, @NonNull Button buttRowAdd, @NonNull Button
      buttRowDel, @NonNull Button clear, @NonNull Spinner primaryMethodSpinner) {
    this.rootView = rootView;
    this.ButtonSolveTrans = ButtonSolveTrans;
    this.SecondMethod = SecondMethod;
    this.TableLayout228 = TableLayout228;
    this.buttColAdd = buttColAdd;
    this.buttColDel = buttColDel;
    this.buttRowAdd = buttRowAdd;
    this.buttRowDel = buttRowDel;
    this.clear = clear;
    this.primaryMethodSpinner = primaryMethodSpinner;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTpOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root parent-based layout parameters;
    // the manual addView below avoids a double attach.
    View root = inflater.inflate(R.layout.fragment_tp_old, parent, false);
    // Requires a non-null parent when attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTpOldBinding bind(@NonNull View rootView) {
    // Breaks out to the error below on the first missing view.
    int id;
    // Each lookup first stores its id, so a break leaves id pointing at the missing view for the
    // message after the block.
    missingId: {
      id = R.id.ButtonSolveTrans;
      Button ButtonSolveTrans = ViewBindings.findChildViewById(rootView, id);
      if (ButtonSolveTrans == null) {
        break missingId;
      }

      id = R.id.SecondMethod;
      // The view with this id must be a ProCheckBox or a subclass; any other type makes the
      // generic lookup's result fail with ClassCastException on assignment.
      ProCheckBox SecondMethod = ViewBindings.findChildViewById(rootView, id);
      if (SecondMethod == null) {
        break missingId;
      }

      id = R.id.TableLayout228;
      TableLayout TableLayout228 = ViewBindings.findChildViewById(rootView, id);
      if (TableLayout228 == null) {
        break missingId;
      }

      id = R.id.buttColAdd;
      Button buttColAdd = ViewBindings.findChildViewById(rootView, id);
      if (buttColAdd == null) {
        break missingId;
      }

      id = R.id.buttColDel;
      Button buttColDel = ViewBindings.findChildViewById(rootView, id);
      if (buttColDel == null) {
        break missingId;
      }

      id = R.id.buttRowAdd;
      Button buttRowAdd = ViewBindings.findChildViewById(rootView, id);
      if (buttRowAdd == null) {
        break missingId;
      }

      id = R.id.buttRowDel;
      Button buttRowDel = ViewBindings.findChildViewById(rootView, id);
      if (buttRowDel == null) {
        break missingId;
      }

      id = R.id.clear;
      Button clear = ViewBindings.findChildViewById(rootView, id);
      if (clear == null) {
        break missingId;
      }

      id = R.id.primaryMethodSpinner;
      Spinner primaryMethodSpinner = ViewBindings.findChildViewById(rootView, id);
      if (primaryMethodSpinner == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ScrollView; another root type throws
      // ClassCastException.
      return new FragmentTpOldBinding((ScrollView) rootView, ButtonSolveTrans, SecondMethod,
          TableLayout228, buttColAdd, buttColDel, buttRowAdd, buttRowDel, clear,
          primaryMethodSpinner);
    }
    // Reached only by a break; getResourceName renders the id as package:type/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
