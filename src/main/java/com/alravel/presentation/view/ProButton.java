/*
 * Button that appends " (PRO)" to its text, at most once, on the first size change after
 * setFree(true).
 */
package com.alravel.presentation.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

public class ProButton extends AppCompatButton {

  private boolean textSet = false;

  private boolean isFree = false;

  public ProButton(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void setFree(boolean free) {
    isFree = free;
  }

  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    // setFree must be called before the view is sized, or the suffix waits for a later size
    // change.
    if(!textSet){
      if(isFree){
        setText(getText() + " (PRO)");
        textSet = true;
      }
    }
  }
}
