/*
 * Binds the views of the fragment_lp layout to typed fields, so callers do not repeat id lookups.
 * Either inflate creates the layout and passes its root to bind, or a caller passes an already
 * inflated root straight to bind. bind looks up each required child by id in a fixed order and
 * constructs the binding only when every one is found. The result never changes after
 * construction: each field is final and set once, so a binding always holds all ten child views
 * plus its ConstraintLayout root.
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
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.alravel.R;
import com.alravel.presentation.view.OrKeyboard;
import com.alravel.presentation.view.ProCheckBox;
import com.alravel.presentation.view.SimplexInputTable;

public final class FragmentLpBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton Button02;

  @NonNull
  public final ProCheckBox PostoptCheckbox;

  @NonNull
  public final ScrollView ScrollView01;

  @NonNull
  public final AppCompatCheckBox babSolution;

  @NonNull
  public final LinearLayout btm;

  @NonNull
  public final RadioButton dec;

  @NonNull
  public final RadioButton frac;

  @NonNull
  public final OrKeyboard keyboard;

  @NonNull
  public final Guideline middleGuidline;

  @NonNull
  public final SimplexInputTable simplexInput;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private FragmentLpBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton Button02,
      @NonNull ProCheckBox PostoptCheckbox, @NonNull ScrollView ScrollView01,
      @NonNull AppCompatCheckBox babSolution, @NonNull LinearLayout btm, @NonNull RadioButton dec,
      @NonNull RadioButton frac, @NonNull OrKeyboard keyboard, @NonNull Guideline middleGuidline,
      @NonNull SimplexInputTable simplexInput) {
    this.rootView = rootView;
    this.Button02 = Button02;
    this.PostoptCheckbox = PostoptCheckbox;
    this.ScrollView01 = ScrollView01;
    this.babSolution = babSolution;
    this.btm = btm;
    this.dec = dec;
    this.frac = frac;
    this.keyboard = keyboard;
    this.middleGuidline = middleGuidline;
    this.simplexInput = simplexInput;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's own root rather than the parent;
    // passing the parent still gives the root layout params generated from it.
    View root = inflater.inflate(R.layout.fragment_lp, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly; when it is false a null parent is accepted.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attachment, so the same root view is bound either way.
    return bind(root);
  }

  @NonNull
  public static FragmentLpBinding bind(@NonNull View rootView) {
    // Breaks out to the error below on the first missing view.
    int id;
    // The id variable holds the id of the last lookup attempted, so after a break it identifies
    // the view that was missing.
    missingId: {
      id = R.id.Button02;
      // findChildViewById searches the root's descendants, not the root itself; its generic result
      // is cast to the declared type on assignment, so a view of the wrong class under this id
      // throws ClassCastException here instead of counting as missing.
      MaterialButton Button02 = ViewBindings.findChildViewById(rootView, id);
      if (Button02 == null) {
        break missingId;
      }

      // Checks run in this order, so only the first absent view is reported: with Button02 present
      // but both PostoptCheckbox and keyboard absent, the break happens here and the message names
      // PostoptCheckbox.
      id = R.id.PostoptCheckbox;
      ProCheckBox PostoptCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (PostoptCheckbox == null) {
        break missingId;
      }

      id = R.id.ScrollView01;
      ScrollView ScrollView01 = ViewBindings.findChildViewById(rootView, id);
      if (ScrollView01 == null) {
        break missingId;
      }

      id = R.id.babSolution;
      AppCompatCheckBox babSolution = ViewBindings.findChildViewById(rootView, id);
      if (babSolution == null) {
        break missingId;
      }

      id = R.id.btm;
      LinearLayout btm = ViewBindings.findChildViewById(rootView, id);
      if (btm == null) {
        break missingId;
      }

      id = R.id.dec;
      RadioButton dec = ViewBindings.findChildViewById(rootView, id);
      if (dec == null) {
        break missingId;
      }

      id = R.id.frac;
      RadioButton frac = ViewBindings.findChildViewById(rootView, id);
      if (frac == null) {
        break missingId;
      }

      id = R.id.keyboard;
      OrKeyboard keyboard = ViewBindings.findChildViewById(rootView, id);
      if (keyboard == null) {
        break missingId;
      }

      id = R.id.middleGuidline;
      Guideline middleGuidline = ViewBindings.findChildViewById(rootView, id);
      if (middleGuidline == null) {
        break missingId;
      }

      id = R.id.simplexInput;
      SimplexInputTable simplexInput = ViewBindings.findChildViewById(rootView, id);
      if (simplexInput == null) {
        break missingId;
      }

      // This cast requires the layout root to be a ConstraintLayout; any other root type throws
      // here, after all children were found.
      return new FragmentLpBinding((ConstraintLayout) rootView, Button02, PostoptCheckbox,
          ScrollView01, babSolution, btm, dec, frac, keyboard, middleGuidline, simplexInput);
    }
    // getResourceName turns the numeric id into its full name in the form package:id/entry, so the
    // message names the view rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of bind and inflate never receive a partly
    // filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
