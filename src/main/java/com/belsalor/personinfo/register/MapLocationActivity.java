/*
 * Location-picker screen: inflates the layout, wraps it, and hands all behaviour to a
 * MapLocationListener, which may finish the activity from its constructor.
 */
package com.belsalor.personinfo.register;

import android.os.Bundle;

import com.zenderix.broker.R;
import com.tencent.tencentmap.mapsdk.map.MapActivity;

public class MapLocationActivity extends MapActivity {

    ActivityLocation layout;
    MapLocationListener listener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The content view has to be set before the wrapper and the listener are built over it.
        setContentView(R.layout.activity_location);
        layout = new ActivityLocation(this);
        listener = new MapLocationListener(layout, this);
    }
}
