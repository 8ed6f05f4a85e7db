/*
 * Stand-in for the ActionsContentView UI library, which no registry serves. It holds only the
 * members that the app calls: a horizontal view group whose first child is the actions view and
 * whose second is the content view; showActions() shows the actions beside the content and
 * showContent() hides them again.
 */
package shared.ui.actionscontentview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class ActionsContentView extends LinearLayout {

	private int swipingType;

	public ActionsContentView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		showContent();
	}

	public void setSwipingType(int swipingType) {
		this.swipingType = swipingType;
	}

	public boolean isActionsShown() {
		return getChildAt(0).getVisibility() == View.VISIBLE;
	}

	public void showActions() {
		getChildAt(0).setVisibility(View.VISIBLE);
	}

	public void showContent() {
		getChildAt(0).setVisibility(View.GONE);
	}
}
