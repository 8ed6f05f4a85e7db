/*
 * Drives the lawyer search end to end in Robolectric against the server that TestSupport starts.
 * It covers the form, the country and qualification pickers, the result list, the detail screen
 * and the intents its rows start. Further cases cover no hits, no network, a service on a port
 * where nothing listens, and a call tap without the phone permission. Background fetches finish
 * only when the main looper is idled, which waitFor and the explicit idle calls do.
 */
package de.taldelor.unterhalt;

import static de.taldelor.unterhalt.TestSupport.onPort;
import static de.taldelor.unterhalt.TestSupport.shown;
import static de.taldelor.unterhalt.TestSupport.startActivity;
import static de.taldelor.unterhalt.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.lanlaren.dav.adapter.StableArrayAdapter;
import com.lanlaren.dav.baseapp.R;
import com.lanlaren.dav.io.SOAPLawyerDetail;

import de.taldelor.unterhalt.fragment.AnwaltDetailFragment;
import de.taldelor.unterhalt.fragment.AnwaltslistFragment;
import de.taldelor.unterhalt.fragment.AnwaltssucheFragment;
import de.taldelor.unterhalt.fragment.AnwaltssucheQualifikationFragment;
import de.taldelor.unterhalt.fragment.UnterhaltFragment;

import java.net.ServerSocket;
import java.util.HashMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LawyerSearchTest {

	private MainActivity activity;

	@Before
	public void start() throws Exception {
		activity = startActivity();
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/** Opens the search form from the menu and waits for its countries. */
	private View openSearch() throws Exception {
		// Menu position 1 is the search entry. The country button shows the no-restriction label
		// only after the country fetch has filled the picker.
		shadowOf((ListView) activity.findViewById(R.id.actions)).performItemClick(1);
		View form = shown(activity, AnwaltssucheFragment.TAG);
		waitFor(() -> text(form, R.id.buttonLand).equals("Keine Eingrenzung"));
		return form;
	}

	private Intent tap(View detail, int row) {
		detail.findViewById(row).performClick();
		// Returns the intent the click started, or null when nothing was started.
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void searchShowsResultsAndATapOpensTheDetailWhoseRowsStartIntents() throws Exception {
		View form = openSearch();
		form.findViewById(R.id.buttonLand).performClick();
		ListView countries = ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getListView();
		// Position 0 is the first name after sorting, and the form later maps it to its key for
		// the filter map.
		shadowOf(countries).performItemClick(0);
		assertEquals("Deutschland", text(form, R.id.buttonLand));
		((EditText) form.findViewById(R.id.editTextPLZ)).setText("101");
		form.findViewById(R.id.genderW).performClick();
		form.findViewById(R.id.buttonAnwalt).performClick();
		assertEquals("DE", activity.lawyerData.get("land"));

		View list = shown(activity, AnwaltslistFragment.TAG);
		waitFor(() -> text(list, R.id.textResult).equals("2 Anwälte gefunden"));
		ListView lawyers = (ListView) list.findViewById(R.id.lawyerListView);
		View row = lawyers.getAdapter().getView(0, null, lawyers);
		assertEquals("Anna Beispiel", text(row, R.id.anwaltName));
		shadowOf(lawyers).performItemClick(0);

		View detail = shown(activity, AnwaltDetailFragment.TAG);
		assertEquals("Rechtsanwältin", text(detail, R.id.textAnwalt));
		assertEquals("Musterweg 1\n10115 Berlin", text(detail, R.id.textAnschrift));
		assertEquals(View.VISIBLE, detail.findViewById(R.id.mailImageView).getVisibility());
		// The areas of law arrive after the screen appears, so they need waitFor, while the title
		// and address are checked at once.
		waitFor(() -> text(detail, R.id.textRechtsgebiete).equals("Familienrecht\nErbrecht"));
		assertEquals("Englisch", text(detail, R.id.textFremdsprachen));
		assertEquals("ARGE Familien- und Erbrecht", text(detail, R.id.textMitgliedschaften));

		// The mail row wraps its intent in EXTRA_INTENT, as a chooser does, so the address is read
		// from the inner intent.
		Intent mail = tap(detail, R.id.mailLinearLayout).getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("beispiel@lawyer-search.example", mail.getData().getSchemeSpecificPart());
		assertEquals("http://www.lawyer-search.example/beispiel", tap(detail, R.id.internetLinearLayout).getData().toString());
		Intent call = tap(detail, R.id.telefonLinearLayout);
		// The phone row calls directly instead of opening the dialer, which is why the permission
		// case below exists.
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:030 1000101", call.getData().toString());
		assertEquals("geo:0,0?q=Berlin+10115+Musterweg 1+Deutschland", tap(detail, R.id.anschriftLinearLayout).getData().toString());

		// Back restores the list with its count already shown, without waiting for a fetch.
		activity.onBackPressed();
		assertEquals("2 Anwälte gefunden", text(shown(activity, AnwaltslistFragment.TAG), R.id.textResult));
	}

	@Test
	public void noHitsShowsADialogAndGoesBack() throws Exception {
		View form = openSearch();
		((EditText) form.findViewById(R.id.editTextPLZ)).setText("99999");
		// This postcode gets no hits, so the list screen removes itself and leaves a dialog over
		// the form.
		form.findViewById(R.id.buttonAnwalt).performClick();
		waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag(AnwaltslistFragment.TAG) == null);
		assertEquals("Keine Treffer", shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).getTitle());
		shown(activity, AnwaltssucheFragment.TAG);
	}

	@Test
	public void withoutNetworkTheSearchShowsADialogAndTheScreenStays() {
		ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network the activity refuses the switch: a dialog appears and the
		// calculator screen stays.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		activity.updateContent(AnwaltssucheFragment.URI);
		assertEquals("Kein Internet", shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).getTitle());
		shown(activity, UnterhaltFragment.TAG);
	}

	@Test
	public void aQualificationPickNarrowsTheNextSearchAndNoRestrictionClearsIt() throws Exception {
		openSearch().findViewById(R.id.buttonQualifikation).performClick();
		View filters = shown(activity, AnwaltssucheQualifikationFragment.TAG);
		Button language = (Button) filters.findViewById(R.id.buttonFremdsprache);
		waitFor(() -> text(filters, R.id.buttonFachanwalt).equals("Keine Eingrenzung"));

		language.performClick();
		ListView values = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listview);
		// The no-restriction entry is not at position 0 in this list, so further down it is found
		// by getPosition.
		assertEquals("Englisch", values.getAdapter().getItem(0));
		shadowOf(values).performItemClick(0);
		assertEquals("Englisch", language.getText().toString());

		activity.onBackPressed();
		shown(activity, AnwaltssucheFragment.TAG).findViewById(R.id.buttonAnwalt).performClick();
		View list = shown(activity, AnwaltslistFragment.TAG);
		waitFor(() -> text(list, R.id.textResult).equals("6 Anwälte gefunden"));
		// The language pick is stored on the activity and joins the filters under its key "en",
		// added by the result screen to the form's own filters.
		assertEquals("en", activity.lawyerData.get("fremdsprache"));

		activity.onBackPressed();
		shown(activity, AnwaltssucheFragment.TAG).findViewById(R.id.buttonQualifikation).performClick();
		View again = shown(activity, AnwaltssucheQualifikationFragment.TAG);
		Button languageAgain = (Button) again.findViewById(R.id.buttonFremdsprache);
		// Reopening the filter screen shows the kept choice once its lists have loaded.
		waitFor(() -> languageAgain.getText().toString().equals("Englisch"));
		languageAgain.performClick();
		ListView valuesAgain = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listview);
		shadowOf(valuesAgain).performItemClick(((StableArrayAdapter) valuesAgain.getAdapter()).getPosition("Keine Eingrenzung"));
		assertEquals("Keine Eingrenzung", languageAgain.getText().toString());
		// Picking no-restriction clears the stored language to null instead of storing the label.
		assertNull(activity.qualiFremdspracheSelected);
	}

	@Test
	public void anUnreachableServiceLeavesTheFormAndTheDetailAsTheyWereAndFindsNoHits() throws Exception {
		int closed;
		// Binding port 0 and closing the socket at once yields a port nothing listens on, so each
		// request to it is refused.
		try (ServerSocket socket = new ServerSocket(0)) {
			closed = socket.getLocalPort();
		}
		onPort(closed, () -> {
			activity.updateContent(AnwaltssucheFragment.URI);
			activity.detailLawyer = new SOAPLawyerDetail("<item><md5>x</md5></item>");
			activity.updateContent(AnwaltDetailFragment.URI, true);
			shadowOf(Looper.getMainLooper()).idle();
			// Without the service the detail's areas keep the "--" placeholder.
			assertEquals("--", text(shown(activity, AnwaltDetailFragment.TAG), R.id.textRechtsgebiete));
			activity.onBackPressed();
			// The failed country fetch leaves the button with its layout text and no picker.
			assertEquals("...", text(shown(activity, AnwaltssucheFragment.TAG), R.id.buttonLand));
			activity.lawyerData = new HashMap<String, String>();
			activity.updateContent(AnwaltslistFragment.URI);
			shadowOf(Looper.getMainLooper()).idle();
			return null;
		});
		// An empty filter map sent to the unreachable service ends like a search without hits.
		assertEquals("Keine Treffer", shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).getTitle());
		shown(activity, AnwaltssucheFragment.TAG);
	}

	/** Refuses ACTION_CALL as Android does while the call permission is not granted. */
	public static class NoCallPermissionActivity extends MainActivity {
		@Override
		public void startActivityFromFragment(Fragment fragment, Intent intent, int requestCode, Bundle options) {
			// The SecurityException imitates the platform's refusal. The test then sees that the
			// click neither crashes nor starts an activity.
			if (Intent.ACTION_CALL.equals(intent.getAction()))
				throw new SecurityException("CALL_PHONE not granted");
			super.startActivityFromFragment(fragment, intent, requestCode, options);
		}
	}

	@Test
	public void withoutTheCallPermissionATapOnThePhoneStartsNothing() {
		MainActivity denied = Robolectric.buildActivity(NoCallPermissionActivity.class).setup().get();
		denied.detailLawyer = new SOAPLawyerDetail("<item><md5>x</md5><telefon>030 1000101</telefon></item>");
		denied.updateContent(AnwaltDetailFragment.URI, true);
		shown(denied, AnwaltDetailFragment.TAG).findViewById(R.id.telefonLinearLayout).performClick();
		assertNull(shadowOf(denied).getNextStartedActivity());
	}
}
