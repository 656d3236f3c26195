package com.seldaria.beartoothtakplugin;

/**
 * Extends Listener with twelve callbacks. None has a default body, so every implementer must
 * provide all of them.
 */
public interface StateListener extends Listener {
    void onClosed(SocketFault socketException);

    void dispatchPending(SerializableObject jt1078SerializableObject, int version);

    void forward(Listener listener);

    void dispatchIndexed(PayloadObject jt1078PayloadObject, int version);

    void setStartTime(long t);

    void onError(SocketFault socketException);

    void handleCount(ProxyHandle jT1078Proxy, int responseValue);

    void onCode(MediaItem media, int availableIndex);

    void onReady(SerializableObject jt1078SerializableObject);

    void onInit(DelayRunnable delayRunnable);

    void onMessage(PayloadObject jt1078PayloadObject);

    void setEndTime(long t);
}

/** The smallest declarations of the types StateListener names; no served library holds them. */
interface Listener {}
interface SocketFault {}
interface SerializableObject {}
interface PayloadObject {}
interface ProxyHandle {}
interface MediaItem {}
interface DelayRunnable {}
