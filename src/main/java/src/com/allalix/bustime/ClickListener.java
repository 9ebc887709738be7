/*
 * Reacts to the search button by clearing old results and reading the typed city into the activity
 * before any query starts.
 */
package com.allalix.bustime;

import android.view.View;
import android.widget.Toast;

class ClickListener implements View.OnClickListener
{
	final MainActivity activity;
	
	ClickListener(MainActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) 
	{
		activity.stations.clear();  
		activity.city = activity.cityInput.getText().toString();
		// An empty entry only shows a toast, and no thread starts.
		if("".equals(activity.city))
		{
			Toast.makeText(activity, "请输入城市名", Toast.LENGTH_SHORT).show();
		}
		else
        {
			activity.startQuery();
        }
    }
   
}
