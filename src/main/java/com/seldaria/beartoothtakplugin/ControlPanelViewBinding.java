/*
 * Gives typed access to the control_panel_view layout's guide button, device RecyclerView and scan
 * button. Both inflate overloads build the view tree and pass its root to bind. bind looks up the
 * three views by id in a fixed order and stops at the first one that is absent, throwing with that
 * id's resource name. The root must be a LinearLayout, since bind casts it.
 */
package com.seldaria.beartoothtakplugin;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of the control_panel_view layout: the scan panel with the user guide button,
 * the list of radios found and the scan button.
 */
public final class ControlPanelViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button guideButton;

  @NonNull
  public final RecyclerView deviceList;

  @NonNull
  public final Button scanButton;

  private ControlPanelViewBinding(@NonNull LinearLayout rootView, @NonNull Button guideButton,
      @NonNull RecyclerView deviceList, @NonNull Button scanButton) {
    this.rootView = rootView;
    this.guideButton = guideButton;
    this.deviceList = deviceList;
    this.scanButton = scanButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ControlPanelViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ControlPanelViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout params here. Attaching happens on the next line, so
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(ResourceIds.Layout.control_panel_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ControlPanelViewBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its id before the lookup, so a break leaves the id that failed. For
    // example, if deviceRecycler is absent, user_guide has already passed and the message names
    // deviceRecycler.
    missingId: {
      id = ResourceIds.IdIds.user_guide;
      Button guideButton = ViewBindings.findChildViewById(rootView, id);
      if (guideButton == null) {
        break missingId;
      }

      id = ResourceIds.IdIds.deviceRecycler;
      RecyclerView deviceList = ViewBindings.findChildViewById(rootView, id);
      if (deviceList == null) {
        break missingId;
      }

      id = ResourceIds.IdIds.scanDeviceButton;
      Button scanButton = ViewBindings.findChildViewById(rootView, id);
      if (scanButton == null) {
        break missingId;
      }

      // Reached only when all three lookups found a view.
      return new ControlPanelViewBinding((LinearLayout) rootView, guideButton, deviceList, scanButton);
    }
    // getResourceName returns the id in package:type/entry form, and that string ends the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
