/*
 * Binds the gateway_settings layout to 30 typed child fields plus its LinearLayout root, so
 * settings code can reach the tabs, status views, network id, encryption key and Wi-Fi list
 * without lookups of its own. Both inflate overloads create the view tree and pass the root to
 * bind. bind looks up every child by id in one long labelled block and leaves it at the first
 * null. The instance is built only after all lookups succeed, so no field is ever null. The root
 * must be a LinearLayout, since bind casts it.
 */
package com.seldaria.beartoothtakplugin;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of the gateway_settings layout. Every field is non-null because bind refuses to
 * build an instance if any view is absent.
 */
public final class GatewayLayoutBinding implements ViewBinding {
  /**
   * The same object bind received, after the cast. getRoot hands it back for the caller to show or
   * add to a container.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button closeButton;

  /**
   * Typed only as View, like many fields here, so using anything beyond View's own API needs a
   * cast by the caller.
   */
  @NonNull
  public final View connectedActions;

  @NonNull
  public final View connectedLayout;

  @NonNull
  public final View encryptionField;

  @NonNull
  public final View encryptionLabel;

  /**
   * A Switch, so its checked state can be read or listened to without a cast.
   */
  @NonNull
  public final Switch gatewayEncrypButton;

  @NonNull
  public final View gatewayEncryptionKey;

  @NonNull
  public final Button gatewayEncryptionKeyUpdate;

  /**
   * TextView fields such as this one can take text directly.
   */
  @NonNull
  public final TextView gatewayEncryptionKeyValue;

  @NonNull
  public final TextView gatewayNetworkId;

  @NonNull
  public final Button gatewayNetworkIdUpdate;

  @NonNull
  public final TextView gatewaySerialNumber;

  @NonNull
  public final View gatewaySettingsTab;

  @NonNull
  public final View gatewaySettingsTabIndicator;

  @NonNull
  public final View keyRow;

  @NonNull
  public final View networkIdRow;

  @NonNull
  public final View passwordRow;

  /**
   * Declared as View rather than Button; click listeners still work because setOnClickListener is
   * on View.
   */
  @NonNull
  public final View retryButton;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final View scanPlaceholder;

  @NonNull
  public final View scanProgress;

  @NonNull
  public final View sectionBackground;

  @NonNull
  public final View ssidLabel;

  @NonNull
  public final View ssidSpinner;

  @NonNull
  public final View statusIndicator;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final RecyclerView wifiList;

  @NonNull
  public final View wifiRadioButton;

  @NonNull
  public final View wifiTab;

  @NonNull
  public final View wifiTabIndicator;

