/*
 * Maps the fragment_tp layout onto a binding with twelve required child views: a TpTable, an
 * OrKeyboard, a ProCheckBox, a MaterialButton, five RadioButtons, a ScrollView, a LinearLayout and
 * a Guideline. inflate creates the layout under an optional parent and hands the root to bind.
 * bind fetches each child by id in declaration order and breaks out on the first null. When every
 * child is found, bind casts the root to ConstraintLayout and passes it with the children to the
 * private constructor.
 */
package com.alravel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.alravel.R;
import com.alravel.presentation.view.OrKeyboard;
import com.alravel.presentation.view.ProCheckBox;
import com.alravel.presentation.view.TpTable;

public final class FragmentTpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton ButtonSolveTrans;

  @NonNull
  public final ScrollView ScrollView1488;

  @NonNull
  public final ProCheckBox SecondMethod;

  @NonNull
  public final LinearLayout btm;

  @NonNull
  public final TpTable inputTable;

  @NonNull
  public final OrKeyboard keyboard;

  /**
   * The five RadioButton fields are bound independently; nothing in this class groups them or
   * tracks which one is checked.
   */
  @NonNull
  public final RadioButton least;

  @NonNull
  public final Guideline middleGuidline;

  @NonNull
  public final RadioButton minCol;

  @NonNull
  public final RadioButton minRow;

  @NonNull
  public final RadioButton north;

  @NonNull
  public final RadioButton vogel;

  private FragmentTpBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton ButtonSolveTrans, @NonNull ScrollView ScrollView1488,
      @NonNull ProCheckBox SecondMethod, @NonNull LinearLayout btm, @NonNull TpTable inputTable,
      @NonNull OrKeyboard keyboard, @NonNull RadioButton least,
      @NonNull Guideline middleGuidline, @NonNull RadioButton minCol,
      @NonNull RadioButton minRow, @NonNull RadioButton north, @NonNull RadioButton vogel) {
    this.rootView = rootView;
    this.ButtonSolveTrans = ButtonSolveTrans;
    this.ScrollView1488 = ScrollView1488;
    this.SecondMethod = SecondMethod;
    this.btm = btm;
    this.inputTable = inputTable;
    this.keyboard = keyboard;
    this.least = least;
    this.middleGuidline = middleGuidline;
    this.minCol = minCol;
    this.minRow = minRow;
    this.north = north;
    this.vogel = vogel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout root; the method
    // then adds it to the parent itself when asked.
    View root = inflater.inflate(R.layout.fragment_tp, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTpBinding bind(@NonNull View rootView) {
    // Breaks out to the error below on the first missing view.
    int id;
    missingId: {
      id = R.id.ButtonSolveTrans;
      // Each lookup is typed by its assignment target, so a view of another class under this id
      // throws ClassCastException instead of being treated as missing.
      MaterialButton ButtonSolveTrans = ViewBindings.findChildViewById(rootView, id);
      if (ButtonSolveTrans == null) {
        break missingId;
      }

      id = R.id.ScrollView1488;
      ScrollView ScrollView1488 = ViewBindings.findChildViewById(rootView, id);
      if (ScrollView1488 == null) {
        break missingId;
      }

      id = R.id.SecondMethod;
      ProCheckBox SecondMethod = ViewBindings.findChildViewById(rootView, id);
      if (SecondMethod == null) {
        break missingId;
      }

      id = R.id.btm;
      LinearLayout btm = ViewBindings.findChildViewById(rootView, id);
      if (btm == null) {
        break missingId;
      }

      id = R.id.inputTable;
      TpTable inputTable = ViewBindings.findChildViewById(rootView, id);
      if (inputTable == null) {
        break missingId;
      }

      id = R.id.keyboard;
      OrKeyboard keyboard = ViewBindings.findChildViewById(rootView, id);
      if (keyboard == null) {
        break missingId;
      }

      // least, minCol, minRow, north and vogel share one type and are told apart only by id, so
      // the type check cannot catch two of their ids being swapped in the layout.
      id = R.id.least;
      RadioButton least = ViewBindings.findChildViewById(rootView, id);
      if (least == null) {
        break missingId;
      }

      id = R.id.middleGuidline;
      Guideline middleGuidline = ViewBindings.findChildViewById(rootView, id);
      if (middleGuidline == null) {
        break missingId;
      }

      id = R.id.minCol;
      RadioButton minCol = ViewBindings.findChildViewById(rootView, id);
      if (minCol == null) {
        break missingId;
      }

      id = R.id.minRow;
      RadioButton minRow = ViewBindings.findChildViewById(rootView, id);
      if (minRow == null) {
        break missingId;
      }

      id = R.id.north;
      RadioButton north = ViewBindings.findChildViewById(rootView, id);
      if (north == null) {
        break missingId;
      }

      // This is the last lookup, so a missing vogel is reported only when the other eleven views
      // exist.
      id = R.id.vogel;
      RadioButton vogel = ViewBindings.findChildViewById(rootView, id);
      if (vogel == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order; with several RadioButton and
      // other same-typed parameters, a misordered list would still compile.
      return new FragmentTpBinding((ConstraintLayout) rootView, ButtonSolveTrans, ScrollView1488,
          SecondMethod, btm, inputTable, keyboard, least, middleGuidline, minCol, minRow, north,
          vogel);
    }
    // With only the final check failing, the message ends in package:id/vogel, built from the
    // resource name of the id left in the variable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
