/*
 * Binds the add-device dialog layout and exposes its one network id EditText. inflate, with or
 * without a parent, inflates detached and passes the root to bind. bind finds idField among the
 * root's descendants and returns the binding. If it is absent, bind throws a NullPointerException
 * naming the resource.
 */
package com.seldaria.beartoothtakplugin;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of the dialog_add_device layout: the network id input.
 */
public final class NetworkIdDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText networkIdInput;

  private NetworkIdDialogBinding(@NonNull LinearLayout rootView, @NonNull EditText networkIdInput) {
    this.rootView = rootView;
    this.networkIdInput = networkIdInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NetworkIdDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NetworkIdDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null, since addView is called on it directly.
    View root = inflater.inflate(ResourceIds.Layout.dialog_add_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NetworkIdDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Even with one required view, the labeled block routes a failed lookup to the shared throw
      // below.
      id = ResourceIds.IdIds.idField;
      EditText networkIdInput = ViewBindings.findChildViewById(rootView, id);
      if (networkIdInput == null) {
        break missingId;
      }

      // The root must be a LinearLayout; another type throws ClassCastException here.
      return new NetworkIdDialogBinding((LinearLayout) rootView, networkIdInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
