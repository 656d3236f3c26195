/*
 * Gives typed access to the group_detail_view layout: the group name, the add-member and delete
 * buttons, and the members RecyclerView. inflate builds the tree and passes its root to bind. bind
 * checks the four ids in order and returns a binding only when all are present, otherwise it
 * throws with the first missing id's name.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of the group_detail_view layout, the group details view. bind throws if any view is absent.
 */
public final class GroupsDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by ResourceIds.IdIds.groupName, the same id that AddGroupDialogBinding uses for an
   * EditText. Lookups are scoped to each binding's own root, so the two layouts do not clash.
   */
  @NonNull
  public final TextView groupName;

  @NonNull
  public final Button addMemberButton;

  @NonNull
  public final Button deleteButton;

  @NonNull
  public final RecyclerView membersRecycler;

  /**
   * Private; bind calls it only after all four lookups have succeeded.
   */
  private GroupsDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView groupName, @NonNull Button addMemberButton, @NonNull Button deleteButton, @NonNull RecyclerView membersRecycler) {
    this.rootView = rootView;
    this.groupName = groupName;
    this.addMemberButton = addMemberButton;
    this.deleteButton = deleteButton;
    this.membersRecycler = membersRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and attaches on the next line, so attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(ResourceIds.Layout.group_detail_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupsDetailBinding bind(@NonNull View rootView) {
    int id;
    // Before each lookup, id is set to the view being sought, so a break leaves the id of the view
    // that is absent.
    missingId: {
      id = ResourceIds.IdIds.groupName;
      TextView groupName = ViewBindings.findChildViewById(rootView, id);
      if (groupName == null) {
        break missingId;
      }

      id = ResourceIds.IdIds.addMemberButton;
      Button addMemberButton = ViewBindings.findChildViewById(rootView, id);
      if (addMemberButton == null) {
        break missingId;
      }

      // The layout id is deleteGrpButton, but the field is deleteButton.
      id = ResourceIds.IdIds.deleteGrpButton;
      Button deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      // The layout id is membersList, but the field is membersRecycler; the view must be a
      // RecyclerView.
      id = ResourceIds.IdIds.membersList;
      RecyclerView membersRecycler = ViewBindings.findChildViewById(rootView, id);
      if (membersRecycler == null) {
        break missingId;
      }

      // Reached only when all four views exist. The root cast needs a LinearLayout at the top of
      // the layout.
      return new GroupsDetailBinding((LinearLayout) rootView, groupName, addMemberButton, deleteButton, membersRecycler);
    }
    // Gives the failed id in package:type/entry form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
