// A stand-in for the Tencent map SDK's MapView: a plain FrameLayout (so layouts inflate it) that
// draws what its TencentMap keeps - circles, lines and markers (their icons, or dots) around the
// centre at the zoom level, no tiles. Its children are the drawing surface, a label and the zoom
// buttons (the app removes child 2); a marker's info window is added above the marker. A tap on a
// marker, a drag of a draggable marker and a pan of the map are passed to the TencentMap.
package com.tencent.tencentmap.mapsdk.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.mapsdk.raster.model.Circle;
import com.tencent.mapsdk.raster.model.LatLng;
import com.tencent.mapsdk.raster.model.Marker;
import com.tencent.mapsdk.raster.model.PolylineOptions;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MapView extends FrameLayout {

    private final TencentMap map;
    private final MapController controller;
    private final Map<Integer, Bitmap> icons = new HashMap<Integer, Bitmap>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        map = new TencentMap(this);
        controller = new MapController(map);
        setBackgroundColor(0xFFF2EFE9);

        addView(new Surface(context), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        TextView label = new TextView(context);
        label.setText("腾讯地图");
        label.setTextSize(10);
        label.setTextColor(Color.GRAY);
        addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.LEFT | Gravity.BOTTOM));

        LinearLayout zoomButtons = new LinearLayout(context);
        zoomButtons.setOrientation(LinearLayout.VERTICAL);
        zoomButtons.addView(createZoomButton("+", 1));
        zoomButtons.addView(createZoomButton("-", -1));
        addView(zoomButtons, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.RIGHT | Gravity.BOTTOM));
    }

    public TencentMap getMap() {
        return map;
    }

    public MapController getController() {
        return controller;
    }

    private TextView createZoomButton(String text, final int step) {
        TextView button = new TextView(getContext());
        button.setText(text);
        button.setTextSize(20);
        button.setGravity(Gravity.CENTER);
        button.setBackgroundColor(Color.WHITE);
        int size = (int) (40 * density);
        button.setLayoutParams(new LinearLayout.LayoutParams(size, size));
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                map.setZoom(map.getZoomLevel() + step);
            }
        });
        return button;
    }

    TextView createTitleView(String title) {
        TextView view = new TextView(getContext());
        view.setText(title);
        view.setTextColor(Color.BLACK);
        view.setBackgroundColor(Color.WHITE);
        int padding = (int) (8 * density);
        view.setPadding(padding, padding, padding, padding);
        return view;
    }

    void refresh() {
        requestLayout();
        invalidate();
        if (getChildCount() > 0) {
            getChildAt(0).invalidate();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The info window stands centred above its marker.
        View window = map.infoWindowView;
        if (window != null && window.getParent() == this) {
            PointF point = toScreen(map.infoWindowMarker.getPosition());
            int x = (int) point.x - window.getMeasuredWidth() / 2;
            int y = (int) (point.y - 30 * density) - window.getMeasuredHeight();
            window.layout(x, y, x + window.getMeasuredWidth(), y + window.getMeasuredHeight());
        }
    }

    /**
     * World pixel size at the zoom level: 256 pixels (in dp) per tile, Web Mercator.
     */
    private double worldSize() {
        return 256 * density * Math.pow(2, map.getZoomLevel());
    }

    private double worldX(double longitude) {
        return (longitude + 180) / 360 * worldSize();
    }

    private double worldY(double latitude) {
        double sin = Math.sin(Math.toRadians(latitude));
        return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * worldSize();
    }

    PointF toScreen(LatLng latLng) {
        LatLng center = map.getMapCenter();
        float x = (float) (worldX(latLng.getLongitude()) - worldX(center.getLongitude()) + getWidth() / 2.0);
        float y = (float) (worldY(latLng.getLatitude()) - worldY(center.getLatitude()) + getHeight() / 2.0);
        return new PointF(x, y);
    }

    LatLng fromScreen(float x, float y) {
        LatLng center = map.getMapCenter();
        double wx = worldX(center.getLongitude()) + x - getWidth() / 2.0;
        double wy = worldY(center.getLatitude()) + y - getHeight() / 2.0;
        double longitude = wx / worldSize() * 360 - 180;
        double n = Math.PI - 2 * Math.PI * wy / worldSize();
        double latitude = Math.toDegrees(Math.atan(Math.sinh(n)));
        return new LatLng(latitude, longitude);
    }

    private Bitmap icon(Marker marker) {
        if (marker.getIcon() == null) {
            return null;
        }
        int id = marker.getIcon().getResourceId();
        if (!icons.containsKey(id)) {
            icons.put(id, BitmapFactory.decodeResource(getResources(), id));
        }
        return icons.get(id);
    }

    private Marker markerAt(float x, float y) {
        float radius = 24 * density;
        List<Marker> markers = map.markers;
        for (int i = markers.size() - 1; i >= 0; i--) {
            PointF point = toScreen(markers.get(i).getPosition());
            if (Math.abs(point.x - x) <= radius && point.y - y <= radius && y - point.y <= radius * 2) {
                return markers.get(i);
            }
        }
        return null;
    }

    /**
     * Draws the overlays and takes the touches.
     */
    private class Surface extends View {

        private final int touchSlop;
        private float downX, downY, lastX, lastY;
        private Marker touchedMarker;
        private boolean moved;

        Surface(Context context) {
            super(context);
            touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            for (Circle circle : map.circles) {
                PointF point = toScreen(circle.getCenter());
                // Each circle gets a fixed 40 dp radius at every zoom level, whereas an SDK circle
                // covers a radius in metres and grows on screen as the map zooms in.
                float radius = 40 * density;
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(circle.getFillColor());
                canvas.drawCircle(point.x, point.y, radius, paint);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(circle.getStrokeWidth() * density);
                paint.setColor(circle.getStrokeColor());
                canvas.drawCircle(point.x, point.y, radius, paint);
            }
            for (PolylineOptions line : map.polylines) {
                Path path = new Path();
                List<LatLng> points = line.getPoints();
                for (int i = 0; i < points.size(); i++) {
                    PointF point = toScreen(points.get(i));
                    if (i == 0) {
                        path.moveTo(point.x, point.y);
                    } else {
                        path.lineTo(point.x, point.y);
                    }
                }
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(4 * density);
                paint.setColor(line.getColor());
                canvas.drawPath(path, paint);
            }
            for (Marker marker : map.markers) {
                PointF point = toScreen(marker.getPosition());
                Bitmap bitmap = icon(marker);
                if (bitmap != null) {
                    canvas.drawBitmap(bitmap, point.x - bitmap.getWidth() / 2f, point.y - bitmap.getHeight(), paint);
                } else {
                    paint.setStyle(Paint.Style.FILL);
                    paint.setColor(0xFF1183FF);
                    // A marker with no icon is drawn here as a 6 dp blue dot, where the SDK shows
                    // its default marker image.
                    canvas.drawCircle(point.x, point.y, 6 * density, paint);
                }
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            float x = event.getX();
            float y = event.getY();
            // Only single-finger gestures are handled: a tap, a marker drag and a pan. There is no
            // pinch zoom or fling as on the SDK map, so zooming is left to the buttons.
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = lastX = x;
                    downY = lastY = y;
                    moved = false;
                    touchedMarker = markerAt(x, y);
                    return true;
                case MotionEvent.ACTION_MOVE:
                    if (!moved && Math.hypot(x - downX, y - downY) > touchSlop) {
                        moved = true;
                        if (touchedMarker != null && touchedMarker.isDraggable() && map.onMarkerDraggedListener != null) {
                            map.onMarkerDraggedListener.onMarkerDragStart(touchedMarker);
                        }
                    }
                    if (moved) {
                        if (touchedMarker != null && touchedMarker.isDraggable()) {
                            touchedMarker.setPosition(fromScreen(x, y));
                            if (map.onMarkerDraggedListener != null) {
                                map.onMarkerDraggedListener.onMarkerDrag(touchedMarker);
                            }
                        } else {
                            // Panning: the point under the finger stays under it.
                            map.setCenter(fromScreen(getWidth() / 2f - (x - lastX), getHeight() / 2f - (y - lastY)));
                        }
                    }
                    lastX = x;
                    lastY = y;
                    return true;
                case MotionEvent.ACTION_UP:
                    if (touchedMarker != null) {
                        if (!moved) {
                            map.onMarkerTapped(touchedMarker);
                        } else if (touchedMarker.isDraggable() && map.onMarkerDraggedListener != null) {
                            map.onMarkerDraggedListener.onMarkerDragEnd(touchedMarker);
                        }
                    }
                    touchedMarker = null;
                    return true;
                case MotionEvent.ACTION_CANCEL:
                    touchedMarker = null;
                    return true;
            }
            return super.onTouchEvent(event);
        }
    }
}
