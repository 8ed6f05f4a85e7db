/*
 * Turns three parallel resource arrays (names, links and icon drawables) into side-menu rows
 * matched by index, so the row at a position, its icon and the Uri its item returns all come from
 * the same index. The constructor resolves every array once, and getView inflates a new text row
 * on each call with the icon at its start.
 */
package com.lanlaren.dav.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanlaren.dav.baseapp.R;

import java.util.Map;

/**
 * The side menu's rows, built from the array resources named in the map under the keys
 * actions_names, actions_links and actions_icons. Each item is the entry's link as a Uri.
 */
public class ActionsAdapter extends BaseAdapter {
	private Context context = null;
	private String[] names = null;
	private String[] links = null;
	private int[] icons = null;

	public ActionsAdapter(Context context, Map<String, Integer> actionsStringReference) {
		this.context = context;
		Resources res = context.getResources();
		// The arrays must line up, because getCount uses only the names' length; a shorter links
		// or icons array fails at the missing positions.
		names = res.getStringArray(actionsStringReference.get("actions_names"));
		links = res.getStringArray(actionsStringReference.get("actions_links"));
		TypedArray iconArray = res.obtainTypedArray(actionsStringReference.get("actions_icons"));
		icons = new int[iconArray.length()];
		for (int i = 0; i < icons.length; i++) {
			// An entry that is not a resource reference gives 0, which
			// setCompoundDrawablesWithIntrinsicBounds treats as no icon.
			icons[i] = iconArray.getResourceId(i, 0);
		}
		iconArray.recycle();
	}

	@Override
	public int getCount() {
		return names.length;
	}

	@Override
	public Uri getItem(int position) {
		return Uri.parse(links[position]);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView row = (TextView)LayoutInflater.from(context).inflate(R.layout.action_list_item, parent, false);
		row.setText(names[position]);
		row.setCompoundDrawablesWithIntrinsicBounds(icons[position], 0, 0, 0);
		return row;
	}
}
