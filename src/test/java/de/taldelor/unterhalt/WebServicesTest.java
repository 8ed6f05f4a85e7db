package de.taldelor.unterhalt;

import static de.taldelor.unterhalt.TestSupport.onPort;
import static de.taldelor.unterhalt.TestSupport.startActivity;
import static de.taldelor.unterhalt.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.lanlaren.dav.adapter.PresseListAdapter;
import com.lanlaren.dav.io.SOAPInterface;
import com.lanlaren.dav.io.SOAPLawyerDetail;
import com.sun.net.httpserver.HttpServer;

import de.taldelor.unterhalt.fragment.InfoTextFragment;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebServicesTest {

	@Test
	public void startFetchesPressYearsAndTheFirstYearsItemsShownAsRows() throws Exception {
		MainActivity activity = startActivity();
		waitFor(() -> activity.presseMeldungen != null);
		assertEquals("2026", activity.presseJahre[0]);
		assertEquals(3, activity.presseJahre.length);
		assertEquals(3, activity.presseMeldungen.length());

		List<JSONObject> items = new ArrayList<JSONObject>();
		items.add(activity.presseMeldungen.getJSONObject(0));
		View row = new PresseListAdapter(items, activity).getView(0, null, null);
		assertEquals("Neue Unterhaltsbeträge ab Januar",
				((TextView) row.findViewById(com.lanlaren.dav.baseapp.R.id.presseTitle)).getText().toString());
		assertEquals("20.11.2026", ((TextView) row.findViewById(com.lanlaren.dav.baseapp.R.id.presseDate)).getText().toString());

		activity.presseSelected = "<b>" + items.get(0).getString("title") + "</b>";
		activity.updateContent(Uri.parse("fragment://pressedetail"));
		assertEquals("Presse", activity.getActionBar().getTitle());
		assertEquals("Neue Unterhaltsbeträge ab Januar", ((TextView) TestSupport.shown(activity, InfoTextFragment.TAG)
				.findViewById(com.lanlaren.dav.baseapp.R.id.infoText)).getText().toString());
	}

	@Test
	public void randomLawyersAreThoseMatchingEveryFilter() throws Exception {
		MainActivity activity = startActivity();
		HashMap<String, String> filter = new HashMap<String, String>();
		filter.put("plz", "1011");
		filter.put("geschlecht", "w");
		filter.put("count", "1");
		List<SOAPLawyerDetail> lawyers = new SOAPInterface().getRandomLawyers(activity, filter);
		assertEquals(1, lawyers.size());
		assertEquals("2", lawyers.get(0).resultCount);
		assertEquals("Beispiel", lawyers.get(0).nachname);
		assertTrue(lawyers.get(0).plz.startsWith("1011"));

		filter.put("ort", "Nirgendwo");
		assertTrue(new SOAPInterface().getRandomLawyers(activity, filter).isEmpty());
	}

	@Test
	public void anEmptyYearListFetchesNoItemsAndAReplyThatIsNoXmlGivesNull() throws Exception {
		MainActivity activity = startActivity();
		HttpServer empty = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		empty.createContext("/", exchange -> {
			exchange.sendResponseHeaders(200, 2);
			try (OutputStream os = exchange.getResponseBody()) {
				os.write("[]".getBytes());
			}
		});
		empty.start();
		try {
			onPort(empty.getAddress().getPort(), () -> {
				MainActivity started = Robolectric.buildActivity(MainActivity.class).setup().get();
				shadowOf(Looper.getMainLooper()).idle();
				assertEquals(0, started.presseJahre.length);
				assertNull(new SOAPInterface().getLawyer(activity, "x"));
				assertNull(new SOAPInterface().getRandomLawyers(activity, new HashMap<String, String>()));
				return null;
			});
		} finally {
			empty.stop(0);
		}
	}
}
