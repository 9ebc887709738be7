/*
 * Lists stations in a view, each row showing an item's toString in Android's stock one-text
 * layout.
 */
package com.allalix.bustime;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

class StationAdapter extends ArrayAdapter
{
	StationAdapter(Context context, List stations)
	{
		//每个车站一行
		super(context, android.R.layout.simple_list_item_1, stations);
	}
}
