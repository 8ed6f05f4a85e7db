/*
 * Builds the qualification filter screen of the lawyer search, where five buttons each open a
 * picker dialog of values held in maps on MainActivity. The "Weitere Berufe" list comes straight
 * from a map MainActivity already holds. The other four lists are fetched from the server by
 * FetchPossibleValues tasks, which store each map on MainActivity and only then wire the button's
 * click listener. A pick is written to the matching MainActivity selection field, chosen by the
 * button's tag, and the stored lawyer result list is cleared. Running fetches are cancelled when
 * the view is destroyed.
 */
package de.taldelor.unterhalt.fragment;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.lanlaren.dav.adapter.StableArrayAdapter;
import com.lanlaren.dav.baseapp.R;
import com.lanlaren.dav.io.SOAPInterface;
import com.lanlaren.dav.utils.ArrayUtils;

import de.taldelor.unterhalt.MainActivity;

import java.util.ArrayList;
import java.util.HashMap;

public class AnwaltssucheQualifikationFragment extends Fragment {

	public static final String TAG = AnwaltssucheQualifikationFragment.class.getSimpleName();
	// Neatly define the information about our fragment.
	private static final String SCHEME = "fragment";
	private static final String AUTHORITY = "qualification";
	public static final Uri URI = new Uri.Builder().scheme(SCHEME).authority(AUTHORITY).build();

	/**
	 * Host activity, set in onCreateView. It owns the value maps, the current selections and the
	 * lawyer result list that this screen reads and writes.
	 */
	private MainActivity mainActivity = null;

	/**
	 * Each button carries a tag string set in onCreateView, and showPickerDialog compares that tag
	 * to decide which selection field on MainActivity a pick is stored in.
	 */
	Button rechtsgebiet = null;
	Button fachanwalt = null;
	Button berufe = null;
	Button fremdsprache = null;
	Button arbeitsgemeinschaft = null;

	/**
	 * One fetch per server-backed list, kept in fields so onDestroyView can cancel any that are
	 * still running.
	 */
	FetchPossibleValues fremdspracheTask = null;
	FetchPossibleValues argeTask = null;
	FetchPossibleValues rechtsgebieteTask = null;
	FetchPossibleValues fachanwaltTask = null;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// Inflate our content layout.
		View rootView = inflater.inflate(R.layout.fragment_anwaltsqualifikation, container, false);

		// Assumes the host is MainActivity; any other host makes this cast throw
		// ClassCastException.
		mainActivity = (MainActivity)getActivity();

		// Initialize labels
		getActivity().getActionBar().setTitle("Qualifikation");

		// Initialize select buttons and set keys as tag
		rechtsgebiet = (Button) rootView.findViewById(R.id.buttonRechtsgebiet);
		// These tag strings must match the literals compared in showPickerDialog, or a pick
		// changes the button text but is stored nowhere.
		rechtsgebiet.setTag("rechtsgebiet");
		fachanwalt = (Button) rootView.findViewById(R.id.buttonFachanwalt);
		fachanwalt.setTag("fachanwalt");
		berufe = (Button) rootView.findViewById(R.id.buttonWeitererBeruf);
		berufe.setTag("berufe");
		fremdsprache = (Button) rootView.findViewById(R.id.buttonFremdsprache);
		fremdsprache.setTag("fremdsprache");
		arbeitsgemeinschaft = (Button) rootView.findViewById(R.id.buttonArbeitsgemeinschaft);
		arbeitsgemeinschaft.setTag("arge");

		// This list is not fetched, so this button is wired at once from the map MainActivity
		// already holds.
		initializeBerufe();

		// Fetch values that require an internet connection. When we return, activate button again.

		fremdspracheTask = new FetchPossibleValues();
		fremdspracheTask.setContext(mainActivity);
		fremdspracheTask.setButton(fremdsprache);
		// The string passed here is the server key for getPossibleValues and is compared again in
		// onPostExecute. For the specialist-lawyer list that key is "fachanwaltschaft", not the
		// button tag "fachanwalt".
		fremdspracheTask.execute("fremdsprache");
		argeTask = new FetchPossibleValues();
		argeTask.setContext(mainActivity);
		argeTask.setButton(arbeitsgemeinschaft);
		argeTask.execute("arge");
		rechtsgebieteTask = new FetchPossibleValues();
		rechtsgebieteTask.setContext(mainActivity);
		rechtsgebieteTask.setButton(rechtsgebiet);
		rechtsgebieteTask.execute("rechtsgebiet");
		fachanwaltTask = new FetchPossibleValues();
		fachanwaltTask.setContext(mainActivity);
		fachanwaltTask.setButton(fachanwalt);
		fachanwaltTask.execute("fachanwaltschaft");

