/*
 * Bottom-sheet style popup offering three choices: take a photo, pick one from the device, or
 * cancel. The constructor inflates the layout and keeps the three rows. Callers attach a click
 * listener to each row through the setters. The popup never dismisses itself on a row tap, so the
 * caller's listeners must call dismiss.
 */
package com.daltavia.haoyiyong.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.daltavia.haoyiyong.R;

public class PhotoDealPopup extends PopupWindow {

    private View rootView;
    private TextView mTakePhoto;
    private TextView mMobilePhoto;
    private TextView mCancle;
    private static final String TAG_CANCEL = "cancel";
    private static final String TAG_SUBMIT = "submit";

    /**
     * Full width and wrap height make it span the screen and fit its three rows.
     */
    public PhotoDealPopup(Context context){
        super(context);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //必须设置背景才能点击外侧关闭;
        setBackgroundDrawable(new BitmapDrawable());
        //点击外部关闭
        setOutsideTouchable(true);
        //动画效果
        setAnimationStyle(R.style.animation);

        // Inflated without a parent, so only the sizes set above apply.
        rootView = LayoutInflater.from(context).inflate(R.layout.item_popuwindow, null);
        mTakePhoto = (TextView) rootView.findViewById(R.id.tv_popu_take_photo);
        mMobilePhoto = (TextView) rootView.findViewById(R.id.tv_popu_mobile_photo);
        mCancle = (TextView) rootView.findViewById(R.id.tv_popu_cancle);
        // Set after the rows are looked up; the setters below rely on these fields being non-null.
        setContentView(rootView);
    }

    /**
     * 设置按钮监听
     * @param listener
     */
    public void setTakeOnClickListener(View.OnClickListener listener){
        // Replaces any earlier listener on this row.
        mTakePhoto.setOnClickListener(listener);
    }

    /**
     * Row for choosing an existing picture; a later call replaces the previous listener.
     */
    public void setSelectOnClickListener(View.OnClickListener listener){
        mMobilePhoto.setOnClickListener(listener);
    }

    /**
     * Cancel does nothing by itself; the caller's listener decides whether to dismiss.
     */
    public void setCancelOnClickListener(View.OnClickListener listener){
        mCancle.setOnClickListener(listener);
    }

}
