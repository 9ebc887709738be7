/*
 * Fetches the query result off the main thread. It builds a GET URL from the activity's API
 * address, key and UTF-8-encoded city, reads the whole body into responseJson on status 200, then
 * sends message 1 to the activity's handler so parsing runs on the main thread. Other statuses
 * show a toast via runOnUiThread and send nothing; exceptions are only printed and also send
 * nothing.
 */
package com.allalix.bustime;

import android.util.Log;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;

class FetchThread extends Thread
{
	final MainActivity activity;
	/**
	 * Held as a field so finally can disconnect it after an early return or an exception.
	 */
	HttpURLConnection connection;
	
	FetchThread(MainActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void run() 
	{
		try 
		{
			//建立GET请求
			String url = activity.apiUrl+"?key="+activity.apiKey+"&station="+URLEncoder.encode(activity.city, "utf8");
			Log.e("aa", "===========" + activity.apiUrl + "?station=" + activity.city);
			URL apiUrl = new URL(url);
			connection = (HttpURLConnection)apiUrl.openConnection();
			connection.setDoInput(true);
			int responseCode = connection.getResponseCode();
			//判断http协议的状态码
			if(200 == responseCode)
			{
				InputStreamReader is = new InputStreamReader(connection.getInputStream(), "UTF-8");
				int len = 0;
            	char[] buf = new char[1024];
            	StringBuffer sBuffer = new StringBuffer();
            	// Each pass appends only the len chars just read, and the loop stops when read
            	// returns -1 at end of stream.
            	while(-1 != (len = is.read(buf)))
            	{
            		sBuffer.append(buf, 0, len);
            	}
            	activity.responseJson = sBuffer.toString();
            	Log.e("aa", "+++++++++++++++++++++++++++++++++++++++" + activity.responseJson);
            	
			}
			else
			{
				//Toast只能在主线程中显示
				activity.runOnUiThread(new Runnable()
				{
					@Override
					public void run()
					{
						Toast.makeText(activity, "\ufffd\ufffd\u046f\u02a7\ufffd\ufffd", Toast.LENGTH_SHORT).show();
					}
				});
				return;
			}
			//线程执行结束
			activity.handler.sendEmptyMessage(1);
		}
		catch (UnsupportedEncodingException e){e.printStackTrace();}
		catch (MalformedURLException e) {e.printStackTrace();}
		catch (IOException e) {e.printStackTrace();}		
		finally
		{
            if (connection != null)
            {
                connection.disconnect();
            }
		}
	}
}
