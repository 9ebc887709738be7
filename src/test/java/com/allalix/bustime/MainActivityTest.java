/*
 * Robolectric tests that drive MainActivity through Start.search against the local stub server,
 * checking the toast, the title and the list rows, and that failures leave the adapter null.
 */
package com.allalix.bustime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest
{
	@Test
	public void emptyCityAsksForOneAndStartsNoQuery() throws InterruptedException
	{
		MainActivity activity = Start.search("");
		assertEquals("请输入城市名", ShadowToast.getTextOfLatestToast());
		// Search returns as soon as a toast shows, so waiting and draining the main looper gives
		// any stray query time to set the adapter.
		Thread.sleep(500);
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(activity.adapter);
	}

	@Test
	public void cityShowsTitleAndOneRowPerStation() throws InterruptedException
	{
		MainActivity activity = Start.search("北京");
		assertEquals("北京汽车站", activity.resultTitle.getText().toString());
		assertEquals(2, activity.busList.getCount());
		assertEquals("车站：北京东郊长途汽车站\n电话：010-60000001\n地址：朝阳区东郊路1号", activity.busList.getItemAtPosition(0));
		assertEquals("车站：北京西岭客运站\n电话：010-60000002\n地址：海淀区西岭街8号", activity.busList.getItemAtPosition(1));
	}

	@Test
	public void unknownCityOrServerErrorFails() throws InterruptedException
	{
		// The stub answers an unknown city with a reason but no result, so the title stays empty.
		MainActivity activity = Start.search("火星");
		assertEquals("", activity.resultTitle.getText().toString());
		assertEquals("查询失败", ShadowToast.getTextOfLatestToast());
		String api = System.getProperty("bustime.api");
		// Renaming the path sends the request where the stub server has no handler, standing for a
		// server error.
		System.setProperty("bustime.api", api.replace("query", "none"));
		activity = Start.search("北京");
		// The property is shared by the whole JVM, so it is restored before any later search.
		System.setProperty("bustime.api", api);
		Thread.sleep(500);
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(activity.adapter);
	}
}
