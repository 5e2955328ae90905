/*
 * View binding for the fragment_ass layout, rooted at a ConstraintLayout. inflate builds the view
 * tree and passes it to bind, which finds the six required children by id and wraps them in an
 * immutable holder. The first id not found stops binding with a NullPointerException naming that
 * resource.
 */
package com.alravel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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
import com.alravel.presentation.view.AssigmentTable;

public final class FragmentAssBinding implements ViewBinding {
  /**
   * Private; getRoot exposes it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton ButtonSolveTrans;

  @NonNull
  public final ScrollView ScrollView1488;

  @NonNull
  public final LinearLayout btm;

  @NonNull
  public final AssigmentTable inputTable;

  @NonNull
  public final OrKeyboard keyboard;

  @NonNull
  public final Guideline middleGuidline;

  private FragmentAssBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton ButtonSolveTrans, @NonNull ScrollView ScrollView1488,
      @NonNull LinearLayout btm, @NonNull AssigmentTable inputTable,
      @NonNull OrKeyboard keyboard, @NonNull Guideline middleGuidline) {
    this.rootView = rootView;
    this.ButtonSolveTrans = ButtonSolveTrans;
    this.ScrollView1488 = ScrollView1488;
    this.btm = btm;
    this.inputTable = inputTable;
    this.keyboard = keyboard;
    this.middleGuidline = middleGuidline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAssBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout parameters here while attaching stays manual below, so the view is
    // never added twice.
    View root = inflater.inflate(R.layout.fragment_ass, parent, false);
    // Attaching needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAssBinding bind(@NonNull View rootView) {
    // Breaks out to the error below on the first missing view.
    int id;
    // id is set before each lookup, so after a break it names the view that was missing;
    // ButtonSolveTrans is checked first.
    missingId: {
      id = R.id.ButtonSolveTrans;
      MaterialButton ButtonSolveTrans = ViewBindings.findChildViewById(rootView, id);
      if (ButtonSolveTrans == null) {
        break missingId;
      }

      id = R.id.ScrollView1488;
      ScrollView ScrollView1488 = ViewBindings.findChildViewById(rootView, id);
      if (ScrollView1488 == null) {
        break missingId;
      }

      id = R.id.btm;
      LinearLayout btm = ViewBindings.findChildViewById(rootView, id);
      if (btm == null) {
        break missingId;
      }

      id = R.id.inputTable;
      AssigmentTable inputTable = ViewBindings.findChildViewById(rootView, id);
      if (inputTable == null) {
        break missingId;
      }

      id = R.id.keyboard;
      OrKeyboard keyboard = ViewBindings.findChildViewById(rootView, id);
      if (keyboard == null) {
        break missingId;
      }

      // This is the last check, so its absence is reported only when all earlier views exist.
      id = R.id.middleGuidline;
      Guideline middleGuidline = ViewBindings.findChildViewById(rootView, id);
      if (middleGuidline == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; another root type throws
      // ClassCastException.
      return new FragmentAssBinding((ConstraintLayout) rootView, ButtonSolveTrans, ScrollView1488,
          btm, inputTable, keyboard, middleGuidline);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
