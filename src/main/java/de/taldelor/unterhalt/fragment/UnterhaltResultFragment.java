/*
 * Computes and shows child support amounts for up to three children from the income and ages
 * stored on MainActivity. On view creation it takes the activity, reads a JSON table set from
 * assets, then finds each child's amount by income bracket, age band and table index. The third
 * child is looked up in the second table, the first two in the first. Per-child amounts, their
 * sum, income minus the sum and a claim value are shown as German euro amounts.
 */
package de.taldelor.unterhalt.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import de.taldelor.unterhalt.MainActivity;
import de.taldelor.unterhalt.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.NumberFormat;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;

public class UnterhaltResultFragment extends Fragment {

	public static final String TAG = UnterhaltResultFragment.class.getSimpleName();
	private static final String SCHEME = "fragment";
	private static final String AUTHORITY = "unterhalt_result";
	public static final Uri URI = new Uri.Builder().scheme(SCHEME).authority(AUTHORITY).build();

	/**
	 * German currency format, so 1234.5 renders like "1.234,50 €".
	 */
	private NumberFormat format = NumberFormat.getCurrencyInstance(Locale.GERMANY);

	public MainActivity mainActivity = null;
	public String unterhaltValuesJson = null;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_unterhalt_result, container, false);

		// Must run before the JSON load and the lookups, since both read from mainActivity.
		mainActivity = (MainActivity) getActivity();

		// load the unterhalt values json from assets
		unterhaltValuesJson = this.loadJsonFromAssets("unterhalt_values.json");

		// get the textviews
		TextView child1 = (TextView) rootView.findViewById(R.id.child1Text);
		TextView child2 = (TextView) rootView.findViewById(R.id.child2Text);
		TextView child3 = (TextView) rootView.findViewById(R.id.child3Text);
		TextView all = (TextView) rootView.findViewById(R.id.sumChildren);
		TextView ansp = (TextView) rootView.findViewById(R.id.anspruch);
		TextView einkommen = (TextView) rootView.findViewById(R.id.difference);

		double sumChildren, difference, anspruch, income;
		int age1, age2, age3;
		age1 = mainActivity.ageChild1;
		age2 = mainActivity.ageChild2;
		age3 = mainActivity.ageChild3;

		// calculate the amount of unterhalt that the parent has to pay for each child
		double unterhaltChild1 = getUnterhaltForChild(age1, false);
		double unterhaltChild2 = getUnterhaltForChild(age2, false);
		double unterhaltChild3 = getUnterhaltForChild(age3, true);

		sumChildren = unterhaltChild1 + unterhaltChild2 + unterhaltChild3;
		income = mainActivity.income;
		difference = income - sumChildren;
		einkommen.setText(format.format(difference));
		// For example, income 2000 and sum 700 leave 1300, so the claim is 2000 - 1450 = 550.
		// Income 3000 and sum 800 leave 2200, so the sum of 800 is shown.
		if (difference < 1450) {
			anspruch = income - 1450;
			// An income below 1450 gives a zero claim.
			if (anspruch < 0) {
				ansp.setText("0 €");
			} else {
				ansp.setText(format.format(anspruch));
			}
		} else {
			ansp.setText(format.format(sumChildren));
		}
		all.setText(format.format(sumChildren)); // show how much the parent has to pay altogether

		// Age 0 marks no child, and getUnterhaltForChild then returns 0 as well.
		if (age1>0) {
			child1.setText(format.format(unterhaltChild1));
		} else {
			child1.setText("0 €");
		}

		if (age2>0) {
			child2.setText(format.format(unterhaltChild2));
		} else {
			child2.setText("0 €");
		}

		if (age3>0) {
			child3.setText(format.format(unterhaltChild3));
		} else {
			child3.setText("0 €");
		}

		return rootView;
	}

	/**
	 * Brackets are checked in ascending order with inclusive upper bounds. For example, 3000 fails
	 * <= 2900 and matches <= 3300, giving index 3. Anything above 9700 is index 14, so each table
	 * needs 15 rows.
	 */
	private int getIncomeIndex() {
		int index;

		if (mainActivity.income <= 2100) {
			index = 0;
		} else if (mainActivity.income <= 2500) {
			index = 1;
		} else if (mainActivity.income <= 2900) {
			index = 2;
		} else if (mainActivity.income <= 3300) {
			index = 3;
		} else if (mainActivity.income <= 3700) {
			index = 4;
		} else if (mainActivity.income <= 4100) {
			index = 5;
		} else if (mainActivity.income <= 4500) {
			index = 6;
		} else if (mainActivity.income <= 4900) {
			index = 7;
		} else if (mainActivity.income <= 5300) {
			index = 8;
		} else if (mainActivity.income <= 5700) {
			index = 9;
		} else if (mainActivity.income <= 6400) {
			index = 10;
		} else if (mainActivity.income <= 7200) {
			index = 11;
		} else if (mainActivity.income <= 8200) {
			index = 12;
		} else if (mainActivity.income <= 9700) {
			index = 13;
		} else {
			index = 14;
		}

		return index;
	}

	/**
	 * Ages 0–5 map to column 0 and 6–11 to column 1; every other age, negatives included, maps to
	 * 2.
	 */
	private Integer getAgeIndex(int age) {
		if (age >= 0 && age <= 5) {
			return 0;
		} else if (age >= 6 && age <= 11) {
			return 1;
		} else {
			return 2;
		}
	}

	/**
	 * Parses the whole JSON string again on each call. The root is an array of tables, each table
	 * is an array of income rows, and each row is indexed by age band. Age 0 returns 0 without
	 * reading the JSON.
	 */
	public double getUnterhaltForChild(int age, boolean naechsteStufe) {
		if (age != 0) {
			Integer ageIndex = getAgeIndex(age);
			Integer incomeIndex = getIncomeIndex();
			Integer tableIndex = 0;

			if (naechsteStufe) {
				tableIndex = 1;
			}

			try {
				JSONArray root = new JSONArray(unterhaltValuesJson);
				JSONArray table = root.getJSONArray(tableIndex);
				JSONArray incomeRow = table.getJSONArray(incomeIndex);

				return incomeRow.getDouble(ageIndex);
			} catch (JSONException e) {
				e.printStackTrace();
				return 0;
			}
		} else {
			return 0;
		}
	}

	/**
	 * Lines are appended without separators, so the file comes back joined into one line. On a
	 * read error, whatever was read so far, possibly nothing, is returned.
	 */
	private String loadJsonFromAssets(String filename) {
		BufferedReader reader = null;
		StringBuffer buf = new StringBuffer();
		try {
			reader = new BufferedReader(
					new InputStreamReader(mainActivity.getAssets().open(filename)));

			// do reading, usually loop until end of file reading
			String line = null;
			while ( ( line = reader.readLine() ) != null )
				buf.append(line); //process line

		} catch (IOException e) {
			e.printStackTrace();
		}
		finally {
			try {
				reader.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return buf.toString();
	}

}
