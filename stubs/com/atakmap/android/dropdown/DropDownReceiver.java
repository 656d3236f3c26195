// Stand-in for the host map application's drop-down receiver: a broadcast receiver that shows a
// view as a side panel inside the map view (sized as fractions of the map view: landscape width and
// height, portrait width and height), tells its state listener, and removes it again on close (on the
// main thread, whichever thread asks).
package com.atakmap.android.dropdown;

import android.content.BroadcastReceiver;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.atakmap.android.maps.MapView;

import java.util.ArrayList;
import java.util.List;

public abstract class DropDownReceiver extends BroadcastReceiver {
    public static final double FULL_WIDTH = 1.0;
    public static final double HALF_WIDTH = 0.5;
    public static final double FULL_HEIGHT = 1.0;
    public static final double HALF_HEIGHT = 0.5;

    private static final List<DropDownReceiver> shownReceivers = new ArrayList<>();

    private final MapView mapView;
    private boolean retained;
    private View shownView;
    private DropDown.OnStateListener stateListener;

    protected DropDownReceiver(MapView mapView) {
        this.mapView = mapView;
    }

    public MapView getMapView() {
        return mapView;
    }

    /** A retained drop-down stays open when another one is shown. */
    public void setRetain(boolean retain) {
        this.retained = retain;
    }

    public boolean isVisible() {
        return shownView != null;
    }

    public void showDropDown(View view, double lwFraction, double lhFraction, double pwFraction,
            double phFraction, DropDown.OnStateListener listener) {
        showDropDown(view, lwFraction, lhFraction, pwFraction, phFraction, false, listener);
    }

    public void showDropDown(View view, double lwFraction, double lhFraction, double pwFraction,
            double phFraction, boolean ignoreBackButton) {
        showDropDown(view, lwFraction, lhFraction, pwFraction, phFraction, ignoreBackButton, null);
    }

    /**
     * ignoreBackButton has no effect in this stub. In the host, it keeps the back button from
     * closing the drop-down.
     */
    public void showDropDown(View view, double lwFraction, double lhFraction, double pwFraction,
            double phFraction, boolean ignoreBackButton, DropDown.OnStateListener listener) {
        for (DropDownReceiver other : new ArrayList<>(shownReceivers)) {
            if (other != this && !other.retained) {
                other.closeDropDown();
            }
        }
        if (shownView != null && shownView != view) {
            mapView.removeView(shownView);
        }
        boolean landscape = mapView.getWidth() >= mapView.getHeight();
        double w = landscape ? lwFraction : pwFraction;
        double h = landscape ? lhFraction : phFraction;
        int width = w >= 1.0 || mapView.getWidth() <= 0 ? ViewGroup.LayoutParams.MATCH_PARENT : (int) (w * mapView.getWidth());
        int height = h >= 1.0 || mapView.getHeight() <= 0 ? ViewGroup.LayoutParams.MATCH_PARENT : (int) (h * mapView.getHeight());
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(width, height, Gravity.END | Gravity.BOTTOM);
        if (view.getParent() instanceof ViewGroup && view.getParent() != mapView) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        if (view.getParent() == mapView) {
            view.setLayoutParams(lp);
        } else {
            mapView.addView(view, lp);
        }
        shownView = view;
        this.stateListener = listener;
        if (!shownReceivers.contains(this)) {
            shownReceivers.add(this);
        }
        if (listener != null) {
            listener.onDropDownVisible(true);
        }
    }

    /** Removes the shown view from the map view and tells the state listener; nothing when not shown. */
    public void closeDropDown() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(this::closeDropDown);
            return;
        }
        if (shownView == null) {
            return;
        }
        mapView.removeView(shownView);
        shownView = null;
        shownReceivers.remove(this);
        DropDown.OnStateListener current = stateListener;
        stateListener = null;
        if (current != null) {
            current.onDropDownVisible(false);
            current.onDropDownClose();
        }
    }

    protected boolean onBackButtonPressed() {
        return false;
    }

    /** Called by the host when the receiver is torn down. */
    public void dispose() {
        disposeImpl();
    }

    protected abstract void disposeImpl();
}
