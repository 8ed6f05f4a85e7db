/*
 * Single activity that swaps one content fragment in and out of a shared container, choosing it by
 * URI from a sliding actions list. onCreate shows a disclaimer, starts a chained background
 * download of press years and then the first year's messages, wires up the actions list, restores
 * the saved URI and fragment tag, and shows that content. updateContent is the one path for every
 * screen change: it removes the old fragment, picks or reuses the new one, commits synchronously,
 * and only then records currentUri and currentContentFragmentTag. onBackPressed and
 * onSaveInstanceState depend on those two values. Public fields hold screen data such as press
 * results, lawyer search filters and entered income and child ages.
 */
package de.taldelor.unterhalt;

import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.View;
import android.view.WindowInsets;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lanlaren.dav.adapter.ActionsAdapter;
import com.lanlaren.dav.io.PresseNetworkInterface;
import com.lanlaren.dav.io.SOAPLawyerDetail;

import de.taldelor.unterhalt.fragment.AboutFragment;
import de.taldelor.unterhalt.fragment.AnwaltDetailFragment;
import de.taldelor.unterhalt.fragment.AnwaltslistFragment;
import de.taldelor.unterhalt.fragment.AnwaltssucheFragment;
import de.taldelor.unterhalt.fragment.AnwaltssucheQualifikationFragment;
import de.taldelor.unterhalt.fragment.InfoTextFragment;
import de.taldelor.unterhalt.fragment.UnterhaltFragment;
import de.taldelor.unterhalt.fragment.UnterhaltResultFragment;
import de.taldelor.unterhalt.fragment.WebViewFragment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import shared.ui.actionscontentview.ActionsContentView;

public class MainActivity extends FragmentActivity
{
	/**
	 * TAG labels log output; the two STATE keys store the current URI and fragment tag across
	 * activity recreation.
	 */
	private static final String
	TAG = MainActivity.class.getSimpleName(),
	STATE_URI = "state:uri",
	STATE_FRAGMENT_TAG = "state:fragment_tag";
	
	/**
	 * Starts at the Unterhalt URI, so the first updateContent(currentUri) in onCreate skips the
	 * removal step and shows that fragment.
	 */
	private Uri currentUri = UnterhaltFragment.URI;
	private String currentContentFragmentTag = null;

	/**
	 * Rebuilt from HTML by updateContent just before each new InfoTextFragment is created.
	 */
	public Spanned infoText=null;
	
	/**
	 * Filled by FetchPresseJahre and FetchPresseMeldungen on the UI thread; stays null until they
	 * finish or if the download fails.
	 */
	public String[] presseJahre=null;
	public JSONArray presseMeldungen=null;
	/**
	 * HTML source that the "pressedetail" branch of updateContent parses into infoText.
	 */
	public String presseSelected="fooooo";
	
	public HashMap<String, String> lawyerData=null;
	public SOAPLawyerDetail detailLawyer=null;
	
	public String landSelected;
	/**
	 * Maps internal profession keys to display labels; getKeyByValue reverses a label back to its
	 * key, e.g. "Notar" to "anwaltsnotar".
	 */
	public HashMap<String, String> qualiBerufe = new HashMap<String, String>()
	{{
	    put("anwaltsnotar", "Notar");
	    put("steuerberater", "Steuerberater");
	    put("wirtschaftspruefer", "Wirtschaftsprüfer");
	    put("vereid_buchpruefer", "vereid. Buchprüfer");
	    put("patentanwalt", "Patentanwalt");
	}};
	public Map<String, String> landKV = null;
	public String[] landValues = null;
	public HashMap<String, String> qualiRechtsgebiete = null;
	public HashMap<String, String> qualiFachanwalt = null;
	public HashMap<String, String> qualiFremdsprache = null;
	public HashMap<String, String> qualiArbeitsgemeinschaft = null;
	public String qualiBerufeSelected=null;
	public String qualiRechtsgebieteSelected=null;
	public String qualiFremdspracheSelected=null;
	public String qualiArbeitsgemeinschaftSelected=null;
	public String qualiFachanwaltSelected=null;

	/**
	 * Boxed so that null can mean "not entered"; the same holds for the three child ages below.
	 */
	public Integer income = null;
    
    public Integer ageChild1 = null;
    public Integer ageChild2 = null;
    public Integer ageChild3 = null;
    
	
	/**
	 * Reset to null only when a fresh AnwaltssucheFragment is created, so a reused search screen
	 * keeps earlier results.
	 */
	public List<SOAPLawyerDetail> resultListLawyers=null;

