// Stand-in for the AlertView dialog library: the listener told which button of an AlertView was pressed.
package com.bigkoo.alertview;

public interface OnItemClickListener {
    /** o is the AlertView; position -1 is cancel, then 0..n-1 the destructive buttons and then the others. */
    void onItemClick(Object o, int position);
}
