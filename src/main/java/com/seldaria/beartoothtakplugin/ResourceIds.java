/*
 * Holds integer resource identifiers, grouped into nested classes by resource kind: animations,
 * colours, dimensions, drawables, view ids, layouts, mipmaps, raw files, strings, styles and
 * booleans. Other code reads these fields and passes them to Android APIs that take a resource id.
 * For example, RemoteDeviceItemBinding inflates Layout.rv_remote_device and looks up its children
 * by four IdIds values. Nothing here is computed: the outer class and every nested class hold only
 * static int fields and a private constructor. The values must match the resource table packaged
 * with the app, because calls such as getResourceName resolve an id against that table at run
 * time.
 */
package com.seldaria.beartoothtakplugin;

/**
 * Serves only as a namespace. Being final stops subclassing, and the private constructor below
 * stops instantiation; every nested class repeats the same pattern.
 */
public final class ResourceIds {
    private ResourceIds() {
    }

    /**
     * Animation ids. The fields are public static but not final, so each use reads the current
     * value at run time instead of a constant the compiler folds in. None of these fields can be
     * used as a case label in a switch statement.
     */
    public static final class Anim {
        public static int bottom_sheet_slide_in = 0x7f01000c;
        public static int bottom_sheet_slide_out = 0x7f01000d;

        private Anim() {
        }
    }

    /**
     * Colour ids. Fields here, as in every other nested class, are listed in ASCII order of their
     * names, with capitals before lowercase, which shows where a new field belongs.
     */
    public static final class Color {
        public static int colorBackground = 0x7f050030;
        public static int colorErr = 0x7f050031;
        public static int colorList = 0x7f050032;
        public static int colorOnBackground = 0x7f050033;
        public static int colorOnError = 0x7f050034;
        public static int colorOnPrimary = 0x7f050035;
        public static int colorOnSecondary = 0x7f050036;
        public static int colorOnSurface = 0x7f050037;
        public static int colorPrimary = 0x7f050038;
        public static int colorPrimaryVariant = 0x7f05003a;
        public static int colorSecondary = 0x7f05003b;
        public static int colorSecondaryVariant = 0x7f05003c;
        public static int colorSurface = 0x7f05003d;

        private Color() {
        }
    }

    /**
     * Dimension ids. An id is not itself a size, so code has to resolve it through Resources, for
     * example with getDimensionPixelSize, before using it as a pixel count.
     */
    public static final class Dimen {
        public static int fab_margin = 0x7f060090;
        public static int margin_large = 0x7f060222;
        public static int margin_medium = 0x7f060223;
        public static int margin_small = 0x7f060224;

        private Dimen() {
        }
    }

    /**
     * Drawable ids for any API that takes a drawable resource id, such as
     * ImageView.setImageResource. Several entries share a name stem and differ by a suffix, such
     * as the ic_battery_ and ic_rssi_ series, so choosing among siblings means choosing among
     * fields here.
     */
    public static final class DrawableIds {
        public static int bg_edit_text_round = 0x7f07007c;
        public static int bg_shape_msg_rx = 0x7f07007d;
        public static int bg_shape_msg_tx = 0x7f07007e;
        public static int bt = 0x7f07007f;
        public static int btn_borderless_text_color_default = 0x7f070080;
        public static int dot_selected = 0x7f0700a1;
        public static int green_logo = 0x7f0700a4;
        public static int high_connection = 0x7f0700a5;
        public static int ic_battery_20_red_24dp = 0x7f0700a8;
        public static int ic_battery_20_yellow_24dp = 0x7f0700a9;
        public static int ic_battery_30_green_24dp = 0x7f0700aa;
        public static int ic_battery_50_green_24dp = 0x7f0700ab;
        public static int ic_battery_60_green_24dp = 0x7f0700ac;
        public static int ic_battery_alert_orange_24dp = 0x7f0700ad;
        public static int ic_battery_full_green_24dp = 0x7f0700ae;
        public static int ic_battery_unknown_orange_24dp = 0x7f0700af;
        public static int ic_delete = 0x7f0700b8;
        public static int ic_delete_red = 0x7f0700b9;
        public static int ic_edit = 0x7f0700ba;
        public static int ic_info = 0x7f0700bb;
        public static int ic_info_white_24dp = 0x7f0700bc;
        public static int ic_internet = 0x7f0700bd;
        public static int ic_launcher_background = 0x7f0700bf;
        public static int ic_launcher_foreground = 0x7f0700c0;
        public static int ic_logo = 0x7f0700c1;
        public static int ic_logo_map = 0x7f0700c2;
        public static int ic_logo_mark_no_shadow = 0x7f0700c3;
        public static int ic_logomark_red = 0x7f0700c4;
        public static int ic_my_location = 0x7f0700cc;
        public static int ic_people_add = 0x7f0700cd;
        public static int ic_pin_drop_black_24dp = 0x7f0700ce;
        public static int ic_router = 0x7f0700cf;
        public static int ic_rssi_0_bar = 0x7f0700d0;
        public static int ic_rssi_0_bar_red = 0x7f0700d1;
        public static int ic_rssi_1_bar = 0x7f0700d2;
        public static int ic_rssi_2_bars = 0x7f0700d3;
        public static int ic_rssi_3_bars = 0x7f0700d4;
        public static int ic_rssi_bar = 0x7f0700d5;
        public static int ic_send_mail = 0x7f0700d7;
        public static int ic_settings = 0x7f0700d8;
        public static int img_logomark_red = 0x7f0700d9;
        public static int low_connection = 0x7f0700db;
        public static int medium_connection = 0x7f0700f1;
        public static int no_connection = 0x7f070118;
        public static int no_device = 0x7f070119;
        public static int voicebg = 0x7f07012b;
        public static int voicebgred = 0x7f07012c;

