/*
 * Checks MainActivity's screen switching in Robolectric: the start notice and calculator,
 * restoring the last screen after recreation, the side menu, routing by Uri to info, about and web
 * screens, and what back does on each. Screens are found by fragment tag through
 * TestSupport.shown, which also asserts that they are visible.
 */
package de.taldelor.unterhalt;

import static de.taldelor.unterhalt.TestSupport.shown;
import static de.taldelor.unterhalt.TestSupport.startActivity;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.net.Uri;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import de.taldelor.unterhalt.fragment.AboutFragment;
import de.taldelor.unterhalt.fragment.InfoTextFragment;
import de.taldelor.unterhalt.fragment.UnterhaltFragment;
import de.taldelor.unterhalt.fragment.WebViewFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWebView;

import shared.ui.actionscontentview.ActionsContentView;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * The side menu's list and content ids come from the base app's R class, unlike the container
	 * id taken from this app's R.
	 */
	private static final int BASE_ACTIONS = com.lanlaren.dav.baseapp.R.id.actions;
	private static final int BASE_CONTENT = com.lanlaren.dav.baseapp.R.id.content;

	@Test
	public void startShowsNoticeAndCalculator() throws Exception {
		MainActivity activity = startActivity();
		// The notice dialog opens on start above the calculator, whose title the action bar
		// already shows.
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals("Hinweis", shadowOf(dialog).getTitle());
		assertEquals("Unterhaltsrechner", activity.getActionBar().getTitle());
		shown(activity, UnterhaltFragment.TAG);
	}

	@Test
	public void recreatedActivityReopensItsLastScreen() {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		controller.get().updateContent(AboutFragment.URI);
		// recreate destroys and rebuilds the activity, so finding the about screen afterwards
		// shows that the last screen is restored.
		MainActivity recreated = controller.recreate().get();
		shown(recreated, AboutFragment.TAG);
	}

	@Test
	public void menuButtonOpensAndClosesTheMenuAndAnEntryOpensItsScreen() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		ActionsContentView menu = (ActionsContentView) activity.findViewById(R.id.actionsContentView);
		ViewGroup content = (ViewGroup) menu.findViewById(BASE_CONTENT);
		assertFalse(menu.isActionsShown());
		// The first child of the content area acts as the menu button, and each click toggles the
		// menu.
		content.getChildAt(0).performClick();
		assertTrue(menu.isActionsShown());
		content.getChildAt(0).performClick();
		assertFalse(menu.isActionsShown());

		content.getChildAt(0).performClick();
		ListView actions = (ListView) menu.findViewById(BASE_ACTIONS);
		// The row that ActionsAdapter builds for position 3 is checked for its label and a start
		// drawable.
		TextView row = (TextView) actions.getAdapter().getView(3, null, actions);
		assertEquals("DAV", row.getText().toString());
		assertTrue(row.getCompoundDrawables()[0] != null);
		shadowOf(actions).performItemClick(3);
		// Choosing an entry closes the menu and switches both the title and the screen.
		assertFalse(menu.isActionsShown());
		assertEquals("DAV", activity.getActionBar().getTitle());
		shown(activity, InfoTextFragment.TAG);
	}

	@Test
	public void infoRouteShowsItsTitleAndTextWithClickableLinks() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		activity.updateContent(Uri.parse("fragment://contact"));
		assertEquals("Kontakt", activity.getActionBar().getTitle());
		TextView text = (TextView) shown(activity, InfoTextFragment.TAG).findViewById(com.lanlaren.dav.baseapp.R.id.infoText);
		assertTrue(text.getText().toString().contains("app@lawyer-association.example"));
		URLSpan[] links = ((Spanned) text.getText()).getSpans(0, text.length(), URLSpan.class);
		assertEquals("mailto:app@lawyer-association.example", links[0].getURL());
	}

	@Test
	public void aboutShowsNameAndVersion() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		activity.updateContent(AboutFragment.URI);
		TextView text = (TextView) shown(activity, AboutFragment.TAG).findViewById(com.lanlaren.dav.baseapp.R.id.textView1);
		// Name and version are joined by a newline, as AboutFragment builds them.
		assertEquals("Unterhaltsrechner\nVersion 1.0", text.getText().toString());
		assertEquals("Über die App", activity.getActionBar().getTitle());
	}

	@Test
	public void webLinkLoadsItsPageAndBackGoesBackInThePageFirst() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		ListView actions = (ListView) activity.findViewById(BASE_ACTIONS);
		// Position 8 is a web link; its Uri opens the web screen and loads the page.
		shadowOf(actions).performItemClick(8);
		WebView web = (WebView) shown(activity, WebViewFragment.TAG).findViewById(com.lanlaren.dav.baseapp.R.id.webview);
		ShadowWebView page = shadowOf(web);
		assertEquals("http://service.lawyer-association.example/", page.getLastLoadedUrl());
		activity.updateContent(Uri.parse("http://www.lawyer-association.example/"));
		// A second http Uri reuses the same WebView instead of adding a screen, and only the
		// loaded page changes.
		assertEquals(web, shown(activity, WebViewFragment.TAG).findViewById(com.lanlaren.dav.baseapp.R.id.webview));
		assertEquals("http://www.lawyer-association.example/", page.getLastLoadedUrl());

		page.setCanGoBack(true);
		activity.onBackPressed();
		// Back first goes back in the page history, because WebViewFragment.onBackPressed returns
		// true, so the activity stays.
		assertEquals(1, page.getGoBackInvocations());
		assertFalse(activity.isFinishing());

		page.setCanGoBack(false);
		activity.onBackPressed();
		assertEquals(1, page.getGoBackInvocations());
		// Without page history, back falls through to the activity and finishes it.
		assertTrue(activity.isFinishing());
	}

	@Test
	public void backPopsASeparateScreen() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		shown(activity, UnterhaltFragment.TAG).findViewById(R.id.unterhaltInfoButton).performClick();
		// The info button opens a separate screen on the back stack, so back returns to the
		// calculator instead of finishing.
		assertEquals("Unterhalt", activity.getActionBar().getTitle());
		shown(activity, InfoTextFragment.TAG);
		activity.onBackPressed();
		shown(activity, UnterhaltFragment.TAG);
		assertFalse(activity.isFinishing());
	}
}
