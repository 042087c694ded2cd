// Plain local stand-in for the Baidu map/location/search SDK: a map view that draws a plain background, the built-in places, markers and the my-location dot.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.BuiltInPlaces;

/**
 * A FrameLayout usable from layouts. It has no tiles: it draws a plain background, the built-in
 * places as small grey dots, markers as red dots and the my-location dot in blue, placed by the
 * map's centre and zoom. An info window's view becomes a child placed above its point.
 */
public class MapView extends FrameLayout {
    private final BaiduMap map;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean zoomControlsShown = true;
    private boolean resumed;
    private boolean destroyed;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        map = new BaiduMap(this);
    }

    public BaiduMap getMap() {
        return map;
    }

    /** Kept only: the stand-in draws no zoom buttons. */
    public void showZoomControls(boolean show) {
        zoomControlsShown = show;
    }

    public void onResume() {
        resumed = true;
    }

    public void onPause() {
        resumed = false;
    }

    /** Releases the map: it ignores later calls and drops pending status changes. */
    public void onDestroy() {
        if (destroyed) return;
        destroyed = true;
        resumed = false;
        map.destroy();
        invalidate();
    }

    void attachInfoWindow(View child) {
        if (child.getParent() instanceof ViewGroup) ((ViewGroup) child.getParent()).removeView(child);
        addView(child, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
    }

    void detachInfoWindow(View child) {
        if (child.getParent() == this) removeView(child);
    }

    /** Metres per pixel at the current status. */
    private double metresPerPixel() {
        MapStatus s = map.status;
        return 156543.03392 * Math.cos(Math.toRadians(s.target.latitude)) / Math.pow(2, s.zoom);
    }

    /** Screen position of a point, relative to this view. */
    private float[] toScreen(LatLng p) {
        MapStatus s = map.status;
        double mpp = metresPerPixel();
        double east = (p.longitude - s.target.longitude) * 111320.0 * Math.cos(Math.toRadians(s.target.latitude));
        double north = (p.latitude - s.target.latitude) * 110574.0;
        return new float[]{(float) (getWidth() / 2.0 + east / mpp), (float) (getHeight() / 2.0 - north / mpp)};
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        InfoWindow w = map.infoWindow;
        if (w != null && w.view != null && w.view.getParent() == this && w.position != null) {
            float[] at = toScreen(w.position);
            int cw = w.view.getMeasuredWidth();
            int ch = w.view.getMeasuredHeight();
            int l = Math.round(at[0] - cw / 2f);
            int t = Math.round(at[1] + w.yOffset - ch);
            w.view.layout(l, t, l + cw, t + ch);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float density = getResources().getDisplayMetrics().density;
        canvas.drawColor(Color.rgb(0xEE, 0xEA, 0xE2));
        if (destroyed) return;

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.rgb(0xB0, 0xB0, 0xB0));
        for (BuiltInPlaces.Place p : BuiltInPlaces.all()) {
            float[] at = toScreen(p.location);
            canvas.drawCircle(at[0], at[1], 3 * density, paint);
        }

        for (Overlay o : map.overlays) {
            float[] at = toScreen(o.position);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.rgb(0xE5, 0x39, 0x35));
            canvas.drawCircle(at[0], at[1], 7 * density, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(2 * density);
            paint.setColor(Color.WHITE);
            canvas.drawCircle(at[0], at[1], 7 * density, paint);
        }

        MyLocationData d = map.myLocationData;
        if (map.myLocationEnabled && d != null) {
            float[] at = toScreen(new LatLng(d.latitude, d.longitude));
            float accuracyPx = (float) (d.accuracy / metresPerPixel());
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.argb(0x40, 0x1E, 0x88, 0xE5));
            canvas.drawCircle(at[0], at[1], Math.max(accuracyPx, 6 * density), paint);
            paint.setColor(Color.rgb(0x1E, 0x88, 0xE5));
            canvas.drawCircle(at[0], at[1], 6 * density, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(2 * density);
            paint.setColor(Color.WHITE);
            canvas.drawCircle(at[0], at[1], 6 * density, paint);
        }
    }
}
