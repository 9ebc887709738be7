/*
 * Turns the fetched JSON into list rows on the main thread when message 1 arrives. When reason is
 * "查询成功", it reads result.title and turns each entry of result.list into a three-line name, phone
 * and address string. Otherwise it clears the title, adds one empty row and shows a toast. Either
 * way a new adapter is bound to the list.
 */
package com.allalix.bustime;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class MessageHandler extends Handler
{
	final MainActivity activity;
	
	MessageHandler(MainActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg)
	{
		int msg_id = msg.what;
		JSONObject node;
		JSONObject result;
		JSONArray stations;
		String title;
		String station;
		
		try {
			if(msg_id == 1)							//线程执行结束
			{
				// Cleared again so rows from an earlier query never mix with this one; a JSON
				// error after this leaves the list empty and the old adapter bound.
				activity.stations.clear();
				//字符串转JSON
				node = new JSONObject(activity.responseJson);
			
				//判断返回结果
				if("查询成功".equals(node.getString("reason")))
				{
					result = node.getJSONObject("result");
					title = result.getString("title");
					stations = result.getJSONArray("list");
				
					//解析JSON数据
					for(int i = 0; i < stations.length(); i++)
					{
						node = stations.getJSONObject(i);
						station = "车站：" + node.getString("name") + "\n";
						station += "电话：" + node.getString("tel") + "\n";
						station += "地址：" + node.getString("adds");
		       
						activity.stations.add(station);
					}
					activity.resultTitle.setText(title);
				}
				else
				{
					activity.resultTitle.setText("");
					activity.stations.add("");
					Toast.makeText(activity, "查询失败", Toast.LENGTH_SHORT).show();
				}
			
				activity.adapter = new StationAdapter(activity, activity.stations);
				activity.busList.setAdapter(activity.adapter);
				
			}
		}
		catch(JSONException e) {e.printStackTrace();}
	}
}