  /**
   * Private, so instances come only from bind after all 30 lookups have succeeded. It stores each
   * argument in the field of the same name.
   */
  private GatewayLayoutBinding(@NonNull LinearLayout rootView, @NonNull Button closeButton,
      @NonNull View connectedActions, @NonNull View connectedLayout, @NonNull View encryptionField,
      @NonNull View encryptionLabel, @NonNull Switch gatewayEncrypButton, @NonNull View
      gatewayEncryptionKey, @NonNull Button gatewayEncryptionKeyUpdate, @NonNull TextView
      gatewayEncryptionKeyValue, @NonNull TextView gatewayNetworkId, @NonNull Button
      gatewayNetworkIdUpdate, @NonNull TextView gatewaySerialNumber, @NonNull View
      gatewaySettingsTab, @NonNull View gatewaySettingsTabIndicator, @NonNull View keyRow, @NonNull
      View networkIdRow, @NonNull View passwordRow, @NonNull View retryButton, @NonNull Button
      saveButton, @NonNull View scanPlaceholder, @NonNull View scanProgress, @NonNull View
      sectionBackground, @NonNull View ssidLabel, @NonNull View ssidSpinner, @NonNull View
      statusIndicator, @NonNull TextView statusText, @NonNull RecyclerView wifiList, @NonNull View
      wifiRadioButton, @NonNull View wifiTab, @NonNull View wifiTabIndicator) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.connectedActions = connectedActions;
    this.connectedLayout = connectedLayout;
    this.encryptionField = encryptionField;
    this.encryptionLabel = encryptionLabel;
    this.gatewayEncrypButton = gatewayEncrypButton;
    this.gatewayEncryptionKey = gatewayEncryptionKey;
    this.gatewayEncryptionKeyUpdate = gatewayEncryptionKeyUpdate;
    this.gatewayEncryptionKeyValue = gatewayEncryptionKeyValue;
    this.gatewayNetworkId = gatewayNetworkId;
    this.gatewayNetworkIdUpdate = gatewayNetworkIdUpdate;
    this.gatewaySerialNumber = gatewaySerialNumber;
    this.gatewaySettingsTab = gatewaySettingsTab;
    this.gatewaySettingsTabIndicator = gatewaySettingsTabIndicator;
    this.keyRow = keyRow;
    this.networkIdRow = networkIdRow;
    this.passwordRow = passwordRow;
    this.retryButton = retryButton;
    this.saveButton = saveButton;
    this.scanPlaceholder = scanPlaceholder;
    this.scanProgress = scanProgress;
    this.sectionBackground = sectionBackground;
    this.ssidLabel = ssidLabel;
    this.ssidSpinner = ssidSpinner;
    this.statusIndicator = statusIndicator;
    this.statusText = statusText;
    this.wifiList = wifiList;
    this.wifiRadioButton = wifiRadioButton;
    this.wifiTab = wifiTab;
    this.wifiTabIndicator = wifiTabIndicator;
  }

  /**
   * Returns the root bind was given, not a copy or a new wrapper.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GatewayLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root keeps default layout params until a caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GatewayLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params here. With attachToParent true, parent
    // must be non-null or the next line throws.
    View root = inflater.inflate(ResourceIds.Layout.gateway_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GatewayLayoutBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. It is read only after a break, so it names the view
    // whose lookup returned null.
    int id;
    // The error names the first missing view.
    missingId: {
      // Lookups run in the same order as the fields. If keyRow and wifiTab are both absent, the
      // block is left at keyRow and wifiTab is never checked.
      id = R.id.closeButton;
      Button closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.connectedActions;
      View connectedActions = ViewBindings.findChildViewById(rootView, id);
      if (connectedActions == null) {
        break missingId;
      }

      id = R.id.connectedLayout;
      View connectedLayout = ViewBindings.findChildViewById(rootView, id);
      if (connectedLayout == null) {
        break missingId;
      }

      id = R.id.encryptionField;
      View encryptionField = ViewBindings.findChildViewById(rootView, id);
      if (encryptionField == null) {
        break missingId;
      }

      id = R.id.encryptionLabel;
      View encryptionLabel = ViewBindings.findChildViewById(rootView, id);
      if (encryptionLabel == null) {
        break missingId;
      }

      // This id and several that follow come from ResourceIds.IdIds, while others come from R.id.
      // Both are int constants matched against view ids under the root.
      id = ResourceIds.IdIds.gatewayEncrypButton;
      // The generic lookup result is assigned straight to Switch. A view with this id of another
      // class throws ClassCastException here instead of reaching the break.
      Switch gatewayEncrypButton = ViewBindings.findChildViewById(rootView, id);
      if (gatewayEncrypButton == null) {
        break missingId;
      }

      id = ResourceIds.IdIds.gatewayEncryptionKey;
      View gatewayEncryptionKey = ViewBindings.findChildViewById(rootView, id);
      if (gatewayEncryptionKey == null) {
        break missingId;
      }

      id = ResourceIds.IdIds.gatewayEncryptionKeyUpdate;
      Button gatewayEncryptionKeyUpdate = ViewBindings.findChildViewById(rootView, id);
      if (gatewayEncryptionKeyUpdate == null) {
        break missingId;
      }

      id = ResourceIds.IdIds.gatewayEncryptionKeyValue;
      TextView gatewayEncryptionKeyValue = ViewBindings.findChildViewById(rootView, id);
      if (gatewayEncryptionKeyValue == null) {
        break missingId;
      }

      id = ResourceIds.IdIds.gatewayNetworkId;
      TextView gatewayNetworkId = ViewBindings.findChildViewById(rootView, id);
      if (gatewayNetworkId == null) {
        break missingId;
      }

      id = ResourceIds.IdIds.gatewayNetworkIdUpdate;
      Button gatewayNetworkIdUpdate = ViewBindings.findChildViewById(rootView, id);
      if (gatewayNetworkIdUpdate == null) {
        break missingId;
      }

      id = R.id.gatewaySerialNumber;
      TextView gatewaySerialNumber = ViewBindings.findChildViewById(rootView, id);
      if (gatewaySerialNumber == null) {
        break missingId;
      }

      id = R.id.gatewaySettingsTab;
      View gatewaySettingsTab = ViewBindings.findChildViewById(rootView, id);
      if (gatewaySettingsTab == null) {
        break missingId;
      }

      id = R.id.gatewaySettingsTabIndicator;
      View gatewaySettingsTabIndicator = ViewBindings.findChildViewById(rootView, id);
      if (gatewaySettingsTabIndicator == null) {
        break missingId;
      }

      id = R.id.keyRow;
      View keyRow = ViewBindings.findChildViewById(rootView, id);
      if (keyRow == null) {
        break missingId;
      }

      id = R.id.networkIdRow;
      View networkIdRow = ViewBindings.findChildViewById(rootView, id);
      if (networkIdRow == null) {
        break missingId;
      }

      id = R.id.passwordRow;
      View passwordRow = ViewBindings.findChildViewById(rootView, id);
      if (passwordRow == null) {
        break missingId;
      }

      id = R.id.retryButton;
      View retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      id = ResourceIds.IdIds.saveButton;
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.scanPlaceholder;
      View scanPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (scanPlaceholder == null) {
        break missingId;
      }

      id = R.id.scanProgress;
      View scanProgress = ViewBindings.findChildViewById(rootView, id);
      if (scanProgress == null) {
        break missingId;
      }

      id = R.id.sectionBackground;
      View sectionBackground = ViewBindings.findChildViewById(rootView, id);
      if (sectionBackground == null) {
        break missingId;
      }

      id = R.id.ssidLabel;
      View ssidLabel = ViewBindings.findChildViewById(rootView, id);
      if (ssidLabel == null) {
        break missingId;
      }

      id = R.id.ssidSpinner;
      View ssidSpinner = ViewBindings.findChildViewById(rootView, id);
      if (ssidSpinner == null) {
        break missingId;
      }

      id = R.id.statusIndicator;
      View statusIndicator = ViewBindings.findChildViewById(rootView, id);
      if (statusIndicator == null) {
        break missingId;
      }

      id = R.id.statusText;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      // The found view must be a RecyclerView, for the same reason as the typed lookups above.
      id = ResourceIds.IdIds.wifiList;
      RecyclerView wifiList = ViewBindings.findChildViewById(rootView, id);
      if (wifiList == null) {
        break missingId;
      }

      id = R.id.wifiRadioButton;
      View wifiRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (wifiRadioButton == null) {
        break missingId;
      }

      id = R.id.wifiTab;
      View wifiTab = ViewBindings.findChildViewById(rootView, id);
      if (wifiTab == null) {
        break missingId;
      }

      id = R.id.wifiTabIndicator;
      View wifiTabIndicator = ViewBindings.findChildViewById(rootView, id);
      if (wifiTabIndicator == null) {
        break missingId;
      }

      // Reached only when every lookup found a view. The root cast throws ClassCastException if
      // the layout's top element is not a LinearLayout.
      return new GatewayLayoutBinding((LinearLayout) rootView, closeButton, connectedActions,
          connectedLayout, encryptionField, encryptionLabel, gatewayEncrypButton,
          gatewayEncryptionKey, gatewayEncryptionKeyUpdate, gatewayEncryptionKeyValue,
          gatewayNetworkId, gatewayNetworkIdUpdate, gatewaySerialNumber, gatewaySettingsTab,
          gatewaySettingsTabIndicator, keyRow, networkIdRow, passwordRow, retryButton, saveButton,
          scanPlaceholder, scanProgress, sectionBackground, ssidLabel, ssidSpinner, statusIndicator,
          statusText, wifiList, wifiRadioButton, wifiTab, wifiTabIndicator);
    }
    // Reached only through a break. getResourceName turns the failed id into package:type/entry
    // form for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