	private ActionsContentView viewActionsContentView;

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		// getActionBar() is dereferenced directly, so the theme must provide an action bar.
		changeActionBarStyle();


		// Not guarded by savedInstanceState, so the notice appears again on every recreation, for
		// example after rotation.
		new AlertDialog.Builder(this)
				.setTitle("Hinweis")
				.setMessage("Diese App liefert Ihnen eine erste Orientierungshilfe und kann eine konkrete Unterhaltsberechnung nicht ersetzen.")
				.setNeutralButton("OK", null).show();

		//fetch and store press years
		new FetchPresseJahre().execute(new String[]{"http://service.example/press/arge/verkehrsrecht/years"});

		// Must be assigned before applyEdgeToEdgeInsets, which returns early when this view is
		// null.
		viewActionsContentView = (ActionsContentView)findViewById(R.id.actionsContentView);
		viewActionsContentView.setSwipingType(1);
		applyEdgeToEdgeInsets();
		final ListView actionsList = (ListView)viewActionsContentView.findViewById(com.lanlaren.dav.baseapp.R.id.actions);

		// Resource keys mapped to array IDs; ActionsAdapter builds the menu entries from them.
		@SuppressWarnings("serial")
		HashMap<String, Integer> actionsStringReference = new HashMap<String, Integer>()
		{{
				put("actions_names",R.array.actions_names);
				put("actions_links",R.array.actions_links);
				put("actions_icons",R.array.actions_icons);
		}};

