// Stand-in for the AlertView dialog library: an Alert or ActionSheet dialog built over android.app.AlertDialog.
package com.bigkoo.alertview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AlertView {
    public enum Style {
        ActionSheet, Alert
    }

    private final String title;
    private final String msg;
    private final String cancel;
    private final List<String> buttons = new ArrayList<String>();
    private final Context context;
    private final Style style;
    private final OnItemClickListener onItemClickListener;
    private final List<View> extViews = new ArrayList<View>();
    private boolean cancelable;
    private AlertDialog dialog;

    public AlertView(String title, String msg, String cancel, String[] destructive, String[] others,
                     Context context, Style style, OnItemClickListener onItemClickListener) {
        this.title = title;
        this.msg = msg;
        this.cancel = cancel;
        if (destructive != null) {
            buttons.addAll(Arrays.asList(destructive));
        }
        if (others != null) {
            buttons.addAll(Arrays.asList(others));
        }
        this.context = context;
        this.style = style;
        this.onItemClickListener = onItemClickListener;
    }

    public AlertView addExtView(View extView) {
        extViews.add(extView);
        return this;
    }

    public AlertView setCancelable(boolean isCancelable) {
        cancelable = isCancelable;
        if (dialog != null) {
            dialog.setCancelable(isCancelable);
            dialog.setCanceledOnTouchOutside(isCancelable);
        }
        return this;
    }

    public void show() {
        if (dialog == null) {
            dialog = build();
        }
        dialog.show();
    }

    private AlertDialog build() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (title != null) {
            builder.setTitle(title);
        }
        String[] labels = buttons.toArray(new String[buttons.size()]);
        // Unlike the library, which lays out its own dialog view, this stub builds the platform
        // AlertDialog, so the dialog's look and button placement follow the system dialog rather
        // than the library's layout.
        if (style == Style.ActionSheet || labels.length > 2) {
            // A list of the buttons; a message would hide the list, so it goes under the title.
            if (msg != null) {
                builder.setTitle(title == null ? msg : title + "\n" + msg);
            }
            builder.setItems(labels, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface d, int which) {
                    itemClick(which);
                }
            });
        } else {
            if (msg != null) {
                builder.setMessage(msg);
            }
            if (labels.length > 0) {
                builder.setPositiveButton(labels[0], clickOf(0));
            }
            if (labels.length > 1) {
                builder.setNeutralButton(labels[1], clickOf(1));
            }
        }
        if (cancel != null) {
            builder.setNegativeButton(cancel, clickOf(-1));
        }
        if (!extViews.isEmpty()) {
            LinearLayout box = new LinearLayout(context);
            box.setOrientation(LinearLayout.VERTICAL);
            for (View v : extViews) {
                if (v.getParent() instanceof ViewGroup) {
                    ((ViewGroup) v.getParent()).removeView(v);
                }
                box.addView(v);
            }
            builder.setView(box);
        }
        AlertDialog d = builder.create();
        d.setCancelable(cancelable);
        d.setCanceledOnTouchOutside(cancelable);
        return d;
    }

    private DialogInterface.OnClickListener clickOf(final int position) {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                itemClick(position);
            }
        };
    }

    private void itemClick(int position) {
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(this, position);
        }
    }
}
