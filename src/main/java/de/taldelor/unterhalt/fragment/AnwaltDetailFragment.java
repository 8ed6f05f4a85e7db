/*
 * Shows the details of the lawyer held in MainActivity.detailLawyer. onCreateView fills the text
 * fields from that object. For each filled contact field it reveals an icon and wires a tap
 * action: mail, web page, phone call or map. It then starts FetchLawyer with the lawyer's md5 to
 * load specialties, languages and memberships in the background; those three fields show "--"
 * until onPostExecute replaces them. onDestroyView cancels the fetch so a late result does not
 * reach a discarded view.
 */
package de.taldelor.unterhalt.fragment;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.lanlaren.dav.baseapp.R;
import com.lanlaren.dav.io.SOAPInterface;
import com.lanlaren.dav.io.SOAPLawyerDetail;

import de.taldelor.unterhalt.MainActivity;

public class AnwaltDetailFragment extends Fragment {

    public static final String TAG = AnwaltDetailFragment.class.getSimpleName();
    private static final String SCHEME = "fragment";
    private static final String AUTHORITY = "anwaltdetail";
    public static final Uri URI = new Uri.Builder().scheme(SCHEME).authority(AUTHORITY).build();

    private MainActivity mainActivity = null;
    /**
     * Kept so onDestroyView can cancel the background fetch started in onCreateView.
     */
    private FetchLawyer fetchLawyerTask = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_anwaltsdetails, container, false);

        // Create and configure the UI
        mainActivity = (MainActivity) getActivity();
        getActivity().getActionBar().setTitle("Rechtsanwalt");

        // Read once from the activity; the click listeners below capture this same object, so they
        // see later changes to it, such as the web address prefix added on tap.
        final SOAPLawyerDetail lawyer = mainActivity.detailLawyer;
        // Each contact block follows one pattern: a null or empty field leaves its TextView with
        // the layout's text and its icon hidden. A filled field sets the text and, for address,
        // mail, web and phone, makes the icon visible.
        if (lawyer.vorname != null && !lawyer.vorname.isEmpty()) {
            TextView tv = (TextView) rootView.findViewById(R.id.textVorname);
            tv.setText(lawyer.vorname);
        }
        if (lawyer.nachname != null && !lawyer.nachname.isEmpty()) {
            TextView tv = (TextView) rootView.findViewById(R.id.textNachname);
            tv.setText(lawyer.nachname);
        }
        if (lawyer.berufsbezeichnung != null && !lawyer.berufsbezeichnung.isEmpty()) {
            TextView tv = (TextView) rootView.findViewById(R.id.textAnwalt);
            tv.setText(lawyer.berufsbezeichnung);
        }
        if (lawyer.strasse != null && !lawyer.strasse.isEmpty()) {
            TextView tv = (TextView) rootView.findViewById(R.id.textAnschrift);
            // Street on the first line, postal code and town on the second, e.g. strasse S, plz P
            // and ort O give "S\nP O".
            tv.setText(String.format("%s\n%s %s", lawyer.strasse, lawyer.plz, lawyer.ort));
            ImageView iv = (ImageView) rootView.findViewById(R.id.anschriftImageView);
            iv.setVisibility(View.VISIBLE);
        }
        if (lawyer.e_mail != null && !lawyer.e_mail.isEmpty()) {
            TextView tv = (TextView) rootView.findViewById(R.id.textEmail);
            tv.setText(lawyer.e_mail);
            ImageView iv = (ImageView) rootView.findViewById(R.id.mailImageView);
            iv.setVisibility(View.VISIBLE);
        }
        if (lawyer.internetadresse != null && !lawyer.internetadresse.isEmpty()) {
            TextView tv = (TextView) rootView.findViewById(R.id.textInternetadresse);
            tv.setText(lawyer.internetadresse);
            ImageView iv = (ImageView) rootView.findViewById(R.id.internetImageView);
            iv.setVisibility(View.VISIBLE);
        }
        if (lawyer.telefon != null && !lawyer.telefon.isEmpty()) {
            TextView tv = (TextView) rootView.findViewById(R.id.textTelefon);
            tv.setText(lawyer.telefon);
            ImageView iv = (ImageView) rootView.findViewById(R.id.telefonImageView);
            iv.setVisibility(View.VISIBLE);
        }
        if (lawyer.telefax != null && !lawyer.telefax.isEmpty()) {
            TextView tv = (TextView) rootView.findViewById(R.id.textTelefax);
            tv.setText(lawyer.telefax);
        }

        //assign missing fields
        TextView tv = (TextView) rootView.findViewById(R.id.textMitgliedschaften);
        tv.setText("--");
        tv = (TextView) rootView.findViewById(R.id.textFremdsprachen);
        tv.setText("--");
        tv = (TextView) rootView.findViewById(R.id.textRechtsgebiete);
        tv.setText("--");

        // Tap actions are attached under the same non-empty test as the matching icons, so a row
        // without data does nothing when tapped.
        if (lawyer.e_mail != null && lawyer.e_mail.length() > 0) {
            LinearLayout ll = (LinearLayout) rootView.findViewById(R.id.mailLinearLayout);
            ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // ACTION_SENDTO with a mailto URI limits the chooser to apps that handle mail
                    // addressed to lawyer.e_mail.
                    Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", lawyer.e_mail, null));
                    startActivity(Intent.createChooser(emailIntent, "E-Mail senden mit..."));
                }
            });
        }

        if (lawyer.internetadresse != null && lawyer.internetadresse.length() > 0) {
            LinearLayout ll = (LinearLayout) rootView.findViewById(R.id.internetLinearLayout);
            ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!lawyer.internetadresse.startsWith("http://") && !lawyer.internetadresse.startsWith("https://")) {
                        lawyer.internetadresse = "http://" + lawyer.internetadresse;
                    }
                    try {
                        Intent internetIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(lawyer.internetadresse));
                        startActivity(internetIntent);
                    } catch (Exception ex) {
                        Log.e(TAG, "Couldn't open link: " + lawyer.internetadresse, ex);
                    }
                }
            });
        }

        if (lawyer.telefon != null && lawyer.telefon.length() > 0) {
            LinearLayout ll = (LinearLayout) rootView.findViewById(R.id.telefonLinearLayout);
            ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // ACTION_CALL places the call directly instead of opening the dialer,
                        // which is why it depends on the call permission handled below.
                        Intent callIntent = new Intent(Intent.ACTION_CALL);
                        callIntent.setData(Uri.parse("tel:" + lawyer.telefon));
                        startActivity(callIntent);
                    } catch (ActivityNotFoundException | SecurityException ex) {
                        // SecurityException: the call permission is not granted.
                        Log.e(TAG, "Call failed:", ex);
                    }
                }
            });
        }

        if (lawyer.strasse != null && lawyer.strasse.length() > 0) {
            LinearLayout ll = (LinearLayout) rootView.findViewById(R.id.anschriftLinearLayout);
            ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // A geo:0,0 URI with a q parameter asks a maps app to search for the text.
                        // The query joins town, postal code, street and the value
                        // mainActivity.landKV holds for lawyer.land, e.g. O, P, S and C give
                        // "geo:0,0?q=O+P+S+C".
                        String loc = String.format("geo:0,0?q=%s+%s+%s+%s", lawyer.ort, lawyer.plz, lawyer.strasse, mainActivity.landKV.get(lawyer.land));
                        Intent mapsIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(loc));
                        startActivity(mapsIntent);
                    } catch (ActivityNotFoundException ex) {
                        Log.e(TAG, "Maps failed:", ex);
                    }
                }
            });
        }

        // Both setters must run before execute, because doInBackground uses the context and
        // onPostExecute uses the view; lawyer.md5 is the only id passed.
        fetchLawyerTask = new FetchLawyer();
        fetchLawyerTask.setContext(mainActivity);
        fetchLawyerTask.setView(rootView);
        fetchLawyerTask.execute(lawyer.md5);

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (fetchLawyerTask != null) {
            // cancel(true) may interrupt the running request; AsyncTask then calls onCancelled
            // instead of onPostExecute, so nothing is written into the destroyed view.
            fetchLawyerTask.cancel(true);
        }
    }

    /**
     * Loads the remaining detail fields for a lawyer id off the main thread and writes them into
     * the root view given through setView.
     */
    private class FetchLawyer extends AsyncTask<String, Void, SOAPLawyerDetail> {

        private Context context = null;
        private View v = null;

        public void setContext(Context value) {
            this.context = value;
        }

        public void setView(View value) {
            this.v = value;
        }

        @Override
        protected SOAPLawyerDetail doInBackground(String... md5sums) {
            SOAPLawyerDetail d = null;
            // A new SOAPInterface is made per id and only the last result is returned;
            // onCreateView passes exactly one id.
            for (String id : md5sums) {
                SOAPInterface soap = new SOAPInterface();
                d = soap.getLawyer(context, id);
            }

            return d;
        }

        @Override
        protected void onPostExecute(SOAPLawyerDetail data) {
            // Skips UI updates once the fragment is detached, and when the fetch failed. v is the
            // root view given through setView.
            if (isAdded() && data != null) {
                if (data.rechtsgebiete != null && !data.rechtsgebiete.isEmpty()) {
                    TextView tv = (TextView) v.findViewById(R.id.textRechtsgebiete);
                    tv.setText(data.rechtsgebiete);
                }
                if (data.fremdsprache != null && !data.fremdsprache.isEmpty()) {
                    TextView tv = (TextView) v.findViewById(R.id.textFremdsprachen);
                    tv.setText(data.fremdsprache);
                }
                if (data.arge != null && !data.arge.isEmpty()) {
                    TextView tv = (TextView) v.findViewById(R.id.textMitgliedschaften);
                    tv.setText(data.arge);
                }
            }
        }
    }

}
