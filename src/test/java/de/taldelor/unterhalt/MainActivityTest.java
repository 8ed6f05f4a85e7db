package de.taldelor.unterhalt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import de.taldelor.unterhalt.fragment.UnterhaltFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void startShowsNoticeAndCalculator() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals("Hinweis", shadowOf(dialog).getTitle());
		assertEquals("Unterhaltsrechner", activity.getActionBar().getTitle());
		assertTrue(activity.getSupportFragmentManager().findFragmentByTag(UnterhaltFragment.TAG).isVisible());
	}
}
