package de.taldelor.unterhalt;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import java.io.IOException;
import java.util.concurrent.Callable;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import standin.StandInServer;

final class TestSupport {

	/** Starts MainActivity with the stand-in server of stubs/ running where the proxy setting points. */
	static MainActivity startActivity() throws IOException {
		if (System.getProperty("standin.started") == null) {
			StandInServer.start(Integer.getInteger("http.proxyPort"));
			System.setProperty("standin.started", "true");
		}
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/** Calls body with the service hosts pointed at the port and AsyncTask work run at once. */
	static void onPort(int port, Callable<?> body) throws Exception {
		String standIn = System.getProperty("http.proxyPort");
		System.setProperty("http.proxyPort", String.valueOf(port));
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		try {
			body.call();
		} finally {
			System.setProperty("http.proxyPort", standIn);
		}
	}

	/** Runs the main looper until the condition holds, so that AsyncTask results arrive. */
	static void waitFor(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; !condition.getAsBoolean(); i++) {
			assertTrue("timed out", i < 500);
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** The view of the fragment that shows under the tag. */
	static View shown(MainActivity activity, String tag) {
		Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(tag);
		assertTrue(tag + " shows", fragment != null && fragment.isVisible());
		return fragment.getView();
	}
}
