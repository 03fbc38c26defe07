package com.example.jiangjr.mylibrary.utils;

import android.content.Context;
import android.content.DialogInterface;

import com.example.jiangjr.mylibrary.dialog.CustomProgressDialog;

/**
 * 菊花加载框
 *
 */
public class ProgressDlgUtil {
	/**
	 * Only one dialog exists at a time; every show variant does nothing while this is non-null,
	 * and only dismiss, or cancelling a dialog of showCancel, clears it.
	 */
	static CustomProgressDialog progressDialog = null;

	/**
	 * dialog 显示
	 * 
	 * @param strMessage
	 *            提示信息
	 */
	public static void show(String strMessage, Context ctx) {
		// A second call before dismiss keeps the first dialog and ignores the new message and
		// context.
		if (progressDialog == null) {
			progressDialog = new CustomProgressDialog(ctx, strMessage);


			progressDialog.show();
		}
	}

	/**
	 * dialog 显示，点击外部不可取消
	 */
	public static void show(Context ctx) {
		if (progressDialog == null) {
			progressDialog = new CustomProgressDialog(ctx, "");
			progressDialog.setCanceledOnTouchOutside(false);



			progressDialog.show();
		}
	}

	/**
	 * dialog 显示，点击外部可取消
	 */
	public static void showCancel(Context ctx) {
		if (progressDialog == null) {
			progressDialog = new CustomProgressDialog(ctx, "");
			progressDialog.setCanceledOnTouchOutside(true);
			progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {
					progressDialog = null;
				}
			});



			progressDialog.show();
		}
	}

	/**
	 * dialog 隐藏
	 */
	public static void dismiss() {
		if (progressDialog != null) {
			progressDialog.dismiss();
			// Clearing the field lets the next show build a fresh dialog.
			progressDialog = null;
		}

	}

}
