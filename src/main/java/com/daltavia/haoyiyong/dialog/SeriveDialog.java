/*
 * Builds a dialog from the dialog_serive layout that fetches one image by URL with Picasso;
 * touching outside the dialog dismisses it.
 */
package com.daltavia.haoyiyong.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.ImageView;

import com.daltavia.haoyiyong.R;
import com.squareup.picasso.Picasso;

/**
 * Customer-service dialog: shows the service image loaded from its URL.
 */
public class SeriveDialog extends Dialog {

    public SeriveDialog(Context context, String imageUrl) {
        super(context, R.style.CustomProgressDialog);
        setContentView(R.layout.dialog_serive);
        setCanceledOnTouchOutside(true);
        ImageView image = (ImageView) findViewById(R.id.iv_serive);
        // The defaultimg drawable stays in view until the fetched image arrives.
        Picasso.with(context).load(imageUrl).placeholder(R.drawable.defaultimg).into(image);
    }
}
