/*
 * Binds the settings layout to typed fields. inflate builds the view tree from the layout
 * resource, and bind looks up 38 child views by id under its root, failing on the first one that
 * is missing. Each found view becomes a public final field, and the root itself must be a
 * ScrollView, which getRoot returns. The constructor is private, so a binding is made only through
 * the static factories, and it holds the same view objects for its whole life.
 */
package com.seldaria.beartoothtakplugin;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SettingsViewBinding implements ViewBinding {
    /**
     * The inflated or passed-in root, exposed only through getRoot. bind casts it to ScrollView,
     * so a root of any other class fails with ClassCastException.
     */
    @NonNull
    private final ScrollView rootView;
    /**
     * The first view bind looks for, under IdIds.addGroupButton. When it is absent, the error
     * names this id and no other lookup runs.
     */
    @NonNull
    public final Button addGroupButton;
    /**
     * Looked up under IdIds.advanceSettings and typed as TextView, so a view of an unrelated class
     * with that id fails the cast in bind.
     */
    @NonNull
    public final TextView advanceSettings;
    /**
     * SeekBar under IdIds.autoLocationMinDistanceSlider. The binding only holds it and sets
     * neither its range nor a listener.
     */
    @NonNull
    public final SeekBar autoLocationMinDistanceSlider;
    /**
     * TextView under IdIds.autoLocationMinDistanceText; bind leaves its text as the layout defines
     * it.
     */
    @NonNull
    public final TextView autoLocationMinDistanceText;
    /**
     * SeekBar under IdIds.autoLocationMinIntervalSlider, the fifth lookup in bind's fixed order.
     */
    @NonNull
    public final SeekBar autoLocationMinIntervalSlider;
    /**
     * TextView under IdIds.autoLocationMinIntervalText, paired in the layout order with the
     * interval slider.
     */
    @NonNull
    public final TextView autoLocationMinIntervalText;
    /**
     * LinearLayout under IdIds.autoLocationSliders. bind requires it to exist but never checks
     * whether it contains the two sliders, since each is found by a separate search from the root.
     */
    @NonNull
    public final LinearLayout autoLocationSliders;
    /**
     * ImageView under IdIds.batteryImage; bind sets no image on it.
     */
    @NonNull
    public final ImageView batteryImage;
    /**
     * TextView under IdIds.batteryStatus.
     */
    @NonNull
    public final TextView batteryStatus;
    /**
     * Button under IdIds.broadcastBreadcrumbs; no click handler is attached by the binding.
     */
    @NonNull
    public final Button broadcastBreadcrumbs;
    /**
     * Button under IdIds.clearButton.
     */
    @NonNull
    public final Button clearButton;
    /**
     * Button under IdIds.deviceScanButton, a separate id from scanButton; both must exist for bind
     * to succeed.
     */
    @NonNull
    public final Button deviceScanButton;
    /**
     * TextView under IdIds.deviceSettings.
     */
    @NonNull
    public final TextView deviceSettings;
    /**
     * TextView under IdIds.deviceStatus.
     */
    @NonNull
    public final TextView deviceStatus;
    /**
     * Button under IdIds.disconnectButton.
     */
    @NonNull
    public final Button disconnectButton;
    /**
     * Switch looked up under IdIds.encrypButton, whose name differs from this field's. Renaming
     * either side must keep the lookup in bind pointed at the right id.
     */
    @NonNull
    public final Switch encryptButton;
    /**
     * TextView under IdIds.encryptionKey; the binding only holds the view and never reads or
     * writes its text.
     */
    @NonNull
    public final TextView encryptionKey;
    /**
     * ImageButton under IdIds.encryptionKeyUpdate.
     */
    @NonNull
    public final ImageButton encryptionKeyUpdate;
    /**
     * TextView looked up under IdIds.encryptiontitle, spelled differently from this field.
     */
    @NonNull
    public final TextView encryptionTitle;
    /**
     * Switch under IdIds.liveLocationButton.
     */
    @NonNull
    public final Switch liveLocationButton;
    /**
     * TextView under IdIds.networkId.
     */
    @NonNull
    public final TextView networkId;
    /**
     * TextView under IdIds.networkIdTitle.
     */
    @NonNull
    public final TextView networkIdTitle;
    /**
     * ImageButton under IdIds.networkIdUpdate.
     */
    @NonNull
    public final ImageButton networkIdUpdate;
    /**
     * TextView under IdIds.pluginSettings.
     */
    @NonNull
    public final TextView pluginSettings;
    /**
     * TextView under IdIds.powerLevelLabel.
     */
    @NonNull
    public final TextView powerLevelLabel;
    /**
     * RadioGroup under IdIds.powerLevelRadioGroup, looked up independently of the three
     * RadioButton fields.
     */
    @NonNull
    public final RadioGroup powerLevelRadioGroup;
    /**
     * LinearLayout under IdIds.powerLevelSection.
     */
    @NonNull
    public final LinearLayout powerLevelSection;
    /**
     * Button under IdIds.pttButton.
     */
    @NonNull
    public final Button pttButton;
    /**
     * One of three RadioButtons found by its own search from the root. bind checks only that each
     * one exists, not which group holds it.
     */
    @NonNull
    public final RadioButton radio20;
    /**
     * RadioButton under IdIds.radio27, required in the same way as radio20 and radio30.
     */
    @NonNull
    public final RadioButton radio27;
    /**
     * RadioButton under IdIds.radio30, the last of the three radio lookups.
     */
    @NonNull
    public final RadioButton radio30;
    /**
     * TextView under IdIds.releaseNotesText.
     */
    @NonNull
    public final TextView releaseNotesText;
    /**
     * Button under IdIds.scanButton.
     */
    @NonNull
    public final Button scanButton;
    /**
     * Switch under IdIds.silentMsgButton.
     */
    @NonNull
    public final Switch silentMsgButton;
    /**
     * Button under IdIds.troubleshoot.
     */
    @NonNull
    public final Button troubleshoot;
    /**
     * Switch under IdIds.uasEnableButton.
     */
    @NonNull
    public final Switch uasEnableButton;
    /**
     * Looked up under IdIds.user_guide, not under an id named userGuide.
     */
    @NonNull
    public final Button userGuide;
    /**
     * TextView under IdIds.versionNumber, the last lookup in bind; the binding is built only after
     * it is found.
     */
    @NonNull
    public final TextView versionNumber;

    private SettingsViewBinding(@NonNull ScrollView rootView, @NonNull Button addGroupButton,
            @NonNull TextView advanceSettings, @NonNull SeekBar autoLocationMinDistanceSlider,
            @NonNull TextView autoLocationMinDistanceText, @NonNull SeekBar autoLocationMinIntervalSlider,
            @NonNull TextView autoLocationMinIntervalText, @NonNull LinearLayout autoLocationSliders,
            @NonNull ImageView batteryImage, @NonNull TextView batteryStatus,
            @NonNull Button broadcastBreadcrumbs, @NonNull Button clearButton,
            @NonNull Button deviceScanButton, @NonNull TextView deviceSettings,
            @NonNull TextView deviceStatus, @NonNull Button disconnectButton,
            @NonNull Switch encryptButton, @NonNull TextView encryptionKey,
            @NonNull ImageButton encryptionKeyUpdate, @NonNull TextView encryptionTitle,
            @NonNull Switch liveLocationButton, @NonNull TextView networkId,
            @NonNull TextView networkIdTitle, @NonNull ImageButton networkIdUpdate,
            @NonNull TextView pluginSettings, @NonNull TextView powerLevelLabel,
            @NonNull RadioGroup powerLevelRadioGroup, @NonNull LinearLayout powerLevelSection,
            @NonNull Button pttButton, @NonNull RadioButton radio20, @NonNull RadioButton radio27,
            @NonNull RadioButton radio30, @NonNull TextView releaseNotesText,
            @NonNull Button scanButton, @NonNull Switch silentMsgButton,
            @NonNull Button troubleshoot, @NonNull Switch uasEnableButton,
            @NonNull Button userGuide, @NonNull TextView versionNumber) {
        this.rootView = rootView;
        this.addGroupButton = addGroupButton;
        this.advanceSettings = advanceSettings;
        this.autoLocationMinDistanceSlider = autoLocationMinDistanceSlider;
        this.autoLocationMinDistanceText = autoLocationMinDistanceText;
        this.autoLocationMinIntervalSlider = autoLocationMinIntervalSlider;
        this.autoLocationMinIntervalText = autoLocationMinIntervalText;
        this.autoLocationSliders = autoLocationSliders;
        this.batteryImage = batteryImage;
        this.batteryStatus = batteryStatus;
        this.broadcastBreadcrumbs = broadcastBreadcrumbs;
        this.clearButton = clearButton;
        this.deviceScanButton = deviceScanButton;
        this.deviceSettings = deviceSettings;
        this.deviceStatus = deviceStatus;
        this.disconnectButton = disconnectButton;
        this.encryptButton = encryptButton;
        this.encryptionKey = encryptionKey;
        this.encryptionKeyUpdate = encryptionKeyUpdate;
        this.encryptionTitle = encryptionTitle;
        this.liveLocationButton = liveLocationButton;
        this.networkId = networkId;
        this.networkIdTitle = networkIdTitle;
        this.networkIdUpdate = networkIdUpdate;
        this.pluginSettings = pluginSettings;
        this.powerLevelLabel = powerLevelLabel;
        this.powerLevelRadioGroup = powerLevelRadioGroup;
        this.powerLevelSection = powerLevelSection;
        this.pttButton = pttButton;
        this.radio20 = radio20;
        this.radio27 = radio27;
        this.radio30 = radio30;
        this.releaseNotesText = releaseNotesText;
        this.scanButton = scanButton;
        this.silentMsgButton = silentMsgButton;
        this.troubleshoot = troubleshoot;
        this.uasEnableButton = uasEnableButton;
        this.userGuide = userGuide;
        this.versionNumber = versionNumber;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        // Returns the same ScrollView bind received, so this is the view to place in a hierarchy.
        return this.rootView;
    }

    @NonNull
    public static SettingsViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    @NonNull
    public static SettingsViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflates with attachToRoot false even when attaching, so the call returns the layout's
        // own root rather than viewGroup. A non-null viewGroup still supplies layout params, and
        // the root is added by hand below.
        View root = inflater.inflate(ResourceIds.Layout.settings_view, viewGroup, false);
        if (attachToParent) {
            // attachToParent true with a null viewGroup throws NullPointerException here, so
            // callers that attach must pass a parent.
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SettingsViewBinding bind(@NonNull View rootView) {
        // id always holds the id of the lookup in progress, so the throw after the chain names
        // exactly the view that was missing.
        int id = ResourceIds.IdIds.addGroupButton;
        // findChildViewById searches only the root's descendants and returns null when none has
        // the id. Its generic result is cast to the declared type at assignment, so a view of the
        // wrong class throws ClassCastException instead of returning null.
        Button addGroupButton = ViewBindings.findChildViewById(rootView, id);
        // Each success nests one level deeper. The order of these checks therefore decides which
        // missing view is reported when several are absent.
        if (addGroupButton != null) {
            id = ResourceIds.IdIds.advanceSettings;
            TextView advanceSettings = ViewBindings.findChildViewById(rootView, id);
            if (advanceSettings != null) {
                id = ResourceIds.IdIds.autoLocationMinDistanceSlider;
                // A SeekBar is required here; a plain View with this id fails the cast rather than
                // the null check.
                SeekBar autoLocationMinDistanceSlider = ViewBindings.findChildViewById(rootView, id);
                if (autoLocationMinDistanceSlider != null) {
                    id = ResourceIds.IdIds.autoLocationMinDistanceText;
                    TextView autoLocationMinDistanceText = ViewBindings.findChildViewById(rootView, id);
                    if (autoLocationMinDistanceText != null) {
                        id = ResourceIds.IdIds.autoLocationMinIntervalSlider;
                        SeekBar autoLocationMinIntervalSlider = ViewBindings.findChildViewById(rootView, id);
                        if (autoLocationMinIntervalSlider != null) {
                            id = ResourceIds.IdIds.autoLocationMinIntervalText;
                            TextView autoLocationMinIntervalText = ViewBindings.findChildViewById(rootView, id);
                            if (autoLocationMinIntervalText != null) {
                                id = ResourceIds.IdIds.autoLocationSliders;
                                // Found as a LinearLayout by its own search, not used as the scope
                                // for the slider lookups above.
                                LinearLayout autoLocationSliders = ViewBindings.findChildViewById(rootView, id);
                                if (autoLocationSliders != null) {
                                    id = ResourceIds.IdIds.batteryImage;
                                    ImageView batteryImage = ViewBindings.findChildViewById(rootView, id);
                                    if (batteryImage != null) {
                                        id = ResourceIds.IdIds.batteryStatus;
                                        TextView batteryStatus = ViewBindings.findChildViewById(rootView, id);
                                        if (batteryStatus != null) {
                                            id = ResourceIds.IdIds.broadcastBreadcrumbs;
                                            Button broadcastBreadcrumbs = ViewBindings.findChildViewById(rootView, id);
                                            if (broadcastBreadcrumbs != null) {
                                                id = ResourceIds.IdIds.clearButton;
                                                Button clearButton = ViewBindings.findChildViewById(rootView, id);
                                                if (clearButton != null) {
                                                    id = ResourceIds.IdIds.deviceScanButton;
                                                    Button deviceScanButton = ViewBindings.findChildViewById(rootView, id);
                                                    if (deviceScanButton != null) {
                                                        id = ResourceIds.IdIds.deviceSettings;
                                                        TextView deviceSettings = ViewBindings.findChildViewById(rootView, id);
                                                        if (deviceSettings != null) {
                                                            id = ResourceIds.IdIds.deviceStatus;
                                                            TextView deviceStatus = ViewBindings.findChildViewById(rootView, id);
                                                            if (deviceStatus != null) {
                                                                id = ResourceIds.IdIds.disconnectButton;
                                                                Button disconnectButton = ViewBindings.findChildViewById(rootView, id);
                                                                if (disconnectButton != null) {
                                                                    // The id name here differs from the field
                                                                    // encryptButton that receives the result.
                                                                    id = ResourceIds.IdIds.encrypButton;
                                                                    Switch encryptButton = ViewBindings.findChildViewById(rootView, id);
                                                                    if (encryptButton != null) {
                                                                        id = ResourceIds.IdIds.encryptionKey;
                                                                        TextView encryptionKey = ViewBindings.findChildViewById(rootView, id);
                                                                        if (encryptionKey != null) {
                                                                            id = ResourceIds.IdIds.encryptionKeyUpdate;
                                                                            ImageButton encryptionKeyUpdate = ViewBindings.findChildViewById(rootView, id);
                                                                            if (encryptionKeyUpdate != null) {
                                                                                // The id name encryptiontitle differs in case from
                                                                                // the field encryptionTitle.
                                                                                id = ResourceIds.IdIds.encryptiontitle;
                                                                                TextView encryptionTitle = ViewBindings.findChildViewById(rootView, id);
                                                                                if (encryptionTitle != null) {
                                                                                    id = ResourceIds.IdIds.liveLocationButton;
                                                                                    Switch liveLocationButton = ViewBindings.findChildViewById(rootView, id);
                                                                                    if (liveLocationButton != null) {
                                                                                        id = ResourceIds.IdIds.networkId;
                                                                                        TextView networkId = ViewBindings.findChildViewById(rootView, id);
                                                                                        if (networkId != null) {
                                                                                            id = ResourceIds.IdIds.networkIdTitle;
                                                                                            TextView networkIdTitle = ViewBindings.findChildViewById(rootView, id);
                                                                                            if (networkIdTitle != null) {
                                                                                                id = ResourceIds.IdIds.networkIdUpdate;
                                                                                                ImageButton networkIdUpdate = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (networkIdUpdate != null) {
                                                                                                    id = ResourceIds.IdIds.pluginSettings;
                                                                                                    TextView pluginSettings = ViewBindings.findChildViewById(rootView, id);
                                                                                                    if (pluginSettings != null) {
                                                                                                        id = ResourceIds.IdIds.powerLevelLabel;
                                                                                                        TextView powerLevelLabel = ViewBindings.findChildViewById(rootView, id);
                                                                                                        if (powerLevelLabel != null) {
                                                                                                            id = ResourceIds.IdIds.powerLevelRadioGroup;
                                                                                                            // The three RadioButtons below are found by separate
                                                                                                            // searches from rootView, not through this group.
                                                                                                            RadioGroup powerLevelRadioGroup = ViewBindings.findChildViewById(rootView, id);
                                                                                                            if (powerLevelRadioGroup != null) {
                                                                                                                id = ResourceIds.IdIds.powerLevelSection;
                                                                                                                LinearLayout powerLevelSection = ViewBindings.findChildViewById(rootView, id);
                                                                                                                if (powerLevelSection != null) {
                                                                                                                    id = ResourceIds.IdIds.pttButton;
                                                                                                                    Button pttButton = ViewBindings.findChildViewById(rootView, id);
                                                                                                                    if (pttButton != null) {
                                                                                                                        id = ResourceIds.IdIds.radio20;
                                                                                                                        // Each of radio20, radio27 and radio30 is required;
                                                                                                                        // a layout that drops any one of them fails bind.
                                                                                                                        RadioButton radio20 = ViewBindings.findChildViewById(rootView, id);
                                                                                                                        if (radio20 != null) {
                                                                                                                            id = ResourceIds.IdIds.radio27;
                                                                                                                            RadioButton radio27 = ViewBindings.findChildViewById(rootView, id);
                                                                                                                            if (radio27 != null) {
                                                                                                                                id = ResourceIds.IdIds.radio30;
                                                                                                                                RadioButton radio30 = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                if (radio30 != null) {
                                                                                                                                    id = ResourceIds.IdIds.releaseNotesText;
                                                                                                                                    TextView releaseNotesText = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                    if (releaseNotesText != null) {
                                                                                                                                        id = ResourceIds.IdIds.scanButton;
                                                                                                                                        Button scanButton = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                        if (scanButton != null) {
                                                                                                                                            id = ResourceIds.IdIds.silentMsgButton;
                                                                                                                                            Switch silentMsgButton = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                            if (silentMsgButton != null) {
                                                                                                                                                id = ResourceIds.IdIds.troubleshoot;
                                                                                                                                                Button troubleshoot = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                if (troubleshoot != null) {
                                                                                                                                                    id = ResourceIds.IdIds.uasEnableButton;
                                                                                                                                                    Switch uasEnableButton = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                    if (uasEnableButton != null) {
                                                                                                                                                        // Uses IdIds.user_guide for the userGuide field.
                                                                                                                                                        id = ResourceIds.IdIds.user_guide;
                                                                                                                                                        Button userGuide = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                        if (userGuide != null) {
                                                                                                                                                            id = ResourceIds.IdIds.versionNumber;
                                                                                                                                                            TextView versionNumber = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                            if (versionNumber != null) {
                                                                                                                                                                // Reached only when all 38 lookups succeed. The
                                                                                                                                                                // ScrollView cast happens only now, so a wrong root
                                                                                                                                                                // class shows up after the lookups. Arguments are
                                                                                                                                                                // positional and several share a type, so swapping
                                                                                                                                                                // two TextViews would still compile.
                                                                                                                                                                return new SettingsViewBinding((ScrollView) rootView, addGroupButton, advanceSettings, autoLocationMinDistanceSlider, autoLocationMinDistanceText, autoLocationMinIntervalSlider, autoLocationMinIntervalText, autoLocationSliders, batteryImage, batteryStatus, broadcastBreadcrumbs, clearButton, deviceScanButton, deviceSettings, deviceStatus, disconnectButton, encryptButton, encryptionKey, encryptionKeyUpdate, encryptionTitle, liveLocationButton, networkId, networkIdTitle, networkIdUpdate, pluginSettings, powerLevelLabel, powerLevelRadioGroup, powerLevelSection, pttButton, radio20, radio27, radio30, releaseNotesText, scanButton, silentMsgButton, troubleshoot, uasEnableButton, userGuide, versionNumber);
                                                                                                                                                            }
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached from any failed check. getResourceName turns the id of the failed lookup into
        // its package-qualified resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
