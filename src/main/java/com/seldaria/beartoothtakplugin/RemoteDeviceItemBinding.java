/*
 * Wraps one inflated row layout whose root is a ConstraintLayout and keeps typed references to its
 * name text, rssi image, rssi value text and separator views. The inflate overloads build the view
 * tree from a layout id in ResourceIds and pass it to bind. bind looks up each child by its id and
 * returns the binding, or throws an exception naming the first id it could not find.
 */
package com.seldaria.beartoothtakplugin;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RemoteDeviceItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ImageView rssi;

  @NonNull
  public final TextView rssiValue;

  @NonNull
  public final View separator;

  private RemoteDeviceItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView nameText,
      @NonNull ImageView rssi, @NonNull TextView rssiValue, @NonNull View separator) {
    this.rootView = rootView;
    this.nameText = nameText;
    this.rssi = rssi;
    this.rssiValue = rssiValue;
    this.separator = separator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RemoteDeviceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RemoteDeviceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets a non-null parent supply layout parameters,
    // and attaching is done separately below; a null parent with attachToParent true fails at
    // addView.
    View root = inflater.inflate(ResourceIds.Layout.rv_remote_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RemoteDeviceItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching. Breaking out of the labelled block
    // therefore leaves id holding the first missing view, which the code after the block turns
    // into a resource name.
    missingId: {
      id = ResourceIds.IdIds.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = ResourceIds.IdIds.rssi;
      ImageView rssi = ViewBindings.findChildViewById(rootView, id);
      if (rssi == null) {
        break missingId;
      }

      id = ResourceIds.IdIds.rssiValue;
      TextView rssiValue = ViewBindings.findChildViewById(rootView, id);
      if (rssiValue == null) {
        break missingId;
      }

      id = ResourceIds.IdIds.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      // The cast requires the root view to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new RemoteDeviceItemBinding((ConstraintLayout) rootView, nameText, rssi, rssiValue,
          separator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
