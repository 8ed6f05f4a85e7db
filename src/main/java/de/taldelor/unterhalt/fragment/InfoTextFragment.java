package de.taldelor.unterhalt.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.lanlaren.dav.baseapp.R;

import de.taldelor.unterhalt.MainActivity;

/**
 * This fragment displays the info text held by the main activity.
 */
public class InfoTextFragment extends Fragment {

	public static final String TAG = InfoTextFragment.class.getSimpleName();

	// Neatly define the information about our fragment.
	private static final String SCHEME = "fragment";
	private static final String AUTHORITY = "infotext";
	public static final Uri URI = new Uri.Builder().scheme(SCHEME).authority(AUTHORITY).build();

	/**
	 * Static and shared by every instance. It must be assigned before the view is created, or the
	 * action bar shows the previous or empty title.
	 */
	public static String TITLE = "";

	private TextView infoText = null;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// Inflate our content layout.
		View rootView = inflater.inflate(R.layout.fragment_infotext, container, false);


		// Set ActionBar title
		getActivity().getActionBar().setTitle(TITLE);

		// Set TextView text to the info text in mainActivity
		infoText = (TextView) rootView.findViewById(R.id.infoText);
		// Makes links inside the info text clickable.
		infoText.setMovementMethod(LinkMovementMethod.getInstance());
		FragmentActivity activity = getActivity();
		// The text comes only from MainActivity. Under any other host activity, the view keeps the
		// text from its layout.
		if (activity instanceof MainActivity) {
			MainActivity mainActivity = (MainActivity) activity;
			infoText.setText(mainActivity.infoText);
		}

		return rootView;

	}

}
