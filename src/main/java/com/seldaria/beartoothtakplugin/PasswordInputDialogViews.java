/*
 * Binds the Wi-Fi password dialog layout and holds its one password EditText in a public final
 * field. The one-argument inflate passes a null parent and false. The three-argument inflate
 * inflates detached, attaches only when asked, then calls bind. bind either returns a binding
 * whose field is non-null or throws, so callers need no null check on passwordInput.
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
 * Holds the views of the dialog_wifi_pass layout: the Wi-Fi password field.
 */
public final class PasswordInputDialogViews implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText passwordInput;

  private PasswordInputDialogViews(@NonNull LinearLayout rootView, @NonNull EditText passwordInput) {
    this.rootView = rootView;
    this.passwordInput = passwordInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PasswordInputDialogViews inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PasswordInputDialogViews inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null, because addView is called on it directly.
    View root = inflater.inflate(ResourceIds.Layout.dialog_wifi_pass, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PasswordInputDialogViews bind(@NonNull View rootView) {
    int id;
    // The error names the first missing view.
    missingId: {
      // The lookup searches the root's descendants for passField and returns null when none
      // matches.
      id = ResourceIds.IdIds.passField;
      EditText passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      // The root must be a LinearLayout; the cast throws ClassCastException otherwise.
      return new PasswordInputDialogViews((LinearLayout) rootView, passwordInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