		return rootView;

	}

	/*
	 * Called only when the fragment's view has been detached.
	 */
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Cancel asyncTasks if navigated away from fragment
		if (fremdspracheTask != null) fremdspracheTask.cancel(true);
		if (argeTask != null) argeTask.cancel(true);
		if (rechtsgebieteTask != null) rechtsgebieteTask.cancel(true);
		if (fachanwaltTask != null) fachanwaltTask.cancel(true);
	}


	private void initializeFachanwalt() {

		fachanwalt.setActivated(false);

		// Picker items are the "no restriction" entry plus the map's values; the keys are never
		// shown or stored. The array is built once per call, so the dialog does not pick up later
		// changes to the map.
		final String[] listViewValues = ArrayUtils.stringArrayConcatAndSort(new String[]{getString(R.string.no_restriction)},
				mainActivity.qualiFachanwalt.values().toArray(new String[mainActivity.qualiFachanwalt.size()]));

		// Restores an earlier pick. A null or empty selection means "no restriction", and the
		// button keeps its current text.
		if (!isNullOrEmpty(mainActivity.qualiFachanwaltSelected)) {
			fachanwalt.setText(mainActivity.qualiFachanwaltSelected);
		}

		fachanwalt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showPickerDialog(mainActivity, "Fachanwalt f\u00fcr", listViewValues, fachanwalt);
			}
		});

	}

	private void initializeBerufe() {

		berufe.setActivated(false);

		final String[] listViewValues = ArrayUtils.stringArrayConcatAndSort(new String[]{getString(R.string.no_restriction)},
				mainActivity.qualiBerufe.values().toArray(new String[mainActivity.qualiBerufe.size()]));

		if (!isNullOrEmpty(mainActivity.qualiBerufeSelected)) {
			berufe.setText(mainActivity.qualiBerufeSelected);
		}

		berufe.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showPickerDialog(mainActivity, "Weitere Berufe", listViewValues, berufe);
			}
		});

	}

	private void initializeFremdsprache() {

		// Called only from onPostExecute once the fetched map is stored, so this button has no
		// click listener until its values arrive.
		final String[] listViewValues = ArrayUtils.stringArrayConcatAndSort(new String[]{getString(R.string.no_restriction)},
				mainActivity.qualiFremdsprache.values().toArray(new String[mainActivity.qualiFremdsprache.size()]));

		if (!isNullOrEmpty(mainActivity.qualiFremdspracheSelected)) {
			fremdsprache.setText(mainActivity.qualiFremdspracheSelected);
		}

		fremdsprache.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showPickerDialog(mainActivity, "Fremdsprache", listViewValues, fremdsprache);
			}
		});

	}

	private void initializeArbeitsgemeinschaft() {

		final String[] listViewValues = ArrayUtils.stringArrayConcatAndSort(new String[]{getString(R.string.no_restriction)},
				mainActivity.qualiArbeitsgemeinschaft.values().toArray(new String[mainActivity.qualiArbeitsgemeinschaft.size()]));

		if (!isNullOrEmpty(mainActivity.qualiArbeitsgemeinschaftSelected)) {
			arbeitsgemeinschaft.setText(mainActivity.qualiArbeitsgemeinschaftSelected);
		}

		arbeitsgemeinschaft.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showPickerDialog(mainActivity, "Arbeitsgemeinschaften", listViewValues, arbeitsgemeinschaft);
			}
		});

	}

	private void initializeRechtsgebiete() {

		final String[] listViewValues = ArrayUtils.stringArrayConcatAndSort(new String[]{getString(R.string.no_restriction)},
				mainActivity.qualiRechtsgebiete.values().toArray(new String[mainActivity.qualiRechtsgebiete.size()])) ;

		if (!isNullOrEmpty(mainActivity.qualiRechtsgebieteSelected)) {
			rechtsgebiet.setText(mainActivity.qualiRechtsgebieteSelected);
		}

		rechtsgebiet.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showPickerDialog(mainActivity, "Rechtsgebiete", listViewValues, rechtsgebiet);
			}
		});

	}

	/**
	 * Shows a list dialog of the given values. Clicking an item sets it as the button's text,
	 * stores it on MainActivity under the field matching the button's tag, and dismisses the
	 * dialog.
	 */
	public void showPickerDialog(Context context, String title, String[] values, final Button button) {

		final Dialog dialog = new Dialog(context);
		dialog.setTitle(title);

		LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View v = inflater.inflate(R.layout.dialog_list_view, null, false);

		dialog.setContentView(v);

		// load list items
		final ListView listview = (ListView) v.findViewById(R.id.listview);
		// Copies the array into an ArrayList for the adapter.
		ArrayList<String> list = new ArrayList<String>();
		for (String s: values) {
			list.add(s);
		}
		final StableArrayAdapter adapter = new StableArrayAdapter(context, android.R.layout.simple_list_item_1, list);
		listview.setAdapter(adapter);

		// dismiss dialog when clicking on list item
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, final View view,
					int position, long id) {
				final String item = (String) parent.getItemAtPosition(position);

				// set button text and save value to mainActivity
				button.setText(item);
				// Dispatch on the tag string set in onCreateView. A tag matching no branch stores
				// nothing, but the result list below is still cleared.
				if (button.getTag().equals("rechtsgebiet")) {
					mainActivity.qualiRechtsgebieteSelected = item;
					// The "no restriction" entry is stored as null, which isNullOrEmpty later
					// treats as no selection.
					if (item.equals(getString(R.string.no_restriction))) {
						mainActivity.qualiRechtsgebieteSelected = null;
					}
				} else if (button.getTag().equals("fachanwalt")) {
					mainActivity.qualiFachanwaltSelected = item;
					if (item.equals(getString(R.string.no_restriction))) {
						mainActivity.qualiFachanwaltSelected = null;
					}
				} else if (button.getTag().equals("berufe")) {
					mainActivity.qualiBerufeSelected = item;
					if (item.equals(getString(R.string.no_restriction))) {
						mainActivity.qualiBerufeSelected = null;
					}
				} else if (button.getTag().equals("fremdsprache")) {
					mainActivity.qualiFremdspracheSelected = item;
					if (item.equals(getString(R.string.no_restriction))) {
						mainActivity.qualiFremdspracheSelected = null;
					}
				} else if (button.getTag().equals("arge")) {
					mainActivity.qualiArbeitsgemeinschaftSelected = item;
					if (item.equals(getString(R.string.no_restriction))) {
						mainActivity.qualiArbeitsgemeinschaftSelected = null;
					}
				}
				// Runs after every pick, even when the same value is chosen again.
				mainActivity.resultListLawyers = null;

				dialog.dismiss();

			}
		});

		dialog.show();
	}

	/**
	 * Fetches the value map for one server key and, back on the UI thread, stores it on
	 * MainActivity and wires the matching button. It expects setContext and setButton to be called
	 * before execute.
	 */
	private class FetchPossibleValues extends AsyncTask<String, Void, HashMap<String, String>> {

		private Context context;
		private Button button;
		private String parameter;

		public void setContext(Context context) {
			this.context = context;			
		}

		public void setButton(Button button) {
			this.button = button;
		}

		@Override
		protected void onPreExecute() {
			// Marks the button inactive and shows "..." as a placeholder while loading.
			button.setActivated(false);
			button.setText("...");
		}

		@Override
		protected HashMap<String, String> doInBackground(String... params) {
			HashMap<String, String> possibleValues = null;
			// Each caller passes exactly one key. With several keys, only the last key's map and
			// name would survive, because parameter and possibleValues are overwritten on each
			// pass.
			for (String p: params) {
				parameter = p;
				possibleValues = (HashMap<String, String>) new SOAPInterface().getPossibleValues(context, parameter);
			}
			return possibleValues;
		}

		@Override
		protected void onPostExecute(HashMap<String, String> possibleValues) {

			// Skips all UI work if the fragment is no longer attached to its activity.
			if(isAdded()){

				// On a null or empty result, the lines below are skipped. The button is then
				// re-activated but keeps "..." and gets no click listener.
				if (possibleValues != null && !possibleValues.isEmpty()) {
					if (parameter.equals("fremdsprache")) {
						// For example, the "fremdsprache" result replaces MainActivity's language
						// map. The button then shows the saved pick, or "no restriction" if none
						// was made.
						mainActivity.qualiFremdsprache = possibleValues;
						if (isNullOrEmpty(mainActivity.qualiFremdspracheSelected)) {
							button.setText(mainActivity.getString(R.string.no_restriction));
						} else {
							button.setText(mainActivity.qualiFremdspracheSelected);
						}
						initializeFremdsprache();
					} else if (parameter.equals("arge")) {
						mainActivity.qualiArbeitsgemeinschaft = possibleValues;
						if (isNullOrEmpty(mainActivity.qualiArbeitsgemeinschaftSelected)) {
							button.setText(mainActivity.getString(R.string.no_restriction));
						} else {
							button.setText(mainActivity.qualiFremdspracheSelected);
						}
						initializeArbeitsgemeinschaft();
					} else if (parameter.equals("rechtsgebiet")) {
						mainActivity.qualiRechtsgebiete = possibleValues;
						if (isNullOrEmpty(mainActivity.qualiRechtsgebieteSelected)) {
							button.setText(mainActivity.getString(R.string.no_restriction));
						} else {
							button.setText(mainActivity.qualiFremdspracheSelected);
						}
						initializeRechtsgebiete();
					} else if (parameter.equals("fachanwaltschaft")) {
						mainActivity.qualiFachanwalt = possibleValues;
						if (isNullOrEmpty(mainActivity.qualiFachanwaltSelected)) {
							button.setText(mainActivity.getString(R.string.no_restriction));
						} else {
							button.setText(mainActivity.qualiFachanwaltSelected);
						}
						initializeFachanwalt();
					}
				}

				// Reached whether or not values arrived, so the activated state only means loading
				// has ended.
				button.setActivated(true);
			}
		}

	}

	/**
	 * Used for selection fields, where null or "" both mean no restriction was chosen.
	 */
	public boolean isNullOrEmpty(String s) {
		return s == null || s.isEmpty();
	}

}