        private DrawableIds() {
        }
    }

    /**
     * View ids that match android:id values in the layouts. A child lookup by one of these returns
     * null when the id is absent from the searched tree, which is why RemoteDeviceItemBinding.bind
     * checks every result before building its binding.
     */
    public static final class IdIds {
        public static int addGroupButton = 0x7f080045;
        public static int addMemberButton = 0x7f080046;
        public static int advanceSettings = 0x7f080049;
        public static int autoLocationMinDistanceSlider = 0x7f080057;
        public static int autoLocationMinDistanceText = 0x7f080058;
        public static int autoLocationMinIntervalSlider = 0x7f080059;
        public static int autoLocationMinIntervalText = 0x7f08005a;
        public static int autoLocationSliders = 0x7f08005b;
        public static int batteryImage = 0x7f08005e;
        public static int batteryStatus = 0x7f08005f;
        public static int broadcastBreadcrumbs = 0x7f080065;
        public static int cancel = 0x7f080068;
        public static int cancelButton = 0x7f080069;
        public static int card = 0x7f08006c;
        public static int choice = 0x7f080076;
        public static int clearButton = 0x7f080079;
        public static int connectionCard = 0x7f080081;
        public static int connectionChange = 0x7f080082;
        public static int connectionTitle = 0x7f080083;
        public static int contentLayout = 0x7f080086;
        public static int contentView = 0x7f080088;
        public static int controls = 0x7f08008a;
        public static int currentStatus = 0x7f08008f;
        public static int date = 0x7f080094;
        public static int deleteButton = 0x7f08009a;
        public static int deleteGrpButton = 0x7f08009b;
        public static int deviceRecycler = 0x7f0800a3;
        public static int deviceRecyclerSeparator = 0x7f0800a4;
        public static int deviceScanButton = 0x7f0800a5;
        public static int deviceSettings = 0x7f0800a6;
        public static int deviceStatus = 0x7f0800a7;
        public static int disconnectButton = 0x7f0800ae;
        public static int encrypButton = 0x7f0800bf;
        public static int encryptionKey = 0x7f0800c0;
        public static int encryptionKeyUpdate = 0x7f0800c1;
        public static int encryptiontitle = 0x7f0800c2;
        public static int footerText = 0x7f0800d9;
        public static int gatewayEncrypButton = 0x7f0800dd;
        public static int gatewayEncryptionKey = 0x7f0800de;
        public static int gatewayEncryptionKeyUpdate = 0x7f0800df;
        public static int gatewayEncryptionKeyValue = 0x7f0800e0;
        public static int gatewayName = 0x7f0800e1;
        public static int gatewayNetworkId = 0x7f0800e2;
        public static int gatewayNetworkIdTitle = 0x7f0800e3;
        public static int gatewayNetworkIdUpdate = 0x7f0800e4;
        public static int groupName = 0x7f0800e8;
        public static int idField = 0x7f0800f6;
        public static int info = 0x7f0800fc;
        public static int infoButton = 0x7f0800fd;
        public static int instructionText = 0x7f0800fe;
        public static int keyField = 0x7f080105;
        public static int liveLocationButton = 0x7f080111;
        public static int loadingPanel = 0x7f080112;
        public static int localImage = 0x7f080113;
        public static int localRssi = 0x7f080114;
        public static int locationDesc = 0x7f080115;
        public static int location_view = 0x7f080116;
        public static int memberName = 0x7f080131;
        public static int membersList = 0x7f080132;
        public static int membersTitle = 0x7f080133;
        public static int messages = 0x7f080135;
        public static int msgContainer = 0x7f08013f;
        public static int name = 0x7f080158;
        /**
         * First id that RemoteDeviceItemBinding.bind requires, as a TextView in the remote device
         * row. Removing or renaming it in the layout makes bind throw a NullPointerException
         * naming this id.
         */
        public static int nameText = 0x7f080159;
        public static int networkCard = 0x7f080161;
        public static int networkChange = 0x7f080162;
        public static int networkId = 0x7f080163;
        public static int networkIdTitle = 0x7f080164;
        public static int networkIdUpdate = 0x7f080165;
        public static int noteText = 0x7f08016a;
        public static int passField = 0x7f080185;
        public static int pluginSettings = 0x7f08018c;
        public static int powerLevelLabel = 0x7f08018f;
        public static int powerLevelRadioGroup = 0x7f080190;
        public static int powerLevelSection = 0x7f080191;
        public static int pttButton = 0x7f080195;
        public static int radio20 = 0x7f080197;
        public static int radio27 = 0x7f080198;
        public static int radio30 = 0x7f080199;
        public static int reInviteButton = 0x7f08019b;
        public static int releaseNotesText = 0x7f08019e;
        public static int remoteImage = 0x7f08019f;
        public static int remoteRssi = 0x7f0801a0;
        /**
         * Second id that bind requires, as an ImageView. It is checked only after nameText was
         * found.
         */
        public static int rssi = 0x7f0801a9;
        /**
         * Third id that bind requires, as a TextView, checked after rssi.
         */
        public static int rssiValue = 0x7f0801aa;
        public static int saveButton = 0x7f0801ab;
        public static int scanButton = 0x7f0801ae;
        public static int scanDeviceButton = 0x7f0801af;
        public static int scanner = 0x7f0801b0;
        public static int sendGeo = 0x7f0801c6;
        public static int sendText = 0x7f0801c7;
        /**
         * Last id that bind checks. It may be any View subclass, since the binding stores it as a
         * plain View.
         */
        public static int separator = 0x7f0801c8;
        public static int settingsButton = 0x7f0801c9;
        public static int silentMsgButton = 0x7f0801ce;
        public static int status = 0x7f0801e8;
        public static int statusButton = 0x7f0801e9;
        public static int statusInfo = 0x7f0801ea;
        public static int subtitle = 0x7f0801f0;
        public static int subtitleText = 0x7f0801f1;
        public static int text = 0x7f080201;
        public static int textInput = 0x7f080204;
        public static int timeAndName = 0x7f080213;
        public static int title = 0x7f080214;
        public static int titleText = 0x7f080216;
        public static int troubleshoot = 0x7f08021f;
        public static int uasEnableButton = 0x7f080220;
        public static int user_guide = 0x7f080226;
        public static int versionNumber = 0x7f080227;
        public static int wifiList = 0x7f080230;

