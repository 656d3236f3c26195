/*
 * Binds the rv_geo_msg_content layout, a position message's content, to a location TextView and an
 * action Button. inflate builds the tree and delegates to bind. bind looks up locationDesc, then
 * location_view, under the root and returns a binding only when both exist.
 */
package com.seldaria.beartoothtakplugin;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of the rv_geo_msg_content layout, a position message's content. bind throws if any view is absent.
 */
public final class GeoMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView locationText;

  @NonNull
  public final Button actionView;

  /**
   * Private, so bind is the only way in, and it calls this only after both lookups succeeded.
   */
  private GeoMessageBinding(@NonNull LinearLayout rootView, @NonNull TextView locationText, @NonNull Button actionView) {
    this.rootView = rootView;
    this.locationText = locationText;
    this.actionView = actionView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GeoMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GeoMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and attaches afterwards, so attachToParent true with a null parent
    // throws at addView.
    View root = inflater.inflate(ResourceIds.Layout.rv_geo_msg_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GeoMessageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ResourceIds.IdIds.locationDesc;
      TextView locationText = ViewBindings.findChildViewById(rootView, id);
      if (locationText == null) {
        break missingId;
      }

      id = ResourceIds.IdIds.location_view;
      // The view with id location_view must be a Button, since the generic lookup result is
      // assigned to that type.
      Button actionView = ViewBindings.findChildViewById(rootView, id);
      if (actionView == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout.
      return new GeoMessageBinding((LinearLayout) rootView, locationText, actionView);
    }
    // id holds whichever of the two ids was checked last before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
