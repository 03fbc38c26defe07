/*
 * Binds the fragment's view fields to views looked up by resource id and sends clicks on four of
 * them to the fragment's single onClick, which tells them apart by id. inject needs the inflated
 * layout, since every lookup is required. reset clears the same seven fields afterwards, so the
 * fragment no longer holds those views.
 */
package com.daltavia.haoyiyong.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.daltavia.haoyiyong.R;

public class HotArticleFragment$$ViewInjector
{
	public static void inject(final ButterKnife.Finder finder, final HotArticleFragment target, Object source)
	{
		View view;
		// Each lookup goes through the Finder, which fails with the quoted description when the id
		// is missing. The cast then fixes the view to the field's declared type.
		view = finder.findRequiredView(source, R.id.et_hotexit, "field 'etHotexit'");
		target.etHotexit = (android.widget.EditText) view;
		view = finder.findRequiredView(source, R.id.bt_saveav, "field 'btSaveav' and method 'onClick'");
		target.btSaveav = (android.widget.Button) view;
		// The anonymous listeners only forward the clicked view, so the switch on view.getId() in
		// the fragment decides what each click does.
		view.setOnClickListener(
			new android.view.View.OnClickListener()
			{
				@Override
				public void onClick(
					android.view.View p0)
				{
					target.onClick(p0);
				}
			});
		view = finder.findRequiredView(source, R.id.bt_main_ingredient, "field 'mLeft' and method 'onClick'");
		target.mLeft = (android.widget.TextView) view;
		view.setOnClickListener(
			new android.view.View.OnClickListener()
			{
				@Override
				public void onClick(
					android.view.View p0)
				{
					target.onClick(p0);
				}
			});
		view = finder.findRequiredView(source, R.id.bt_basis, "field 'mRight' and method 'onClick'");
		target.mRight = (android.widget.TextView) view;
		view.setOnClickListener(
			new android.view.View.OnClickListener()
			{
				@Override
				public void onClick(
					android.view.View p0)
				{
					target.onClick(p0);
				}
			});
		view = finder.findRequiredView(source, R.id.tv_broadcast, "field 'mMainNotice'");
		target.mMainNotice = (com.daltavia.haoyiyong.view.AutoVerticalScrollTextView) view;
		view = finder.findRequiredView(source, R.id.topPanel, "field 'mTopPanel'");
		target.mTopPanel = (android.widget.LinearLayout) view;
		view = finder.findRequiredView(source, R.id.tv_more, "field 'mMore' and method 'onClick'");
		target.mMore = (android.widget.TextView) view;
		view.setOnClickListener(
			new android.view.View.OnClickListener()
			{
				@Override
				public void onClick(
					android.view.View p0)
				{
					target.onClick(p0);
				}
			});
	}

	/**
	 * Sets to null exactly the seven fields that inject assigned; the click listeners stay
	 * attached to the views themselves.
	 */
	public static void reset(HotArticleFragment target)
	{
		target.etHotexit = null;
		target.btSaveav = null;
		target.mLeft = null;
		target.mRight = null;
		target.mMainNotice = null;
		target.mTopPanel = null;
		target.mMore = null;
	}
}
