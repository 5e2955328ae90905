/*
 * View binding for the fragment_lp_old layout, whose root is a ScrollView. inflate creates the
 * view tree and hands it to bind, which finds each of the ten required children by id and builds
 * an immutable holder of them. The lookups run in a fixed order, and the first id not found aborts
 * binding with a NullPointerException naming that resource. A layout edit that removes or renames
 * an id therefore fails at bind time rather than when the field is used.
 */
package com.alravel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alravel.R;
import com.alravel.presentation.view.ProButton;
import com.alravel.presentation.view.ProCheckBox;

public final class FragmentLpOldBinding implements ViewBinding {
  /**
   * Private so callers go through getRoot, which returns it already typed as ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button Button02;

  @NonNull
  public final ProButton ButtonToDual;

  @NonNull
  public final ProCheckBox PostoptCheckbox;

  @NonNull
  public final TableLayout TableLayout02;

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
  public final TextView tableSubscript;

  private FragmentLpOldBinding(@NonNull ScrollView rootView, @NonNull Button Button02, @NonNull
      ProButton ButtonToDual, @NonNull ProCheckBox PostoptCheckbox, @NonNull TableLayout
      TableLayout02, @NonNull Button buttColAdd, @NonNull Button buttColDel, @NonNull Button
      buttRowAdd, @NonNull Button buttRowDel, @NonNull Button clear, @NonNull TextView
      tableSubscript) {
    this.rootView = rootView;
    this.Button02 = Button02;
    this.ButtonToDual = ButtonToDual;
    this.PostoptCheckbox = PostoptCheckbox;
    this.TableLayout02 = TableLayout02;
    this.buttColAdd = buttColAdd;
    this.buttColDel = buttColDel;
    this.buttRowAdd = buttRowAdd;
    this.buttRowDel = buttRowDel;
    this.clear = clear;
    this.tableSubscript = tableSubscript;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLpOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets the root take layout parameters from it without
    // being added; addView below attaches it only on request.
    View root = inflater.inflate(R.layout.fragment_lp_old, parent, false);
    // Attaching needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLpOldBinding bind(@NonNull View rootView) {
    // Breaks out to the error below on the first missing view.
    int id;
    // The labelled block lets each failed lookup break straight to the error code with id still
    // holding the failed id; if several are missing, the message names the first in this order,
    // starting with Button02.
    missingId: {
      id = R.id.Button02;
      Button Button02 = ViewBindings.findChildViewById(rootView, id);
      if (Button02 == null) {
        break missingId;
      }

      id = R.id.ButtonToDual;
      ProButton ButtonToDual = ViewBindings.findChildViewById(rootView, id);
      if (ButtonToDual == null) {
        break missingId;
      }

      id = R.id.PostoptCheckbox;
      ProCheckBox PostoptCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (PostoptCheckbox == null) {
        break missingId;
      }

      id = R.id.TableLayout02;
      TableLayout TableLayout02 = ViewBindings.findChildViewById(rootView, id);
      if (TableLayout02 == null) {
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

      id = R.id.tableSubscript;
      TextView tableSubscript = ViewBindings.findChildViewById(rootView, id);
      if (tableSubscript == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ScrollView; any other root throws
      // ClassCastException.
      return new FragmentLpOldBinding((ScrollView) rootView, Button02, ButtonToDual,
          PostoptCheckbox, TableLayout02, buttColAdd, buttColDel, buttRowAdd, buttRowDel, clear,
          tableSubscript);
    }
    // Reached only by a break; getResourceName gives the package:type/entry form of the id for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
