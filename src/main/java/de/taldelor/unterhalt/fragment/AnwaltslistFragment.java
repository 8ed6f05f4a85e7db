/*
 * Shows the lawyer search results and opens the detail screen for a tapped entry. onCreateView
 * reuses the list cached in MainActivity.resultListLawyers when present. Otherwise
 * FetchRandomLawyers sends MainActivity.lawyerData, extended by a result count and the selected
 * qualification filters, to SOAPInterface.getRandomLawyers in the background. An empty result
 * shows a dialog and goes back; a non-empty one is cached in the activity and passed to
 * initializeList. onDestroyView cancels a running fetch.
 */
package de.taldelor.unterhalt.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.lanlaren.dav.adapter.LawyerListAdapter;
import com.lanlaren.dav.baseapp.R;
import com.lanlaren.dav.io.SOAPInterface;
import com.lanlaren.dav.io.SOAPLawyerDetail;

import de.taldelor.unterhalt.MainActivity;

import java.util.HashMap;
import java.util.List;

public class AnwaltslistFragment extends Fragment {

    public static final String TAG = AnwaltslistFragment.class.getSimpleName();
    private static final String SCHEME = "fragment";
    private static final String AUTHORITY = "anwaltslist";
    public static final Uri URI = new Uri.Builder().scheme(SCHEME).authority(AUTHORITY).build();

    private ListView listView = null;
    private LinearLayout progressBar = null;
    private LawyerListAdapter listViewAdapter = null;
    public TextView textResult = null;
    public MainActivity mainActivity = null;
    FetchRandomLawyers fetchLawyerTask = null;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_anwaltsliste, container, false);

        // Create and configure the UI
        mainActivity = (MainActivity) getActivity();
        getActivity().getActionBar().setTitle("Suchergebnisse");

        textResult = (TextView) rootView.findViewById(R.id.textResult);

        progressBar = (LinearLayout) rootView.findViewById(R.id.progressBar);
        listView = (ListView) rootView.findViewById(R.id.lawyerListView);

        // Cached results skip the request. Without lawyerData the task is created but never
        // executed, so nothing is requested and the list stays unfilled.
        if (mainActivity.resultListLawyers == null) {
            fetchLawyerTask = new FetchRandomLawyers();
            fetchLawyerTask.setContext(mainActivity);
            if (mainActivity.lawyerData != null) {
                fetchLawyerTask.execute(mainActivity.lawyerData);
            }
        } else {
            initializeList(mainActivity.resultListLawyers);
        }

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (fetchLawyerTask != null) {
            fetchLawyerTask.cancel(true);
        }
    }

    /**
     * Binds dataset to the list, routes taps to the detail screen and shows the result count.
     * dataset must hold at least one entry because the count is read from its first element; the
     * fetch path passes only non-empty lists.
     */
    private void initializeList(List<SOAPLawyerDetail> dataset) {
        listViewAdapter = new LawyerListAdapter(dataset, this.mainActivity);
        listView.setAdapter(listViewAdapter);
        listView.setBackgroundColor(getResources().getColor(R.color.content_background));
        listView.setCacheColorHint(getResources().getColor(R.color.content_background));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SOAPLawyerDetail data = (SOAPLawyerDetail) parent.getItemAtPosition(position);
                // The detail fragment reads the tapped lawyer from this activity field, so it must
                // be set before updateContent switches screens.
                mainActivity.detailLawyer = data;
                mainActivity.updateContent(AnwaltDetailFragment.URI, true);
            }
        });
        // resultCount of the first entry fills the lawyer_search_result format string.
        textResult.setText(getString(R.string.lawyer_search_result, dataset.get(0).resultCount));
        showProgressBar(false);
    }

    /**
     * Shows either the progress area or the list, never both at once.
     */
    public void showProgressBar(boolean showProgressbar) {
        if (!showProgressbar) {
            progressBar.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        }
    }

    public boolean isNullOrEmpty(String temp) {
        return (temp == null || temp.isEmpty());
    }

    private class FetchRandomLawyers extends AsyncTask<HashMap<String, String>, Void, List<SOAPLawyerDetail>> {

        private Context context = null;

        public void setContext(Context value) {
            this.context = value;
        }

        @Override
        protected List<SOAPLawyerDetail> doInBackground(HashMap<String, String>... searches) {
            List<SOAPLawyerDetail> d = null;
            for (HashMap<String, String> lawyerData : searches) {
                SOAPInterface soap = new SOAPInterface();

                // The parameters are written into the map passed to execute, which is
                // mainActivity.lawyerData itself, so they remain in it after the search.
                lawyerData.put("count", "20");

                //get qualiinfos
                if (!isNullOrEmpty(mainActivity.qualiArbeitsgemeinschaftSelected))
                    lawyerData.put("arge", MainActivity.getKeyByValue(mainActivity.qualiArbeitsgemeinschaft, mainActivity.qualiArbeitsgemeinschaftSelected));
                // Like the arge filter above, each filter is added only when a selection exists.
                // The selected display text is turned into the request value through
                // MainActivity.getKeyByValue with the matching map.
                if (!isNullOrEmpty(mainActivity.qualiBerufeSelected))
                    lawyerData.put("weiterer_beruf", MainActivity.getKeyByValue(mainActivity.qualiBerufe, mainActivity.qualiBerufeSelected));
                if (!isNullOrEmpty(mainActivity.qualiFachanwaltSelected))
                    lawyerData.put("fachanwaltschaft", MainActivity.getKeyByValue(mainActivity.qualiFachanwalt, mainActivity.qualiFachanwaltSelected));
                if (!isNullOrEmpty(mainActivity.qualiFremdspracheSelected))
                    lawyerData.put("fremdsprache", MainActivity.getKeyByValue(mainActivity.qualiFremdsprache, mainActivity.qualiFremdspracheSelected));
                if (!isNullOrEmpty(mainActivity.qualiRechtsgebieteSelected))
                    lawyerData.put("rechtsgebiet", MainActivity.getKeyByValue(mainActivity.qualiRechtsgebiete, mainActivity.qualiRechtsgebieteSelected));

                // Only the last map's result is returned; onCreateView passes a single map.
                d = soap.getRandomLawyers(context, lawyerData);
            }
            return d;
        }

        @Override
        protected void onPostExecute(List<SOAPLawyerDetail> data) {

            if (isAdded()) {
                // A null list is handled the same as an empty one.
                if (data == null || data.size() <= 0) {
                    new AlertDialog.Builder(mainActivity)
                            .setTitle("Keine Treffer")
                            .setMessage("Leider wurden keine Anwälte gefunden, die Ihren Kriterien entsprechen.")
                            .setNeutralButton("OK", null)
                            .show();

                    // Leaves the result screen right after showing the dialog.
                    mainActivity.onBackPressed();
                } else {
                    // Caching the list lets onCreateView rebuild this screen without a new request
                    // whenever the view is created again while the activity keeps the list.
                    mainActivity.resultListLawyers = data;
                    initializeList(data);
                }
            }
        }
    }

}
