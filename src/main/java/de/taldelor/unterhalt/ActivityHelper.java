/*
 * Static pass-throughs that let MainActivity check a permission and install or re-request
 * window-inset handling on its ActionsContentView; the class has no state and cannot be
 * instantiated.
 */
package de.taldelor.unterhalt;

import android.view.View;

import shared.ui.actionscontentview.ActionsContentView;

final class ActivityHelper
{
	private ActivityHelper() {}

	public static int checkPermission(MainActivity activity, String permission)
	{
		return(activity.checkSelfPermission(permission));
	}

	public static void requestApplyInsets(ActionsContentView view)
	{
		view.requestApplyInsets();
	}

	public static void setApplyInsetsListener(ActionsContentView view, View.OnApplyWindowInsetsListener listener)
	{
		view.setOnApplyWindowInsetsListener(listener);
	}
}
