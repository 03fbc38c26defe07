/*
 * Binds WXEntryActivity's login button. inject finds the view, stores it in the field, and routes
 * its clicks to onClick. reset clears only the field.
 */
package com.daltavia.haoyiyong.wxapi;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.daltavia.haoyiyong.R;

public class WXEntryActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.daltavia.haoyiyong.wxapi.WXEntryActivity target, Object source) {
    View view;
    // Throws with this description if the layout has no such view, rather than returning null.
    view = finder.findRequiredView(source, R.id.button, "field 'button' and method 'onClick'");
    target.button = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(
          );
        }
      });
  }

  public static void reset(com.daltavia.haoyiyong.wxapi.WXEntryActivity target) {
    // The listener set in inject still holds the target, since only the field is cleared.
    target.button = null;
  }
}
