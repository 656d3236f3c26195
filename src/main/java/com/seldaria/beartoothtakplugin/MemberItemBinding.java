/*
 * Turns a member row layout into a typed holder for its name and kick texts. inflate always builds
 * the view detached and hands it to bind. bind checks the children in order, name first, and stops
 * at the first one not found. The id variable carries that failing id out of the labeled block so
 * the thrown message can name it.
 */
package com.seldaria.beartoothtakplugin;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of the member_list_item layout, one group member row. bind throws if any view is absent.
 */
public final class MemberItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView memberName;

  @NonNull
  public final TextView kickText;

  private MemberItemBinding(@NonNull LinearLayout rootView, @NonNull TextView memberName, @NonNull TextView kickText) {
    this.rootView = rootView;
    this.memberName = memberName;
    this.kickText = kickText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MemberItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MemberItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceIds.Layout.member_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MemberItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ResourceIds.IdIds.memberName;
      TextView memberName = ViewBindings.findChildViewById(rootView, id);
      if (memberName == null) {
        break missingId;
      }

      // If the name view was found but this one is not, id now holds this lookup's id, so the
      // error names kickText.
      id = R.id.kickText;
      TextView kickText = ViewBindings.findChildViewById(rootView, id);
      if (kickText == null) {
        break missingId;
      }

      return new MemberItemBinding((LinearLayout) rootView, memberName, kickText);
    }
    // getResourceName turns the int id into its package:type/name form for the message. It throws
    // Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
