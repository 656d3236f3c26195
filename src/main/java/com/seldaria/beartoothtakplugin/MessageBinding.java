/*
 * Binds one chat row layout into public final fields: a ConstraintLayout holding the date banner,
 * the time-and-name line, the bubble container, and a status text with its action button. Callers
 * reach it through inflate, which inflates detached and optionally attaches, or by passing an
 * already inflated row straight to bind. bind resolves the five children in a fixed order and
 * throws on the first missing one, so a row lacking any of them never yields a binding.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of the rv_msg_bubble layout, one chat row (banner, bubble, status). bind throws if any view is absent.
 */
public final class MessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView timeAndNameText;

  @NonNull
  public final LinearLayout bubble;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final Button actionView;

  private MessageBinding(@NonNull ConstraintLayout rootView, @NonNull TextView dateText, @NonNull TextView timeAndNameText, @NonNull LinearLayout bubble, @NonNull TextView statusText, @NonNull Button actionView) {
    this.rootView = rootView;
    this.dateText = dateText;
    this.timeAndNameText = timeAndNameText;
    this.bubble = bubble;
    this.statusText = statusText;
    this.actionView = actionView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceIds.Layout.rv_msg_bubble, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup first stores its id in id. A break out of the labeled block therefore leaves
      // the id of the view that was not found.
      id = ResourceIds.IdIds.date;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = ResourceIds.IdIds.timeAndName;
      TextView timeAndNameText = ViewBindings.findChildViewById(rootView, id);
      if (timeAndNameText == null) {
        break missingId;
      }

      // The view with id contentLayout is bound as the bubble field, so callers reach this
      // container by a name that differs from its id.
      id = ResourceIds.IdIds.contentLayout;
      LinearLayout bubble = ViewBindings.findChildViewById(rootView, id);
      if (bubble == null) {
        break missingId;
      }

      id = ResourceIds.IdIds.status;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = ResourceIds.IdIds.statusInfo;
      // The statusInfo view is cast to Button through the generic lookup. A view of another type
      // there fails at this assignment rather than returning null.
      Button actionView = ViewBindings.findChildViewById(rootView, id);
      if (actionView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after every child was found. A root of another
      // type fails here with ClassCastException, not with the missing-view message.
      return new MessageBinding((ConstraintLayout) rootView, dateText, timeAndNameText, bubble, statusText, actionView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
