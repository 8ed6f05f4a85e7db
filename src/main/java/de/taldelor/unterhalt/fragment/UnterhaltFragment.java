package de.taldelor.unterhalt.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import de.taldelor.unterhalt.MainActivity;
import de.taldelor.unterhalt.R;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

/**
 * The fragment for entering the data of the maintenance calculator.
 */
public class UnterhaltFragment extends Fragment {

    public static final String TAG = UnterhaltFragment.class.getSimpleName();
    private static final NumberFormat format = NumberFormat.getCurrencyInstance(Locale.GERMANY);

    // Neatly define the information about our fragment.
    private static final String SCHEME = "fragment";
    private static final String AUTHORITY = "unterhalt";
    public static final Uri URI = new Uri.Builder().scheme(SCHEME).authority(AUTHORITY).build();

    private EditText income;
    private Locale locale = new Locale("de", "DE");
    private DecimalFormat decimalFormat;
    /**
     * With the German locale, the ',' in this pattern prints as a '.' group separator, and '.##'
     * allows up to two decimals; for example 1234567 formats as "1.234.567".
     */
    private String pattern = "###,###.##";

    public MainActivity mainActivity = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate our content layout.
        View rootView = inflater.inflate(R.layout.fragment_unterhalt_details, container, false);

        mainActivity = (MainActivity)getActivity();

        // Initialize decimal format
        decimalFormat = (DecimalFormat) NumberFormat.getNumberInstance(locale);
        decimalFormat.applyPattern(pattern);


        // Initialize labels
        getActivity().getActionBar().setTitle("Unterhaltsrechner");

        // Initialize child age sliders and child age labels
        final SeekBar child1 = (SeekBar) rootView.findViewById(R.id.child1);
        final SeekBar child2 = (SeekBar) rootView.findViewById(R.id.child2);
        final SeekBar child3 = (SeekBar) rootView.findViewById(R.id.child3);
        final TextView child1Text = (TextView) rootView.findViewById(R.id.child1Text);
        final TextView child2Text = (TextView) rootView.findViewById(R.id.child2Text);
        final TextView child3Text = (TextView) rootView.findViewById(R.id.child3Text);

        // Max age is 17
        child1.setMax(17);
        child2.setMax(17);
        child3.setMax(17);

        setChangeListenerForSeekBar(child1, child1Text);
        setChangeListenerForSeekBar(child2, child2Text);
        setChangeListenerForSeekBar(child3, child3Text);

        // Clear income input on focus, hide keyboard when focus is lost
        income = (EditText) rootView.findViewById(R.id.income);
        income.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    // Clearing the field also fires the text watcher below, which sees an empty
                    // string and leaves the field empty.
                    income.getText().clear();
                } else {
                    hideKeyboard(view);
                }
            }
        });

        // Format EditText input while typing
        income.addTextChangedListener(new TextWatcher() {

            // Holds the last text this watcher wrote, so a callback whose text already equals it
            // is ignored.
            String current = "";

            // remove existing format
            @Override
            public void afterTextChanged(Editable s) {
                if(!s.toString().equals(current)) {

                    // Detached while rewriting the text so setText and clear do not call this
                    // watcher again recursively; it is re-attached at the end.
                    income.removeTextChangedListener(this);

                    // Remove everything but numbers and letters
                    String cleanString = s.toString().replaceAll("[^a-zA-Z0-9]", "");

                    double parsed = 0;
                    try {
                        // Leftover letters make parsing fail, so parsed stays 0 and the field is
                        // cleared.
                        parsed = Double.parseDouble(cleanString);
                    } catch (NumberFormatException e) {
                        // do nothing
                    }
                    // Clear EditText if value is zero
                    if (parsed == 0) {
                        income.getText().clear();
                    } else {
                        // apply format
                        String formatted = decimalFormat.format(parsed);
                        current = formatted;
                        income.setText(formatted);
                        // Moves the cursor to the end, because setText would otherwise reset its
                        // position.
                        income.setSelection(formatted.length());

                    }
                    income.addTextChangedListener(this);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {}
        });

        // Unterhalt info button onClick
        rootView.findViewById(R.id.unterhaltInfoButton).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mainActivity.updateContent(
                        new Uri.Builder().scheme("fragment").authority("unterhaltinfo").build(), true);
            }
        });

        // Unterhalt anwalt button onClick
        final Button buttonAnwalt = (Button) rootView.findViewById(R.id.buttonAnwalt);
        buttonAnwalt.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Store entered data in mainActivity
                try {
                    // Strips the group separators from the displayed text before parsing, so
                    // "123.456" is stored as 123456. Any parse failure, such as an empty field or
                    // a number beyond int range, stores the fixed fallback instead.
                    mainActivity.income = Integer.parseInt(income.getText().toString().replaceAll("[^a-zA-Z0-9]", ""));
                } catch (Exception e) {
                    mainActivity.income = 999999999;
                }

                // Slider positions 0 to 17 are stored directly as the child ages.
                mainActivity.ageChild1 = child1.getProgress();
                mainActivity.ageChild2 = child2.getProgress();
                mainActivity.ageChild3 = child3.getProgress();
                mainActivity.updateContent(UnterhaltResultFragment.URI, true);
            }
        });

        income.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // The Done key runs the same store-and-navigate path as tapping the button.
                    buttonAnwalt.performClick();
                }
                // Returning false leaves the action unconsumed, so the editor's default handling
                // still runs.
                return false;
            }
        });

        return rootView;

    }

    private void setChangeListenerForSeekBar(SeekBar seekBar, final TextView label) {
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            // Update child age label when child age slider changes
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Updates the age label only on changes; the label's text is not set here before
                // the first move.
                if (progress>0) {
                    label.setText(String.format("%s Jahre", progress));
                } else {
                    label.setText("n.V.");
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar arg0) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar arg0) {
            }
        });
    }

    public void hideKeyboard(View view) {
        // Depends on mainActivity having been set in onCreateView.
        InputMethodManager inputMethodManager = (InputMethodManager) mainActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(),0);
    }
}