		final ActionsAdapter actionsAdapter = new ActionsAdapter(this, actionsStringReference);
		actionsList.setAdapter(actionsAdapter);
		actionsList.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Each menu entry resolves to a URI; after the content switches, the panel slides
				// back to show the content.
				final Uri selectedUri = actionsAdapter.getItem(position);
				updateContent(selectedUri);
				viewActionsContentView.showContent();		
			}
		});

		// Runs before updateContent so the restored screen is shown rather than the default one.
		if(savedInstanceState != null)
		{
			currentUri = Uri.parse(savedInstanceState.getString(STATE_URI));
			currentContentFragmentTag = savedInstanceState.getString(STATE_FRAGMENT_TAG);
		}

		// After a restore, currentUri already equals the argument, so nothing is removed and the
		// fragment that FragmentManager restored is found by tag and shown.
		updateContent(currentUri);
	}

	private boolean canAccessLocation() {
		return(hasPermission(android.Manifest.permission.ACCESS_FINE_LOCATION));
	}

	//! Checks, if a permission was already granted
	private boolean hasPermission(String perm)
	{
		// True only when the permission check result equals PERMISSION_GRANTED.
		return(ActivityHelper.checkPermission(this, perm)==PackageManager.PERMISSION_GRANTED);
	}

	@Override
	public void onBackPressed()
	{
		final Fragment currentFragment = getSupportFragmentManager().findFragmentByTag(currentContentFragmentTag);
		// A WebViewFragment gets the first chance to consume back, and the default handling runs
		// only if its onBackPressed returns false.
		if(!(currentFragment instanceof WebViewFragment) || !((WebViewFragment)currentFragment).onBackPressed())
		{
			try
			{
				super.onBackPressed();
			}
			catch(IllegalStateException e)
			{
				Log.e(TAG, "IllegalStateException from back press!", e);
				updateContent(new Uri.Builder().scheme("fragment").authority("search").build());
			}
		}
	}

	public void onActionsButtonClick(View v)
	{
		// Toggles between the actions panel and the content.
		if(viewActionsContentView.isActionsShown())
		{
			viewActionsContentView.showContent();
		}
		else
		{
			viewActionsContentView.showActions();
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState)
	{
		// Stored before super so the current screen is restored in onCreate.
		outState.putString(STATE_URI, currentUri.toString());
		outState.putString(STATE_FRAGMENT_TAG, currentContentFragmentTag);
		super.onSaveInstanceState(outState);
	}

	public void updateContent(Uri newUri)
	{
		// Without forcing, a newly added fragment gets no back stack entry.
		updateContent(newUri, false);
	}

	public void updateContent(Uri newUri, boolean forceShowAsSeparateScreen)
	{
		final FragmentManager fragmentManager = getSupportFragmentManager();
		final FragmentTransaction ft = fragmentManager.beginTransaction();

		// The old fragment is removed only on a real change, so re-showing the same URI keeps its
		// fragment and state. A WebViewFragment stays for another web link, which reuses it.
		if(!currentUri.equals(newUri))
		{
			Fragment currentFragment = fragmentManager.findFragmentByTag(currentContentFragmentTag);
			if(currentFragment!=null && !(currentFragment instanceof WebViewFragment && !"fragment".equals(newUri.getScheme())))
				ft.remove(currentFragment);
		}

		Fragment fragmentToShow;
		final String tagFragmentToShow;
		// Each branch looks up an existing instance by tag and creates one only if none exists, so
		// reused fragments keep their state.
		if(AboutFragment.URI.equals(newUri))
		{
			tagFragmentToShow = AboutFragment.TAG;
			fragmentToShow = fragmentManager.findFragmentByTag(tagFragmentToShow);
			if(fragmentToShow == null)
			{
				fragmentToShow = new AboutFragment();
			}
		}
		else if(UnterhaltFragment.URI.equals(newUri))
		{
			tagFragmentToShow = UnterhaltFragment.TAG;
			fragmentToShow = fragmentManager.findFragmentByTag(tagFragmentToShow);
			if(fragmentToShow == null)
			{
				fragmentToShow = new UnterhaltFragment();
			}
		}
		else if(UnterhaltResultFragment.URI.equals(newUri))
		{
			tagFragmentToShow = UnterhaltResultFragment.TAG;
			fragmentToShow = fragmentManager.findFragmentByTag(tagFragmentToShow);
			if(fragmentToShow == null)
			{
				fragmentToShow = new UnterhaltResultFragment();
			}
		}
		else if(AnwaltssucheFragment.URI.equals(newUri)) {
			//test for network availability
			if(!isNetworkAvailable()) {
				// Returns before commit, so the transaction is dropped and currentUri, the tag and
				// the visible screen all stay unchanged.
				new AlertDialog.Builder(this)
						.setTitle("Kein Internet")
						.setMessage(getString(com.lanlaren.dav.baseapp.R.string.no_connection_dialog))
						.setNeutralButton("OK", null).show();
				return;
			}

			tagFragmentToShow = AnwaltssucheFragment.TAG;
			fragmentToShow = fragmentManager.findFragmentByTag(tagFragmentToShow);
			if(fragmentToShow == null)
			{
				resultListLawyers=null;
				fragmentToShow = new AnwaltssucheFragment();
			}
		}
		else if(AnwaltDetailFragment.URI.equals(newUri)) {
			tagFragmentToShow = AnwaltDetailFragment.TAG;
			fragmentToShow = fragmentManager.findFragmentByTag(tagFragmentToShow);
			if(fragmentToShow == null) {
				fragmentToShow = new AnwaltDetailFragment();
			}

		}
		else if(AnwaltssucheQualifikationFragment.URI.equals(newUri)) {
			tagFragmentToShow = AnwaltssucheQualifikationFragment.TAG;
			fragmentToShow = fragmentManager.findFragmentByTag(tagFragmentToShow);
			if(fragmentToShow == null) {
				fragmentToShow = new AnwaltssucheQualifikationFragment();
				// Only a newly created qualification screen is forced onto the back stack, so back
				// returns to the previous screen.
				forceShowAsSeparateScreen=true;
			}
		}
		else if(AnwaltslistFragment.URI.equals(newUri)) {
			tagFragmentToShow = AnwaltslistFragment.TAG;
			fragmentToShow = fragmentManager.findFragmentByTag(tagFragmentToShow);
			if(fragmentToShow == null) {
				fragmentToShow = new AnwaltslistFragment();
				forceShowAsSeparateScreen=true;
			}
		}
		else if(newUri.equals(new Uri.Builder().scheme("fragment").authority("imprint").build())
				|| newUri.equals(new Uri.Builder().scheme("fragment").authority("contact").build())
				|| newUri.equals(new Uri.Builder().scheme("fragment").authority("unterhaltinfo").build())
				|| newUri.equals(new Uri.Builder().scheme("fragment").authority("tempoinfo").build())
				|| newUri.equals(new Uri.Builder().scheme("fragment").authority("pressedetail").build())
				|| newUri.equals(new Uri.Builder().scheme("fragment").authority("privacy").build())
				|| newUri.equals(new Uri.Builder().scheme("fragment").authority("dav").build()))
		{
			tagFragmentToShow = InfoTextFragment.TAG;
			//build html text based on uri
			infoText = Html.fromHtml("");
			if(newUri.getAuthority().equals("imprint")) {
				infoText = Html.fromHtml(getString(com.lanlaren.dav.baseapp.R.string.impressum));
				InfoTextFragment.TITLE="Impressum";
			}			
			else if(newUri.getAuthority().equals("contact")) {
				infoText = Html.fromHtml(getString(com.lanlaren.dav.baseapp.R.string.kontakt));
				InfoTextFragment.TITLE="Kontakt";
			}
			else if(newUri.getAuthority().equals("dav")) {
				infoText = Html.fromHtml(getString(com.lanlaren.dav.baseapp.R.string.dav));
				InfoTextFragment.TITLE="DAV";
			}
			else if(newUri.getAuthority().equals("unterhaltinfo")) {
				infoText = Html.fromHtml(getString(com.lanlaren.dav.baseapp.R.string.unterhalt_info));
				InfoTextFragment.TITLE="Unterhalt";
			}
			else if(newUri.getAuthority().equals("tempoinfo")) {
				infoText = Html.fromHtml(getString(com.lanlaren.dav.baseapp.R.string.tempoinfo));
				InfoTextFragment.TITLE="Tempo";
				// Tempo info and press detail open as separate back stack screens.
				forceShowAsSeparateScreen=true;
			}
			else if(newUri.getAuthority().equals("pressedetail")) {
				infoText = Html.fromHtml(presseSelected);
				InfoTextFragment.TITLE="Presse";
				forceShowAsSeparateScreen=true;
			}
			else if(newUri.getAuthority().equals("privacy")) {
				InfoTextFragment.TITLE="Datenschutzerklärung";
				infoText = Html.fromHtml(getString(com.lanlaren.dav.baseapp.R.string.privacy));
			}
				
			// Always a new instance that is never added yet, so it always goes through replace.
			fragmentToShow = new InfoTextFragment();
		}
		else
		{
			if(newUri==null) return;
			tagFragmentToShow = WebViewFragment.TAG;
			// One WebViewFragment is reused for every web URI and pointed at the new address with
			// setUrl.
			fragmentToShow = fragmentManager.findFragmentByTag(tagFragmentToShow);
			WebViewFragment webViewFragment;
			if(fragmentToShow != null)
			{
				webViewFragment = (WebViewFragment)fragmentToShow;
			}
			else
			{
				webViewFragment = new WebViewFragment();
				fragmentToShow = webViewFragment;
			}

			webViewFragment.setUrl(newUri.toString());
		}

		// An already added fragment is only shown; otherwise it replaces the container content,
		// and a forced call also pushes a back stack entry named by the tag.
		if(fragmentToShow.isAdded())
		{
			ft.show(fragmentToShow);
		}
		else
		{
			if(forceShowAsSeparateScreen)
			{
				ft.replace(com.lanlaren.dav.baseapp.R.id.content, fragmentToShow, tagFragmentToShow).addToBackStack(tagFragmentToShow);
			}
			else
			{
				ft.replace(com.lanlaren.dav.baseapp.R.id.content, fragmentToShow, tagFragmentToShow);
			}
		}

		ft.commit();
		// Running pending transactions right away makes isAdded and findFragmentByTag reflect this
		// change before the next call, and only then are the URI and tag recorded.
		fragmentManager.executePendingTransactions();
		currentUri = newUri;
		currentContentFragmentTag = tagFragmentToShow;
	}

	private void applyEdgeToEdgeInsets()
	{
		// Inset handling runs only from API level 35 upward and only once the container view
		// exists.
		if(Build.VERSION.SDK_INT < Build.VERSION_CODES.VANILLA_ICE_CREAM || viewActionsContentView == null)
		{
			return;
		}

		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
		{
			// Lets the window draw behind the system bars, which the padding below makes up for.
			getWindow().setDecorFitsSystemWindows(false);
		}

		final View actionsView = viewActionsContentView.findViewById(com.lanlaren.dav.baseapp.R.id.actions);
		final View contentView = viewActionsContentView.findViewById(com.lanlaren.dav.baseapp.R.id.content);
		if(actionsView == null || contentView == null)
		{
			return;
		}

		contentView.setBackgroundResource(com.lanlaren.dav.baseapp.R.color.content_background);

		// Original paddings are captured once, so each inset pass adds to the base values instead
		// of accumulating; a top padding of 8 with a 24 inset stays at 32 on every pass.
		final int actionsPaddingLeft = actionsView.getPaddingLeft();
		final int actionsPaddingTop = actionsView.getPaddingTop();
		final int actionsPaddingRight = actionsView.getPaddingRight();
		final int actionsPaddingBottom = actionsView.getPaddingBottom();
		final int contentPaddingLeft = contentView.getPaddingLeft();
		final int contentPaddingTop = contentView.getPaddingTop();
		final int contentPaddingRight = contentView.getPaddingRight();
		final int contentPaddingBottom = contentView.getPaddingBottom();

		// The same system-bar insets pad both the actions panel and the content.
		ActivityHelper.setApplyInsetsListener(viewActionsContentView, new View.OnApplyWindowInsetsListener() {
			@Override
			public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
				final int insetLeft = insets.getSystemWindowInsetLeft();
				final int insetTop = insets.getSystemWindowInsetTop();
				final int insetRight = insets.getSystemWindowInsetRight();
				final int insetBottom = insets.getSystemWindowInsetBottom();

				actionsView.setPadding(
						actionsPaddingLeft + insetLeft,
						actionsPaddingTop + insetTop,
						actionsPaddingRight + insetRight,
						actionsPaddingBottom + insetBottom
						);

				contentView.setPadding(
						contentPaddingLeft + insetLeft,
						contentPaddingTop + insetTop,
						contentPaddingRight + insetRight,
						contentPaddingBottom + insetBottom
						);
				// Insets are returned unconsumed, so child views still receive them.
				return insets;
			}
		});

		// Asks for an inset pass so the listener runs at least once after being installed.
		ActivityHelper.requestApplyInsets(viewActionsContentView);
	}

	/**
	 * Downloads the list of press years; with several URLs, only the last result is kept.
	 */
	private class FetchPresseJahre extends AsyncTask<String, Void, JSONArray> {
		
		@Override
		protected JSONArray doInBackground(String... url) {
			JSONArray result =null;
			for (String st : url) {
				result=new PresseNetworkInterface().getJahre(st);
			}
			return result;
		}

		// onPostExecute stores the available years
		@Override
		protected void onPostExecute(JSONArray result) {
			if (result!=null) {
				// An element that fails to parse is logged and stays null in the array.
				String[] years = new String[result.length()];
				for (int i=0;i<result.length();i++) {
					try {
						years[i]=result.getString(i);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				presseJahre=years;
				//fetch messages of the first year, if there is one
				if (years.length>0) new FetchPresseMeldungen().execute(new String[]{presseJahre[0]});
			} else Log.d(TAG,"Could not fetch years from server");
		}
	}
	
	/**
	 * Downloads one year's press messages; the response object holds the message array under that
	 * year's key.
	 */
	private class FetchPresseMeldungen extends AsyncTask<String, Void, JSONObject> {
		private String year=null;
		
		@Override
		protected JSONObject doInBackground(String... years) {
			// The first parameter is remembered as the lookup key used in onPostExecute.
			year = years[0];
			JSONObject result =null;
			for (String st : years) {
				result=new PresseNetworkInterface().getMeldungen(st);
			}
			return result;
		}
		
		@Override
		protected void onPostExecute(JSONObject result) {
			JSONArray vals=null;
			if (result!=null) {
				try {
					// A missing key throws JSONException, which leaves vals null.
					vals = result.getJSONArray(year);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			
			// Overwrites any earlier messages, even with null when the download or lookup fails.
			presseMeldungen=vals;
		}
	}

	/**
	 * Linear search returning the first key whose value equals the given value, or null when none
	 * does. The label "Keine Eingrenzung" means no filter and also returns null. If several keys
	 * share a value, HashMap iteration order decides which one wins.
	 */
	public static <T, E> T getKeyByValue(Map<T, E> map, E value) {
		if (value.equals("Keine Eingrenzung"))
			return null; // hard coded
		for (Map.Entry<T, E> entry : map.entrySet()) {
			if (value.equals(entry.getValue())) {
				return entry.getKey();
			}
		}
		return null;
	}


	public boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager 
		= (ConnectivityManager) getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		// True only when an active network exists and reports that it is connected.
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}

	private void changeActionBarStyle() {
		// The action bar background comes from the base app's drawable resource.
		getActionBar().setBackgroundDrawable(getResources().getDrawable(com.lanlaren.dav.baseapp.R.drawable.action_bar));
	}
}
