/*
 * The static block starts the stub server once and stores its URL in the bustime.api property.
 * Search fills in and clicks the form, then polls until a result or a toast appears. Run prints
 * what a -Dcity search shows.
 */
package com.allalix.bustime;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import busapi.BusApi;

import java.io.IOException;
import java.io.UncheckedIOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

//启动：用 stubs/ 中的替身接口查询 -Dcity=… 并打印界面上的结果
@RunWith(RobolectricTestRunner.class)
public class Start
{
	static
	{
		try
		{
			System.setProperty("bustime.api", BusApi.start());
		}
		catch(IOException e)
		{
			// A static initializer cannot throw checked exceptions, so a failure to bind is
			// rethrown unchecked.
			throw new UncheckedIOException(e);
		}
	}

	//输入城市名，点击查询，最多等待5秒直到列表或提示出现
	static MainActivity search(String city) throws InterruptedException
	{
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		activity.cityInput.setText(city);
		activity.searchButton.performClick();
		// 100 rounds of 50 ms make the five-second limit, and a toast also ends the wait.
		for(int i = 0; i < 100 && activity.adapter == null && ShadowToast.getLatestToast() == null; i++)
		{
			Thread.sleep(50);
			// Running pending main-looper tasks lets work posted from other threads reach the
			// views.
			shadowOf(Looper.getMainLooper()).idle();
		}
		return activity;
	}

	@Test
	public void run() throws InterruptedException
	{
		MainActivity activity = search(System.getProperty("city", ""));
		System.out.println(activity.resultTitle.getText());
		for(Object station : activity.stations)
		{
			System.out.println(station);
		}
		if(ShadowToast.getLatestToast() != null)
		{
			System.out.println("提示：" + ShadowToast.getTextOfLatestToast());
		}
	}
}