        private IdIds() {
        }
    }

    /**
     * Layout ids passed to LayoutInflater.inflate. Each one names a whole view tree, not a single
     * view, and the binding that inflates it assumes a fixed root type and set of child ids.
     */
    public static final class Layout {
        public static int control_panel_view = 0x7f0b001c;
        public static int device_list_item = 0x7f0b002d;
        public static int dialog_add_device = 0x7f0b002e;
        public static int dialog_add_group_name = 0x7f0b002f;
        public static int dialog_add_key = 0x7f0b0030;
        public static int dialog_wifi_pass = 0x7f0b0031;
        public static int gateway_settings = 0x7f0b0033;
        public static int group_detail_view = 0x7f0b0034;
        public static int member_list_item = 0x7f0b004b;
        public static int msg_view = 0x7f0b004c;
        public static int qr_scan = 0x7f0b008c;
        public static int rv_device = 0x7f0b008d;
        public static int rv_footer_small = 0x7f0b008e;
        public static int rv_geo_msg_content = 0x7f0b008f;
        public static int rv_msg_bubble = 0x7f0b0090;
        /**
         * Inflated by RemoteDeviceItemBinding. Its root must be a ConstraintLayout containing
         * views with ids nameText, rssi, rssiValue and separator; otherwise bind throws either
         * ClassCastException or NullPointerException.
         */
        public static int rv_remote_device = 0x7f0b0091;
        public static int rv_txt_msg_content = 0x7f0b0092;
        public static int settings_view = 0x7f0b0096;
        public static int view_overlay = 0x7f0b0098;
        public static int wifi_list_item = 0x7f0b0099;

