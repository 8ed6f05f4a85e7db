/*
 * Runs the lawyer search form and hands its filters to MainActivity, which holds the state shared
 * across screens: the country map and sorted name list, the chosen country, the filter map and the
 * cached results. On first show the countries are fetched on a background task, and the picker is
 * wired only after they arrive; later shows reuse the activity's copy. The search button rebuilds
 * the filter map from the current inputs and switches to the result screen.
 */
package de.taldelor.unterhalt.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;

import com.lanlaren.dav.baseapp.R;
import com.lanlaren.dav.io.SOAPInterface;
import com.lanlaren.dav.utils.ArrayUtils;

import de.taldelor.unterhalt.MainActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * The lawyer search form: postcode, town, country and gender, with the way on to the
 * qualification filters and to the results. The countries are loaded once from the server and
 * kept in MainActivity.
 */
public class AnwaltssucheFragment extends Fragment {

	public static final String TAG = AnwaltssucheFragment.class.getSimpleName();
	// Neatly define the information about our fragment.
	private static final String SCHEME = "fragment";
	private static final String AUTHORITY = "search";
	public static final Uri URI = new Uri.Builder().scheme(SCHEME).authority(AUTHORITY).build();

	private MainActivity mainActivity = null;
	private Button land = null;
	private FetchLaender fetchLaenderTask = null;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// Inflate our content layout.
		View rootView = inflater.inflate(R.layout.fragment_anwaltssuche, container, false);

		mainActivity = (MainActivity)getActivity();

		// Initialize labels
		getActivity().getActionBar().setTitle("Anwaltssuche");

		final EditText plz = (EditText) rootView.findViewById(R.id.editTextPLZ);
		final EditText ort = (EditText) rootView.findViewById(R.id.editTextOrt);
		final RadioButton genderM = (RadioButton) rootView.findViewById(R.id.genderM);
		final RadioButton genderW = (RadioButton) rootView.findViewById(R.id.genderW);

		land = (Button) rootView.findViewById(R.id.buttonLand);
		// A null list means no fetch has succeeded yet, so a failed or empty reply leads to a new
		// fetch the next time the form is built. Until then the country button has no click
		// handler.
		if (mainActivity.landValues == null) {
			fetchLaenderTask = new FetchLaender();
			fetchLaenderTask.setContext(mainActivity);
			fetchLaenderTask.execute("land");
		} else {
			initializeLand();
		}

		rootView.findViewById(R.id.buttonQualifikation).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mainActivity.updateContent(AnwaltssucheQualifikationFragment.URI);
			}
		});

		rootView.findViewById(R.id.buttonAnwalt).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Only the filters set here go in; the qualification filters are added by the
				// result screen.
				HashMap<String, String> lawyerData = new HashMap<String, String>();
				lawyerData.put("plz", plz.getText().toString());
				lawyerData.put("ort", ort.getText().toString());
				if (!isNullOrEmpty(mainActivity.landSelected)) {
					// The stored selection is a display name, and the filter needs its key from
					// the map of the same fetch; in the tests the picked name becomes "DE".
					lawyerData.put("land", MainActivity.getKeyByValue(mainActivity.landKV, mainActivity.landSelected));
				}
				// With neither radio button checked, the map simply has no gender key.
				if (genderM.isChecked()) {
					lawyerData.put("geschlecht", "m");
				} else if (genderW.isChecked()) {
					lawyerData.put("geschlecht", "w");
				}
				mainActivity.lawyerData = lawyerData;
				mainActivity.resultListLawyers = null;
				mainActivity.updateContent(AnwaltslistFragment.URI);
			}
		});

		return rootView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Cancelling means onPostExecute does not run for this task, so a reply that arrives after
		// the view is gone never touches the old button.
		if (fetchLaenderTask != null) fetchLaenderTask.cancel(true);
	}

	/**
	 * The picker lists the country names together with the no-restriction entry.
	 */
	private void initializeLand() {
		// An unset or empty selection shows the no-restriction label, which the tests wait for as
		// the sign that the countries have loaded.
		land.setText(isNullOrEmpty(mainActivity.landSelected) ? getString(R.string.no_restriction) : mainActivity.landSelected);
		land.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				new AlertDialog.Builder(mainActivity)
						.setTitle("Land")
						.setItems(mainActivity.landValues, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								// which indexes the same array the dialog lists, so the stored
								// value is always one of landValues, including the no-restriction
								// entry.
								mainActivity.landSelected = mainActivity.landValues[which];
								land.setText(mainActivity.landSelected);
							}
						})
						.show();
			}
		});
	}

	private class FetchLaender extends AsyncTask<String, Void, Map<String, String>> {

		private Context context;

		public void setContext(Context context) {
			this.context = context;
		}

		@Override
		protected Map<String, String> doInBackground(String... params) {
			return new SOAPInterface().getPossibleValues(context, params[0]);
		}

		@Override
		protected void onPostExecute(Map<String, String> possibleValues) {
			// isAdded skips a fragment that was detached in the meantime, where getString would
			// throw; a null or empty map leaves everything unset.
			if (isAdded() && possibleValues != null && !possibleValues.isEmpty()) {
				mainActivity.landKV = possibleValues;
				// The no-restriction label is sorted together with the names, so its place in the
				// picker depends on the sort, not on being added first.
				mainActivity.landValues = ArrayUtils.stringArrayConcatAndSort(new String[]{getString(R.string.no_restriction)},
						possibleValues.values().toArray(new String[possibleValues.size()]));
				initializeLand();
			}
		}
	}

	/**
	 * Null and "" are both treated as "nothing selected".
	 */
	public boolean isNullOrEmpty(String s) {
		return s == null || s.isEmpty();
	}

}
