/*
 * Wraps the location SDK's manager in one shared instance that reports each result to a single
 * listener. getInstance builds the instance once and sets the coordinate type and the request.
 * startLocation registers this object for updates. Each SDK callback is turned into a Message for
 * the internal handler, which then calls onLocateSuccess or onLocationFailed. stopLocation
 * unregisters and drops the listener.
 */
package com.belsalor.personinfo.register;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;

public class TencentLocation implements TencentLocationListener
{
	private TencentLocationManager mLocationManager;
	private TencentLocationRequest request;

	// 单例实例
	private static TencentLocation tencentLocation;

	/**
	 * Only one listener is kept, so setting a new one replaces the previous one.
	 */
	private OnLocateSuccessListener onLocateSuccessListener;

	public void setOnLocateSuccessListener(OnLocateSuccessListener onLocateSuccessListener)
	{
		this.onLocateSuccessListener = onLocateSuccessListener;
	}

	private TencentLocation(Context context)
	{
		prepareLocation(context);
	}

	public static TencentLocation getInstance(Context context)
	{
		if (tencentLocation == null)
		{
			synchronized (TencentLocation.class)
			{
				if (tencentLocation == null)
				{
					// The application context is kept so the singleton does not hold on to an
					// Activity.
					tencentLocation = new TencentLocation(context.getApplicationContext());
				}
			}
		}
		return tencentLocation;
	}

	/*********************************************************************
	 * 1、*****location定位初始化************************************
	 *********************************************************************/
	// 创建实例时初始化定位信息
	private void prepareLocation(Context context)
	{
		// 创建定位对象
		mLocationManager = TencentLocationManager.getInstance(context);
		// 设置坐标系为 gcj-02
		mLocationManager.setCoordinateType(TencentLocationManager.COORDINATE_TYPE_GCJ02);
		// 创建定位请求
		request = TencentLocationRequest.create();
		/* 设置定位周期(位置监听器回调周期)为24小时 */
		request.setInterval(24 * 60 * 60 * 1000L);
		// The interval above is 24 * 60 * 60 * 1000 = 86,400,000 ms between callbacks.
		request.setRequestLevel(TencentLocationRequest.REQUEST_LEVEL_ADMIN_AREA);
	}
	/*********************************************************************
	 * 2、*****启动location定位**************************************
	 *********************************************************************/

	public void startLocation()
	{
		// 注册位置监听器
		mLocationManager.requestLocationUpdates(request, this);
	}

	public void stopLocation()
	{
		// 移除位置监听器
		mLocationManager.removeUpdates(this);
		// Once the listener is cleared, messages already queued in the handler are dropped by its
		// null checks.
		onLocateSuccessListener = null;

	}

	/*********************************************************************
	 * 3、*****定位请求回调接口*******************************************
	 *********************************************************************/
	@Override
	public void onLocationChanged(com.tencent.map.geolocation.TencentLocation tencentLocation, int error, String reason)
	{
		if (handler != null)
		{
			Message message = handler.obtainMessage();
			// An error code of 0 counts as success and becomes what = 1 carrying a Location; any
			// other code becomes what = 2 with no payload.
			if (error == 0)
			{
				/** 定位成功回调信息，设置相关消息 */
				Location location = new Location(tencentLocation.getLatitude(), tencentLocation.getLongitude(),
						tencentLocation.getProvince(), tencentLocation.getCity(),
						tencentLocation.getDistrict(), tencentLocation.getStreet(),
						tencentLocation.getTown(), tencentLocation.getVillage(), tencentLocation.getCityCode());
				message.what = 1;
				message.obj = location;
			} else
			{
				/** 定位失败 */
				message.what = 2;
			}
			handler.sendMessage(message);
		}
	}

	@Override
	public void onStatusUpdate(String name, int status, String desc)
	{
	}

	/**
	 * The no-argument Handler binds to the Looper of the thread that first calls getInstance, so
	 * that thread needs a Looper, and listener calls run on it.
	 */
	private Handler handler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			if (msg.what == 1)
			{
				if (onLocateSuccessListener != null)
					onLocateSuccessListener.onLocateSuccess((Location) msg.obj);
			} else if (msg.what == 2)
			{
				if (onLocateSuccessListener != null)
					onLocateSuccessListener.onLocationFailed();
			}
		}

	};

	public interface OnLocateSuccessListener
	{

		void onLocateSuccess(Location location);

		void onLocationFailed();
	}
}
