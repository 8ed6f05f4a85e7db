package de.taldelor.unterhalt.fragment;

import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.lanlaren.dav.baseapp.R;

/**
 * This fragment shows the app's name and version.
 */
public class AboutFragment extends Fragment {

	public static final String TAG = AboutFragment.class.getSimpleName();

	// Neatly define the information about our fragment.
	private static final String ABOUT_SCHEME = "fragment";
	private static final String ABOUT_AUTHORITY = "about";
	public static final Uri URI = new Uri.Builder().scheme(ABOUT_SCHEME).authority(ABOUT_AUTHORITY).build();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// Inflate our content layout.
		View rootView = inflater.inflate(R.layout.about, container, false);

		// Set ActionBar title
		getActivity().getActionBar().setTitle("Über die App");

		String version = "";
		try {
			// If the package lookup fails, the trace is printed and version stays empty, so the
			// text ends in "Version " with nothing after it.
			version = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		TextView text = (TextView) rootView.findViewById(R.id.textView1);
		text.setText(getString(R.string.app_name) + "\nVersion " + version);

		return rootView;
	}

}
