// A stand-in for the Tencent map SDK's MapActivity: the Activity base class of screens that hold
// a MapView. The stand-in MapView needs nothing from it.
package com.tencent.tencentmap.mapsdk.map;

import android.app.Activity;

public class MapActivity extends Activity {
}