        private Layout() {
        }
    }

    /**
     * Launcher icon ids stored as mipmap resources, which keeps every density in the package so
     * the launcher can pick a density other than the device's own.
     */
    public static final class Mipmap {
        public static int ic_launcher = 0x7f0d0000;
        public static int ic_launcher_round = 0x7f0d0001;

        private Mipmap() {
        }
    }

    /**
     * Ids of files kept unprocessed as raw resources. They are read as streams through
     * Resources.openRawResource, or handed to APIs that accept a raw resource id.
     */
    public static final class Raw {
        public static int beep_short_off = 0x7f0f0000;
        public static int beep_short_on = 0x7f0f0001;
        public static int silence = 0x7f0f0002;

        private Raw() {
        }
    }

    /**
     * String ids. Resolving one with getString returns the text for the current locale and
     * configuration, so the same id can give different text on different devices.
     */
    public static final class StringRes {
        public static int action_settings = 0x7f10001b;
        public static int app_name = 0x7f10001d;
        public static int app_version = 0x7f10001e;
        public static int change_log = 0x7f10002d;
        public static int default_web_client_id = 0x7f100045;
        public static int first_fragment_label = 0x7f10004d;
        public static int gcm_defaultSenderId = 0x7f10004e;
        public static int google_api_key = 0x7f100050;
        public static int google_app_id = 0x7f100051;
        public static int google_crash_reporting_api_key = 0x7f100052;
        public static int google_storage_bucket = 0x7f100053;
        public static int hello_first_fragment = 0x7f100054;
        public static int hello_second_fragment = 0x7f100055;
        public static int label_min_dist = 0x7f100059;
        public static int label_min_update_intv = 0x7f10005a;
        public static int location_desc_recv = 0x7f100064;
        public static int location_desc_sent = 0x7f100065;
        public static int manage_devices = 0x7f100076;
        public static int next = 0x7f1000cb;
        public static int previous = 0x7f1000d3;
        public static int project_id = 0x7f1000d4;
        public static int second_fragment_label = 0x7f1000d9;
        public static int send_grid = 0x7f1000da;
        public static int versionName = 0x7f1000e1;

        private StringRes() {
        }
    }

    /**
     * Style and theme ids. A Java field name cannot contain a dot, so a style whose resource name
     * has dots appears here with underscores in their place.
     */
    public static final class Style {
        public static int ATAKEditText = 0x7f110000;
        public static int ATAKPluginTheme = 0x7f110001;
        public static int ATAKSpinner = 0x7f110002;
        public static int ATAKSpinnerItem = 0x7f110003;
        public static int Animation_Seldaria_BottomSheet_Modal = 0x7f110009;
        public static int AppTheme = 0x7f110010;
        public static int PermissionTheme = 0x7f11013c;
        public static int Relay_TextAppearance_Body1 = 0x7f11016a;
        public static int Relay_TextAppearance_Body2 = 0x7f11016b;
        public static int Relay_TextAppearance_Button = 0x7f11016c;
        public static int Relay_TextAppearance_Caption = 0x7f11016d;
        public static int Relay_TextAppearance_Headline1 = 0x7f11016e;
        public static int Relay_TextAppearance_Headline2 = 0x7f11016f;
        public static int Relay_TextAppearance_Headline3 = 0x7f110170;
        public static int Relay_TextAppearance_Headline4 = 0x7f110171;
        public static int Relay_TextAppearance_Headline5 = 0x7f110172;
        public static int Relay_TextAppearance_Headline6 = 0x7f110173;
        public static int Relay_TextAppearance_Overline = 0x7f110174;
        public static int Relay_TextAppearance_Subtitle1 = 0x7f110175;
        public static int Relay_TextAppearance_Subtitle2 = 0x7f110176;
        public static int ShapeAppearance_Seldaria_LargeComponent = 0x7f110188;
        public static int ShapeAppearance_Seldaria_MediumComponent = 0x7f110189;
        public static int ShapeAppearance_Seldaria_SmallComponent = 0x7f11018a;

        private Style() {
        }
    }

    /**
     * Boolean resource ids. This field holds only the id; the boolean value itself comes from
     * Resources.getBoolean.
     */
    public static final class Bool {
        public static int com_android_vending_archive_opt_out = 0x7f130000;

        private Bool() {
        }
    }
}
