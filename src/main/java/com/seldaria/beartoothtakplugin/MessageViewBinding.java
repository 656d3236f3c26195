/*
 * Binds the chat screen layout into twelve public final fields. The root is a LinearLayout with
 * the contact title, header buttons, picture-transmit indicator, message RecyclerView and bottom
 * input controls. Several fields are named differently from their ids (titleText is contactName,
 * info is gatewayInfo, statusButton is requestStatus), so searching by field and by id gives
 * different names. inflate builds the view detached, optionally attaches it, and ends in bind.
 * bind resolves the children in a fixed order and throws on the first one missing, so a caller
 * gets every view or an exception, never a partly filled binding.
 */
package com.seldaria.beartoothtakplugin;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of the msg_view layout, the chat view. bind throws if any view is absent.
 */
public final class MessageViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView contactName;

  @NonNull
  public final Button infoButton;

  @NonNull
  public final Button gatewayInfo;

  @NonNull
  public final Button requestStatus;

  @NonNull
  public final Button deleteAll;

  @NonNull
  public final TextView picTxIndicator;

  @NonNull
  public final RecyclerView messageList;

  @NonNull
  public final LinearLayout contactControls;

  @NonNull
  public final Button sendGeo;

  @NonNull
  public final Button pttButton;

  @NonNull
  public final EditText messageInput;

  @NonNull
  public final Button sendText;

  private MessageViewBinding(@NonNull LinearLayout rootView, @NonNull TextView contactName, @NonNull Button infoButton, @NonNull Button gatewayInfo, @NonNull Button requestStatus, @NonNull Button deleteAll, @NonNull TextView picTxIndicator, @NonNull RecyclerView messageList, @NonNull LinearLayout contactControls, @NonNull Button sendGeo, @NonNull Button pttButton, @NonNull EditText messageInput, @NonNull Button sendText) {
    this.rootView = rootView;
    this.contactName = contactName;
    this.infoButton = infoButton;
    this.gatewayInfo = gatewayInfo;
    this.requestStatus = requestStatus;
    this.deleteAll = deleteAll;
    this.picTxIndicator = picTxIndicator;
    this.messageList = messageList;
    this.contactControls = contactControls;
    this.sendGeo = sendGeo;
    this.pttButton = pttButton;
    this.messageInput = messageInput;
    this.sendText = sendText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the root take layout params from parent without being
    // added. The explicit addView below attaches it only when asked.
    View root = inflater.inflate(ResourceIds.Layout.msg_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookups run in this fixed order. If several views are missing, only the first in this
      // order is reported, so fixing one can reveal the next on the following run.
      id = ResourceIds.IdIds.titleText;
      TextView contactName = ViewBindings.findChildViewById(rootView, id);
      if (contactName == null) {
        break missingId;
      }

      id = ResourceIds.IdIds.infoButton;
      Button infoButton = ViewBindings.findChildViewById(rootView, id);
      if (infoButton == null) {
        break missingId;
      }

      id = ResourceIds.IdIds.info;
      Button gatewayInfo = ViewBindings.findChildViewById(rootView, id);
      if (gatewayInfo == null) {
        break missingId;
      }

      id = ResourceIds.IdIds.statusButton;
      Button requestStatus = ViewBindings.findChildViewById(rootView, id);
      if (requestStatus == null) {
        break missingId;
      }

      id = ResourceIds.IdIds.deleteButton;
      Button deleteAll = ViewBindings.findChildViewById(rootView, id);
      if (deleteAll == null) {
        break missingId;
      }

      // This id is read from R.id while its neighbours come through ResourceIds; findChildViewById
      // takes both as plain int ids.
      id = R.id.picTxIndicator;
      TextView picTxIndicator = ViewBindings.findChildViewById(rootView, id);
      if (picTxIndicator == null) {
        break missingId;
      }

      // messageList is only bound here; this class sets neither its adapter nor its layout
      // manager.
      id = ResourceIds.IdIds.messages;
      RecyclerView messageList = ViewBindings.findChildViewById(rootView, id);
      if (messageList == null) {
        break missingId;
      }

      id = ResourceIds.IdIds.controls;
      LinearLayout contactControls = ViewBindings.findChildViewById(rootView, id);
      if (contactControls == null) {
        break missingId;
      }

      id = ResourceIds.IdIds.sendGeo;
      Button sendGeo = ViewBindings.findChildViewById(rootView, id);
      if (sendGeo == null) {
        break missingId;
      }

      id = ResourceIds.IdIds.pttButton;
      Button pttButton = ViewBindings.findChildViewById(rootView, id);
      if (pttButton == null) {
        break missingId;
      }

      id = ResourceIds.IdIds.textInput;
      EditText messageInput = ViewBindings.findChildViewById(rootView, id);
      if (messageInput == null) {
        break missingId;
      }

      id = ResourceIds.IdIds.sendText;
      Button sendText = ViewBindings.findChildViewById(rootView, id);
      if (sendText == null) {
        break missingId;
      }

      // The cast of the root to LinearLayout runs only after all twelve children are found. A
      // wrong root type therefore surfaces as ClassCastException rather than the missing-view
      // message.
      return new MessageViewBinding((LinearLayout) rootView, contactName, infoButton, gatewayInfo, requestStatus, deleteAll, picTxIndicator, messageList, contactControls, sendGeo, pttButton, messageInput, sendText);
    }
    // id still holds the id of the lookup that returned null, and that is the resource the message
    // names.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
