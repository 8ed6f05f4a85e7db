/*
 * Feeds an Android list with SOAPLawyerDetail entries. Each row comes from list_item_anwaltssuche
 * and shows vorname and nachname in one field and plz and ort in another.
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
import com.lanlaren.dav.io.SOAPLawyerDetail;

import java.util.List;

public class LawyerListAdapter extends BaseAdapter {
	private List<SOAPLawyerDetail> lawyerList = null;
	private Context context = null;
	
	
	public LawyerListAdapter(List<SOAPLawyerDetail> lawyerList, Context context) {
		this.lawyerList = lawyerList;
		this.context = context;
	}
	
	@Override
	public int getCount() {
		return lawyerList.size();
	}

	@Override
	public SOAPLawyerDetail getItem(int position) {
		return lawyerList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position is used as the id, so an entry's id changes if the list is reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// get the lawyer details
		SOAPLawyerDetail detail = lawyerList.get(position);
		
		// A fresh row is inflated on every call. Passing parent with false takes the layout params
		// from the parent but leaves it to the list to attach the row.
		LinearLayout layout = (LinearLayout)LayoutInflater.from(context).inflate(R.layout.list_item_anwaltssuche, parent, false);
        TextView nameField = (TextView)layout.findViewById(R.id.anwaltName);
        nameField.setText(detail.vorname +" "+ detail.nachname);
        
        TextView addressField = (TextView)layout.findViewById(R.id.anwaltAddress);
        // The two values are joined with a single space.
        addressField.setText(detail.plz +" "+ detail.ort);
        return layout;
	}
}
