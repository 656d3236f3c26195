/*
 * Inflates or binds the add-key dialog layout and exposes its key input as a field. Both inflate
 * overloads lead to bind, which looks up the one child view. If that view is absent, bind throws a
 * NullPointerException naming the resource, so a caller gets either a complete binding or an
 * exception.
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
 * Holds the views of the dialog_add_key layout: the encryption key input.
 */
public final class KeyDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText keyInput;

  private KeyDialogBinding(@NonNull LinearLayout rootView, @NonNull EditText keyInput) {
    this.rootView = rootView;
    this.keyInput = keyInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KeyDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KeyDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false lets parent supply layout params without adding the view. The
    // addView below then attaches it only when asked, and the inflated view itself is what gets
    // bound.
    View root = inflater.inflate(ResourceIds.Layout.dialog_add_key, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KeyDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ResourceIds.IdIds.keyField;
      EditText keyInput = ViewBindings.findChildViewById(rootView, id);
      if (keyInput == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new KeyDialogBinding((LinearLayout) rootView, keyInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
