/*
 * Feeds an Android list with JSONObject entries and fills each list_item_presse row with the
 * entry's title and its date in a shorter display form. A bad entry still produces a row, with the
 * affected field left unset.
 */
package com.lanlaren.dav.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanlaren.dav.baseapp.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PresseListAdapter extends BaseAdapter {
	private List<JSONObject> presseList = null;
	private Context context = null;
	/**
	 * Expects the date key in this pattern; localDate then writes only day, month and year,
	 * separated by dots, and drops the time.
	 */
	private final SimpleDateFormat dtf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	private final SimpleDateFormat localDate = new SimpleDateFormat("dd.MM.yyyy");
	
	public PresseListAdapter(List<JSONObject> presseList, Context context) {
		this.presseList = presseList;
		this.context = context;
	}
	
	@Override
	public int getCount() {
		return presseList.size();
	}

	@Override
	public JSONObject getItem(int position) {
		return presseList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position is used as the id, as in the lawyer adapter.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		JSONObject presse = presseList.get(position);
		
		LinearLayout layout = (LinearLayout)LayoutInflater.from(context).inflate(R.layout.list_item_presse, parent, false);
		TextView titleField = (TextView)layout.findViewById(R.id.presseTitle);
		
		try {
			// A missing title key throws JSONException; the trace is printed and the field keeps
			// the layout's text.
			titleField.setText(presse.getString("title"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		TextView dateField = (TextView)layout.findViewById(R.id.presseDate);
        try {
			// A missing date key or a value that doesn't match dtf's pattern is only printed, so
			// the row is still returned with its date field unset.
			dateField.setText(this.localDate.format(dtf.parse(presse.getString("date"))));
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (ParseException e) {
			e.printStackTrace();
		}
        
		return layout;
	}
}
