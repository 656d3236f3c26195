package com.seldaria.beartoothtakplugin;

public final class SeldariaProtos {
  private SeldariaProtos() {}
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }
  public interface MessageOrBuilder extends
      // @@protoc_insertion_point(interface_extends:seldaria.Message)
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>optional string senderName = 1;</code>
     * @return Whether the senderName field is set.
     */
    boolean hasSenderName();
    /**
     * <code>optional string senderName = 1;</code>
     * @return The senderName.
     */
    java.lang.String getSenderName();
    /**
     * <code>optional string senderName = 1;</code>
     * @return The bytes for senderName.
     */
    com.google.protobuf.ByteString
        getSenderNameBytes();

    /**
     * <code>optional string messageId = 2;</code>
     * @return Whether the messageId field is set.
     */
    boolean hasMessageId();
    /**
     * <code>optional string messageId = 2;</code>
     * @return The messageId.
     */
    java.lang.String getMessageId();
    /**
     * <code>optional string messageId = 2;</code>
     * @return The bytes for messageId.
     */
    com.google.protobuf.ByteString
        getMessageIdBytes();

    /**
     * <code>optional string senderUid = 3;</code>
     * @return Whether the senderUid field is set.
     */
    boolean hasSenderUid();
    /**
     * <code>optional string senderUid = 3;</code>
     * @return The senderUid.
     */
    java.lang.String getSenderUid();
    /**
     * <code>optional string senderUid = 3;</code>
     * @return The bytes for senderUid.
     */
    com.google.protobuf.ByteString
        getSenderUidBytes();

    /**
     * <code>optional string targetUid = 4;</code>
     * @return Whether the targetUid field is set.
     */
    boolean hasTargetUid();
    /**
     * <code>optional string targetUid = 4;</code>
     * @return The targetUid.
     */
    java.lang.String getTargetUid();
    /**
     * <code>optional string targetUid = 4;</code>
     * @return The bytes for targetUid.
     */
    com.google.protobuf.ByteString
        getTargetUidBytes();

    /**
     * <code>optional .seldaria.Message.MessageType type = 5;</code>
     * @return Whether the type field is set.
     */
    boolean hasType();
    /**
     * <code>optional .seldaria.Message.MessageType type = 5;</code>
     * @return The type.
     */
    com.seldaria.beartoothtakplugin.SeldariaProtos.Message.MessageType getType();

    /**
     * <code>optional string text = 6;</code>
     * @return Whether the text field is set.
     */
    boolean hasText();
    /**
     * <code>optional string text = 6;</code>
     * @return The text.
     */
    java.lang.String getText();
    /**
     * <code>optional string text = 6;</code>
     * @return The bytes for text.
     */
    com.google.protobuf.ByteString
        getTextBytes();

    /**
     * <code>optional bytes geo = 7;</code>
     * @return Whether the geo field is set.
     */
    boolean hasGeo();
    /**
     * <code>optional bytes geo = 7;</code>
     * @return The geo.
     */
    com.google.protobuf.ByteString getGeo();

    /**
     * <code>optional bytes cotEve = 8;</code>
     * @return Whether the cotEve field is set.
     */
    boolean hasCotEve();
    /**
     * <code>optional bytes cotEve = 8;</code>
     * @return The cotEve.
     */
    com.google.protobuf.ByteString getCotEve();

    /**
     * <code>optional .seldaria.Message.cot cotDetails = 9;</code>
     * @return Whether the cotDetails field is set.
     */
    boolean hasCotDetails();
    /**
     * <code>optional .seldaria.Message.cot cotDetails = 9;</code>
     * @return The cotDetails.
     */
    com.seldaria.beartoothtakplugin.SeldariaProtos.Message.cot getCotDetails();

    /**
     * <code>optional bytes loc = 11;</code>
     * @return Whether the loc field is set.
     */
    boolean hasLoc();
    /**
     * <code>optional bytes loc = 11;</code>
     * @return The loc.
     */
    com.google.protobuf.ByteString getLoc();

    /**
     * <code>optional bytes alt = 12;</code>
     * @return Whether the alt field is set.
     */
    boolean hasAlt();
    /**
     * <code>optional bytes alt = 12;</code>
     * @return The alt.
     */
    com.google.protobuf.ByteString getAlt();

    /**
     * <code>optional bytes file = 13;</code>
     * @return Whether the file field is set.
     */
    boolean hasFile();
    /**
     * <code>optional bytes file = 13;</code>
     * @return The file.
     */
    com.google.protobuf.ByteString getFile();

    /**
     * <code>optional .seldaria.Message.settings gatewaySettings = 14;</code>
     * @return Whether the gatewaySettings field is set.
     */
    boolean hasGatewaySettings();
    /**
     * <code>optional .seldaria.Message.settings gatewaySettings = 14;</code>
     * @return The gatewaySettings.
     */
    com.seldaria.beartoothtakplugin.SeldariaProtos.Message.settings getGatewaySettings();

    /**
     * <code>optional bool isGatewayMsg = 15;</code>
     * @return Whether the isGatewayMsg field is set.
     */
    boolean hasIsGatewayMsg();
    /**
     * <code>optional bool isGatewayMsg = 15;</code>
     * @return The isGatewayMsg.
     */
    boolean getIsGatewayMsg();

    /**
     * <code>optional int32 count = 16;</code>
     * @return Whether the count field is set.
     */
    boolean hasCount();
    /**
     * <code>optional int32 count = 16;</code>
     * @return The count.
     */
    int getCount();

    /**
     * <code>optional .seldaria.Message.Flag flag = 17;</code>
     * @return Whether the flag field is set.
     */
    boolean hasFlag();
    /**
     * <code>optional .seldaria.Message.Flag flag = 17;</code>
     * @return The flag.
     */
    com.seldaria.beartoothtakplugin.SeldariaProtos.Message.Flag getFlag();

    /**
     * <code>optional .seldaria.Message.resendMsg resend = 18;</code>
     * @return Whether the resend field is set.
     */
    boolean hasResend();
    /**
     * <code>optional .seldaria.Message.resendMsg resend = 18;</code>
     * @return The resend.
     */
    com.seldaria.beartoothtakplugin.SeldariaProtos.Message.resendMsg getResend();

    /**
     * <code>optional .seldaria.Message.groupInvite grpInvite = 20;</code>
     * @return Whether the grpInvite field is set.
     */
    boolean hasGrpInvite();
    /**
     * <code>optional .seldaria.Message.groupInvite grpInvite = 20;</code>
     * @return The grpInvite.
     */
    com.seldaria.beartoothtakplugin.SeldariaProtos.Message.groupInvite getGrpInvite();

    /**
     * <code>optional bool isBTR = 21;</code>
     * @return Whether the isBTR field is set.
     */
    boolean hasIsBTR();
    /**
     * <code>optional bool isBTR = 21;</code>
     * @return The isBTR.
     */
    boolean getIsBTR();

    /**
     * <code>optional .seldaria.Message.gatewayInfo gwInfo = 22;</code>
     * @return Whether the gwInfo field is set.
     */
    boolean hasGwInfo();
    /**
     * <code>optional .seldaria.Message.gatewayInfo gwInfo = 22;</code>
     * @return The gwInfo.
     */
    com.seldaria.beartoothtakplugin.SeldariaProtos.Message.gatewayInfo getGwInfo();

    /**
     * <code>optional bytes voiceData = 23;</code>
     * @return Whether the voiceData field is set.
     */
    boolean hasVoiceData();
    /**
     * <code>optional bytes voiceData = 23;</code>
     * @return The voiceData.
     */
    com.google.protobuf.ByteString getVoiceData();
  }
  /**
   * Protobuf type {@code seldaria.Message}
   */
  public  static final class Message extends
      com.google.protobuf.GeneratedMessageLite<
          Message, Message.Builder> implements
      // @@protoc_insertion_point(message_implements:seldaria.Message)
      MessageOrBuilder {
    private Message() {
      senderName_ = "";
      messageId_ = "";
      senderUid_ = "";
      targetUid_ = "";
      text_ = "";
      geo_ = com.google.protobuf.ByteString.EMPTY;
      cotEve_ = com.google.protobuf.ByteString.EMPTY;
      loc_ = com.google.protobuf.ByteString.EMPTY;
      alt_ = com.google.protobuf.ByteString.EMPTY;
      file_ = com.google.protobuf.ByteString.EMPTY;
      voiceData_ = com.google.protobuf.ByteString.EMPTY;
    }
    /**
     * Protobuf enum {@code seldaria.Message.MessageType}
     */
    public enum MessageType
        implements com.google.protobuf.Internal.EnumLite {
      /**
       * <code>ACK = 0;</code>
       */
      ACK(0),
      /**
       * <code>TEXT = 1;</code>
       */
      TEXT(1),
      /**
       * <code>GEO = 2;</code>
       */
      GEO(2),
      /**
       * <code>COT = 3;</code>
       */
      COT(3),
      /**
       * <code>LOC = 5;</code>
       */
      LOC(5),
      /**
       * <code>SETTINGS = 7;</code>
       */
      SETTINGS(7),
      /**
       * <code>FILE = 8;</code>
       */
      FILE(8),
      /**
       * <code>RESEND = 9;</code>
       */
      RESEND(9),
      /**
       * <code>FILEREQUEST = 10;</code>
       */
      FILEREQUEST(10),
      /**
       * <code>GRP_INVITE = 11;</code>
       */
      GRP_INVITE(11),
      /**
       * <code>EXT = 12;</code>
       */
      EXT(12),
      /**
       * <code>GW_INFO = 13;</code>
       */
      GW_INFO(13),
      /**
       * <code>VOICE = 14;</code>
       */
      VOICE(14),
      /**
       * <code>TLS_PING = 15;</code>
       */
      TLS_PING(15),
      ;

      /**
       * <code>ACK = 0;</code>
       */
      public static final int ACK_VALUE = 0;
      /**
       * <code>TEXT = 1;</code>
       */
      public static final int TEXT_VALUE = 1;
      /**
       * <code>GEO = 2;</code>
       */
      public static final int GEO_VALUE = 2;
      /**
       * <code>COT = 3;</code>
       */
      public static final int COT_VALUE = 3;
      /**
       * <code>LOC = 5;</code>
       */
      public static final int LOC_VALUE = 5;
      /**
       * <code>SETTINGS = 7;</code>
       */
      public static final int SETTINGS_VALUE = 7;
      /**
       * <code>FILE = 8;</code>
       */
      public static final int FILE_VALUE = 8;
      /**
       * <code>RESEND = 9;</code>
       */
      public static final int RESEND_VALUE = 9;
      /**
       * <code>FILEREQUEST = 10;</code>
       */
      public static final int FILEREQUEST_VALUE = 10;
      /**
       * <code>GRP_INVITE = 11;</code>
       */
      public static final int GRP_INVITE_VALUE = 11;
      /**
       * <code>EXT = 12;</code>
       */
      public static final int EXT_VALUE = 12;
      /**
       * <code>GW_INFO = 13;</code>
       */
      public static final int GW_INFO_VALUE = 13;
      /**
       * <code>VOICE = 14;</code>
       */
      public static final int VOICE_VALUE = 14;
      /**
       * <code>TLS_PING = 15;</code>
       */
      public static final int TLS_PING_VALUE = 15;


      @Override
      public final int getNumber() {
        return value;
      }

      /**
       * @param value The numeric wire value of the corresponding enum entry.
       * @return The enum associated with the given numeric wire value.
       * @deprecated Use {@link #forNumber(int)} instead.
       */
      @java.lang.Deprecated
      public static MessageType valueOf(int value) {
        return forNumber(value);
      }

      /**
       * @param value The numeric wire value of the corresponding enum entry.
       * @return The enum associated with the given numeric wire value.
       */
      public static MessageType forNumber(int value) {
        switch (value) {
          case 0: return ACK;
          case 1: return TEXT;
          case 2: return GEO;
          case 3: return COT;
          case 5: return LOC;
          case 7: return SETTINGS;
          case 8: return FILE;
          case 9: return RESEND;
          case 10: return FILEREQUEST;
          case 11: return GRP_INVITE;
          case 12: return EXT;
          case 13: return GW_INFO;
          case 14: return VOICE;
          case 15: return TLS_PING;
          default: return null;
        }
      }

      public static com.google.protobuf.Internal.EnumLiteMap<MessageType>
          internalGetValueMap() {
        return internalValueMap;
      }
      @SuppressWarnings("unchecked")
      private static final com.google.protobuf.Internal.EnumLiteMap<
          MessageType> internalValueMap =
            new com.google.protobuf.Internal.EnumLiteMap<MessageType>() {
              @Override
              public MessageType findValueByNumber(int number) {
                return MessageType.forNumber(number);
              }
            };

      public static com.google.protobuf.Internal.EnumVerifier 
          internalGetVerifier() {
        return MessageTypeVerifier.INSTANCE;
      }

      private static final class MessageTypeVerifier implements 
           com.google.protobuf.Internal.EnumVerifier { 
              static final com.google.protobuf.Internal.EnumVerifier           INSTANCE = new MessageTypeVerifier();
              @Override
              public boolean isInRange(int number) {
                return MessageType.forNumber(number) != null;
              }
            };

      private final int value;

      private MessageType(int value) {
        this.value = value;
      }

      // @@protoc_insertion_point(enum_scope:seldaria.Message.MessageType)
    }

    /**
     * Protobuf enum {@code seldaria.Message.Flag}
     */
    public enum Flag
        implements com.google.protobuf.Internal.EnumLite {
      /**
       * <code>START = 0;</code>
       */
      START(0),
      /**
       * <code>END = 1;</code>
       */
      END(1),
      ;

      /**
       * <code>START = 0;</code>
       */
      public static final int START_VALUE = 0;
      /**
       * <code>END = 1;</code>
       */
      public static final int END_VALUE = 1;


      @Override
      public final int getNumber() {
        return value;
      }

      /**
       * @param value The numeric wire value of the corresponding enum entry.
       * @return The enum associated with the given numeric wire value.
       * @deprecated Use {@link #forNumber(int)} instead.
       */
      @java.lang.Deprecated
      public static Flag valueOf(int value) {
        return forNumber(value);
      }

      /**
       * @param value The numeric wire value of the corresponding enum entry.
       * @return The enum associated with the given numeric wire value.
       */
      public static Flag forNumber(int value) {
        switch (value) {
          case 0: return START;
          case 1: return END;
          default: return null;
        }
      }

      public static com.google.protobuf.Internal.EnumLiteMap<Flag>
          internalGetValueMap() {
        return internalValueMap;
      }
      @SuppressWarnings("unchecked")
      private static final com.google.protobuf.Internal.EnumLiteMap<
          Flag> internalValueMap =
            new com.google.protobuf.Internal.EnumLiteMap<Flag>() {
              @Override
              public Flag findValueByNumber(int number) {
                return Flag.forNumber(number);
              }
            };

      public static com.google.protobuf.Internal.EnumVerifier 
          internalGetVerifier() {
        return FlagVerifier.INSTANCE;
      }

      private static final class FlagVerifier implements 
           com.google.protobuf.Internal.EnumVerifier { 
              static final com.google.protobuf.Internal.EnumVerifier           INSTANCE = new FlagVerifier();
              @Override
              public boolean isInRange(int number) {
                return Flag.forNumber(number) != null;
              }
            };

      private final int value;

      private Flag(int value) {
        this.value = value;
      }

      // @@protoc_insertion_point(enum_scope:seldaria.Message.Flag)
    }

    public interface settingsOrBuilder
        extends
        com.google.protobuf.MessageLiteOrBuilder {

      /**
       * <code>optional string senderAddress = 1;</code>
       * @return Whether the senderAddress field is set.
       */
      boolean hasSenderAddress();

      /**
       * <code>optional string senderAddress = 1;</code>
       * @return The senderAddress.
       */
      java.lang.String getSenderAddress();

      /**
       * <code>optional string senderAddress = 1;</code>
       * @return The bytes for senderAddress.
       */
      com.google.protobuf.ByteString
          getSenderAddressBytes();

      /**
       * <code>optional string networkId = 2;</code>
       * @return Whether the networkId field is set.
       */
      boolean hasNetworkId();

      /**
       * <code>optional string networkId = 2;</code>
       * @return The networkId.
       */
      java.lang.String getNetworkId();

      /**
       * <code>optional string networkId = 2;</code>
       * @return The bytes for networkId.
       */
      com.google.protobuf.ByteString
          getNetworkIdBytes();

      /**
       * <code>optional bool encryptionEnabled = 3;</code>
       * @return Whether the encryptionEnabled field is set.
       */
      boolean hasEncryptionEnabled();

      /**
       * <code>optional bool encryptionEnabled = 3;</code>
       * @return The encryptionEnabled.
       */
      boolean getEncryptionEnabled();

      /**
       * <code>optional string key = 4;</code>
       * @return Whether the key field is set.
       */
      boolean hasKey();

      /**
       * <code>optional string key = 4;</code>
       * @return The key.
       */
      java.lang.String getKey();

      /**
       * <code>optional string key = 4;</code>
       * @return The bytes for key.
       */
      com.google.protobuf.ByteString
          getKeyBytes();

      /**
       * <code>optional bool isUsingWifi = 5;</code>
       * @return Whether the isUsingWifi field is set.
       */
      boolean hasIsUsingWifi();

      /**
       * <code>optional bool isUsingWifi = 5;</code>
       * @return The isUsingWifi.
       */
      boolean getIsUsingWifi();

      /**
       * <code>optional string wifiAdd = 6;</code>
       * @return Whether the wifiAdd field is set.
       */
      boolean hasWifiAdd();

      /**
       * <code>optional string wifiAdd = 6;</code>
       * @return The wifiAdd.
       */
      java.lang.String getWifiAdd();

      /**
       * <code>optional string wifiAdd = 6;</code>
       * @return The bytes for wifiAdd.
       */
      com.google.protobuf.ByteString
          getWifiAddBytes();

      /**
       * <code>optional string wifiPass = 7;</code>
       * @return Whether the wifiPass field is set.
       */
      boolean hasWifiPass();

      /**
       * <code>optional string wifiPass = 7;</code>
       * @return The wifiPass.
       */
      java.lang.String getWifiPass();

      /**
       * <code>optional string wifiPass = 7;</code>
       * @return The bytes for wifiPass.
       */
      com.google.protobuf.ByteString
          getWifiPassBytes();

      /**
       * <code>optional bool isResponse = 8;</code>
       * @return Whether the isResponse field is set.
       */
      boolean hasIsResponse();

      /**
       * <code>optional bool isResponse = 8;</code>
       * @return The isResponse.
       */
      boolean getIsResponse();

      /**
       * <code>optional string responseMessage = 9;</code>
       * @return Whether the responseMessage field is set.
       */
      boolean hasResponseMessage();

      /**
       * <code>optional string responseMessage = 9;</code>
       * @return The responseMessage.
       */
      java.lang.String getResponseMessage();

      /**
       * <code>optional string responseMessage = 9;</code>
       * @return The bytes for responseMessage.
       */
      com.google.protobuf.ByteString
          getResponseMessageBytes();
    }
    /**
     * Protobuf type {@code seldaria.Message.settings}
     */
    public static final class settings extends
        com.google.protobuf.GeneratedMessageLite<
            settings, settings.Builder> implements
        // @@protoc_insertion_point(message_implements:seldaria.Message.settings)
        settingsOrBuilder {
      private settings() {
        senderAddress_ = "";
        networkId_ = "";
        key_ = "";
        wifiAdd_ = "";
        wifiPass_ = "";
        responseMessage_ = "";
      }
      private int bitField0_;
      private byte memoizedIsInitialized = 2;
      public static final int SENDERADDRESS_FIELD_NUMBER = 1;
      private java.lang.String senderAddress_;
      /**
       * <code>optional string senderAddress = 1;</code>
       * @return Whether the senderAddress field is set.
       */
      @java.lang.Override
      public boolean hasSenderAddress() {
        return ((bitField0_ & 0x00000001) != 0);
      }
      /**
       * <code>optional string senderAddress = 1;</code>
       * @return The senderAddress.
       */
      @java.lang.Override
      public java.lang.String getSenderAddress() {
        return senderAddress_;
      }
      /**
       * <code>optional string senderAddress = 1;</code>
       * @return The bytes for senderAddress.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getSenderAddressBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(senderAddress_);
      }
      /**
       * <code>optional string senderAddress = 1;</code>
       * @param value The senderAddress to set.
       */
      private void setSenderAddress(
          java.lang.String value) {
        value.getClass();
  bitField0_ |= 0x00000001;
        senderAddress_ = value;
      }
      /**
       * <code>optional string senderAddress = 1;</code>
       * @param value The bytes for senderAddress to set.
       */
      private void setSenderAddressBytes(
          com.google.protobuf.ByteString value) {
        senderAddress_ = value.toStringUtf8();
        bitField0_ |= 0x00000001;
      }
      /**
       * <code>optional string senderAddress = 1;</code>
       */
      private void clearSenderAddress() {
        bitField0_ = (bitField0_ & ~0x00000001);
        senderAddress_ = getDefaultInstance().getSenderAddress();
      }

      public static final int NETWORKID_FIELD_NUMBER = 2;
      private java.lang.String networkId_;
      /**
       * <code>optional string networkId = 2;</code>
       * @return Whether the networkId field is set.
       */
      @java.lang.Override
      public boolean hasNetworkId() {
        return ((bitField0_ & 0x00000002) != 0);
      }
      /**
       * <code>optional string networkId = 2;</code>
       * @return The networkId.
       */
      @java.lang.Override
      public java.lang.String getNetworkId() {
        return networkId_;
      }
      /**
       * <code>optional string networkId = 2;</code>
       * @return The bytes for networkId.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getNetworkIdBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(networkId_);
      }
      /**
       * <code>optional string networkId = 2;</code>
       * @param value The networkId to set.
       */
      private void setNetworkId(
          java.lang.String value) {
        value.getClass();
  bitField0_ |= 0x00000002;
        networkId_ = value;
      }
      /**
       * <code>optional string networkId = 2;</code>
       * @param value The bytes for networkId to set.
       */
      private void setNetworkIdBytes(
          com.google.protobuf.ByteString value) {
        networkId_ = value.toStringUtf8();
        bitField0_ |= 0x00000002;
      }
      /**
       * <code>optional string networkId = 2;</code>
       */
      private void clearNetworkId() {
        bitField0_ = (bitField0_ & ~0x00000002);
        networkId_ = getDefaultInstance().getNetworkId();
      }

      public static final int ENCRYPTIONENABLED_FIELD_NUMBER = 3;
      private boolean encryptionEnabled_;
      /**
       * <code>optional bool encryptionEnabled = 3;</code>
       * @return Whether the encryptionEnabled field is set.
       */
      @java.lang.Override
      public boolean hasEncryptionEnabled() {
        return ((bitField0_ & 0x00000004) != 0);
      }
      /**
       * <code>optional bool encryptionEnabled = 3;</code>
       * @return The encryptionEnabled.
       */
      @java.lang.Override
      public boolean getEncryptionEnabled() {
        return encryptionEnabled_;
      }
      /**
       * <code>optional bool encryptionEnabled = 3;</code>
       * @param value The encryptionEnabled to set.
       */
      private void setEncryptionEnabled(boolean value) {
        bitField0_ |= 0x00000004;
        encryptionEnabled_ = value;
      }
      /**
       * <code>optional bool encryptionEnabled = 3;</code>
       */
      private void clearEncryptionEnabled() {
        bitField0_ = (bitField0_ & ~0x00000004);
        encryptionEnabled_ = false;
      }

      public static final int KEY_FIELD_NUMBER = 4;
      private java.lang.String key_;
      /**
       * <code>optional string key = 4;</code>
       * @return Whether the key field is set.
       */
      @java.lang.Override
      public boolean hasKey() {
        return ((bitField0_ & 0x00000008) != 0);
      }
      /**
       * <code>optional string key = 4;</code>
       * @return The key.
       */
      @java.lang.Override
      public java.lang.String getKey() {
        return key_;
      }
      /**
       * <code>optional string key = 4;</code>
       * @return The bytes for key.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getKeyBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(key_);
      }
      /**
       * <code>optional string key = 4;</code>
       * @param value The key to set.
       */
      private void setKey(
          java.lang.String value) {
        value.getClass();
  bitField0_ |= 0x00000008;
        key_ = value;
      }
      /**
       * <code>optional string key = 4;</code>
       * @param value The bytes for key to set.
       */
      private void setKeyBytes(
          com.google.protobuf.ByteString value) {
        key_ = value.toStringUtf8();
        bitField0_ |= 0x00000008;
      }
      /**
       * <code>optional string key = 4;</code>
       */
      private void clearKey() {
        bitField0_ = (bitField0_ & ~0x00000008);
        key_ = getDefaultInstance().getKey();
      }

      public static final int ISUSINGWIFI_FIELD_NUMBER = 5;
      private boolean isUsingWifi_;
      /**
       * <code>optional bool isUsingWifi = 5;</code>
       * @return Whether the isUsingWifi field is set.
       */
      @java.lang.Override
      public boolean hasIsUsingWifi() {
        return ((bitField0_ & 0x00000010) != 0);
      }
      /**
       * <code>optional bool isUsingWifi = 5;</code>
       * @return The isUsingWifi.
       */
      @java.lang.Override
      public boolean getIsUsingWifi() {
        return isUsingWifi_;
      }
      /**
       * <code>optional bool isUsingWifi = 5;</code>
       * @param value The isUsingWifi to set.
       */
      private void setIsUsingWifi(boolean value) {
        bitField0_ |= 0x00000010;
        isUsingWifi_ = value;
      }
      /**
       * <code>optional bool isUsingWifi = 5;</code>
       */
      private void clearIsUsingWifi() {
        bitField0_ = (bitField0_ & ~0x00000010);
        isUsingWifi_ = false;
      }

      public static final int WIFIADD_FIELD_NUMBER = 6;
      private java.lang.String wifiAdd_;
      /**
       * <code>optional string wifiAdd = 6;</code>
       * @return Whether the wifiAdd field is set.
       */
      @java.lang.Override
      public boolean hasWifiAdd() {
        return ((bitField0_ & 0x00000020) != 0);
      }
      /**
       * <code>optional string wifiAdd = 6;</code>
       * @return The wifiAdd.
       */
      @java.lang.Override
      public java.lang.String getWifiAdd() {
        return wifiAdd_;
      }
      /**
       * <code>optional string wifiAdd = 6;</code>
       * @return The bytes for wifiAdd.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getWifiAddBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(wifiAdd_);
      }
      /**
       * <code>optional string wifiAdd = 6;</code>
       * @param value The wifiAdd to set.
       */
      private void setWifiAdd(
          java.lang.String value) {
        value.getClass();
  bitField0_ |= 0x00000020;
        wifiAdd_ = value;
      }
      /**
       * <code>optional string wifiAdd = 6;</code>
       * @param value The bytes for wifiAdd to set.
       */
      private void setWifiAddBytes(
          com.google.protobuf.ByteString value) {
        wifiAdd_ = value.toStringUtf8();
        bitField0_ |= 0x00000020;
      }
      /**
       * <code>optional string wifiAdd = 6;</code>
       */
      private void clearWifiAdd() {
        bitField0_ = (bitField0_ & ~0x00000020);
        wifiAdd_ = getDefaultInstance().getWifiAdd();
      }

      public static final int WIFIPASS_FIELD_NUMBER = 7;
      private java.lang.String wifiPass_;
      /**
       * <code>optional string wifiPass = 7;</code>
       * @return Whether the wifiPass field is set.
       */
      @java.lang.Override
      public boolean hasWifiPass() {
        return ((bitField0_ & 0x00000040) != 0);
      }
      /**
       * <code>optional string wifiPass = 7;</code>
       * @return The wifiPass.
       */
      @java.lang.Override
      public java.lang.String getWifiPass() {
        return wifiPass_;
      }
      /**
       * <code>optional string wifiPass = 7;</code>
       * @return The bytes for wifiPass.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getWifiPassBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(wifiPass_);
      }
      /**
       * <code>optional string wifiPass = 7;</code>
       * @param value The wifiPass to set.
       */
      private void setWifiPass(
          java.lang.String value) {
        value.getClass();
  bitField0_ |= 0x00000040;
        wifiPass_ = value;
      }
      /**
       * <code>optional string wifiPass = 7;</code>
       * @param value The bytes for wifiPass to set.
       */
      private void setWifiPassBytes(
          com.google.protobuf.ByteString value) {
        wifiPass_ = value.toStringUtf8();
        bitField0_ |= 0x00000040;
      }
      /**
       * <code>optional string wifiPass = 7;</code>
       */
      private void clearWifiPass() {
        bitField0_ = (bitField0_ & ~0x00000040);
        wifiPass_ = getDefaultInstance().getWifiPass();
      }

      public static final int ISRESPONSE_FIELD_NUMBER = 8;
      private boolean isResponse_;
      /**
       * <code>optional bool isResponse = 8;</code>
       * @return Whether the isResponse field is set.
       */
      @java.lang.Override
      public boolean hasIsResponse() {
        return ((bitField0_ & 0x00000080) != 0);
      }
      /**
       * <code>optional bool isResponse = 8;</code>
       * @return The isResponse.
       */
      @java.lang.Override
      public boolean getIsResponse() {
        return isResponse_;
      }
      /**
       * <code>optional bool isResponse = 8;</code>
       * @param value The isResponse to set.
       */
      private void setIsResponse(boolean value) {
        bitField0_ |= 0x00000080;
        isResponse_ = value;
      }
      /**
       * <code>optional bool isResponse = 8;</code>
       */
      private void clearIsResponse() {
        bitField0_ = (bitField0_ & ~0x00000080);
        isResponse_ = false;
      }

      public static final int RESPONSEMESSAGE_FIELD_NUMBER = 9;
      private java.lang.String responseMessage_;
      /**
       * <code>optional string responseMessage = 9;</code>
       * @return Whether the responseMessage field is set.
       */
      @java.lang.Override
      public boolean hasResponseMessage() {
        return ((bitField0_ & 0x00000100) != 0);
      }
      /**
       * <code>optional string responseMessage = 9;</code>
       * @return The responseMessage.
       */
      @java.lang.Override
      public java.lang.String getResponseMessage() {
        return responseMessage_;
      }
      /**
       * <code>optional string responseMessage = 9;</code>
       * @return The bytes for responseMessage.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getResponseMessageBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(responseMessage_);
      }
      /**
       * <code>optional string responseMessage = 9;</code>
       * @param value The responseMessage to set.
       */
      private void setResponseMessage(
          java.lang.String value) {
        value.getClass();
  bitField0_ |= 0x00000100;
        responseMessage_ = value;
      }
      /**
       * <code>optional string responseMessage = 9;</code>
       * @param value The bytes for responseMessage to set.
       */
      private void setResponseMessageBytes(
          com.google.protobuf.ByteString value) {
        responseMessage_ = value.toStringUtf8();
        bitField0_ |= 0x00000100;
      }
      /**
       * <code>optional string responseMessage = 9;</code>
       */
      private void clearResponseMessage() {
        bitField0_ = (bitField0_ & ~0x00000100);
        responseMessage_ = getDefaultInstance().getResponseMessage();
      }

      public static com.seldaria.beartoothtakplugin.SeldariaProtos.Message.settings parseFrom(
          java.nio.ByteBuffer data)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data);
      }
      public static com.seldaria.beartoothtakplugin.SeldariaProtos.Message.settings parseFrom(
          java.nio.ByteBuffer data,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data, extensionRegistry);
      }
      public static com.seldaria.beartoothtakplugin.SeldariaProtos.Message.settings parseFrom(
          com.google.protobuf.ByteString data)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data);
      }
      public static com.seldaria.beartoothtakplugin.SeldariaProtos.Message.settings parseFrom(
          com.google.protobuf.ByteString data,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data, extensionRegistry);
      }
      public static com.seldaria.beartoothtakplugin.SeldariaProtos.Message.settings parseFrom(byte[] data)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data);
      }
      public static com.seldaria.beartoothtakplugin.SeldariaProtos.Message.settings parseFrom(
          byte[] data,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data, extensionRegistry);
      }
      public static com.seldaria.beartoothtakplugin.SeldariaProtos.Message.settings parseFrom(java.io.InputStream input)
          throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input);
      }
      public static com.seldaria.beartoothtakplugin.SeldariaProtos.Message.settings parseFrom(
          java.io.InputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input, extensionRegistry);
      }
      public static com.seldaria.beartoothtakplugin.SeldariaProtos.Message.settings parseDelimitedFrom(java.io.InputStream input)
          throws java.io.IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
      }
      public static com.seldaria.beartoothtakplugin.SeldariaProtos.Message.settings parseDelimitedFrom(
          java.io.InputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
      }
      public static com.seldaria.beartoothtakplugin.SeldariaProtos.Message.settings parseFrom(
          com.google.protobuf.CodedInputStream input)
          throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input);
      }
      public static com.seldaria.beartoothtakplugin.SeldariaProtos.Message.settings parseFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input, extensionRegistry);
      }

      public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
      }
      public static Builder newBuilder(com.seldaria.beartoothtakplugin.SeldariaProtos.Message.settings prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
      }

      /**
       * Protobuf type {@code seldaria.Message.settings}
       */
      public static final class Builder extends
          com.google.protobuf.GeneratedMessageLite.Builder<
            com.seldaria.beartoothtakplugin.SeldariaProtos.Message.settings, Builder> implements
          // @@protoc_insertion_point(builder_implements:seldaria.Message.settings)
          com.seldaria.beartoothtakplugin.SeldariaProtos.Message.settingsOrBuilder {
        // Construct using com.seldaria.beartoothtakplugin.SeldariaProtos.Message.settings.newBuilder()
        private Builder() {
          super(DEFAULT_INSTANCE);
        }


        /**
         * <code>optional string senderAddress = 1;</code>
         * @return Whether the senderAddress field is set.
         */
        @java.lang.Override
        public boolean hasSenderAddress() {
          return instance.hasSenderAddress();
        }
        /**
         * <code>optional string senderAddress = 1;</code>
         * @return The senderAddress.
         */
        @java.lang.Override
        public java.lang.String getSenderAddress() {
          return instance.getSenderAddress();
        }
        /**
         * <code>optional string senderAddress = 1;</code>
         * @return The bytes for senderAddress.
         */
        @java.lang.Override
        public com.google.protobuf.ByteString
            getSenderAddressBytes() {
          return instance.getSenderAddressBytes();
        }
        /**
         * <code>optional string senderAddress = 1;</code>
         * @param value The senderAddress to set.
         * @return This builder for chaining.
         */
        public Builder setSenderAddress(
            java.lang.String value) {
          copyOnWrite();
          instance.setSenderAddress(value);
          return this;
        }
        /**
         * <code>optional string senderAddress = 1;</code>
         * @param value The bytes for senderAddress to set.
         * @return This builder for chaining.
         */
        public Builder setSenderAddressBytes(
            com.google.protobuf.ByteString value) {
          copyOnWrite();
          instance.setSenderAddressBytes(value);
          return this;
        }
        /**
         * <code>optional string senderAddress = 1;</code>
         * @return This builder for chaining.
         */
        public Builder clearSenderAddress() {
          copyOnWrite();
          instance.clearSenderAddress();
          return this;
        }

        /**
         * <code>optional string networkId = 2;</code>
         * @return Whether the networkId field is set.
         */
        @java.lang.Override
        public boolean hasNetworkId() {
          return instance.hasNetworkId();
        }
        /**
         * <code>optional string networkId = 2;</code>
         * @return The networkId.
         */
        @java.lang.Override
        public java.lang.String getNetworkId() {
          return instance.getNetworkId();
        }
        /**
         * <code>optional string networkId = 2;</code>
         * @return The bytes for networkId.
         */
        @java.lang.Override
        public com.google.protobuf.ByteString
            getNetworkIdBytes() {
          return instance.getNetworkIdBytes();
        }
        /**
         * <code>optional string networkId = 2;</code>
         * @param value The networkId to set.
         * @return This builder for chaining.
         */
        public Builder setNetworkId(
            java.lang.String value) {
          copyOnWrite();
          instance.setNetworkId(value);
          return this;
        }
        /**
         * <code>optional string networkId = 2;</code>
         * @param value The bytes for networkId to set.
         * @return This builder for chaining.
         */
        public Builder setNetworkIdBytes(
            com.google.protobuf.ByteString value) {
          copyOnWrite();
          instance.setNetworkIdBytes(value);
          return this;
        }
        /**
         * <code>optional string networkId = 2;</code>
         * @return This builder for chaining.
         */
        public Builder clearNetworkId() {
          copyOnWrite();
          instance.clearNetworkId();
          return this;
        }

        /**
         * <code>optional bool encryptionEnabled = 3;</code>
         * @return Whether the encryptionEnabled field is set.
         */
        @java.lang.Override
        public boolean hasEncryptionEnabled() {
          return instance.hasEncryptionEnabled();
        }
        /**
         * <code>optional bool encryptionEnabled = 3;</code>
         * @return The encryptionEnabled.
         */
        @java.lang.Override
        public boolean getEncryptionEnabled() {
          return instance.getEncryptionEnabled();
        }
        /**
         * <code>optional bool encryptionEnabled = 3;</code>
         * @param value The encryptionEnabled to set.
         * @return This builder for chaining.
         */
        public Builder setEncryptionEnabled(boolean value) {
          copyOnWrite();
          instance.setEncryptionEnabled(value);
          return this;
        }
        /**
         * <code>optional bool encryptionEnabled = 3;</code>
         * @return This builder for chaining.
         */
        public Builder clearEncryptionEnabled() {
          copyOnWrite();
          instance.clearEncryptionEnabled();
          return this;
        }

        /**
         * <code>optional string key = 4;</code>
         * @return Whether the key field is set.
         */
        @java.lang.Override
        public boolean hasKey() {
          return instance.hasKey();
        }
        /**
         * <code>optional string key = 4;</code>
         * @return The key.
         */
        @java.lang.Override
        public java.lang.String getKey() {
          return instance.getKey();
        }
        /**
         * <code>optional string key = 4;</code>
         * @return The bytes for key.
         */
        @java.lang.Override
        public com.google.protobuf.ByteString
            getKeyBytes() {
          return instance.getKeyBytes();
        }
        /**
         * <code>optional string key = 4;</code>
         * @param value The key to set.
         * @return This builder for chaining.
         */
        public Builder setKey(
            java.lang.String value) {
          copyOnWrite();
          instance.setKey(value);
          return this;
        }
        /**
         * <code>optional string key = 4;</code>
         * @param value The bytes for key to set.
         * @return This builder for chaining.
         */
        public Builder setKeyBytes(
            com.google.protobuf.ByteString value) {
          copyOnWrite();
          instance.setKeyBytes(value);
          return this;
        }
        /**
         * <code>optional string key = 4;</code>
         * @return This builder for chaining.
         */
        public Builder clearKey() {
          copyOnWrite();
          instance.clearKey();
          return this;
        }

        /**
         * <code>optional bool isUsingWifi = 5;</code>
         * @return Whether the isUsingWifi field is set.
         */
        @java.lang.Override
        public boolean hasIsUsingWifi() {
          return instance.hasIsUsingWifi();
        }
        /**
         * <code>optional bool isUsingWifi = 5;</code>
         * @return The isUsingWifi.
         */
        @java.lang.Override
        public boolean getIsUsingWifi() {
          return instance.getIsUsingWifi();
        }
        /**
         * <code>optional bool isUsingWifi = 5;</code>
         * @param value The isUsingWifi to set.
         * @return This builder for chaining.
         */
        public Builder setIsUsingWifi(boolean value) {
          copyOnWrite();
          instance.setIsUsingWifi(value);
          return this;
        }
        /**
         * <code>optional bool isUsingWifi = 5;</code>
         * @return This builder for chaining.
         */
        public Builder clearIsUsingWifi() {
          copyOnWrite();
          instance.clearIsUsingWifi();
          return this;
        }

        /**
         * <code>optional string wifiAdd = 6;</code>
         * @return Whether the wifiAdd field is set.
         */
        @java.lang.Override
        public boolean hasWifiAdd() {
          return instance.hasWifiAdd();
        }
        /**
         * <code>optional string wifiAdd = 6;</code>
         * @return The wifiAdd.
         */
        @java.lang.Override
        public java.lang.String getWifiAdd() {
          return instance.getWifiAdd();
        }
        /**
         * <code>optional string wifiAdd = 6;</code>
         * @return The bytes for wifiAdd.
         */
        @java.lang.Override
        public com.google.protobuf.ByteString
            getWifiAddBytes() {
          return instance.getWifiAddBytes();
        }
        /**
         * <code>optional string wifiAdd = 6;</code>
         * @param value The wifiAdd to set.
         * @return This builder for chaining.
         */
        public Builder setWifiAdd(
            java.lang.String value) {
          copyOnWrite();
          instance.setWifiAdd(value);
          return this;
        }
        /**
         * <code>optional string wifiAdd = 6;</code>
         * @param value The bytes for wifiAdd to set.
         * @return This builder for chaining.
         */
        public Builder setWifiAddBytes(
            com.google.protobuf.ByteString value) {
          copyOnWrite();
          instance.setWifiAddBytes(value);
          return this;
        }
        /**
         * <code>optional string wifiAdd = 6;</code>
         * @return This builder for chaining.
         */
        public Builder clearWifiAdd() {
          copyOnWrite();
          instance.clearWifiAdd();
          return this;
        }

        /**
         * <code>optional string wifiPass = 7;</code>
         * @return Whether the wifiPass field is set.
         */
        @java.lang.Override
        public boolean hasWifiPass() {
          return instance.hasWifiPass();
        }
        /**
         * <code>optional string wifiPass = 7;</code>
         * @return The wifiPass.
         */
        @java.lang.Override
        public java.lang.String getWifiPass() {
          return instance.getWifiPass();
        }
        /**
         * <code>optional string wifiPass = 7;</code>
         * @return The bytes for wifiPass.
         */
        @java.lang.Override
        public com.google.protobuf.ByteString
            getWifiPassBytes() {
          return instance.getWifiPassBytes();
        }
        /**
         * <code>optional string wifiPass = 7;</code>
         * @param value The wifiPass to set.
         * @return This builder for chaining.
         */
        public Builder setWifiPass(
            java.lang.String value) {
          copyOnWrite();
          instance.setWifiPass(value);
          return this;
        }
        /**
         * <code>optional string wifiPass = 7;</code>
         * @param value The bytes for wifiPass to set.
         * @return This builder for chaining.
         */
        public Builder setWifiPassBytes(
            com.google.protobuf.ByteString value) {
          copyOnWrite();
          instance.setWifiPassBytes(value);
          return this;
        }
        /**
         * <code>optional string wifiPass = 7;</code>
         * @return This builder for chaining.
         */
        public Builder clearWifiPass() {
          copyOnWrite();
          instance.clearWifiPass();
          return this;
        }

        /**
         * <code>optional bool isResponse = 8;</code>
         * @return Whether the isResponse field is set.
         */
        @java.lang.Override
        public boolean hasIsResponse() {
          return instance.hasIsResponse();
        }
        /**
         * <code>optional bool isResponse = 8;</code>
         * @return The isResponse.
         */
        @java.lang.Override
        public boolean getIsResponse() {
          return instance.getIsResponse();
        }
        /**
         * <code>optional bool isResponse = 8;</code>
         * @param value The isResponse to set.
         * @return This builder for chaining.
         */
        public Builder setIsResponse(boolean value) {
          copyOnWrite();
          instance.setIsResponse(value);
          return this;
        }
        /**
         * <code>optional bool isResponse = 8;</code>
         * @return This builder for chaining.
         */
        public Builder clearIsResponse() {
          copyOnWrite();
          instance.clearIsResponse();
          return this;
        }

        /**
         * <code>optional string responseMessage = 9;</code>
         * @return Whether the responseMessage field is set.
         */
        @java.lang.Override
        public boolean hasResponseMessage() {
          return instance.hasResponseMessage();
        }
        /**
         * <code>optional string responseMessage = 9;</code>
         * @return The responseMessage.
         */
        @java.lang.Override
        public java.lang.String getResponseMessage() {
          return instance.getResponseMessage();
        }
        /**
         * <code>optional string responseMessage = 9;</code>
         * @return The bytes for responseMessage.
         */
        @java.lang.Override
        public com.google.protobuf.ByteString
            getResponseMessageBytes() {
          return instance.getResponseMessageBytes();
        }
        /**
         * <code>optional string responseMessage = 9;</code>
         * @param value The responseMessage to set.
         * @return This builder for chaining.
         */
        public Builder setResponseMessage(
            java.lang.String value) {
          copyOnWrite();
          instance.setResponseMessage(value);
          return this;
        }
        /**
         * <code>optional string responseMessage = 9;</code>
         * @param value The bytes for responseMessage to set.
         * @return This builder for chaining.
         */
        public Builder setResponseMessageBytes(
            com.google.protobuf.ByteString value) {
          copyOnWrite();
          instance.setResponseMessageBytes(value);
          return this;
        }
        /**
         * <code>optional string responseMessage = 9;</code>
         * @return This builder for chaining.
         */
        public Builder clearResponseMessage() {
          copyOnWrite();
          instance.clearResponseMessage();
          return this;
        }

        // @@protoc_insertion_point(builder_scope:seldaria.Message.settings)
      }
      @java.lang.Override
      @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
      protected final java.lang.Object dynamicMethod(
          com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
          java.lang.Object arg0, java.lang.Object arg1) {
        switch (method) {
          case NEW_MUTABLE_INSTANCE: {
            return new com.seldaria.beartoothtakplugin.SeldariaProtos.Message.settings();
          }
          case NEW_BUILDER: {
            return new Builder();
          }
          case BUILD_MESSAGE_INFO: {
              java.lang.Object[] objects = new java.lang.Object[] {
                "bitField0_",
                "senderAddress_",
                "networkId_",
                "encryptionEnabled_",
                "key_",
                "isUsingWifi_",
                "wifiAdd_",
                "wifiPass_",
                "isResponse_",
                "responseMessage_",
              };
              java.lang.String info =
                  "\u0001\t\u0000\u0001\u0001\t\t\u0000\u0000\u0002\u0001\u1508\u0000\u0002\u1008" +
                  "\u0001\u0003\u1007\u0002\u0004\u1008\u0003\u0005\u1007\u0004\u0006\u1008\u0005\u0007" +
                  "\u1008\u0006\b\u1507\u0007\t\u1008\b";
              return newMessageInfo(DEFAULT_INSTANCE, info, objects);
          }
          case GET_DEFAULT_INSTANCE: {
            return DEFAULT_INSTANCE;
          }
          case GET_PARSER: {
            com.google.protobuf.Parser<com.seldaria.beartoothtakplugin.SeldariaProtos.Message.settings> parser = PARSER;
            if (parser == null) {
              synchronized (com.seldaria.beartoothtakplugin.SeldariaProtos.Message.settings.class) {
                parser = PARSER;
                if (parser == null) {
                  parser =
                      new DefaultInstanceBasedParser<com.seldaria.beartoothtakplugin.SeldariaProtos.Message.settings>(
                          DEFAULT_INSTANCE);
                  PARSER = parser;
                }
              }
            }
            return parser;
        }
        case GET_MEMOIZED_IS_INITIALIZED: {
          return memoizedIsInitialized;
        }
        case SET_MEMOIZED_IS_INITIALIZED: {
          memoizedIsInitialized = (byte) (arg0 == null ? 0 : 1);
          return null;
        }
        }
        throw new UnsupportedOperationException();
      }


      // @@protoc_insertion_point(class_scope:seldaria.Message.settings)
      private static final com.seldaria.beartoothtakplugin.SeldariaProtos.Message.settings DEFAULT_INSTANCE;
      static {
        settings defaultInstance = new settings();
        // New instances are implicitly immutable so no need to make
        // immutable.
        DEFAULT_INSTANCE = defaultInstance;
        com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
          settings.class, defaultInstance);
      }

      public static com.seldaria.beartoothtakplugin.SeldariaProtos.Message.settings getDefaultInstance() {
        return DEFAULT_INSTANCE;
      }

      private static volatile com.google.protobuf.Parser<settings> PARSER;

      public static com.google.protobuf.Parser<settings> parser() {
        return DEFAULT_INSTANCE.getParserForType();
      }
    }

    public interface cotOrBuilder
        extends
        com.google.protobuf.MessageLiteOrBuilder {

      /**
       * <code>optional string callsign = 1;</code>
       * @return Whether the callsign field is set.
       */
      boolean hasCallsign();

      /**
       * <code>optional string callsign = 1;</code>
       * @return The callsign.
       */
      java.lang.String getCallsign();

      /**
       * <code>optional string callsign = 1;</code>
       * @return The bytes for callsign.
       */
      com.google.protobuf.ByteString
          getCallsignBytes();

      /**
       * <code>optional string type = 2;</code>
       * @return Whether the type field is set.
       */
      boolean hasType();

      /**
       * <code>optional string type = 2;</code>
       * @return The type.
       */
      java.lang.String getType();

      /**
       * <code>optional string type = 2;</code>
       * @return The bytes for type.
       */
      com.google.protobuf.ByteString
          getTypeBytes();

      /**
       * <code>optional bytes coords = 4;</code>
       * @return Whether the coords field is set.
       */
      boolean hasCoords();

      /**
       * <code>optional bytes coords = 4;</code>
       * @return The coords.
       */
      com.google.protobuf.ByteString getCoords();

      /**
       * <code>optional string eventUid = 5;</code>
       * @return Whether the eventUid field is set.
       */
      boolean hasEventUid();

      /**
       * <code>optional string eventUid = 5;</code>
       * @return The eventUid.
       */
      java.lang.String getEventUid();

      /**
       * <code>optional string eventUid = 5;</code>
       * @return The bytes for eventUid.
       */
      com.google.protobuf.ByteString
          getEventUidBytes();
    }
    /**
     * Protobuf type {@code seldaria.Message.cot}
     */
    public static final class cot extends
        com.google.protobuf.GeneratedMessageLite<
            cot, cot.Builder> implements
        // @@protoc_insertion_point(message_implements:seldaria.Message.cot)
        cotOrBuilder {
      private cot() {
        callsign_ = "";
        type_ = "";
        coords_ = com.google.protobuf.ByteString.EMPTY;
        eventUid_ = "";
      }
      private int bitField0_;
      private byte memoizedIsInitialized = 2;
      public static final int CALLSIGN_FIELD_NUMBER = 1;
      private java.lang.String callsign_;
      /**
       * <code>optional string callsign = 1;</code>
       * @return Whether the callsign field is set.
       */
      @java.lang.Override
      public boolean hasCallsign() {
        return ((bitField0_ & 0x00000001) != 0);
      }
      /**
       * <code>optional string callsign = 1;</code>
       * @return The callsign.
       */
      @java.lang.Override
      public java.lang.String getCallsign() {
        return callsign_;
      }
      /**
       * <code>optional string callsign = 1;</code>
       * @return The bytes for callsign.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getCallsignBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(callsign_);
      }
      /**
       * <code>optional string callsign = 1;</code>
       * @param value The callsign to set.
       */
      private void setCallsign(
          java.lang.String value) {
        value.getClass();
  bitField0_ |= 0x00000001;
        callsign_ = value;
      }
      /**
       * <code>optional string callsign = 1;</code>
       * @param value The bytes for callsign to set.
       */
      private void setCallsignBytes(
          com.google.protobuf.ByteString value) {
        callsign_ = value.toStringUtf8();
        bitField0_ |= 0x00000001;
      }
      /**
       * <code>optional string callsign = 1;</code>
       */
      private void clearCallsign() {
        bitField0_ = (bitField0_ & ~0x00000001);
        callsign_ = getDefaultInstance().getCallsign();
      }

      public static final int TYPE_FIELD_NUMBER = 2;
      private java.lang.String type_;
      /**
       * <code>optional string type = 2;</code>
       * @return Whether the type field is set.
       */
      @java.lang.Override
      public boolean hasType() {
        return ((bitField0_ & 0x00000002) != 0);
      }
      /**
       * <code>optional string type = 2;</code>
       * @return The type.
       */
      @java.lang.Override
      public java.lang.String getType() {
        return type_;
      }
      /**
       * <code>optional string type = 2;</code>
       * @return The bytes for type.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getTypeBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(type_);
      }
      /**
       * <code>optional string type = 2;</code>
       * @param value The type to set.
       */
      private void setType(
          java.lang.String value) {
        value.getClass();
  bitField0_ |= 0x00000002;
        type_ = value;
      }
      /**
       * <code>optional string type = 2;</code>
       * @param value The bytes for type to set.
       */
      private void setTypeBytes(
          com.google.protobuf.ByteString value) {
        type_ = value.toStringUtf8();
        bitField0_ |= 0x00000002;
      }
      /**
       * <code>optional string type = 2;</code>
       */
      private void clearType() {
        bitField0_ = (bitField0_ & ~0x00000002);
        type_ = getDefaultInstance().getType();
      }

      public static final int COORDS_FIELD_NUMBER = 4;
      private com.google.protobuf.ByteString coords_;
      /**
       * <code>optional bytes coords = 4;</code>
       * @return Whether the coords field is set.
       */
      @java.lang.Override
      public boolean hasCoords() {
        return ((bitField0_ & 0x00000004) != 0);
      }
      /**
       * <code>optional bytes coords = 4;</code>
       * @return The coords.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString getCoords() {
        return coords_;
      }
      /**
       * <code>optional bytes coords = 4;</code>
       * @param value The coords to set.
       */
      private void setCoords(com.google.protobuf.ByteString value) {
        value.getClass();
  bitField0_ |= 0x00000004;
        coords_ = value;
      }
      /**
       * <code>optional bytes coords = 4;</code>
       */
      private void clearCoords() {
        bitField0_ = (bitField0_ & ~0x00000004);
        coords_ = getDefaultInstance().getCoords();
      }

      public static final int EVENTUID_FIELD_NUMBER = 5;
      private java.lang.String eventUid_;
      /**
       * <code>optional string eventUid = 5;</code>
       * @return Whether the eventUid field is set.
       */
      @java.lang.Override
      public boolean hasEventUid() {
        return ((bitField0_ & 0x00000008) != 0);
      }
      /**
       * <code>optional string eventUid = 5;</code>
       * @return The eventUid.
       */
      @java.lang.Override
      public java.lang.String getEventUid() {
        return eventUid_;
      }
      /**
       * <code>optional string eventUid = 5;</code>
       * @return The bytes for eventUid.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getEventUidBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(eventUid_);
      }
      /**
       * <code>optional string eventUid = 5;</code>
       * @param value The eventUid to set.
       */
      private void setEventUid(
          java.lang.String value) {
        value.getClass();
  bitField0_ |= 0x00000008;
        eventUid_ = value;
      }
      /**
       * <code>optional string eventUid = 5;</code>
       * @param value The bytes for eventUid to set.
       */
      private void setEventUidBytes(
          com.google.protobuf.ByteString value) {
        eventUid_ = value.toStringUtf8();
        bitField0_ |= 0x00000008;
      }
      /**
       * <code>optional string eventUid = 5;</code>
       */
      private void clearEventUid() {
        bitField0_ = (bitField0_ & ~0x00000008);
        eventUid_ = getDefaultInstance().getEventUid();
      }

      public static com.seldaria.beartoothtakplugin.SeldariaProtos.Message.cot parseFrom(
          java.nio.ByteBuffer data)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data);
      }
      public static com.seldaria.beartoothtakplugin.SeldariaProtos.Message.cot parseFrom(
          java.nio.ByteBuffer data,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data, extensionRegistry);
      }
      public static com.seldaria.beartoothtakplugin.SeldariaProtos.Message.cot parseFrom(
          com.google.protobuf.ByteString data)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data);
      }
      public static com.seldaria.beartoothtakplugin.SeldariaProtos.Message.cot parseFrom(
          com.google.protobuf.ByteString data,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data, extensionRegistry);
      }
      public static com.seldaria.beartoothtakplugin.SeldariaProtos.Message.cot parseFrom(byte[] data)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data);
      }
      public static com.seldaria.beartoothtakplugin.SeldariaProtos.Message.cot parseFrom(
          byte[] data,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data, extensionRegistry);
      }
      public static com.seldaria.beartoothtakplugin.SeldariaProtos.Message.cot parseFrom(java.io.InputStream input)
          throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input);
      }
      public static com.seldaria.beartoothtakplugin.SeldariaProtos.Message.cot parseFrom(
          java.io.InputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input, extensionRegistry);
      }
      public static com.seldaria.beartoothtakplugin.SeldariaProtos.Message.cot parseDelimitedFrom(java.io.InputStream input)
          throws java.io.IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
      }
      public static com.seldaria.beartoothtakplugin.SeldariaProtos.Message.cot parseDelimitedFrom(
          java.io.InputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
      }
      public static com.seldaria.beartoothtakplugin.SeldariaProtos.Message.cot parseFrom(
          com.google.protobuf.CodedInputStream input)
          throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input);
      }
      public static com.seldaria.beartoothtakplugin.SeldariaProtos.Message.cot parseFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input, extensionRegistry);
      }

      public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
      }
      public static Builder newBuilder(com.seldaria.beartoothtakplugin.SeldariaProtos.Message.cot prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
      }

      /**
       * Protobuf type {@code seldaria.Message.cot}
       */
      public static final class Builder extends
          com.google.protobuf.GeneratedMessageLite.Builder<
            com.seldaria.beartoothtakplugin.SeldariaProtos.Message.cot, Builder> implements
          // @@protoc_insertion_point(builder_implements:seldaria.Message.cot)
          com.seldaria.beartoothtakplugin.SeldariaProtos.Message.cotOrBuilder {
        // Construct using com.seldaria.beartoothtakplugin.SeldariaProtos.Message.cot.newBuilder()
        private Builder() {
          super(DEFAULT_INSTANCE);
        }


        /**
         * <code>optional string callsign = 1;</code>
         * @return Whether the callsign field is set.
         */
        @java.lang.Override
        public boolean hasCallsign() {
          return instance.hasCallsign();
        }
        /**
         * <code>optional string callsign = 1;</code>
         * @return The callsign.
         */
        @java.lang.Override
        public java.lang.String getCallsign() {
          return instance.getCallsign();
        }
        /**
         * <code>optional string callsign = 1;</code>
         * @return The bytes for callsign.
         */
        @java.lang.Override
        public com.google.protobuf.ByteString
            getCallsignBytes() {
          return instance.getCallsignBytes();
        }
        /**
         * <code>optional string callsign = 1;</code>
         * @param value The callsign to set.
         * @return This builder for chaining.
         */
        public Builder setCallsign(
            java.lang.String value) {
          copyOnWrite();
          instance.setCallsign(value);
          return this;
        }
        /**
         * <code>optional string callsign = 1;</code>
         * @param value The bytes for callsign to set.
         * @return This builder for chaining.
         */
        public Builder setCallsignBytes(
            com.google.protobuf.ByteString value) {
          copyOnWrite();
          instance.setCallsignBytes(value);
          return this;
        }
        /**
         * <code>optional string callsign = 1;</code>
         * @return This builder for chaining.
         */
        public Builder clearCallsign() {
          copyOnWrite();
          instance.clearCallsign();
          return this;
        }

        /**
         * <code>optional string type = 2;</code>
         * @return Whether the type field is set.
         */
        @java.lang.Override
        public boolean hasType() {
          return instance.hasType();
        }
        /**
         * <code>optional string type = 2;</code>
         * @return The type.
         */
        @java.lang.Override
        public java.lang.String getType() {
          return instance.getType();
        }
        /**
         * <code>optional string type = 2;</code>
         * @return The bytes for type.
         */
        @java.lang.Override
        public com.google.protobuf.ByteString
            getTypeBytes() {
          return instance.getTypeBytes();
        }
        /**
         * <code>optional string type = 2;</code>
         * @param value The type to set.
         * @return This builder for chaining.
         */
        public Builder setType(
            java.lang.String value) {
          copyOnWrite();
          instance.setType(value);
          return this;
        }
        /**
         * <code>optional string type = 2;</code>
         * @param value The bytes for type to set.
         * @return This builder for chaining.
         */
        public Builder setTypeBytes(
            com.google.protobuf.ByteString value) {
          copyOnWrite();
          instance.setTypeBytes(value);
          return this;
        }
        /**
         * <code>optional string type = 2;</code>
         * @return This builder for chaining.
         */
        public Builder clearType() {
          copyOnWrite();
          instance.clearType();
          return this;
        }

        /**
         * <code>optional bytes coords = 4;</code>
         * @return Whether the coords field is set.
         */
        @java.lang.Override
        public boolean hasCoords() {
          return instance.hasCoords();
        }
        /**
         * <code>optional bytes coords = 4;</code>
         * @return The coords.
         */
        @java.lang.Override
        public com.google.protobuf.ByteString getCoords() {
          return instance.getCoords();
        }
        /**
         * <code>optional bytes coords = 4;</code>
         * @param value The coords to set.
         * @return This builder for chaining.
         */
        public Builder setCoords(com.google.protobuf.ByteString value) {
          copyOnWrite();
          instance.setCoords(value);
          return this;
        }
        /**
         * <code>optional bytes coords = 4;</code>
         * @return This builder for chaining.
         */
        public Builder clearCoords() {
          copyOnWrite();
          instance.clearCoords();
          return this;
        }

        /**
         * <code>optional string eventUid = 5;</code>
         * @return Whether the eventUid field is set.
         */
        @java.lang.Override
        public boolean hasEventUid() {
          return instance.hasEventUid();
        }
        /**
         * <code>optional string eventUid = 5;</code>
         * @return The eventUid.
         */
        @java.lang.Override
        public java.lang.String getEventUid() {
          return instance.getEventUid();
        }
        /**
         * <code>optional string eventUid = 5;</code>
         * @return The bytes for eventUid.
         */
        @java.lang.Override
        public com.google.protobuf.ByteString
            getEventUidBytes() {
          return instance.getEventUidBytes();
        }
        /**
         * <code>optional string eventUid = 5;</code>
         * @param value The eventUid to set.
         * @return This builder for chaining.
         */
        public Builder setEventUid(
            java.lang.String value) {
          copyOnWrite();
          instance.setEventUid(value);
          return this;
        }
        /**
         * <code>optional string eventUid = 5;</code>
         * @param value The bytes for eventUid to set.
         * @return This builder for chaining.
         */
        public Builder setEventUidBytes(
            com.google.protobuf.ByteString value) {
          copyOnWrite();
          instance.setEventUidBytes(value);
          return this;
        }
        /**
         * <code>optional string eventUid = 5;</code>
         * @return This builder for chaining.
         */
        public Builder clearEventUid() {
          copyOnWrite();
          instance.clearEventUid();
          return this;
        }

        // @@protoc_insertion_point(builder_scope:seldaria.Message.cot)
      }
      @java.lang.Override
      @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
      protected final java.lang.Object dynamicMethod(
          com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
          java.lang.Object arg0, java.lang.Object arg1) {
        switch (method) {
          case NEW_MUTABLE_INSTANCE: {
            return new com.seldaria.beartoothtakplugin.SeldariaProtos.Message.cot();
          }
          case NEW_BUILDER: {
            return new Builder();
          }
          case BUILD_MESSAGE_INFO: {
              java.lang.Object[] objects = new java.lang.Object[] {
                "bitField0_",
                "callsign_",
                "type_",
                "coords_",
                "eventUid_",
              };
              java.lang.String info =
                  "\u0001\u0004\u0000\u0001\u0001\u0005\u0004\u0000\u0000\u0002\u0001\u1508\u0000\u0002" +
                  "\u1008\u0001\u0004\u100a\u0002\u0005\u1508\u0003";
              return newMessageInfo(DEFAULT_INSTANCE, info, objects);
          }
          case GET_DEFAULT_INSTANCE: {
            return DEFAULT_INSTANCE;
          }
          case GET_PARSER: {
            com.google.protobuf.Parser<com.seldaria.beartoothtakplugin.SeldariaProtos.Message.cot> parser = PARSER;
            if (parser == null) {
              synchronized (com.seldaria.beartoothtakplugin.SeldariaProtos.Message.cot.class) {
                parser = PARSER;
                if (parser == null) {
                  parser =
                      new DefaultInstanceBasedParser<com.seldaria.beartoothtakplugin.SeldariaProtos.Message.cot>(
                          DEFAULT_INSTANCE);
                  PARSER = parser;
                }
              }
            }
            return parser;
        }
        case GET_MEMOIZED_IS_INITIALIZED: {
          return memoizedIsInitialized;
        }
        case SET_MEMOIZED_IS_INITIALIZED: {
          memoizedIsInitialized = (byte) (arg0 == null ? 0 : 1);
          return null;
        }
        }
        throw new UnsupportedOperationException();
      }


      // @@protoc_insertion_point(class_scope:seldaria.Message.cot)
      private static final com.seldaria.beartoothtakplugin.SeldariaProtos.Message.cot DEFAULT_INSTANCE;
      static {
        cot defaultInstance = new cot();
        // New instances are implicitly immutable so no need to make
        // immutable.
        DEFAULT_INSTANCE = defaultInstance;
        com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
          cot.class, defaultInstance);
      }

      public static com.seldaria.beartoothtakplugin.SeldariaProtos.Message.cot getDefaultInstance() {
        return DEFAULT_INSTANCE;
      }

      private static volatile com.google.protobuf.Parser<cot> PARSER;

      public static com.google.protobuf.Parser<cot> parser() {
        return DEFAULT_INSTANCE.getParserForType();
      }
    }

    public interface resendMsgOrBuilder
        extends
        com.google.protobuf.MessageLiteOrBuilder {

      /**
       * <code>optional string msgId = 1;</code>
       * @return Whether the msgId field is set.
       */
      boolean hasMsgId();

      /**
       * <code>optional string msgId = 1;</code>
       * @return The msgId.
       */
      java.lang.String getMsgId();

      /**
       * <code>optional string msgId = 1;</code>
       * @return The bytes for msgId.
       */
      com.google.protobuf.ByteString
          getMsgIdBytes();

      /**
       * <code>optional string missingIds = 2;</code>
       * @return Whether the missingIds field is set.
       */
      boolean hasMissingIds();

      /**
       * <code>optional string missingIds = 2;</code>
       * @return The missingIds.
       */
      java.lang.String getMissingIds();

      /**
       * <code>optional string missingIds = 2;</code>
       * @return The bytes for missingIds.
       */
      com.google.protobuf.ByteString
          getMissingIdsBytes();
    }
    /**
     * Protobuf type {@code seldaria.Message.resendMsg}
     */
    public static final class resendMsg extends
        com.google.protobuf.GeneratedMessageLite<
            resendMsg, resendMsg.Builder> implements
        // @@protoc_insertion_point(message_implements:seldaria.Message.resendMsg)
        resendMsgOrBuilder {
      private resendMsg() {
        msgId_ = "";
        missingIds_ = "";
      }
      private int bitField0_;
      private byte memoizedIsInitialized = 2;
      public static final int MSGID_FIELD_NUMBER = 1;
      private java.lang.String msgId_;
      /**
       * <code>optional string msgId = 1;</code>
       * @return Whether the msgId field is set.
       */
      @java.lang.Override
      public boolean hasMsgId() {
        return ((bitField0_ & 0x00000001) != 0);
      }
      /**
       * <code>optional string msgId = 1;</code>
       * @return The msgId.
       */
      @java.lang.Override
      public java.lang.String getMsgId() {
        return msgId_;
      }
      /**
       * <code>optional string msgId = 1;</code>
       * @return The bytes for msgId.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getMsgIdBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(msgId_);
      }
      /**
       * <code>optional string msgId = 1;</code>
       * @param value The msgId to set.
       */
      private void setMsgId(
          java.lang.String value) {
        value.getClass();
  bitField0_ |= 0x00000001;
        msgId_ = value;
      }
      /**
       * <code>optional string msgId = 1;</code>
       * @param value The bytes for msgId to set.
       */
      private void setMsgIdBytes(
          com.google.protobuf.ByteString value) {
        msgId_ = value.toStringUtf8();
        bitField0_ |= 0x00000001;
      }
      /**
       * <code>optional string msgId = 1;</code>
       */
      private void clearMsgId() {
        bitField0_ = (bitField0_ & ~0x00000001);
        msgId_ = getDefaultInstance().getMsgId();
      }

      public static final int MISSINGIDS_FIELD_NUMBER = 2;
      private java.lang.String missingIds_;
      /**
       * <code>optional string missingIds = 2;</code>
       * @return Whether the missingIds field is set.
       */
      @java.lang.Override
      public boolean hasMissingIds() {
        return ((bitField0_ & 0x00000002) != 0);
      }
      /**
       * <code>optional string missingIds = 2;</code>
       * @return The missingIds.
       */
      @java.lang.Override
      public java.lang.String getMissingIds() {
        return missingIds_;
      }
      /**
       * <code>optional string missingIds = 2;</code>
       * @return The bytes for missingIds.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getMissingIdsBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(missingIds_);
      }
      /**
       * <code>optional string missingIds = 2;</code>
       * @param value The missingIds to set.
       */
      private void setMissingIds(
          java.lang.String value) {
        value.getClass();
  bitField0_ |= 0x00000002;
        missingIds_ = value;
      }
      /**
       * <code>optional string missingIds = 2;</code>
       * @param value The bytes for missingIds to set.
       */
      private void setMissingIdsBytes(
          com.google.protobuf.ByteString value) {
        missingIds_ = value.toStringUtf8();
        bitField0_ |= 0x00000002;
      }
      /**
       * <code>optional string missingIds = 2;</code>
       */
      private void clearMissingIds() {
        bitField0_ = (bitField0_ & ~0x00000002);
        missingIds_ = getDefaultInstance().getMissingIds();
      }

      public static com.seldaria.beartoothtakplugin.SeldariaProtos.Message.resendMsg parseFrom(
          java.nio.ByteBuffer data)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data);
      }
      public static com.seldaria.beartoothtakplugin.SeldariaProtos.Message.resendMsg parseFrom(
          java.nio.ByteBuffer data,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data, extensionRegistry);
      }
      public static com.seldaria.beartoothtakplugin.SeldariaProtos.Message.resendMsg parseFrom(
          com.google.protobuf.ByteString data)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data);
      }
      public static com.seldaria.beartoothtakplugin.SeldariaProtos.Message.resendMsg parseFrom(
          com.google.protobuf.ByteString data,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data, extensionRegistry);
      }
      public static com.seldaria.beartoothtakplugin.SeldariaProtos.Message.resendMsg parseFrom(byte[] data)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data);
      }
      public static com.seldaria.beartoothtakplugin.SeldariaProtos.Message.resendMsg parseFrom(
          byte[] data,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data, extensionRegistry);
      }
      public static com.seldaria.beartoothtakplugin.SeldariaProtos.Message.resendMsg parseFrom(java.io.InputStream input)
          throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input);
      }
      public static com.seldaria.beartoothtakplugin.SeldariaProtos.Message.resendMsg parseFrom(
          java.io.InputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input, extensionRegistry);
      }
      public static com.seldaria.beartoothtakplugin.SeldariaProtos.Message.resendMsg parseDelimitedFrom(java.io.InputStream input)
          throws java.io.IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
      }
      public static com.seldaria.beartoothtakplugin.SeldariaProtos.Message.resendMsg parseDelimitedFrom(
          java.io.InputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
      }
      public static com.seldaria.beartoothtakplugin.SeldariaProtos.Message.resendMsg parseFrom(
          com.google.protobuf.CodedInputStream input)
          throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input);
      }
      public static com.seldaria.beartoothtakplugin.SeldariaProtos.Message.resendMsg parseFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input, extensionRegistry);
      }

      public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
      }
      public static Builder newBuilder(com.seldaria.beartoothtakplugin.SeldariaProtos.Message.resendMsg prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
      }

      /**
       * Protobuf type {@code seldaria.Message.resendMsg}
       */
      public static final class Builder extends
          com.google.protobuf.GeneratedMessageLite.Builder<
            com.seldaria.beartoothtakplugin.SeldariaProtos.Message.resendMsg, Builder> implements
          // @@protoc_insertion_point(builder_implements:seldaria.Message.resendMsg)
          com.seldaria.beartoothtakplugin.SeldariaProtos.Message.resendMsgOrBuilder {
        // Construct using com.seldaria.beartoothtakplugin.SeldariaProtos.Message.resendMsg.newBuilder()
        private Builder() {
          super(DEFAULT_INSTANCE);
        }


        /**
         * <code>optional string msgId = 1;</code>
         * @return Whether the msgId field is set.
         */
        @java.lang.Override
        public boolean hasMsgId() {
          return instance.hasMsgId();
        }
        /**
         * <code>optional string msgId = 1;</code>
         * @return The msgId.
         */
        @java.lang.Override
        public java.lang.String getMsgId() {
          return instance.getMsgId();
        }
        /**
         * <code>optional string msgId = 1;</code>
         * @return The bytes for msgId.
         */
        @java.lang.Override
        public com.google.protobuf.ByteString
            getMsgIdBytes() {
          return instance.getMsgIdBytes();
        }
        /**
         * <code>optional string msgId = 1;</code>
         * @param value The msgId to set.
         * @return This builder for chaining.
         */
        public Builder setMsgId(
            java.lang.String value) {
          copyOnWrite();
          instance.setMsgId(value);
          return this;
        }
        /**
         * <code>optional string msgId = 1;</code>
         * @param value The bytes for msgId to set.
         * @return This builder for chaining.
         */
        public Builder setMsgIdBytes(
            com.google.protobuf.ByteString value) {
          copyOnWrite();
          instance.setMsgIdBytes(value);
          return this;
        }
        /**
         * <code>optional string msgId = 1;</code>
         * @return This builder for chaining.
         */
        public Builder clearMsgId() {
          copyOnWrite();
          instance.clearMsgId();
          return this;
        }

        /**
         * <code>optional string missingIds = 2;</code>
         * @return Whether the missingIds field is set.
         */
        @java.lang.Override
        public boolean hasMissingIds() {
          return instance.hasMissingIds();
        }
        /**
         * <code>optional string missingIds = 2;</code>
         * @return The missingIds.
         */
        @java.lang.Override
        public java.lang.String getMissingIds() {
          return instance.getMissingIds();
        }
        /**
         * <code>optional string missingIds = 2;</code>
         * @return The bytes for missingIds.
         */
        @java.lang.Override
        public com.google.protobuf.ByteString
            getMissingIdsBytes() {
          return instance.getMissingIdsBytes();
        }
        /**
         * <code>optional string missingIds = 2;</code>
         * @param value The missingIds to set.
         * @return This builder for chaining.
         */
        public Builder setMissingIds(
            java.lang.String value) {
          copyOnWrite();
          instance.setMissingIds(value);
          return this;
        }
        /**
         * <code>optional string missingIds = 2;</code>
         * @param value The bytes for missingIds to set.
         * @return This builder for chaining.
         */
        public Builder setMissingIdsBytes(
            com.google.protobuf.ByteString value) {
          copyOnWrite();
          instance.setMissingIdsBytes(value);
          return this;
        }
        /**
         * <code>optional string missingIds = 2;</code>
         * @return This builder for chaining.
         */
        public Builder clearMissingIds() {
          copyOnWrite();
          instance.clearMissingIds();
          return this;
        }

        // @@protoc_insertion_point(builder_scope:seldaria.Message.resendMsg)
      }
      @java.lang.Override
      @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
      protected final java.lang.Object dynamicMethod(
          com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
          java.lang.Object arg0, java.lang.Object arg1) {
        switch (method) {
          case NEW_MUTABLE_INSTANCE: {
            return new com.seldaria.beartoothtakplugin.SeldariaProtos.Message.resendMsg();
          }
          case NEW_BUILDER: {
            return new Builder();
          }
          case BUILD_MESSAGE_INFO: {
              java.lang.Object[] objects = new java.lang.Object[] {
                "bitField0_",
                "msgId_",
                "missingIds_",
              };
              java.lang.String info =
                  "\u0001\u0002\u0000\u0001\u0001\u0002\u0002\u0000\u0000\u0002\u0001\u1508\u0000\u0002" +
                  "\u1508\u0001";
              return newMessageInfo(DEFAULT_INSTANCE, info, objects);
          }
          case GET_DEFAULT_INSTANCE: {
            return DEFAULT_INSTANCE;
          }
          case GET_PARSER: {
            com.google.protobuf.Parser<com.seldaria.beartoothtakplugin.SeldariaProtos.Message.resendMsg> parser = PARSER;
            if (parser == null) {
              synchronized (com.seldaria.beartoothtakplugin.SeldariaProtos.Message.resendMsg.class) {
                parser = PARSER;
                if (parser == null) {
                  parser =
                      new DefaultInstanceBasedParser<com.seldaria.beartoothtakplugin.SeldariaProtos.Message.resendMsg>(
                          DEFAULT_INSTANCE);
                  PARSER = parser;
                }
              }
            }
            return parser;
        }
        case GET_MEMOIZED_IS_INITIALIZED: {
          return memoizedIsInitialized;
        }
        case SET_MEMOIZED_IS_INITIALIZED: {
          memoizedIsInitialized = (byte) (arg0 == null ? 0 : 1);
          return null;
        }
        }
        throw new UnsupportedOperationException();
      }


      // @@protoc_insertion_point(class_scope:seldaria.Message.resendMsg)
      private static final com.seldaria.beartoothtakplugin.SeldariaProtos.Message.resendMsg DEFAULT_INSTANCE;
      static {
        resendMsg defaultInstance = new resendMsg();
        // New instances are implicitly immutable so no need to make
        // immutable.
        DEFAULT_INSTANCE = defaultInstance;
        com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
          resendMsg.class, defaultInstance);
      }

      public static com.seldaria.beartoothtakplugin.SeldariaProtos.Message.resendMsg getDefaultInstance() {
        return DEFAULT_INSTANCE;
      }

      private static volatile com.google.protobuf.Parser<resendMsg> PARSER;

      public static com.google.protobuf.Parser<resendMsg> parser() {
        return DEFAULT_INSTANCE.getParserForType();
      }
    }

    public interface groupInviteOrBuilder
        extends
        com.google.protobuf.MessageLiteOrBuilder {

      /**
       * <code>optional string grpName = 1;</code>
       * @return Whether the grpName field is set.
       */
      boolean hasGrpName();

      /**
       * <code>optional string grpName = 1;</code>
       * @return The grpName.
       */
      java.lang.String getGrpName();

      /**
       * <code>optional string grpName = 1;</code>
       * @return The bytes for grpName.
       */
      com.google.protobuf.ByteString
          getGrpNameBytes();

      /**
       * <code>optional string uid = 2;</code>
       * @return Whether the uid field is set.
       */
      boolean hasUid();

      /**
       * <code>optional string uid = 2;</code>
       * @return The uid.
       */
      java.lang.String getUid();

      /**
       * <code>optional string uid = 2;</code>
       * @return The bytes for uid.
       */
      com.google.protobuf.ByteString
          getUidBytes();

      /**
       * <code>optional string newMemberUidList = 3;</code>
       * @return Whether the newMemberUidList field is set.
       */
      boolean hasNewMemberUidList();

      /**
       * <code>optional string newMemberUidList = 3;</code>
       * @return The newMemberUidList.
       */
      java.lang.String getNewMemberUidList();

      /**
       * <code>optional string newMemberUidList = 3;</code>
       * @return The bytes for newMemberUidList.
       */
      com.google.protobuf.ByteString
          getNewMemberUidListBytes();

      /**
       * <code>optional string newMemberNameList = 4;</code>
       * @return Whether the newMemberNameList field is set.
       */
      boolean hasNewMemberNameList();

      /**
       * <code>optional string newMemberNameList = 4;</code>
       * @return The newMemberNameList.
       */
      java.lang.String getNewMemberNameList();

      /**
       * <code>optional string newMemberNameList = 4;</code>
       * @return The bytes for newMemberNameList.
       */
      com.google.protobuf.ByteString
          getNewMemberNameListBytes();
    }
    /**
     * Protobuf type {@code seldaria.Message.groupInvite}
     */
    public static final class groupInvite extends
        com.google.protobuf.GeneratedMessageLite<
            groupInvite, groupInvite.Builder> implements
        // @@protoc_insertion_point(message_implements:seldaria.Message.groupInvite)
        groupInviteOrBuilder {
      private groupInvite() {
        grpName_ = "";
        uid_ = "";
        newMemberUidList_ = "";
        newMemberNameList_ = "";
      }
      private int bitField0_;
      private byte memoizedIsInitialized = 2;
      public static final int GRPNAME_FIELD_NUMBER = 1;
      private java.lang.String grpName_;
      /**
       * <code>optional string grpName = 1;</code>
       * @return Whether the grpName field is set.
       */
      @java.lang.Override
      public boolean hasGrpName() {
        return ((bitField0_ & 0x00000001) != 0);
      }
      /**
       * <code>optional string grpName = 1;</code>
       * @return The grpName.
       */
      @java.lang.Override
      public java.lang.String getGrpName() {
        return grpName_;
      }
      /**
       * <code>optional string grpName = 1;</code>
       * @return The bytes for grpName.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getGrpNameBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(grpName_);
      }
      /**
       * <code>optional string grpName = 1;</code>
       * @param value The grpName to set.
       */
      private void setGrpName(
          java.lang.String value) {
        value.getClass();
  bitField0_ |= 0x00000001;
        grpName_ = value;
      }
      /**
       * <code>optional string grpName = 1;</code>
       * @param value The bytes for grpName to set.
       */
      private void setGrpNameBytes(
          com.google.protobuf.ByteString value) {
        grpName_ = value.toStringUtf8();
        bitField0_ |= 0x00000001;
      }
      /**
       * <code>optional string grpName = 1;</code>
       */
      private void clearGrpName() {
        bitField0_ = (bitField0_ & ~0x00000001);
        grpName_ = getDefaultInstance().getGrpName();
      }

      public static final int UID_FIELD_NUMBER = 2;
      private java.lang.String uid_;
      /**
       * <code>optional string uid = 2;</code>
       * @return Whether the uid field is set.
       */
      @java.lang.Override
      public boolean hasUid() {
        return ((bitField0_ & 0x00000002) != 0);
      }
      /**
       * <code>optional string uid = 2;</code>
       * @return The uid.
       */
      @java.lang.Override
      public java.lang.String getUid() {
        return uid_;
      }
      /**
       * <code>optional string uid = 2;</code>
       * @return The bytes for uid.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getUidBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(uid_);
      }
      /**
       * <code>optional string uid = 2;</code>
       * @param value The uid to set.
       */
      private void setUid(
          java.lang.String value) {
        value.getClass();
  bitField0_ |= 0x00000002;
        uid_ = value;
      }
      /**
       * <code>optional string uid = 2;</code>
       * @param value The bytes for uid to set.
       */
      private void setUidBytes(
          com.google.protobuf.ByteString value) {
        uid_ = value.toStringUtf8();
        bitField0_ |= 0x00000002;
      }
      /**
       * <code>optional string uid = 2;</code>
       */
      private void clearUid() {
        bitField0_ = (bitField0_ & ~0x00000002);
        uid_ = getDefaultInstance().getUid();
      }

      public static final int NEWMEMBERUIDLIST_FIELD_NUMBER = 3;
      private java.lang.String newMemberUidList_;
      /**
       * <code>optional string newMemberUidList = 3;</code>
       * @return Whether the newMemberUidList field is set.
       */
      @java.lang.Override
      public boolean hasNewMemberUidList() {
        return ((bitField0_ & 0x00000004) != 0);
      }
      /**
       * <code>optional string newMemberUidList = 3;</code>
       * @return The newMemberUidList.
       */
      @java.lang.Override
      public java.lang.String getNewMemberUidList() {
        return newMemberUidList_;
      }
      /**
       * <code>optional string newMemberUidList = 3;</code>
       * @return The bytes for newMemberUidList.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getNewMemberUidListBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(newMemberUidList_);
      }
      /**
       * <code>optional string newMemberUidList = 3;</code>
       * @param value The newMemberUidList to set.
       */
      private void setNewMemberUidList(
          java.lang.String value) {
        value.getClass();
  bitField0_ |= 0x00000004;
        newMemberUidList_ = value;
      }
      /**
       * <code>optional string newMemberUidList = 3;</code>
       * @param value The bytes for newMemberUidList to set.
       */
      private void setNewMemberUidListBytes(
          com.google.protobuf.ByteString value) {
        newMemberUidList_ = value.toStringUtf8();
        bitField0_ |= 0x00000004;
      }
      /**
       * <code>optional string newMemberUidList = 3;</code>
       */
      private void clearNewMemberUidList() {
        bitField0_ = (bitField0_ & ~0x00000004);
        newMemberUidList_ = getDefaultInstance().getNewMemberUidList();
      }

      public static final int NEWMEMBERNAMELIST_FIELD_NUMBER = 4;
      private java.lang.String newMemberNameList_;
      /**
       * <code>optional string newMemberNameList = 4;</code>
       * @return Whether the newMemberNameList field is set.
       */
      @java.lang.Override
      public boolean hasNewMemberNameList() {
        return ((bitField0_ & 0x00000008) != 0);
      }
      /**
       * <code>optional string newMemberNameList = 4;</code>
       * @return The newMemberNameList.
       */
      @java.lang.Override
      public java.lang.String getNewMemberNameList() {
        return newMemberNameList_;
      }
      /**
       * <code>optional string newMemberNameList = 4;</code>
       * @return The bytes for newMemberNameList.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getNewMemberNameListBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(newMemberNameList_);
      }
      /**
       * <code>optional string newMemberNameList = 4;</code>
       * @param value The newMemberNameList to set.
       */
      private void setNewMemberNameList(
          java.lang.String value) {
        value.getClass();
  bitField0_ |= 0x00000008;
        newMemberNameList_ = value;
      }
      /**
       * <code>optional string newMemberNameList = 4;</code>
       * @param value The bytes for newMemberNameList to set.
       */
      private void setNewMemberNameListBytes(
          com.google.protobuf.ByteString value) {
        newMemberNameList_ = value.toStringUtf8();
        bitField0_ |= 0x00000008;
      }
      /**
       * <code>optional string newMemberNameList = 4;</code>
       */
      private void clearNewMemberNameList() {
        bitField0_ = (bitField0_ & ~0x00000008);
        newMemberNameList_ = getDefaultInstance().getNewMemberNameList();
      }

      public static com.seldaria.beartoothtakplugin.SeldariaProtos.Message.groupInvite parseFrom(
          java.nio.ByteBuffer data)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data);
      }
      public static com.seldaria.beartoothtakplugin.SeldariaProtos.Message.groupInvite parseFrom(
          java.nio.ByteBuffer data,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data, extensionRegistry);
      }
      public static com.seldaria.beartoothtakplugin.SeldariaProtos.Message.groupInvite parseFrom(
          com.google.protobuf.ByteString data)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data);
      }
      public static com.seldaria.beartoothtakplugin.SeldariaProtos.Message.groupInvite parseFrom(
          com.google.protobuf.ByteString data,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data, extensionRegistry);
      }
      public static com.seldaria.beartoothtakplugin.SeldariaProtos.Message.groupInvite parseFrom(byte[] data)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data);
      }
      public static com.seldaria.beartoothtakplugin.SeldariaProtos.Message.groupInvite parseFrom(
          byte[] data,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data, extensionRegistry);
      }
      public static com.seldaria.beartoothtakplugin.SeldariaProtos.Message.groupInvite parseFrom(java.io.InputStream input)
          throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input);
      }
      public static com.seldaria.beartoothtakplugin.SeldariaProtos.Message.groupInvite parseFrom(
          java.io.InputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input, extensionRegistry);
      }
      public static com.seldaria.beartoothtakplugin.SeldariaProtos.Message.groupInvite parseDelimitedFrom(java.io.InputStream input)
          throws java.io.IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
      }
      public static com.seldaria.beartoothtakplugin.SeldariaProtos.Message.groupInvite parseDelimitedFrom(
          java.io.InputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
      }
      public static com.seldaria.beartoothtakplugin.SeldariaProtos.Message.groupInvite parseFrom(
          com.google.protobuf.CodedInputStream input)
          throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input);
      }
      public static com.seldaria.beartoothtakplugin.SeldariaProtos.Message.groupInvite parseFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input, extensionRegistry);
      }

      public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
      }
      public static Builder newBuilder(com.seldaria.beartoothtakplugin.SeldariaProtos.Message.groupInvite prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
      }

      /**
       * Protobuf type {@code seldaria.Message.groupInvite}
       */
      public static final class Builder extends
          com.google.protobuf.GeneratedMessageLite.Builder<
            com.seldaria.beartoothtakplugin.SeldariaProtos.Message.groupInvite, Builder> implements
          // @@protoc_insertion_point(builder_implements:seldaria.Message.groupInvite)
          com.seldaria.beartoothtakplugin.SeldariaProtos.Message.groupInviteOrBuilder {
        // Construct using com.seldaria.beartoothtakplugin.SeldariaProtos.Message.groupInvite.newBuilder()
        private Builder() {
          super(DEFAULT_INSTANCE);
        }


        /**
         * <code>optional string grpName = 1;</code>
         * @return Whether the grpName field is set.
         */
        @java.lang.Override
        public boolean hasGrpName() {
          return instance.hasGrpName();
        }
        /**
         * <code>optional string grpName = 1;</code>
         * @return The grpName.
         */
        @java.lang.Override
        public java.lang.String getGrpName() {
          return instance.getGrpName();
        }
        /**
         * <code>optional string grpName = 1;</code>
         * @return The bytes for grpName.
         */
        @java.lang.Override
        public com.google.protobuf.ByteString
            getGrpNameBytes() {
          return instance.getGrpNameBytes();
        }
        /**
         * <code>optional string grpName = 1;</code>
         * @param value The grpName to set.
         * @return This builder for chaining.
         */
        public Builder setGrpName(
            java.lang.String value) {
          copyOnWrite();
          instance.setGrpName(value);
          return this;
        }
        /**
         * <code>optional string grpName = 1;</code>
         * @param value The bytes for grpName to set.
         * @return This builder for chaining.
         */
        public Builder setGrpNameBytes(
            com.google.protobuf.ByteString value) {
          copyOnWrite();
          instance.setGrpNameBytes(value);
          return this;
        }
        /**
         * <code>optional string grpName = 1;</code>
         * @return This builder for chaining.
         */
        public Builder clearGrpName() {
          copyOnWrite();
          instance.clearGrpName();
          return this;
        }

        /**
         * <code>optional string uid = 2;</code>
         * @return Whether the uid field is set.
         */
        @java.lang.Override
        public boolean hasUid() {
          return instance.hasUid();
        }
        /**
         * <code>optional string uid = 2;</code>
         * @return The uid.
         */
        @java.lang.Override
        public java.lang.String getUid() {
          return instance.getUid();
        }
        /**
         * <code>optional string uid = 2;</code>
         * @return The bytes for uid.
         */
        @java.lang.Override
        public com.google.protobuf.ByteString
            getUidBytes() {
          return instance.getUidBytes();
        }
        /**
         * <code>optional string uid = 2;</code>
         * @param value The uid to set.
         * @return This builder for chaining.
         */
        public Builder setUid(
            java.lang.String value) {
          copyOnWrite();
          instance.setUid(value);
          return this;
        }
        /**
         * <code>optional string uid = 2;</code>
         * @param value The bytes for uid to set.
         * @return This builder for chaining.
         */
        public Builder setUidBytes(
            com.google.protobuf.ByteString value) {
          copyOnWrite();
          instance.setUidBytes(value);
          return this;
        }
        /**
         * <code>optional string uid = 2;</code>
         * @return This builder for chaining.
         */
        public Builder clearUid() {
          copyOnWrite();
          instance.clearUid();
          return this;
        }

        /**
         * <code>optional string newMemberUidList = 3;</code>
         * @return Whether the newMemberUidList field is set.
         */
        @java.lang.Override
        public boolean hasNewMemberUidList() {
          return instance.hasNewMemberUidList();
        }
        /**
         * <code>optional string newMemberUidList = 3;</code>
         * @return The newMemberUidList.
         */
        @java.lang.Override
        public java.lang.String getNewMemberUidList() {
          return instance.getNewMemberUidList();
        }
        /**
         * <code>optional string newMemberUidList = 3;</code>
         * @return The bytes for newMemberUidList.
         */
        @java.lang.Override
        public com.google.protobuf.ByteString
            getNewMemberUidListBytes() {
          return instance.getNewMemberUidListBytes();
        }
        /**
         * <code>optional string newMemberUidList = 3;</code>
         * @param value The newMemberUidList to set.
         * @return This builder for chaining.
         */
        public Builder setNewMemberUidList(
            java.lang.String value) {
          copyOnWrite();
          instance.setNewMemberUidList(value);
          return this;
        }
        /**
         * <code>optional string newMemberUidList = 3;</code>
         * @param value The bytes for newMemberUidList to set.
         * @return This builder for chaining.
         */
        public Builder setNewMemberUidListBytes(
            com.google.protobuf.ByteString value) {
          copyOnWrite();
          instance.setNewMemberUidListBytes(value);
          return this;
        }
        /**
         * <code>optional string newMemberUidList = 3;</code>
         * @return This builder for chaining.
         */
        public Builder clearNewMemberUidList() {
          copyOnWrite();
          instance.clearNewMemberUidList();
          return this;
        }

        /**
         * <code>optional string newMemberNameList = 4;</code>
         * @return Whether the newMemberNameList field is set.
         */
        @java.lang.Override
        public boolean hasNewMemberNameList() {
          return instance.hasNewMemberNameList();
        }
        /**
         * <code>optional string newMemberNameList = 4;</code>
         * @return The newMemberNameList.
         */
        @java.lang.Override
        public java.lang.String getNewMemberNameList() {
          return instance.getNewMemberNameList();
        }
        /**
         * <code>optional string newMemberNameList = 4;</code>
         * @return The bytes for newMemberNameList.
         */
        @java.lang.Override
        public com.google.protobuf.ByteString
            getNewMemberNameListBytes() {
          return instance.getNewMemberNameListBytes();
        }
        /**
         * <code>optional string newMemberNameList = 4;</code>
         * @param value The newMemberNameList to set.
         * @return This builder for chaining.
         */
        public Builder setNewMemberNameList(
            java.lang.String value) {
          copyOnWrite();
          instance.setNewMemberNameList(value);
          return this;
        }
        /**
         * <code>optional string newMemberNameList = 4;</code>
         * @param value The bytes for newMemberNameList to set.
         * @return This builder for chaining.
         */
        public Builder setNewMemberNameListBytes(
            com.google.protobuf.ByteString value) {
          copyOnWrite();
          instance.setNewMemberNameListBytes(value);
          return this;
        }
        /**
         * <code>optional string newMemberNameList = 4;</code>
         * @return This builder for chaining.
         */
        public Builder clearNewMemberNameList() {
          copyOnWrite();
          instance.clearNewMemberNameList();
          return this;
        }

        // @@protoc_insertion_point(builder_scope:seldaria.Message.groupInvite)
      }
      @java.lang.Override
      @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
      protected final java.lang.Object dynamicMethod(
          com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
          java.lang.Object arg0, java.lang.Object arg1) {
        switch (method) {
          case NEW_MUTABLE_INSTANCE: {
            return new com.seldaria.beartoothtakplugin.SeldariaProtos.Message.groupInvite();
          }
          case NEW_BUILDER: {
            return new Builder();
          }
          case BUILD_MESSAGE_INFO: {
              java.lang.Object[] objects = new java.lang.Object[] {
                "bitField0_",
                "grpName_",
                "uid_",
                "newMemberUidList_",
                "newMemberNameList_",
              };
              java.lang.String info =
                  "\u0001\u0004\u0000\u0001\u0001\u0004\u0004\u0000\u0000\u0004\u0001\u1508\u0000\u0002" +
                  "\u1508\u0001\u0003\u1508\u0002\u0004\u1508\u0003";
              return newMessageInfo(DEFAULT_INSTANCE, info, objects);
          }
          case GET_DEFAULT_INSTANCE: {
            return DEFAULT_INSTANCE;
          }
          case GET_PARSER: {
            com.google.protobuf.Parser<com.seldaria.beartoothtakplugin.SeldariaProtos.Message.groupInvite> parser = PARSER;
            if (parser == null) {
              synchronized (com.seldaria.beartoothtakplugin.SeldariaProtos.Message.groupInvite.class) {
                parser = PARSER;
                if (parser == null) {
                  parser =
                      new DefaultInstanceBasedParser<com.seldaria.beartoothtakplugin.SeldariaProtos.Message.groupInvite>(
                          DEFAULT_INSTANCE);
                  PARSER = parser;
                }
              }
            }
            return parser;
        }
        case GET_MEMOIZED_IS_INITIALIZED: {
          return memoizedIsInitialized;
        }
        case SET_MEMOIZED_IS_INITIALIZED: {
          memoizedIsInitialized = (byte) (arg0 == null ? 0 : 1);
          return null;
        }
        }
        throw new UnsupportedOperationException();
      }


      // @@protoc_insertion_point(class_scope:seldaria.Message.groupInvite)
      private static final com.seldaria.beartoothtakplugin.SeldariaProtos.Message.groupInvite DEFAULT_INSTANCE;
      static {
        groupInvite defaultInstance = new groupInvite();
        // New instances are implicitly immutable so no need to make
        // immutable.
        DEFAULT_INSTANCE = defaultInstance;
        com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
          groupInvite.class, defaultInstance);
      }

      public static com.seldaria.beartoothtakplugin.SeldariaProtos.Message.groupInvite getDefaultInstance() {
        return DEFAULT_INSTANCE;
      }

      private static volatile com.google.protobuf.Parser<groupInvite> PARSER;

      public static com.google.protobuf.Parser<groupInvite> parser() {
        return DEFAULT_INSTANCE.getParserForType();
      }
    }

    public interface gatewayInfoOrBuilder
        extends
        com.google.protobuf.MessageLiteOrBuilder {

      /**
       * <code>optional string gwSerial = 1;</code>
       * @return Whether the gwSerial field is set.
       */
      boolean hasGwSerial();

      /**
       * <code>optional string gwSerial = 1;</code>
       * @return The gwSerial.
       */
      java.lang.String getGwSerial();

      /**
       * <code>optional string gwSerial = 1;</code>
       * @return The bytes for gwSerial.
       */
      com.google.protobuf.ByteString
          getGwSerialBytes();

      /**
       * <code>optional bool isRequest = 2;</code>
       * @return Whether the isRequest field is set.
       */
      boolean hasIsRequest();

      /**
       * <code>optional bool isRequest = 2;</code>
       * @return The isRequest.
       */
      boolean getIsRequest();

      /**
       * <code>optional bool connStatus = 3;</code>
       * @return Whether the connStatus field is set.
       */
      boolean hasConnStatus();

      /**
       * <code>optional bool connStatus = 3;</code>
       * @return The connStatus.
       */
      boolean getConnStatus();

      /**
       * <code>optional string activeInterface = 4;</code>
       * @return Whether the activeInterface field is set.
       */
      boolean hasActiveInterface();

      /**
       * <code>optional string activeInterface = 4;</code>
       * @return The activeInterface.
       */
      java.lang.String getActiveInterface();

      /**
       * <code>optional string activeInterface = 4;</code>
       * @return The bytes for activeInterface.
       */
      com.google.protobuf.ByteString
          getActiveInterfaceBytes();

      /**
       * <code>optional string connName = 5;</code>
       * @return Whether the connName field is set.
       */
      boolean hasConnName();

      /**
       * <code>optional string connName = 5;</code>
       * @return The connName.
       */
      java.lang.String getConnName();

      /**
       * <code>optional string connName = 5;</code>
       * @return The bytes for connName.
       */
      com.google.protobuf.ByteString
          getConnNameBytes();

      /**
       * <code>optional string gwVersion = 6;</code>
       * @return Whether the gwVersion field is set.
       */
      boolean hasGwVersion();

      /**
       * <code>optional string gwVersion = 6;</code>
       * @return The gwVersion.
       */
      java.lang.String getGwVersion();

      /**
       * <code>optional string gwVersion = 6;</code>
       * @return The bytes for gwVersion.
       */
      com.google.protobuf.ByteString
          getGwVersionBytes();
    }
    /**
     * Protobuf type {@code seldaria.Message.gatewayInfo}
     */
    public static final class gatewayInfo extends
        com.google.protobuf.GeneratedMessageLite<
            gatewayInfo, gatewayInfo.Builder> implements
        // @@protoc_insertion_point(message_implements:seldaria.Message.gatewayInfo)
        gatewayInfoOrBuilder {
      private gatewayInfo() {
        gwSerial_ = "";
        activeInterface_ = "";
        connName_ = "";
        gwVersion_ = "";
      }
      private int bitField0_;
      private byte memoizedIsInitialized = 2;
      public static final int GWSERIAL_FIELD_NUMBER = 1;
      private java.lang.String gwSerial_;
      /**
       * <code>optional string gwSerial = 1;</code>
       * @return Whether the gwSerial field is set.
       */
      @java.lang.Override
      public boolean hasGwSerial() {
        return ((bitField0_ & 0x00000001) != 0);
      }
      /**
       * <code>optional string gwSerial = 1;</code>
       * @return The gwSerial.
       */
      @java.lang.Override
      public java.lang.String getGwSerial() {
        return gwSerial_;
      }
      /**
       * <code>optional string gwSerial = 1;</code>
       * @return The bytes for gwSerial.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getGwSerialBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(gwSerial_);
      }
      /**
       * <code>optional string gwSerial = 1;</code>
       * @param value The gwSerial to set.
       */
      private void setGwSerial(
          java.lang.String value) {
        value.getClass();
  bitField0_ |= 0x00000001;
        gwSerial_ = value;
      }
      /**
       * <code>optional string gwSerial = 1;</code>
       * @param value The bytes for gwSerial to set.
       */
      private void setGwSerialBytes(
          com.google.protobuf.ByteString value) {
        gwSerial_ = value.toStringUtf8();
        bitField0_ |= 0x00000001;
      }
      /**
       * <code>optional string gwSerial = 1;</code>
       */
      private void clearGwSerial() {
        bitField0_ = (bitField0_ & ~0x00000001);
        gwSerial_ = getDefaultInstance().getGwSerial();
      }

      public static final int ISREQUEST_FIELD_NUMBER = 2;
      private boolean isRequest_;
      /**
       * <code>optional bool isRequest = 2;</code>
       * @return Whether the isRequest field is set.
       */
      @java.lang.Override
      public boolean hasIsRequest() {
        return ((bitField0_ & 0x00000002) != 0);
      }
      /**
       * <code>optional bool isRequest = 2;</code>
       * @return The isRequest.
       */
      @java.lang.Override
      public boolean getIsRequest() {
        return isRequest_;
      }
      /**
       * <code>optional bool isRequest = 2;</code>
       * @param value The isRequest to set.
       */
      private void setIsRequest(boolean value) {
        bitField0_ |= 0x00000002;
        isRequest_ = value;
      }
      /**
       * <code>optional bool isRequest = 2;</code>
       */
      private void clearIsRequest() {
        bitField0_ = (bitField0_ & ~0x00000002);
        isRequest_ = false;
      }

      public static final int CONNSTATUS_FIELD_NUMBER = 3;
      private boolean connStatus_;
      /**
       * <code>optional bool connStatus = 3;</code>
       * @return Whether the connStatus field is set.
       */
      @java.lang.Override
      public boolean hasConnStatus() {
        return ((bitField0_ & 0x00000004) != 0);
      }
      /**
       * <code>optional bool connStatus = 3;</code>
       * @return The connStatus.
       */
      @java.lang.Override
      public boolean getConnStatus() {
        return connStatus_;
      }
      /**
       * <code>optional bool connStatus = 3;</code>
       * @param value The connStatus to set.
       */
      private void setConnStatus(boolean value) {
        bitField0_ |= 0x00000004;
        connStatus_ = value;
      }
      /**
       * <code>optional bool connStatus = 3;</code>
       */
      private void clearConnStatus() {
        bitField0_ = (bitField0_ & ~0x00000004);
        connStatus_ = false;
      }

      public static final int ACTIVEINTERFACE_FIELD_NUMBER = 4;
      private java.lang.String activeInterface_;
      /**
       * <code>optional string activeInterface = 4;</code>
       * @return Whether the activeInterface field is set.
       */
      @java.lang.Override
      public boolean hasActiveInterface() {
        return ((bitField0_ & 0x00000008) != 0);
      }
      /**
       * <code>optional string activeInterface = 4;</code>
       * @return The activeInterface.
       */
      @java.lang.Override
      public java.lang.String getActiveInterface() {
        return activeInterface_;
      }
      /**
       * <code>optional string activeInterface = 4;</code>
       * @return The bytes for activeInterface.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getActiveInterfaceBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(activeInterface_);
      }
      /**
       * <code>optional string activeInterface = 4;</code>
       * @param value The activeInterface to set.
       */
      private void setActiveInterface(
          java.lang.String value) {
        value.getClass();
  bitField0_ |= 0x00000008;
        activeInterface_ = value;
      }
      /**
       * <code>optional string activeInterface = 4;</code>
       * @param value The bytes for activeInterface to set.
       */
      private void setActiveInterfaceBytes(
          com.google.protobuf.ByteString value) {
        activeInterface_ = value.toStringUtf8();
        bitField0_ |= 0x00000008;
      }
      /**
       * <code>optional string activeInterface = 4;</code>
       */
      private void clearActiveInterface() {
        bitField0_ = (bitField0_ & ~0x00000008);
        activeInterface_ = getDefaultInstance().getActiveInterface();
      }

      public static final int CONNNAME_FIELD_NUMBER = 5;
      private java.lang.String connName_;
      /**
       * <code>optional string connName = 5;</code>
       * @return Whether the connName field is set.
       */
      @java.lang.Override
      public boolean hasConnName() {
        return ((bitField0_ & 0x00000010) != 0);
      }
      /**
       * <code>optional string connName = 5;</code>
       * @return The connName.
       */
      @java.lang.Override
      public java.lang.String getConnName() {
        return connName_;
      }
      /**
       * <code>optional string connName = 5;</code>
       * @return The bytes for connName.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getConnNameBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(connName_);
      }
      /**
       * <code>optional string connName = 5;</code>
       * @param value The connName to set.
       */
      private void setConnName(
          java.lang.String value) {
        value.getClass();
  bitField0_ |= 0x00000010;
        connName_ = value;
      }
      /**
       * <code>optional string connName = 5;</code>
       * @param value The bytes for connName to set.
       */
      private void setConnNameBytes(
          com.google.protobuf.ByteString value) {
        connName_ = value.toStringUtf8();
        bitField0_ |= 0x00000010;
      }
      /**
       * <code>optional string connName = 5;</code>
       */
      private void clearConnName() {
        bitField0_ = (bitField0_ & ~0x00000010);
        connName_ = getDefaultInstance().getConnName();
      }

      public static final int GWVERSION_FIELD_NUMBER = 6;
      private java.lang.String gwVersion_;
      /**
       * <code>optional string gwVersion = 6;</code>
       * @return Whether the gwVersion field is set.
       */
      @java.lang.Override
      public boolean hasGwVersion() {
        return ((bitField0_ & 0x00000020) != 0);
      }
      /**
       * <code>optional string gwVersion = 6;</code>
       * @return The gwVersion.
       */
      @java.lang.Override
      public java.lang.String getGwVersion() {
        return gwVersion_;
      }
      /**
       * <code>optional string gwVersion = 6;</code>
       * @return The bytes for gwVersion.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getGwVersionBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(gwVersion_);
      }
      /**
       * <code>optional string gwVersion = 6;</code>
       * @param value The gwVersion to set.
       */
      private void setGwVersion(
          java.lang.String value) {
        value.getClass();
  bitField0_ |= 0x00000020;
        gwVersion_ = value;
      }
      /**
       * <code>optional string gwVersion = 6;</code>
       * @param value The bytes for gwVersion to set.
       */
      private void setGwVersionBytes(
          com.google.protobuf.ByteString value) {
        gwVersion_ = value.toStringUtf8();
        bitField0_ |= 0x00000020;
      }
      /**
       * <code>optional string gwVersion = 6;</code>
       */
      private void clearGwVersion() {
        bitField0_ = (bitField0_ & ~0x00000020);
        gwVersion_ = getDefaultInstance().getGwVersion();
      }

      public static com.seldaria.beartoothtakplugin.SeldariaProtos.Message.gatewayInfo parseFrom(
          java.nio.ByteBuffer data)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data);
      }
      public static com.seldaria.beartoothtakplugin.SeldariaProtos.Message.gatewayInfo parseFrom(
          java.nio.ByteBuffer data,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data, extensionRegistry);
      }
      public static com.seldaria.beartoothtakplugin.SeldariaProtos.Message.gatewayInfo parseFrom(
          com.google.protobuf.ByteString data)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data);
      }
      public static com.seldaria.beartoothtakplugin.SeldariaProtos.Message.gatewayInfo parseFrom(
          com.google.protobuf.ByteString data,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data, extensionRegistry);
      }
      public static com.seldaria.beartoothtakplugin.SeldariaProtos.Message.gatewayInfo parseFrom(byte[] data)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data);
      }
      public static com.seldaria.beartoothtakplugin.SeldariaProtos.Message.gatewayInfo parseFrom(
          byte[] data,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data, extensionRegistry);
      }
      public static com.seldaria.beartoothtakplugin.SeldariaProtos.Message.gatewayInfo parseFrom(java.io.InputStream input)
          throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input);
      }
      public static com.seldaria.beartoothtakplugin.SeldariaProtos.Message.gatewayInfo parseFrom(
          java.io.InputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input, extensionRegistry);
      }
      public static com.seldaria.beartoothtakplugin.SeldariaProtos.Message.gatewayInfo parseDelimitedFrom(java.io.InputStream input)
          throws java.io.IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
      }
      public static com.seldaria.beartoothtakplugin.SeldariaProtos.Message.gatewayInfo parseDelimitedFrom(
          java.io.InputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
      }
      public static com.seldaria.beartoothtakplugin.SeldariaProtos.Message.gatewayInfo parseFrom(
          com.google.protobuf.CodedInputStream input)
          throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input);
      }
      public static com.seldaria.beartoothtakplugin.SeldariaProtos.Message.gatewayInfo parseFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input, extensionRegistry);
      }

      public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
      }
      public static Builder newBuilder(com.seldaria.beartoothtakplugin.SeldariaProtos.Message.gatewayInfo prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
      }

      /**
       * Protobuf type {@code seldaria.Message.gatewayInfo}
       */
      public static final class Builder extends
          com.google.protobuf.GeneratedMessageLite.Builder<
            com.seldaria.beartoothtakplugin.SeldariaProtos.Message.gatewayInfo, Builder> implements
          // @@protoc_insertion_point(builder_implements:seldaria.Message.gatewayInfo)
          com.seldaria.beartoothtakplugin.SeldariaProtos.Message.gatewayInfoOrBuilder {
        // Construct using com.seldaria.beartoothtakplugin.SeldariaProtos.Message.gatewayInfo.newBuilder()
        private Builder() {
          super(DEFAULT_INSTANCE);
        }


        /**
         * <code>optional string gwSerial = 1;</code>
         * @return Whether the gwSerial field is set.
         */
        @java.lang.Override
        public boolean hasGwSerial() {
          return instance.hasGwSerial();
        }
        /**
         * <code>optional string gwSerial = 1;</code>
         * @return The gwSerial.
         */
        @java.lang.Override
        public java.lang.String getGwSerial() {
          return instance.getGwSerial();
        }
        /**
         * <code>optional string gwSerial = 1;</code>
         * @return The bytes for gwSerial.
         */
        @java.lang.Override
        public com.google.protobuf.ByteString
            getGwSerialBytes() {
          return instance.getGwSerialBytes();
        }
        /**
         * <code>optional string gwSerial = 1;</code>
         * @param value The gwSerial to set.
         * @return This builder for chaining.
         */
        public Builder setGwSerial(
            java.lang.String value) {
          copyOnWrite();
          instance.setGwSerial(value);
          return this;
        }
        /**
         * <code>optional string gwSerial = 1;</code>
         * @param value The bytes for gwSerial to set.
         * @return This builder for chaining.
         */
        public Builder setGwSerialBytes(
            com.google.protobuf.ByteString value) {
          copyOnWrite();
          instance.setGwSerialBytes(value);
          return this;
        }
        /**
         * <code>optional string gwSerial = 1;</code>
         * @return This builder for chaining.
         */
        public Builder clearGwSerial() {
          copyOnWrite();
          instance.clearGwSerial();
          return this;
        }

        /**
         * <code>optional bool isRequest = 2;</code>
         * @return Whether the isRequest field is set.
         */
        @java.lang.Override
        public boolean hasIsRequest() {
          return instance.hasIsRequest();
        }
        /**
         * <code>optional bool isRequest = 2;</code>
         * @return The isRequest.
         */
        @java.lang.Override
        public boolean getIsRequest() {
          return instance.getIsRequest();
        }
        /**
         * <code>optional bool isRequest = 2;</code>
         * @param value The isRequest to set.
         * @return This builder for chaining.
         */
        public Builder setIsRequest(boolean value) {
          copyOnWrite();
          instance.setIsRequest(value);
          return this;
        }
        /**
         * <code>optional bool isRequest = 2;</code>
         * @return This builder for chaining.
         */
        public Builder clearIsRequest() {
          copyOnWrite();
          instance.clearIsRequest();
          return this;
        }

        /**
         * <code>optional bool connStatus = 3;</code>
         * @return Whether the connStatus field is set.
         */
        @java.lang.Override
        public boolean hasConnStatus() {
          return instance.hasConnStatus();
        }
        /**
         * <code>optional bool connStatus = 3;</code>
         * @return The connStatus.
         */
        @java.lang.Override
        public boolean getConnStatus() {
          return instance.getConnStatus();
        }
        /**
         * <code>optional bool connStatus = 3;</code>
         * @param value The connStatus to set.
         * @return This builder for chaining.
         */
        public Builder setConnStatus(boolean value) {
          copyOnWrite();
          instance.setConnStatus(value);
          return this;
        }
        /**
         * <code>optional bool connStatus = 3;</code>
         * @return This builder for chaining.
         */
        public Builder clearConnStatus() {
          copyOnWrite();
          instance.clearConnStatus();
          return this;
        }

        /**
         * <code>optional string activeInterface = 4;</code>
         * @return Whether the activeInterface field is set.
         */
        @java.lang.Override
        public boolean hasActiveInterface() {
          return instance.hasActiveInterface();
        }
        /**
         * <code>optional string activeInterface = 4;</code>
         * @return The activeInterface.
         */
        @java.lang.Override
        public java.lang.String getActiveInterface() {
          return instance.getActiveInterface();
        }
        /**
         * <code>optional string activeInterface = 4;</code>
         * @return The bytes for activeInterface.
         */
        @java.lang.Override
        public com.google.protobuf.ByteString
            getActiveInterfaceBytes() {
          return instance.getActiveInterfaceBytes();
        }
        /**
         * <code>optional string activeInterface = 4;</code>
         * @param value The activeInterface to set.
         * @return This builder for chaining.
         */
        public Builder setActiveInterface(
            java.lang.String value) {
          copyOnWrite();
          instance.setActiveInterface(value);
          return this;
        }
        /**
         * <code>optional string activeInterface = 4;</code>
         * @param value The bytes for activeInterface to set.
         * @return This builder for chaining.
         */
        public Builder setActiveInterfaceBytes(
            com.google.protobuf.ByteString value) {
          copyOnWrite();
          instance.setActiveInterfaceBytes(value);
          return this;
        }
        /**
         * <code>optional string activeInterface = 4;</code>
         * @return This builder for chaining.
         */
        public Builder clearActiveInterface() {
          copyOnWrite();
          instance.clearActiveInterface();
          return this;
        }

        /**
         * <code>optional string connName = 5;</code>
         * @return Whether the connName field is set.
         */
        @java.lang.Override
        public boolean hasConnName() {
          return instance.hasConnName();
        }
        /**
         * <code>optional string connName = 5;</code>
         * @return The connName.
         */
        @java.lang.Override
        public java.lang.String getConnName() {
          return instance.getConnName();
        }
        /**
         * <code>optional string connName = 5;</code>
         * @return The bytes for connName.
         */
        @java.lang.Override
        public com.google.protobuf.ByteString
            getConnNameBytes() {
          return instance.getConnNameBytes();
        }
        /**
         * <code>optional string connName = 5;</code>
         * @param value The connName to set.
         * @return This builder for chaining.
         */
        public Builder setConnName(
            java.lang.String value) {
          copyOnWrite();
          instance.setConnName(value);
          return this;
        }
        /**
         * <code>optional string connName = 5;</code>
         * @param value The bytes for connName to set.
         * @return This builder for chaining.
         */
        public Builder setConnNameBytes(
            com.google.protobuf.ByteString value) {
          copyOnWrite();
          instance.setConnNameBytes(value);
          return this;
        }
        /**
         * <code>optional string connName = 5;</code>
         * @return This builder for chaining.
         */
        public Builder clearConnName() {
          copyOnWrite();
          instance.clearConnName();
          return this;
        }

        /**
         * <code>optional string gwVersion = 6;</code>
         * @return Whether the gwVersion field is set.
         */
        @java.lang.Override
        public boolean hasGwVersion() {
          return instance.hasGwVersion();
        }
        /**
         * <code>optional string gwVersion = 6;</code>
         * @return The gwVersion.
         */
        @java.lang.Override
        public java.lang.String getGwVersion() {
          return instance.getGwVersion();
        }
        /**
         * <code>optional string gwVersion = 6;</code>
         * @return The bytes for gwVersion.
         */
        @java.lang.Override
        public com.google.protobuf.ByteString
            getGwVersionBytes() {
          return instance.getGwVersionBytes();
        }
        /**
         * <code>optional string gwVersion = 6;</code>
         * @param value The gwVersion to set.
         * @return This builder for chaining.
         */
        public Builder setGwVersion(
            java.lang.String value) {
          copyOnWrite();
          instance.setGwVersion(value);
          return this;
        }
        /**
         * <code>optional string gwVersion = 6;</code>
         * @param value The bytes for gwVersion to set.
         * @return This builder for chaining.
         */
        public Builder setGwVersionBytes(
            com.google.protobuf.ByteString value) {
          copyOnWrite();
          instance.setGwVersionBytes(value);
          return this;
        }
        /**
         * <code>optional string gwVersion = 6;</code>
         * @return This builder for chaining.
         */
        public Builder clearGwVersion() {
          copyOnWrite();
          instance.clearGwVersion();
          return this;
        }

        // @@protoc_insertion_point(builder_scope:seldaria.Message.gatewayInfo)
      }
      @java.lang.Override
      @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
      protected final java.lang.Object dynamicMethod(
          com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
          java.lang.Object arg0, java.lang.Object arg1) {
        switch (method) {
          case NEW_MUTABLE_INSTANCE: {
            return new com.seldaria.beartoothtakplugin.SeldariaProtos.Message.gatewayInfo();
          }
          case NEW_BUILDER: {
            return new Builder();
          }
          case BUILD_MESSAGE_INFO: {
              java.lang.Object[] objects = new java.lang.Object[] {
                "bitField0_",
                "gwSerial_",
                "isRequest_",
                "connStatus_",
                "activeInterface_",
                "connName_",
                "gwVersion_",
              };
              java.lang.String info =
                  "\u0001\u0006\u0000\u0001\u0001\u0006\u0006\u0000\u0000\u0002\u0001\u1508\u0000\u0002" +
                  "\u1507\u0001\u0003\u1007\u0002\u0004\u1008\u0003\u0005\u1008\u0004\u0006\u1008" +
                  "\u0005";
              return newMessageInfo(DEFAULT_INSTANCE, info, objects);
          }
          case GET_DEFAULT_INSTANCE: {
            return DEFAULT_INSTANCE;
          }
          case GET_PARSER: {
            com.google.protobuf.Parser<com.seldaria.beartoothtakplugin.SeldariaProtos.Message.gatewayInfo> parser = PARSER;
            if (parser == null) {
              synchronized (com.seldaria.beartoothtakplugin.SeldariaProtos.Message.gatewayInfo.class) {
                parser = PARSER;
                if (parser == null) {
                  parser =
                      new DefaultInstanceBasedParser<com.seldaria.beartoothtakplugin.SeldariaProtos.Message.gatewayInfo>(
                          DEFAULT_INSTANCE);
                  PARSER = parser;
                }
              }
            }
            return parser;
        }
        case GET_MEMOIZED_IS_INITIALIZED: {
          return memoizedIsInitialized;
        }
        case SET_MEMOIZED_IS_INITIALIZED: {
          memoizedIsInitialized = (byte) (arg0 == null ? 0 : 1);
          return null;
        }
        }
        throw new UnsupportedOperationException();
      }


      // @@protoc_insertion_point(class_scope:seldaria.Message.gatewayInfo)
      private static final com.seldaria.beartoothtakplugin.SeldariaProtos.Message.gatewayInfo DEFAULT_INSTANCE;
      static {
        gatewayInfo defaultInstance = new gatewayInfo();
        // New instances are implicitly immutable so no need to make
        // immutable.
        DEFAULT_INSTANCE = defaultInstance;
        com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
          gatewayInfo.class, defaultInstance);
      }

      public static com.seldaria.beartoothtakplugin.SeldariaProtos.Message.gatewayInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
      }

      private static volatile com.google.protobuf.Parser<gatewayInfo> PARSER;

      public static com.google.protobuf.Parser<gatewayInfo> parser() {
        return DEFAULT_INSTANCE.getParserForType();
      }
    }

    public interface memberOrBuilder
        extends
        com.google.protobuf.MessageLiteOrBuilder {

      /**
       * <code>optional string name = 1;</code>
       * @return Whether the name field is set.
       */
      boolean hasName();

      /**
       * <code>optional string name = 1;</code>
       * @return The name.
       */
      java.lang.String getName();

      /**
       * <code>optional string name = 1;</code>
       * @return The bytes for name.
       */
      com.google.protobuf.ByteString
          getNameBytes();

      /**
       * <code>optional string id = 2;</code>
       * @return Whether the id field is set.
       */
      boolean hasId();

      /**
       * <code>optional string id = 2;</code>
       * @return The id.
       */
      java.lang.String getId();

      /**
       * <code>optional string id = 2;</code>
       * @return The bytes for id.
       */
      com.google.protobuf.ByteString
          getIdBytes();

      /**
       * <code>optional string btrid = 3;</code>
       * @return Whether the btrid field is set.
       */
      boolean hasBtrid();

      /**
       * <code>optional string btrid = 3;</code>
       * @return The btrid.
       */
      java.lang.String getBtrid();

      /**
       * <code>optional string btrid = 3;</code>
       * @return The bytes for btrid.
       */
      com.google.protobuf.ByteString
          getBtridBytes();
    }
    /**
     * Protobuf type {@code seldaria.Message.member}
     */
    public static final class member extends
        com.google.protobuf.GeneratedMessageLite<
            member, member.Builder> implements
        // @@protoc_insertion_point(message_implements:seldaria.Message.member)
        memberOrBuilder {
      private member() {
        name_ = "";
        id_ = "";
        btrid_ = "";
      }
      private int bitField0_;
      private byte memoizedIsInitialized = 2;
      public static final int NAME_FIELD_NUMBER = 1;
      private java.lang.String name_;
      /**
       * <code>optional string name = 1;</code>
       * @return Whether the name field is set.
       */
      @java.lang.Override
      public boolean hasName() {
        return ((bitField0_ & 0x00000001) != 0);
      }
      /**
       * <code>optional string name = 1;</code>
       * @return The name.
       */
      @java.lang.Override
      public java.lang.String getName() {
        return name_;
      }
      /**
       * <code>optional string name = 1;</code>
       * @return The bytes for name.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getNameBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(name_);
      }
      /**
       * <code>optional string name = 1;</code>
       * @param value The name to set.
       */
      private void setName(
          java.lang.String value) {
        value.getClass();
  bitField0_ |= 0x00000001;
        name_ = value;
      }
      /**
       * <code>optional string name = 1;</code>
       * @param value The bytes for name to set.
       */
      private void setNameBytes(
          com.google.protobuf.ByteString value) {
        name_ = value.toStringUtf8();
        bitField0_ |= 0x00000001;
      }
      /**
       * <code>optional string name = 1;</code>
       */
      private void clearName() {
        bitField0_ = (bitField0_ & ~0x00000001);
        name_ = getDefaultInstance().getName();
      }

      public static final int ID_FIELD_NUMBER = 2;
      private java.lang.String id_;
      /**
       * <code>optional string id = 2;</code>
       * @return Whether the id field is set.
       */
      @java.lang.Override
      public boolean hasId() {
        return ((bitField0_ & 0x00000002) != 0);
      }
      /**
       * <code>optional string id = 2;</code>
       * @return The id.
       */
      @java.lang.Override
      public java.lang.String getId() {
        return id_;
      }
      /**
       * <code>optional string id = 2;</code>
       * @return The bytes for id.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getIdBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(id_);
      }
      /**
       * <code>optional string id = 2;</code>
       * @param value The id to set.
       */
      private void setId(
          java.lang.String value) {
        value.getClass();
  bitField0_ |= 0x00000002;
        id_ = value;
      }
      /**
       * <code>optional string id = 2;</code>
       * @param value The bytes for id to set.
       */
      private void setIdBytes(
          com.google.protobuf.ByteString value) {
        id_ = value.toStringUtf8();
        bitField0_ |= 0x00000002;
      }
      /**
       * <code>optional string id = 2;</code>
       */
      private void clearId() {
        bitField0_ = (bitField0_ & ~0x00000002);
        id_ = getDefaultInstance().getId();
      }

      public static final int BTRID_FIELD_NUMBER = 3;
      private java.lang.String btrid_;
      /**
       * <code>optional string btrid = 3;</code>
       * @return Whether the btrid field is set.
       */
      @java.lang.Override
      public boolean hasBtrid() {
        return ((bitField0_ & 0x00000004) != 0);
      }
      /**
       * <code>optional string btrid = 3;</code>
       * @return The btrid.
       */
      @java.lang.Override
      public java.lang.String getBtrid() {
        return btrid_;
      }
      /**
       * <code>optional string btrid = 3;</code>
       * @return The bytes for btrid.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getBtridBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(btrid_);
      }
      /**
       * <code>optional string btrid = 3;</code>
       * @param value The btrid to set.
       */
      private void setBtrid(
          java.lang.String value) {
        value.getClass();
  bitField0_ |= 0x00000004;
        btrid_ = value;
      }
      /**
       * <code>optional string btrid = 3;</code>
       * @param value The bytes for btrid to set.
       */
      private void setBtridBytes(
          com.google.protobuf.ByteString value) {
        btrid_ = value.toStringUtf8();
        bitField0_ |= 0x00000004;
      }
      /**
       * <code>optional string btrid = 3;</code>
       */
      private void clearBtrid() {
        bitField0_ = (bitField0_ & ~0x00000004);
        btrid_ = getDefaultInstance().getBtrid();
      }

      public static com.seldaria.beartoothtakplugin.SeldariaProtos.Message.member parseFrom(
          java.nio.ByteBuffer data)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data);
      }
      public static com.seldaria.beartoothtakplugin.SeldariaProtos.Message.member parseFrom(
          java.nio.ByteBuffer data,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data, extensionRegistry);
      }
      public static com.seldaria.beartoothtakplugin.SeldariaProtos.Message.member parseFrom(
          com.google.protobuf.ByteString data)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data);
      }
      public static com.seldaria.beartoothtakplugin.SeldariaProtos.Message.member parseFrom(
          com.google.protobuf.ByteString data,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data, extensionRegistry);
      }
      public static com.seldaria.beartoothtakplugin.SeldariaProtos.Message.member parseFrom(byte[] data)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data);
      }
      public static com.seldaria.beartoothtakplugin.SeldariaProtos.Message.member parseFrom(
          byte[] data,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data, extensionRegistry);
      }
      public static com.seldaria.beartoothtakplugin.SeldariaProtos.Message.member parseFrom(java.io.InputStream input)
          throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input);
      }
      public static com.seldaria.beartoothtakplugin.SeldariaProtos.Message.member parseFrom(
          java.io.InputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input, extensionRegistry);
      }
      public static com.seldaria.beartoothtakplugin.SeldariaProtos.Message.member parseDelimitedFrom(java.io.InputStream input)
          throws java.io.IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
      }
      public static com.seldaria.beartoothtakplugin.SeldariaProtos.Message.member parseDelimitedFrom(
          java.io.InputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
      }
      public static com.seldaria.beartoothtakplugin.SeldariaProtos.Message.member parseFrom(
          com.google.protobuf.CodedInputStream input)
          throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input);
      }
      public static com.seldaria.beartoothtakplugin.SeldariaProtos.Message.member parseFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input, extensionRegistry);
      }

      public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
      }
      public static Builder newBuilder(com.seldaria.beartoothtakplugin.SeldariaProtos.Message.member prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
      }

      /**
       * Protobuf type {@code seldaria.Message.member}
       */
      public static final class Builder extends
          com.google.protobuf.GeneratedMessageLite.Builder<
            com.seldaria.beartoothtakplugin.SeldariaProtos.Message.member, Builder> implements
          // @@protoc_insertion_point(builder_implements:seldaria.Message.member)
          com.seldaria.beartoothtakplugin.SeldariaProtos.Message.memberOrBuilder {
        // Construct using com.seldaria.beartoothtakplugin.SeldariaProtos.Message.member.newBuilder()
        private Builder() {
          super(DEFAULT_INSTANCE);
        }


        /**
         * <code>optional string name = 1;</code>
         * @return Whether the name field is set.
         */
        @java.lang.Override
        public boolean hasName() {
          return instance.hasName();
        }
        /**
         * <code>optional string name = 1;</code>
         * @return The name.
         */
        @java.lang.Override
        public java.lang.String getName() {
          return instance.getName();
        }
        /**
         * <code>optional string name = 1;</code>
         * @return The bytes for name.
         */
        @java.lang.Override
        public com.google.protobuf.ByteString
            getNameBytes() {
          return instance.getNameBytes();
        }
        /**
         * <code>optional string name = 1;</code>
         * @param value The name to set.
         * @return This builder for chaining.
         */
        public Builder setName(
            java.lang.String value) {
          copyOnWrite();
          instance.setName(value);
          return this;
        }
        /**
         * <code>optional string name = 1;</code>
         * @param value The bytes for name to set.
         * @return This builder for chaining.
         */
        public Builder setNameBytes(
            com.google.protobuf.ByteString value) {
          copyOnWrite();
          instance.setNameBytes(value);
          return this;
        }
        /**
         * <code>optional string name = 1;</code>
         * @return This builder for chaining.
         */
        public Builder clearName() {
          copyOnWrite();
          instance.clearName();
          return this;
        }

        /**
         * <code>optional string id = 2;</code>
         * @return Whether the id field is set.
         */
        @java.lang.Override
        public boolean hasId() {
          return instance.hasId();
        }
        /**
         * <code>optional string id = 2;</code>
         * @return The id.
         */
        @java.lang.Override
        public java.lang.String getId() {
          return instance.getId();
        }
        /**
         * <code>optional string id = 2;</code>
         * @return The bytes for id.
         */
        @java.lang.Override
        public com.google.protobuf.ByteString
            getIdBytes() {
          return instance.getIdBytes();
        }
        /**
         * <code>optional string id = 2;</code>
         * @param value The id to set.
         * @return This builder for chaining.
         */
        public Builder setId(
            java.lang.String value) {
          copyOnWrite();
          instance.setId(value);
          return this;
        }
        /**
         * <code>optional string id = 2;</code>
         * @param value The bytes for id to set.
         * @return This builder for chaining.
         */
        public Builder setIdBytes(
            com.google.protobuf.ByteString value) {
          copyOnWrite();
          instance.setIdBytes(value);
          return this;
        }
        /**
         * <code>optional string id = 2;</code>
         * @return This builder for chaining.
         */
        public Builder clearId() {
          copyOnWrite();
          instance.clearId();
          return this;
        }

        /**
         * <code>optional string btrid = 3;</code>
         * @return Whether the btrid field is set.
         */
        @java.lang.Override
        public boolean hasBtrid() {
          return instance.hasBtrid();
        }
        /**
         * <code>optional string btrid = 3;</code>
         * @return The btrid.
         */
        @java.lang.Override
        public java.lang.String getBtrid() {
          return instance.getBtrid();
        }
        /**
         * <code>optional string btrid = 3;</code>
         * @return The bytes for btrid.
         */
        @java.lang.Override
        public com.google.protobuf.ByteString
            getBtridBytes() {
          return instance.getBtridBytes();
        }
        /**
         * <code>optional string btrid = 3;</code>
         * @param value The btrid to set.
         * @return This builder for chaining.
         */
        public Builder setBtrid(
            java.lang.String value) {
          copyOnWrite();
          instance.setBtrid(value);
          return this;
        }
        /**
         * <code>optional string btrid = 3;</code>
         * @param value The bytes for btrid to set.
         * @return This builder for chaining.
         */
        public Builder setBtridBytes(
            com.google.protobuf.ByteString value) {
          copyOnWrite();
          instance.setBtridBytes(value);
          return this;
        }
        /**
         * <code>optional string btrid = 3;</code>
         * @return This builder for chaining.
         */
        public Builder clearBtrid() {
          copyOnWrite();
          instance.clearBtrid();
          return this;
        }

        // @@protoc_insertion_point(builder_scope:seldaria.Message.member)
      }
      @java.lang.Override
      @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
      protected final java.lang.Object dynamicMethod(
          com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
          java.lang.Object arg0, java.lang.Object arg1) {
        switch (method) {
          case NEW_MUTABLE_INSTANCE: {
            return new com.seldaria.beartoothtakplugin.SeldariaProtos.Message.member();
          }
          case NEW_BUILDER: {
            return new Builder();
          }
          case BUILD_MESSAGE_INFO: {
              java.lang.Object[] objects = new java.lang.Object[] {
                "bitField0_",
                "name_",
                "id_",
                "btrid_",
              };
              java.lang.String info =
                  "\u0001\u0003\u0000\u0001\u0001\u0003\u0003\u0000\u0000\u0002\u0001\u1508\u0000\u0002" +
                  "\u1508\u0001\u0003\u1008\u0002";
              return newMessageInfo(DEFAULT_INSTANCE, info, objects);
          }
          case GET_DEFAULT_INSTANCE: {
            return DEFAULT_INSTANCE;
          }
          case GET_PARSER: {
            com.google.protobuf.Parser<com.seldaria.beartoothtakplugin.SeldariaProtos.Message.member> parser = PARSER;
            if (parser == null) {
              synchronized (com.seldaria.beartoothtakplugin.SeldariaProtos.Message.member.class) {
                parser = PARSER;
                if (parser == null) {
                  parser =
                      new DefaultInstanceBasedParser<com.seldaria.beartoothtakplugin.SeldariaProtos.Message.member>(
                          DEFAULT_INSTANCE);
                  PARSER = parser;
                }
              }
            }
            return parser;
        }
        case GET_MEMOIZED_IS_INITIALIZED: {
          return memoizedIsInitialized;
        }
        case SET_MEMOIZED_IS_INITIALIZED: {
          memoizedIsInitialized = (byte) (arg0 == null ? 0 : 1);
          return null;
        }
        }
        throw new UnsupportedOperationException();
      }


      // @@protoc_insertion_point(class_scope:seldaria.Message.member)
      private static final com.seldaria.beartoothtakplugin.SeldariaProtos.Message.member DEFAULT_INSTANCE;
      static {
        member defaultInstance = new member();
        // New instances are implicitly immutable so no need to make
        // immutable.
        DEFAULT_INSTANCE = defaultInstance;
        com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
          member.class, defaultInstance);
      }

      public static com.seldaria.beartoothtakplugin.SeldariaProtos.Message.member getDefaultInstance() {
        return DEFAULT_INSTANCE;
      }

      private static volatile com.google.protobuf.Parser<member> PARSER;

      public static com.google.protobuf.Parser<member> parser() {
        return DEFAULT_INSTANCE.getParserForType();
      }
    }

    private int bitField0_;
    private byte memoizedIsInitialized = 2;
    public static final int SENDERNAME_FIELD_NUMBER = 1;
    private java.lang.String senderName_;
    /**
     * <code>optional string senderName = 1;</code>
     * @return Whether the senderName field is set.
     */
    @java.lang.Override
    public boolean hasSenderName() {
      return ((bitField0_ & 0x00000001) != 0);
    }
    /**
     * <code>optional string senderName = 1;</code>
     * @return The senderName.
     */
    @java.lang.Override
    public java.lang.String getSenderName() {
      return senderName_;
    }
    /**
     * <code>optional string senderName = 1;</code>
     * @return The bytes for senderName.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getSenderNameBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(senderName_);
    }
    /**
     * <code>optional string senderName = 1;</code>
     * @param value The senderName to set.
     */
    private void setSenderName(
        java.lang.String value) {
      value.getClass();
  bitField0_ |= 0x00000001;
      senderName_ = value;
    }
    /**
     * <code>optional string senderName = 1;</code>
     * @param value The bytes for senderName to set.
     */
    private void setSenderNameBytes(
        com.google.protobuf.ByteString value) {
      senderName_ = value.toStringUtf8();
      bitField0_ |= 0x00000001;
    }
    /**
     * <code>optional string senderName = 1;</code>
     */
    private void clearSenderName() {
      bitField0_ = (bitField0_ & ~0x00000001);
      senderName_ = getDefaultInstance().getSenderName();
    }

    public static final int MESSAGEID_FIELD_NUMBER = 2;
    private java.lang.String messageId_;
    /**
     * <code>optional string messageId = 2;</code>
     * @return Whether the messageId field is set.
     */
    @java.lang.Override
    public boolean hasMessageId() {
      return ((bitField0_ & 0x00000002) != 0);
    }
    /**
     * <code>optional string messageId = 2;</code>
     * @return The messageId.
     */
    @java.lang.Override
    public java.lang.String getMessageId() {
      return messageId_;
    }
    /**
     * <code>optional string messageId = 2;</code>
     * @return The bytes for messageId.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getMessageIdBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(messageId_);
    }
    /**
     * <code>optional string messageId = 2;</code>
     * @param value The messageId to set.
     */
    private void setMessageId(
        java.lang.String value) {
      value.getClass();
  bitField0_ |= 0x00000002;
      messageId_ = value;
    }
    /**
     * <code>optional string messageId = 2;</code>
     * @param value The bytes for messageId to set.
     */
    private void setMessageIdBytes(
        com.google.protobuf.ByteString value) {
      messageId_ = value.toStringUtf8();
      bitField0_ |= 0x00000002;
    }
    /**
     * <code>optional string messageId = 2;</code>
     */
    private void clearMessageId() {
      bitField0_ = (bitField0_ & ~0x00000002);
      messageId_ = getDefaultInstance().getMessageId();
    }

    public static final int SENDERUID_FIELD_NUMBER = 3;
    private java.lang.String senderUid_;
    /**
     * <code>optional string senderUid = 3;</code>
     * @return Whether the senderUid field is set.
     */
    @java.lang.Override
    public boolean hasSenderUid() {
      return ((bitField0_ & 0x00000004) != 0);
    }
    /**
     * <code>optional string senderUid = 3;</code>
     * @return The senderUid.
     */
    @java.lang.Override
    public java.lang.String getSenderUid() {
      return senderUid_;
    }
    /**
     * <code>optional string senderUid = 3;</code>
     * @return The bytes for senderUid.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getSenderUidBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(senderUid_);
    }
    /**
     * <code>optional string senderUid = 3;</code>
     * @param value The senderUid to set.
     */
    private void setSenderUid(
        java.lang.String value) {
      value.getClass();
  bitField0_ |= 0x00000004;
      senderUid_ = value;
    }
    /**
     * <code>optional string senderUid = 3;</code>
     * @param value The bytes for senderUid to set.
     */
    private void setSenderUidBytes(
        com.google.protobuf.ByteString value) {
      senderUid_ = value.toStringUtf8();
      bitField0_ |= 0x00000004;
    }
    /**
     * <code>optional string senderUid = 3;</code>
     */
    private void clearSenderUid() {
      bitField0_ = (bitField0_ & ~0x00000004);
      senderUid_ = getDefaultInstance().getSenderUid();
    }

    public static final int TARGETUID_FIELD_NUMBER = 4;
    private java.lang.String targetUid_;
    /**
     * <code>optional string targetUid = 4;</code>
     * @return Whether the targetUid field is set.
     */
    @java.lang.Override
    public boolean hasTargetUid() {
      return ((bitField0_ & 0x00000008) != 0);
    }
    /**
     * <code>optional string targetUid = 4;</code>
     * @return The targetUid.
     */
    @java.lang.Override
    public java.lang.String getTargetUid() {
      return targetUid_;
    }
    /**
     * <code>optional string targetUid = 4;</code>
     * @return The bytes for targetUid.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getTargetUidBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(targetUid_);
    }
    /**
     * <code>optional string targetUid = 4;</code>
     * @param value The targetUid to set.
     */
    private void setTargetUid(
        java.lang.String value) {
      value.getClass();
  bitField0_ |= 0x00000008;
      targetUid_ = value;
    }
    /**
     * <code>optional string targetUid = 4;</code>
     * @param value The bytes for targetUid to set.
     */
    private void setTargetUidBytes(
        com.google.protobuf.ByteString value) {
      targetUid_ = value.toStringUtf8();
      bitField0_ |= 0x00000008;
    }
    /**
     * <code>optional string targetUid = 4;</code>
     */
    private void clearTargetUid() {
      bitField0_ = (bitField0_ & ~0x00000008);
      targetUid_ = getDefaultInstance().getTargetUid();
    }

    public static final int TYPE_FIELD_NUMBER = 5;
    private int type_;
    /**
     * <code>optional .seldaria.Message.MessageType type = 5;</code>
     * @return Whether the type field is set.
     */
    @java.lang.Override
    public boolean hasType() {
      return ((bitField0_ & 0x00000010) != 0);
    }
    /**
     * <code>optional .seldaria.Message.MessageType type = 5;</code>
     * @return The type.
     */
    @java.lang.Override
    public com.seldaria.beartoothtakplugin.SeldariaProtos.Message.MessageType getType() {
      com.seldaria.beartoothtakplugin.SeldariaProtos.Message.MessageType result = com.seldaria.beartoothtakplugin.SeldariaProtos.Message.MessageType.forNumber(type_);
      return result == null ? com.seldaria.beartoothtakplugin.SeldariaProtos.Message.MessageType.ACK : result;
    }
    /**
     * <code>optional .seldaria.Message.MessageType type = 5;</code>
     * @param value The type to set.
     */
    private void setType(com.seldaria.beartoothtakplugin.SeldariaProtos.Message.MessageType value) {
      type_ = value.getNumber();
      bitField0_ |= 0x00000010;
    }
    /**
     * <code>optional .seldaria.Message.MessageType type = 5;</code>
     */
    private void clearType() {
      bitField0_ = (bitField0_ & ~0x00000010);
      type_ = 0;
    }

    public static final int TEXT_FIELD_NUMBER = 6;
    private java.lang.String text_;
    /**
     * <code>optional string text = 6;</code>
     * @return Whether the text field is set.
     */
    @java.lang.Override
    public boolean hasText() {
      return ((bitField0_ & 0x00000020) != 0);
    }
    /**
     * <code>optional string text = 6;</code>
     * @return The text.
     */
    @java.lang.Override
    public java.lang.String getText() {
      return text_;
    }
    /**
     * <code>optional string text = 6;</code>
     * @return The bytes for text.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getTextBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(text_);
    }
    /**
     * <code>optional string text = 6;</code>
     * @param value The text to set.
     */
    private void setText(
        java.lang.String value) {
      value.getClass();
  bitField0_ |= 0x00000020;
      text_ = value;
    }
    /**
     * <code>optional string text = 6;</code>
     * @param value The bytes for text to set.
     */
    private void setTextBytes(
        com.google.protobuf.ByteString value) {
      text_ = value.toStringUtf8();
      bitField0_ |= 0x00000020;
    }
    /**
     * <code>optional string text = 6;</code>
     */
    private void clearText() {
      bitField0_ = (bitField0_ & ~0x00000020);
      text_ = getDefaultInstance().getText();
    }

    public static final int GEO_FIELD_NUMBER = 7;
    private com.google.protobuf.ByteString geo_;
    /**
     * <code>optional bytes geo = 7;</code>
     * @return Whether the geo field is set.
     */
    @java.lang.Override
    public boolean hasGeo() {
      return ((bitField0_ & 0x00000040) != 0);
    }
    /**
     * <code>optional bytes geo = 7;</code>
     * @return The geo.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString getGeo() {
      return geo_;
    }
    /**
     * <code>optional bytes geo = 7;</code>
     * @param value The geo to set.
     */
    private void setGeo(com.google.protobuf.ByteString value) {
      value.getClass();
  bitField0_ |= 0x00000040;
      geo_ = value;
    }
    /**
     * <code>optional bytes geo = 7;</code>
     */
    private void clearGeo() {
      bitField0_ = (bitField0_ & ~0x00000040);
      geo_ = getDefaultInstance().getGeo();
    }

    public static final int COTEVE_FIELD_NUMBER = 8;
    private com.google.protobuf.ByteString cotEve_;
    /**
     * <code>optional bytes cotEve = 8;</code>
     * @return Whether the cotEve field is set.
     */
    @java.lang.Override
    public boolean hasCotEve() {
      return ((bitField0_ & 0x00000080) != 0);
    }
    /**
     * <code>optional bytes cotEve = 8;</code>
     * @return The cotEve.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString getCotEve() {
      return cotEve_;
    }
    /**
     * <code>optional bytes cotEve = 8;</code>
     * @param value The cotEve to set.
     */
    private void setCotEve(com.google.protobuf.ByteString value) {
      value.getClass();
  bitField0_ |= 0x00000080;
      cotEve_ = value;
    }
    /**
     * <code>optional bytes cotEve = 8;</code>
     */
    private void clearCotEve() {
      bitField0_ = (bitField0_ & ~0x00000080);
      cotEve_ = getDefaultInstance().getCotEve();
    }

    public static final int COTDETAILS_FIELD_NUMBER = 9;
    private com.seldaria.beartoothtakplugin.SeldariaProtos.Message.cot cotDetails_;
    /**
     * <code>optional .seldaria.Message.cot cotDetails = 9;</code>
     * @return Whether the cotDetails field is set.
     */
    @java.lang.Override
    public boolean hasCotDetails() {
      return ((bitField0_ & 0x00000100) != 0);
    }
    /**
     * <code>optional .seldaria.Message.cot cotDetails = 9;</code>
     * @return The cotDetails.
     */
    @java.lang.Override
    public com.seldaria.beartoothtakplugin.SeldariaProtos.Message.cot getCotDetails() {
      return cotDetails_ == null ? com.seldaria.beartoothtakplugin.SeldariaProtos.Message.cot.getDefaultInstance() : cotDetails_;
    }
    /**
     * <code>optional .seldaria.Message.cot cotDetails = 9;</code>
     */
    private void setCotDetails(com.seldaria.beartoothtakplugin.SeldariaProtos.Message.cot value) {
      value.getClass();
  cotDetails_ = value;
      bitField0_ |= 0x00000100;
    }
    /**
     * <code>optional .seldaria.Message.cot cotDetails = 9;</code>
     */
    @java.lang.SuppressWarnings({"ReferenceEquality"})
    private void mergeCotDetails(com.seldaria.beartoothtakplugin.SeldariaProtos.Message.cot value) {
      value.getClass();
      if (cotDetails_ != null &&
          cotDetails_ != com.seldaria.beartoothtakplugin.SeldariaProtos.Message.cot.getDefaultInstance()) {
        cotDetails_ =
          com.seldaria.beartoothtakplugin.SeldariaProtos.Message.cot.newBuilder(cotDetails_).mergeFrom(value).buildPartial();
      } else {
        cotDetails_ = value;
      }
      bitField0_ |= 0x00000100;
    }
    /**
     * <code>optional .seldaria.Message.cot cotDetails = 9;</code>
     */
    private void clearCotDetails() {  cotDetails_ = null;
      bitField0_ = (bitField0_ & ~0x00000100);
    }

    public static final int LOC_FIELD_NUMBER = 11;
    private com.google.protobuf.ByteString loc_;
    /**
     * <code>optional bytes loc = 11;</code>
     * @return Whether the loc field is set.
     */
    @java.lang.Override
    public boolean hasLoc() {
      return ((bitField0_ & 0x00000200) != 0);
    }
    /**
     * <code>optional bytes loc = 11;</code>
     * @return The loc.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString getLoc() {
      return loc_;
    }
    /**
     * <code>optional bytes loc = 11;</code>
     * @param value The loc to set.
     */
    private void setLoc(com.google.protobuf.ByteString value) {
      value.getClass();
  bitField0_ |= 0x00000200;
      loc_ = value;
    }
    /**
     * <code>optional bytes loc = 11;</code>
     */
    private void clearLoc() {
      bitField0_ = (bitField0_ & ~0x00000200);
      loc_ = getDefaultInstance().getLoc();
    }

    public static final int ALT_FIELD_NUMBER = 12;
    private com.google.protobuf.ByteString alt_;
    /**
     * <code>optional bytes alt = 12;</code>
     * @return Whether the alt field is set.
     */
    @java.lang.Override
    public boolean hasAlt() {
      return ((bitField0_ & 0x00000400) != 0);
    }
    /**
     * <code>optional bytes alt = 12;</code>
     * @return The alt.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString getAlt() {
      return alt_;
    }
    /**
     * <code>optional bytes alt = 12;</code>
     * @param value The alt to set.
     */
    private void setAlt(com.google.protobuf.ByteString value) {
      value.getClass();
  bitField0_ |= 0x00000400;
      alt_ = value;
    }
    /**
     * <code>optional bytes alt = 12;</code>
     */
    private void clearAlt() {
      bitField0_ = (bitField0_ & ~0x00000400);
      alt_ = getDefaultInstance().getAlt();
    }

    public static final int FILE_FIELD_NUMBER = 13;
    private com.google.protobuf.ByteString file_;
    /**
     * <code>optional bytes file = 13;</code>
     * @return Whether the file field is set.
     */
    @java.lang.Override
    public boolean hasFile() {
      return ((bitField0_ & 0x00000800) != 0);
    }
    /**
     * <code>optional bytes file = 13;</code>
     * @return The file.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString getFile() {
      return file_;
    }
    /**
     * <code>optional bytes file = 13;</code>
     * @param value The file to set.
     */
    private void setFile(com.google.protobuf.ByteString value) {
      value.getClass();
  bitField0_ |= 0x00000800;
      file_ = value;
    }
    /**
     * <code>optional bytes file = 13;</code>
     */
    private void clearFile() {
      bitField0_ = (bitField0_ & ~0x00000800);
      file_ = getDefaultInstance().getFile();
    }

    public static final int GATEWAYSETTINGS_FIELD_NUMBER = 14;
    private com.seldaria.beartoothtakplugin.SeldariaProtos.Message.settings gatewaySettings_;
    /**
     * <code>optional .seldaria.Message.settings gatewaySettings = 14;</code>
     * @return Whether the gatewaySettings field is set.
     */
    @java.lang.Override
    public boolean hasGatewaySettings() {
      return ((bitField0_ & 0x00001000) != 0);
    }
    /**
     * <code>optional .seldaria.Message.settings gatewaySettings = 14;</code>
     * @return The gatewaySettings.
     */
    @java.lang.Override
    public com.seldaria.beartoothtakplugin.SeldariaProtos.Message.settings getGatewaySettings() {
      return gatewaySettings_ == null ? com.seldaria.beartoothtakplugin.SeldariaProtos.Message.settings.getDefaultInstance() : gatewaySettings_;
    }
    /**
     * <code>optional .seldaria.Message.settings gatewaySettings = 14;</code>
     */
    private void setGatewaySettings(com.seldaria.beartoothtakplugin.SeldariaProtos.Message.settings value) {
      value.getClass();
  gatewaySettings_ = value;
      bitField0_ |= 0x00001000;
    }
    /**
     * <code>optional .seldaria.Message.settings gatewaySettings = 14;</code>
     */
    @java.lang.SuppressWarnings({"ReferenceEquality"})
    private void mergeGatewaySettings(com.seldaria.beartoothtakplugin.SeldariaProtos.Message.settings value) {
      value.getClass();
      if (gatewaySettings_ != null &&
          gatewaySettings_ != com.seldaria.beartoothtakplugin.SeldariaProtos.Message.settings.getDefaultInstance()) {
        gatewaySettings_ =
          com.seldaria.beartoothtakplugin.SeldariaProtos.Message.settings.newBuilder(gatewaySettings_).mergeFrom(value).buildPartial();
      } else {
        gatewaySettings_ = value;
      }
      bitField0_ |= 0x00001000;
    }
    /**
     * <code>optional .seldaria.Message.settings gatewaySettings = 14;</code>
     */
    private void clearGatewaySettings() {  gatewaySettings_ = null;
      bitField0_ = (bitField0_ & ~0x00001000);
    }

    public static final int ISGATEWAYMSG_FIELD_NUMBER = 15;
    private boolean isGatewayMsg_;
    /**
     * <code>optional bool isGatewayMsg = 15;</code>
     * @return Whether the isGatewayMsg field is set.
     */
    @java.lang.Override
    public boolean hasIsGatewayMsg() {
      return ((bitField0_ & 0x00002000) != 0);
    }
    /**
     * <code>optional bool isGatewayMsg = 15;</code>
     * @return The isGatewayMsg.
     */
    @java.lang.Override
    public boolean getIsGatewayMsg() {
      return isGatewayMsg_;
    }
    /**
     * <code>optional bool isGatewayMsg = 15;</code>
     * @param value The isGatewayMsg to set.
     */
    private void setIsGatewayMsg(boolean value) {
      bitField0_ |= 0x00002000;
      isGatewayMsg_ = value;
    }
    /**
     * <code>optional bool isGatewayMsg = 15;</code>
     */
    private void clearIsGatewayMsg() {
      bitField0_ = (bitField0_ & ~0x00002000);
      isGatewayMsg_ = false;
    }

    public static final int COUNT_FIELD_NUMBER = 16;
    private int count_;
    /**
     * <code>optional int32 count = 16;</code>
     * @return Whether the count field is set.
     */
    @java.lang.Override
    public boolean hasCount() {
      return ((bitField0_ & 0x00004000) != 0);
    }
    /**
     * <code>optional int32 count = 16;</code>
     * @return The count.
     */
    @java.lang.Override
    public int getCount() {
      return count_;
    }
    /**
     * <code>optional int32 count = 16;</code>
     * @param value The count to set.
     */
    private void setCount(int value) {
      bitField0_ |= 0x00004000;
      count_ = value;
    }
    /**
     * <code>optional int32 count = 16;</code>
     */
    private void clearCount() {
      bitField0_ = (bitField0_ & ~0x00004000);
      count_ = 0;
    }

    public static final int FLAG_FIELD_NUMBER = 17;
    private int flag_;
    /**
     * <code>optional .seldaria.Message.Flag flag = 17;</code>
     * @return Whether the flag field is set.
     */
    @java.lang.Override
    public boolean hasFlag() {
      return ((bitField0_ & 0x00008000) != 0);
    }
    /**
     * <code>optional .seldaria.Message.Flag flag = 17;</code>
     * @return The flag.
     */
    @java.lang.Override
    public com.seldaria.beartoothtakplugin.SeldariaProtos.Message.Flag getFlag() {
      com.seldaria.beartoothtakplugin.SeldariaProtos.Message.Flag result = com.seldaria.beartoothtakplugin.SeldariaProtos.Message.Flag.forNumber(flag_);
      return result == null ? com.seldaria.beartoothtakplugin.SeldariaProtos.Message.Flag.START : result;
    }
    /**
     * <code>optional .seldaria.Message.Flag flag = 17;</code>
     * @param value The flag to set.
     */
    private void setFlag(com.seldaria.beartoothtakplugin.SeldariaProtos.Message.Flag value) {
      flag_ = value.getNumber();
      bitField0_ |= 0x00008000;
    }
    /**
     * <code>optional .seldaria.Message.Flag flag = 17;</code>
     */
    private void clearFlag() {
      bitField0_ = (bitField0_ & ~0x00008000);
      flag_ = 0;
    }

    public static final int RESEND_FIELD_NUMBER = 18;
    private com.seldaria.beartoothtakplugin.SeldariaProtos.Message.resendMsg resend_;
    /**
     * <code>optional .seldaria.Message.resendMsg resend = 18;</code>
     * @return Whether the resend field is set.
     */
    @java.lang.Override
    public boolean hasResend() {
      return ((bitField0_ & 0x00010000) != 0);
    }
    /**
     * <code>optional .seldaria.Message.resendMsg resend = 18;</code>
     * @return The resend.
     */
    @java.lang.Override
    public com.seldaria.beartoothtakplugin.SeldariaProtos.Message.resendMsg getResend() {
      return resend_ == null ? com.seldaria.beartoothtakplugin.SeldariaProtos.Message.resendMsg.getDefaultInstance() : resend_;
    }
    /**
     * <code>optional .seldaria.Message.resendMsg resend = 18;</code>
     */
    private void setResend(com.seldaria.beartoothtakplugin.SeldariaProtos.Message.resendMsg value) {
      value.getClass();
  resend_ = value;
      bitField0_ |= 0x00010000;
    }
    /**
     * <code>optional .seldaria.Message.resendMsg resend = 18;</code>
     */
    @java.lang.SuppressWarnings({"ReferenceEquality"})
    private void mergeResend(com.seldaria.beartoothtakplugin.SeldariaProtos.Message.resendMsg value) {
      value.getClass();
      if (resend_ != null &&
          resend_ != com.seldaria.beartoothtakplugin.SeldariaProtos.Message.resendMsg.getDefaultInstance()) {
        resend_ =
          com.seldaria.beartoothtakplugin.SeldariaProtos.Message.resendMsg.newBuilder(resend_).mergeFrom(value).buildPartial();
      } else {
        resend_ = value;
      }
      bitField0_ |= 0x00010000;
    }
    /**
     * <code>optional .seldaria.Message.resendMsg resend = 18;</code>
     */
    private void clearResend() {  resend_ = null;
      bitField0_ = (bitField0_ & ~0x00010000);
    }

    public static final int GRPINVITE_FIELD_NUMBER = 20;
    private com.seldaria.beartoothtakplugin.SeldariaProtos.Message.groupInvite grpInvite_;
    /**
     * <code>optional .seldaria.Message.groupInvite grpInvite = 20;</code>
     * @return Whether the grpInvite field is set.
     */
    @java.lang.Override
    public boolean hasGrpInvite() {
      return ((bitField0_ & 0x00020000) != 0);
    }
    /**
     * <code>optional .seldaria.Message.groupInvite grpInvite = 20;</code>
     * @return The grpInvite.
     */
    @java.lang.Override
    public com.seldaria.beartoothtakplugin.SeldariaProtos.Message.groupInvite getGrpInvite() {
      return grpInvite_ == null ? com.seldaria.beartoothtakplugin.SeldariaProtos.Message.groupInvite.getDefaultInstance() : grpInvite_;
    }
    /**
     * <code>optional .seldaria.Message.groupInvite grpInvite = 20;</code>
     */
    private void setGrpInvite(com.seldaria.beartoothtakplugin.SeldariaProtos.Message.groupInvite value) {
      value.getClass();
  grpInvite_ = value;
      bitField0_ |= 0x00020000;
    }
    /**
     * <code>optional .seldaria.Message.groupInvite grpInvite = 20;</code>
     */
    @java.lang.SuppressWarnings({"ReferenceEquality"})
    private void mergeGrpInvite(com.seldaria.beartoothtakplugin.SeldariaProtos.Message.groupInvite value) {
      value.getClass();
      if (grpInvite_ != null &&
          grpInvite_ != com.seldaria.beartoothtakplugin.SeldariaProtos.Message.groupInvite.getDefaultInstance()) {
        grpInvite_ =
          com.seldaria.beartoothtakplugin.SeldariaProtos.Message.groupInvite.newBuilder(grpInvite_).mergeFrom(value).buildPartial();
      } else {
        grpInvite_ = value;
      }
      bitField0_ |= 0x00020000;
    }
    /**
     * <code>optional .seldaria.Message.groupInvite grpInvite = 20;</code>
     */
    private void clearGrpInvite() {  grpInvite_ = null;
      bitField0_ = (bitField0_ & ~0x00020000);
    }

    public static final int ISBTR_FIELD_NUMBER = 21;
    private boolean isBTR_;
    /**
     * <code>optional bool isBTR = 21;</code>
     * @return Whether the isBTR field is set.
     */
    @java.lang.Override
    public boolean hasIsBTR() {
      return ((bitField0_ & 0x00040000) != 0);
    }
    /**
     * <code>optional bool isBTR = 21;</code>
     * @return The isBTR.
     */
    @java.lang.Override
    public boolean getIsBTR() {
      return isBTR_;
    }
    /**
     * <code>optional bool isBTR = 21;</code>
     * @param value The isBTR to set.
     */
    private void setIsBTR(boolean value) {
      bitField0_ |= 0x00040000;
      isBTR_ = value;
    }
    /**
     * <code>optional bool isBTR = 21;</code>
     */
    private void clearIsBTR() {
      bitField0_ = (bitField0_ & ~0x00040000);
      isBTR_ = false;
    }

    public static final int GWINFO_FIELD_NUMBER = 22;
    private com.seldaria.beartoothtakplugin.SeldariaProtos.Message.gatewayInfo gwInfo_;
    /**
     * <code>optional .seldaria.Message.gatewayInfo gwInfo = 22;</code>
     * @return Whether the gwInfo field is set.
     */
    @java.lang.Override
    public boolean hasGwInfo() {
      return ((bitField0_ & 0x00080000) != 0);
    }
    /**
     * <code>optional .seldaria.Message.gatewayInfo gwInfo = 22;</code>
     * @return The gwInfo.
     */
    @java.lang.Override
    public com.seldaria.beartoothtakplugin.SeldariaProtos.Message.gatewayInfo getGwInfo() {
      return gwInfo_ == null ? com.seldaria.beartoothtakplugin.SeldariaProtos.Message.gatewayInfo.getDefaultInstance() : gwInfo_;
    }
    /**
     * <code>optional .seldaria.Message.gatewayInfo gwInfo = 22;</code>
     */
    private void setGwInfo(com.seldaria.beartoothtakplugin.SeldariaProtos.Message.gatewayInfo value) {
      value.getClass();
  gwInfo_ = value;
      bitField0_ |= 0x00080000;
    }
    /**
     * <code>optional .seldaria.Message.gatewayInfo gwInfo = 22;</code>
     */
    @java.lang.SuppressWarnings({"ReferenceEquality"})
    private void mergeGwInfo(com.seldaria.beartoothtakplugin.SeldariaProtos.Message.gatewayInfo value) {
      value.getClass();
      if (gwInfo_ != null &&
          gwInfo_ != com.seldaria.beartoothtakplugin.SeldariaProtos.Message.gatewayInfo.getDefaultInstance()) {
        gwInfo_ =
          com.seldaria.beartoothtakplugin.SeldariaProtos.Message.gatewayInfo.newBuilder(gwInfo_).mergeFrom(value).buildPartial();
      } else {
        gwInfo_ = value;
      }
      bitField0_ |= 0x00080000;
    }
    /**
     * <code>optional .seldaria.Message.gatewayInfo gwInfo = 22;</code>
     */
    private void clearGwInfo() {  gwInfo_ = null;
      bitField0_ = (bitField0_ & ~0x00080000);
    }

    public static final int VOICEDATA_FIELD_NUMBER = 23;
    private com.google.protobuf.ByteString voiceData_;
    /**
     * <code>optional bytes voiceData = 23;</code>
     * @return Whether the voiceData field is set.
     */
    @java.lang.Override
    public boolean hasVoiceData() {
      return ((bitField0_ & 0x00100000) != 0);
    }
    /**
     * <code>optional bytes voiceData = 23;</code>
     * @return The voiceData.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString getVoiceData() {
      return voiceData_;
    }
    /**
     * <code>optional bytes voiceData = 23;</code>
     * @param value The voiceData to set.
     */
    private void setVoiceData(com.google.protobuf.ByteString value) {
      value.getClass();
  bitField0_ |= 0x00100000;
      voiceData_ = value;
    }
    /**
     * <code>optional bytes voiceData = 23;</code>
     */
    private void clearVoiceData() {
      bitField0_ = (bitField0_ & ~0x00100000);
      voiceData_ = getDefaultInstance().getVoiceData();
    }

    public static com.seldaria.beartoothtakplugin.SeldariaProtos.Message parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static com.seldaria.beartoothtakplugin.SeldariaProtos.Message parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static com.seldaria.beartoothtakplugin.SeldariaProtos.Message parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static com.seldaria.beartoothtakplugin.SeldariaProtos.Message parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static com.seldaria.beartoothtakplugin.SeldariaProtos.Message parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static com.seldaria.beartoothtakplugin.SeldariaProtos.Message parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static com.seldaria.beartoothtakplugin.SeldariaProtos.Message parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static com.seldaria.beartoothtakplugin.SeldariaProtos.Message parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static com.seldaria.beartoothtakplugin.SeldariaProtos.Message parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static com.seldaria.beartoothtakplugin.SeldariaProtos.Message parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static com.seldaria.beartoothtakplugin.SeldariaProtos.Message parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static com.seldaria.beartoothtakplugin.SeldariaProtos.Message parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(com.seldaria.beartoothtakplugin.SeldariaProtos.Message prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * Protobuf type {@code seldaria.Message}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          com.seldaria.beartoothtakplugin.SeldariaProtos.Message, Builder> implements
        // @@protoc_insertion_point(builder_implements:seldaria.Message)
        com.seldaria.beartoothtakplugin.SeldariaProtos.MessageOrBuilder {
      // Construct using com.seldaria.beartoothtakplugin.SeldariaProtos.Message.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>optional string senderName = 1;</code>
       * @return Whether the senderName field is set.
       */
      @java.lang.Override
      public boolean hasSenderName() {
        return instance.hasSenderName();
      }
      /**
       * <code>optional string senderName = 1;</code>
       * @return The senderName.
       */
      @java.lang.Override
      public java.lang.String getSenderName() {
        return instance.getSenderName();
      }
      /**
       * <code>optional string senderName = 1;</code>
       * @return The bytes for senderName.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getSenderNameBytes() {
        return instance.getSenderNameBytes();
      }
      /**
       * <code>optional string senderName = 1;</code>
       * @param value The senderName to set.
       * @return This builder for chaining.
       */
      public Builder setSenderName(
          java.lang.String value) {
        copyOnWrite();
        instance.setSenderName(value);
        return this;
      }
      /**
       * <code>optional string senderName = 1;</code>
       * @param value The bytes for senderName to set.
       * @return This builder for chaining.
       */
      public Builder setSenderNameBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setSenderNameBytes(value);
        return this;
      }
      /**
       * <code>optional string senderName = 1;</code>
       * @return This builder for chaining.
       */
      public Builder clearSenderName() {
        copyOnWrite();
        instance.clearSenderName();
        return this;
      }

      /**
       * <code>optional string messageId = 2;</code>
       * @return Whether the messageId field is set.
       */
      @java.lang.Override
      public boolean hasMessageId() {
        return instance.hasMessageId();
      }
      /**
       * <code>optional string messageId = 2;</code>
       * @return The messageId.
       */
      @java.lang.Override
      public java.lang.String getMessageId() {
        return instance.getMessageId();
      }
      /**
       * <code>optional string messageId = 2;</code>
       * @return The bytes for messageId.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getMessageIdBytes() {
        return instance.getMessageIdBytes();
      }
      /**
       * <code>optional string messageId = 2;</code>
       * @param value The messageId to set.
       * @return This builder for chaining.
       */
      public Builder setMessageId(
          java.lang.String value) {
        copyOnWrite();
        instance.setMessageId(value);
        return this;
      }
      /**
       * <code>optional string messageId = 2;</code>
       * @param value The bytes for messageId to set.
       * @return This builder for chaining.
       */
      public Builder setMessageIdBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setMessageIdBytes(value);
        return this;
      }
      /**
       * <code>optional string messageId = 2;</code>
       * @return This builder for chaining.
       */
      public Builder clearMessageId() {
        copyOnWrite();
        instance.clearMessageId();
        return this;
      }

      /**
       * <code>optional string senderUid = 3;</code>
       * @return Whether the senderUid field is set.
       */
      @java.lang.Override
      public boolean hasSenderUid() {
        return instance.hasSenderUid();
      }
      /**
       * <code>optional string senderUid = 3;</code>
       * @return The senderUid.
       */
      @java.lang.Override
      public java.lang.String getSenderUid() {
        return instance.getSenderUid();
      }
      /**
       * <code>optional string senderUid = 3;</code>
       * @return The bytes for senderUid.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getSenderUidBytes() {
        return instance.getSenderUidBytes();
      }
      /**
       * <code>optional string senderUid = 3;</code>
       * @param value The senderUid to set.
       * @return This builder for chaining.
       */
      public Builder setSenderUid(
          java.lang.String value) {
        copyOnWrite();
        instance.setSenderUid(value);
        return this;
      }
      /**
       * <code>optional string senderUid = 3;</code>
       * @param value The bytes for senderUid to set.
       * @return This builder for chaining.
       */
      public Builder setSenderUidBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setSenderUidBytes(value);
        return this;
      }
      /**
       * <code>optional string senderUid = 3;</code>
       * @return This builder for chaining.
       */
      public Builder clearSenderUid() {
        copyOnWrite();
        instance.clearSenderUid();
        return this;
      }

      /**
       * <code>optional string targetUid = 4;</code>
       * @return Whether the targetUid field is set.
       */
      @java.lang.Override
      public boolean hasTargetUid() {
        return instance.hasTargetUid();
      }
      /**
       * <code>optional string targetUid = 4;</code>
       * @return The targetUid.
       */
      @java.lang.Override
      public java.lang.String getTargetUid() {
        return instance.getTargetUid();
      }
      /**
       * <code>optional string targetUid = 4;</code>
       * @return The bytes for targetUid.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getTargetUidBytes() {
        return instance.getTargetUidBytes();
      }
      /**
       * <code>optional string targetUid = 4;</code>
       * @param value The targetUid to set.
       * @return This builder for chaining.
       */
      public Builder setTargetUid(
          java.lang.String value) {
        copyOnWrite();
        instance.setTargetUid(value);
        return this;
      }
      /**
       * <code>optional string targetUid = 4;</code>
       * @param value The bytes for targetUid to set.
       * @return This builder for chaining.
       */
      public Builder setTargetUidBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setTargetUidBytes(value);
        return this;
      }
      /**
       * <code>optional string targetUid = 4;</code>
       * @return This builder for chaining.
       */
      public Builder clearTargetUid() {
        copyOnWrite();
        instance.clearTargetUid();
        return this;
      }

      /**
       * <code>optional .seldaria.Message.MessageType type = 5;</code>
       * @return Whether the type field is set.
       */
      @java.lang.Override
      public boolean hasType() {
        return instance.hasType();
      }
      /**
       * <code>optional .seldaria.Message.MessageType type = 5;</code>
       * @return The type.
       */
      @java.lang.Override
      public com.seldaria.beartoothtakplugin.SeldariaProtos.Message.MessageType getType() {
        return instance.getType();
      }
      /**
       * <code>optional .seldaria.Message.MessageType type = 5;</code>
       * @param value The type to set.
       * @return This builder for chaining.
       */
      public Builder setType(com.seldaria.beartoothtakplugin.SeldariaProtos.Message.MessageType value) {
        copyOnWrite();
        instance.setType(value);
        return this;
      }
      /**
       * <code>optional .seldaria.Message.MessageType type = 5;</code>
       * @return This builder for chaining.
       */
      public Builder clearType() {
        copyOnWrite();
        instance.clearType();
        return this;
      }

      /**
       * <code>optional string text = 6;</code>
       * @return Whether the text field is set.
       */
      @java.lang.Override
      public boolean hasText() {
        return instance.hasText();
      }
      /**
       * <code>optional string text = 6;</code>
       * @return The text.
       */
      @java.lang.Override
      public java.lang.String getText() {
        return instance.getText();
      }
      /**
       * <code>optional string text = 6;</code>
       * @return The bytes for text.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getTextBytes() {
        return instance.getTextBytes();
      }
      /**
       * <code>optional string text = 6;</code>
       * @param value The text to set.
       * @return This builder for chaining.
       */
      public Builder setText(
          java.lang.String value) {
        copyOnWrite();
        instance.setText(value);
        return this;
      }
      /**
       * <code>optional string text = 6;</code>
       * @param value The bytes for text to set.
       * @return This builder for chaining.
       */
      public Builder setTextBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setTextBytes(value);
        return this;
      }
      /**
       * <code>optional string text = 6;</code>
       * @return This builder for chaining.
       */
      public Builder clearText() {
        copyOnWrite();
        instance.clearText();
        return this;
      }

      /**
       * <code>optional bytes geo = 7;</code>
       * @return Whether the geo field is set.
       */
      @java.lang.Override
      public boolean hasGeo() {
        return instance.hasGeo();
      }
      /**
       * <code>optional bytes geo = 7;</code>
       * @return The geo.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString getGeo() {
        return instance.getGeo();
      }
      /**
       * <code>optional bytes geo = 7;</code>
       * @param value The geo to set.
       * @return This builder for chaining.
       */
      public Builder setGeo(com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setGeo(value);
        return this;
      }
      /**
       * <code>optional bytes geo = 7;</code>
       * @return This builder for chaining.
       */
      public Builder clearGeo() {
        copyOnWrite();
        instance.clearGeo();
        return this;
      }

      /**
       * <code>optional bytes cotEve = 8;</code>
       * @return Whether the cotEve field is set.
       */
      @java.lang.Override
      public boolean hasCotEve() {
        return instance.hasCotEve();
      }
      /**
       * <code>optional bytes cotEve = 8;</code>
       * @return The cotEve.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString getCotEve() {
        return instance.getCotEve();
      }
      /**
       * <code>optional bytes cotEve = 8;</code>
       * @param value The cotEve to set.
       * @return This builder for chaining.
       */
      public Builder setCotEve(com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setCotEve(value);
        return this;
      }
      /**
       * <code>optional bytes cotEve = 8;</code>
       * @return This builder for chaining.
       */
      public Builder clearCotEve() {
        copyOnWrite();
        instance.clearCotEve();
        return this;
      }

      /**
       * <code>optional .seldaria.Message.cot cotDetails = 9;</code>
       * @return Whether the cotDetails field is set.
       */
      @java.lang.Override
      public boolean hasCotDetails() {
        return instance.hasCotDetails();
      }
      /**
       * <code>optional .seldaria.Message.cot cotDetails = 9;</code>
       * @return The cotDetails.
       */
      @java.lang.Override
      public com.seldaria.beartoothtakplugin.SeldariaProtos.Message.cot getCotDetails() {
        return instance.getCotDetails();
      }
      /**
       * <code>optional .seldaria.Message.cot cotDetails = 9;</code>
       */
      public Builder setCotDetails(com.seldaria.beartoothtakplugin.SeldariaProtos.Message.cot value) {
        copyOnWrite();
        instance.setCotDetails(value);
        return this;
        }
      /**
       * <code>optional .seldaria.Message.cot cotDetails = 9;</code>
       */
      public Builder setCotDetails(
          com.seldaria.beartoothtakplugin.SeldariaProtos.Message.cot.Builder builderForValue) {
        copyOnWrite();
        instance.setCotDetails(builderForValue.build());
        return this;
      }
      /**
       * <code>optional .seldaria.Message.cot cotDetails = 9;</code>
       */
      public Builder mergeCotDetails(com.seldaria.beartoothtakplugin.SeldariaProtos.Message.cot value) {
        copyOnWrite();
        instance.mergeCotDetails(value);
        return this;
      }
      /**
       * <code>optional .seldaria.Message.cot cotDetails = 9;</code>
       */
      public Builder clearCotDetails() { copyOnWrite();
        instance.clearCotDetails();
        return this;
      }

      /**
       * <code>optional bytes loc = 11;</code>
       * @return Whether the loc field is set.
       */
      @java.lang.Override
      public boolean hasLoc() {
        return instance.hasLoc();
      }
      /**
       * <code>optional bytes loc = 11;</code>
       * @return The loc.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString getLoc() {
        return instance.getLoc();
      }
      /**
       * <code>optional bytes loc = 11;</code>
       * @param value The loc to set.
       * @return This builder for chaining.
       */
      public Builder setLoc(com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setLoc(value);
        return this;
      }
      /**
       * <code>optional bytes loc = 11;</code>
       * @return This builder for chaining.
       */
      public Builder clearLoc() {
        copyOnWrite();
        instance.clearLoc();
        return this;
      }

      /**
       * <code>optional bytes alt = 12;</code>
       * @return Whether the alt field is set.
       */
      @java.lang.Override
      public boolean hasAlt() {
        return instance.hasAlt();
      }
      /**
       * <code>optional bytes alt = 12;</code>
       * @return The alt.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString getAlt() {
        return instance.getAlt();
      }
      /**
       * <code>optional bytes alt = 12;</code>
       * @param value The alt to set.
       * @return This builder for chaining.
       */
      public Builder setAlt(com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setAlt(value);
        return this;
      }
      /**
       * <code>optional bytes alt = 12;</code>
       * @return This builder for chaining.
       */
      public Builder clearAlt() {
        copyOnWrite();
        instance.clearAlt();
        return this;
      }

      /**
       * <code>optional bytes file = 13;</code>
       * @return Whether the file field is set.
       */
      @java.lang.Override
      public boolean hasFile() {
        return instance.hasFile();
      }
      /**
       * <code>optional bytes file = 13;</code>
       * @return The file.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString getFile() {
        return instance.getFile();
      }
      /**
       * <code>optional bytes file = 13;</code>
       * @param value The file to set.
       * @return This builder for chaining.
       */
      public Builder setFile(com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setFile(value);
        return this;
      }
      /**
       * <code>optional bytes file = 13;</code>
       * @return This builder for chaining.
       */
      public Builder clearFile() {
        copyOnWrite();
        instance.clearFile();
        return this;
      }

      /**
       * <code>optional .seldaria.Message.settings gatewaySettings = 14;</code>
       * @return Whether the gatewaySettings field is set.
       */
      @java.lang.Override
      public boolean hasGatewaySettings() {
        return instance.hasGatewaySettings();
      }
      /**
       * <code>optional .seldaria.Message.settings gatewaySettings = 14;</code>
       * @return The gatewaySettings.
       */
      @java.lang.Override
      public com.seldaria.beartoothtakplugin.SeldariaProtos.Message.settings getGatewaySettings() {
        return instance.getGatewaySettings();
      }
      /**
       * <code>optional .seldaria.Message.settings gatewaySettings = 14;</code>
       */
      public Builder setGatewaySettings(com.seldaria.beartoothtakplugin.SeldariaProtos.Message.settings value) {
        copyOnWrite();
        instance.setGatewaySettings(value);
        return this;
        }
      /**
       * <code>optional .seldaria.Message.settings gatewaySettings = 14;</code>
       */
      public Builder setGatewaySettings(
          com.seldaria.beartoothtakplugin.SeldariaProtos.Message.settings.Builder builderForValue) {
        copyOnWrite();
        instance.setGatewaySettings(builderForValue.build());
        return this;
      }
      /**
       * <code>optional .seldaria.Message.settings gatewaySettings = 14;</code>
       */
      public Builder mergeGatewaySettings(com.seldaria.beartoothtakplugin.SeldariaProtos.Message.settings value) {
        copyOnWrite();
        instance.mergeGatewaySettings(value);
        return this;
      }
      /**
       * <code>optional .seldaria.Message.settings gatewaySettings = 14;</code>
       */
      public Builder clearGatewaySettings() { copyOnWrite();
        instance.clearGatewaySettings();
        return this;
      }

      /**
       * <code>optional bool isGatewayMsg = 15;</code>
       * @return Whether the isGatewayMsg field is set.
       */
      @java.lang.Override
      public boolean hasIsGatewayMsg() {
        return instance.hasIsGatewayMsg();
      }
      /**
       * <code>optional bool isGatewayMsg = 15;</code>
       * @return The isGatewayMsg.
       */
      @java.lang.Override
      public boolean getIsGatewayMsg() {
        return instance.getIsGatewayMsg();
      }
      /**
       * <code>optional bool isGatewayMsg = 15;</code>
       * @param value The isGatewayMsg to set.
       * @return This builder for chaining.
       */
      public Builder setIsGatewayMsg(boolean value) {
        copyOnWrite();
        instance.setIsGatewayMsg(value);
        return this;
      }
      /**
       * <code>optional bool isGatewayMsg = 15;</code>
       * @return This builder for chaining.
       */
      public Builder clearIsGatewayMsg() {
        copyOnWrite();
        instance.clearIsGatewayMsg();
        return this;
      }

      /**
       * <code>optional int32 count = 16;</code>
       * @return Whether the count field is set.
       */
      @java.lang.Override
      public boolean hasCount() {
        return instance.hasCount();
      }
      /**
       * <code>optional int32 count = 16;</code>
       * @return The count.
       */
      @java.lang.Override
      public int getCount() {
        return instance.getCount();
      }
      /**
       * <code>optional int32 count = 16;</code>
       * @param value The count to set.
       * @return This builder for chaining.
       */
      public Builder setCount(int value) {
        copyOnWrite();
        instance.setCount(value);
        return this;
      }
      /**
       * <code>optional int32 count = 16;</code>
       * @return This builder for chaining.
       */
      public Builder clearCount() {
        copyOnWrite();
        instance.clearCount();
        return this;
      }

      /**
       * <code>optional .seldaria.Message.Flag flag = 17;</code>
       * @return Whether the flag field is set.
       */
      @java.lang.Override
      public boolean hasFlag() {
        return instance.hasFlag();
      }
      /**
       * <code>optional .seldaria.Message.Flag flag = 17;</code>
       * @return The flag.
       */
      @java.lang.Override
      public com.seldaria.beartoothtakplugin.SeldariaProtos.Message.Flag getFlag() {
        return instance.getFlag();
      }
      /**
       * <code>optional .seldaria.Message.Flag flag = 17;</code>
       * @param value The flag to set.
       * @return This builder for chaining.
       */
      public Builder setFlag(com.seldaria.beartoothtakplugin.SeldariaProtos.Message.Flag value) {
        copyOnWrite();
        instance.setFlag(value);
        return this;
      }
      /**
       * <code>optional .seldaria.Message.Flag flag = 17;</code>
       * @return This builder for chaining.
       */
      public Builder clearFlag() {
        copyOnWrite();
        instance.clearFlag();
        return this;
      }

      /**
       * <code>optional .seldaria.Message.resendMsg resend = 18;</code>
       * @return Whether the resend field is set.
       */
      @java.lang.Override
      public boolean hasResend() {
        return instance.hasResend();
      }
      /**
       * <code>optional .seldaria.Message.resendMsg resend = 18;</code>
       * @return The resend.
       */
      @java.lang.Override
      public com.seldaria.beartoothtakplugin.SeldariaProtos.Message.resendMsg getResend() {
        return instance.getResend();
      }
      /**
       * <code>optional .seldaria.Message.resendMsg resend = 18;</code>
       */
      public Builder setResend(com.seldaria.beartoothtakplugin.SeldariaProtos.Message.resendMsg value) {
        copyOnWrite();
        instance.setResend(value);
        return this;
        }
      /**
       * <code>optional .seldaria.Message.resendMsg resend = 18;</code>
       */
      public Builder setResend(
          com.seldaria.beartoothtakplugin.SeldariaProtos.Message.resendMsg.Builder builderForValue) {
        copyOnWrite();
        instance.setResend(builderForValue.build());
        return this;
      }
      /**
       * <code>optional .seldaria.Message.resendMsg resend = 18;</code>
       */
      public Builder mergeResend(com.seldaria.beartoothtakplugin.SeldariaProtos.Message.resendMsg value) {
        copyOnWrite();
        instance.mergeResend(value);
        return this;
      }
      /**
       * <code>optional .seldaria.Message.resendMsg resend = 18;</code>
       */
      public Builder clearResend() { copyOnWrite();
        instance.clearResend();
        return this;
      }

      /**
       * <code>optional .seldaria.Message.groupInvite grpInvite = 20;</code>
       * @return Whether the grpInvite field is set.
       */
      @java.lang.Override
      public boolean hasGrpInvite() {
        return instance.hasGrpInvite();
      }
      /**
       * <code>optional .seldaria.Message.groupInvite grpInvite = 20;</code>
       * @return The grpInvite.
       */
      @java.lang.Override
      public com.seldaria.beartoothtakplugin.SeldariaProtos.Message.groupInvite getGrpInvite() {
        return instance.getGrpInvite();
      }
      /**
       * <code>optional .seldaria.Message.groupInvite grpInvite = 20;</code>
       */
      public Builder setGrpInvite(com.seldaria.beartoothtakplugin.SeldariaProtos.Message.groupInvite value) {
        copyOnWrite();
        instance.setGrpInvite(value);
        return this;
        }
      /**
       * <code>optional .seldaria.Message.groupInvite grpInvite = 20;</code>
       */
      public Builder setGrpInvite(
          com.seldaria.beartoothtakplugin.SeldariaProtos.Message.groupInvite.Builder builderForValue) {
        copyOnWrite();
        instance.setGrpInvite(builderForValue.build());
        return this;
      }
      /**
       * <code>optional .seldaria.Message.groupInvite grpInvite = 20;</code>
       */
      public Builder mergeGrpInvite(com.seldaria.beartoothtakplugin.SeldariaProtos.Message.groupInvite value) {
        copyOnWrite();
        instance.mergeGrpInvite(value);
        return this;
      }
      /**
       * <code>optional .seldaria.Message.groupInvite grpInvite = 20;</code>
       */
      public Builder clearGrpInvite() { copyOnWrite();
        instance.clearGrpInvite();
        return this;
      }

      /**
       * <code>optional bool isBTR = 21;</code>
       * @return Whether the isBTR field is set.
       */
      @java.lang.Override
      public boolean hasIsBTR() {
        return instance.hasIsBTR();
      }
      /**
       * <code>optional bool isBTR = 21;</code>
       * @return The isBTR.
       */
      @java.lang.Override
      public boolean getIsBTR() {
        return instance.getIsBTR();
      }
      /**
       * <code>optional bool isBTR = 21;</code>
       * @param value The isBTR to set.
       * @return This builder for chaining.
       */
      public Builder setIsBTR(boolean value) {
        copyOnWrite();
        instance.setIsBTR(value);
        return this;
      }
      /**
       * <code>optional bool isBTR = 21;</code>
       * @return This builder for chaining.
       */
      public Builder clearIsBTR() {
        copyOnWrite();
        instance.clearIsBTR();
        return this;
      }

      /**
       * <code>optional .seldaria.Message.gatewayInfo gwInfo = 22;</code>
       * @return Whether the gwInfo field is set.
       */
      @java.lang.Override
      public boolean hasGwInfo() {
        return instance.hasGwInfo();
      }
      /**
       * <code>optional .seldaria.Message.gatewayInfo gwInfo = 22;</code>
       * @return The gwInfo.
       */
      @java.lang.Override
      public com.seldaria.beartoothtakplugin.SeldariaProtos.Message.gatewayInfo getGwInfo() {
        return instance.getGwInfo();
      }
      /**
       * <code>optional .seldaria.Message.gatewayInfo gwInfo = 22;</code>
       */
      public Builder setGwInfo(com.seldaria.beartoothtakplugin.SeldariaProtos.Message.gatewayInfo value) {
        copyOnWrite();
        instance.setGwInfo(value);
        return this;
        }
      /**
       * <code>optional .seldaria.Message.gatewayInfo gwInfo = 22;</code>
       */
      public Builder setGwInfo(
          com.seldaria.beartoothtakplugin.SeldariaProtos.Message.gatewayInfo.Builder builderForValue) {
        copyOnWrite();
        instance.setGwInfo(builderForValue.build());
        return this;
      }
      /**
       * <code>optional .seldaria.Message.gatewayInfo gwInfo = 22;</code>
       */
      public Builder mergeGwInfo(com.seldaria.beartoothtakplugin.SeldariaProtos.Message.gatewayInfo value) {
        copyOnWrite();
        instance.mergeGwInfo(value);
        return this;
      }
      /**
       * <code>optional .seldaria.Message.gatewayInfo gwInfo = 22;</code>
       */
      public Builder clearGwInfo() { copyOnWrite();
        instance.clearGwInfo();
        return this;
      }

      /**
       * <code>optional bytes voiceData = 23;</code>
       * @return Whether the voiceData field is set.
       */
      @java.lang.Override
      public boolean hasVoiceData() {
        return instance.hasVoiceData();
      }
      /**
       * <code>optional bytes voiceData = 23;</code>
       * @return The voiceData.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString getVoiceData() {
        return instance.getVoiceData();
      }
      /**
       * <code>optional bytes voiceData = 23;</code>
       * @param value The voiceData to set.
       * @return This builder for chaining.
       */
      public Builder setVoiceData(com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setVoiceData(value);
        return this;
      }
      /**
       * <code>optional bytes voiceData = 23;</code>
       * @return This builder for chaining.
       */
      public Builder clearVoiceData() {
        copyOnWrite();
        instance.clearVoiceData();
        return this;
      }

      // @@protoc_insertion_point(builder_scope:seldaria.Message)
    }
    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    protected final java.lang.Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        java.lang.Object arg0, java.lang.Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new com.seldaria.beartoothtakplugin.SeldariaProtos.Message();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            java.lang.Object[] objects = new java.lang.Object[] {
              "bitField0_",
              "senderName_",
              "messageId_",
              "senderUid_",
              "targetUid_",
              "type_",
              com.seldaria.beartoothtakplugin.SeldariaProtos.Message.MessageType.internalGetVerifier(),
              "text_",
              "geo_",
              "cotEve_",
              "cotDetails_",
              "loc_",
              "alt_",
              "file_",
              "gatewaySettings_",
              "isGatewayMsg_",
              "count_",
              "flag_",
              com.seldaria.beartoothtakplugin.SeldariaProtos.Message.Flag.internalGetVerifier(),
              "resend_",
              "grpInvite_",
              "isBTR_",
              "gwInfo_",
              "voiceData_",
            };
            java.lang.String info =
                "\u0001\u0015\u0000\u0001\u0001\u0017\u0015\u0000\u0000\u0006\u0001\u1008\u0000\u0002" +
                "\u1008\u0001\u0003\u1008\u0002\u0004\u1008\u0003\u0005\u1d0c\u0004\u0006\u1008" +
                "\u0005\u0007\u100a\u0006\b\u100a\u0007\t\u1409\b\u000b\u100a\t\f\u100a\n\r\u100a" +
                "\u000b\u000e\u1409\f\u000f\u1007\r\u0010\u1004\u000e\u0011\u180c\u000f\u0012\u1409" +
                "\u0010\u0014\u1409\u0011\u0015\u1007\u0012\u0016\u1409\u0013\u0017\u100a\u0014";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<com.seldaria.beartoothtakplugin.SeldariaProtos.Message> parser = PARSER;
          if (parser == null) {
            synchronized (com.seldaria.beartoothtakplugin.SeldariaProtos.Message.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<com.seldaria.beartoothtakplugin.SeldariaProtos.Message>(
                        DEFAULT_INSTANCE);
                PARSER = parser;
              }
            }
          }
          return parser;
      }
      case GET_MEMOIZED_IS_INITIALIZED: {
        return memoizedIsInitialized;
      }
      case SET_MEMOIZED_IS_INITIALIZED: {
        memoizedIsInitialized = (byte) (arg0 == null ? 0 : 1);
        return null;
      }
      }
      throw new UnsupportedOperationException();
    }


    // @@protoc_insertion_point(class_scope:seldaria.Message)
    private static final com.seldaria.beartoothtakplugin.SeldariaProtos.Message DEFAULT_INSTANCE;
    static {
      Message defaultInstance = new Message();
      // New instances are implicitly immutable so no need to make
      // immutable.
      DEFAULT_INSTANCE = defaultInstance;
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        Message.class, defaultInstance);
    }

    public static com.seldaria.beartoothtakplugin.SeldariaProtos.Message getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<Message> PARSER;

    public static com.google.protobuf.Parser<Message> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  // @@protoc_insertion_point(outer_class_scope)
}
