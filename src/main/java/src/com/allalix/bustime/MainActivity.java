/*
 * Hosts the search screen and the state that the listener, fetch thread and handler share: the
 * typed city, the raw response and the station rows. onCreate must inflate the layout before
 * initViews looks up the views, and setListeners needs searchButton to be set first.
 */
package com.allalix.bustime;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends Activity 
{	
	EditText		cityInput;
	Button			searchButton;
	TextView		resultTitle;
	ListView		busList;
    StationAdapter  adapter;
	List			stations;
	
	String			city;
	String			responseJson;
	
	/**
	 * The bustime.api system property overrides the endpoint; without it the default address is
	 * used.
	 */
	final String		apiUrl = System.getProperty("bustime.api", "http://op.juhe.cn/onebox/bus/query");
	final String		apiKey = "YOUR_API_KEY";

	/**
	 * Built with the activity, so it binds to the creating thread's looper and runs handleMessage
	 * there.
	 */
	Handler handler = new MessageHandler(this);
		
	public void initViews()
	{
		//界面初始化
		cityInput = findViewById(R.id.edt);			//输入框
		searchButton = findViewById(R.id.btn);		//查询按钮
		resultTitle = findViewById(R.id.txt);		//结果标题
		busList = findViewById(R.id.lst);			//查询结果
		stations = new ArrayList();							//公交站点列表
	}
	
	public void setListeners()
	{
		//按钮点击事件响应
		searchButton.setOnClickListener(new ClickListener(this));
	}
	
	public void startQuery()
	{
		FetchThread fetchFromNet = new FetchThread(this);			//建立一个读取网络的线程
		fetchFromNet.start();										//开始读取
	}
	
    @Override
    protected void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        initViews();
        setListeners();
    } 
    
}
