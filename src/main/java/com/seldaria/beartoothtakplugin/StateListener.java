/*
 * Declares the callbacks a StateListener must supply, on top of the empty Listener interface it
 * extends. None of the twelve methods has a default body, so an implementer writes all of them.
 * The interface itself fixes no order among them, and the marker interfaces below it declare no
 * members.
 */
package com.seldaria.beartoothtakplugin;

public interface StateListener extends Listener {
    void onClosed(SocketFault fault);

    void dispatchPending(SerializableObject serializableObject, int version);

    void forward(Listener listener);

    void dispatchIndexed(PayloadObject payloadObject, int version);

    void setStartTime(long t);

    void onError(SocketFault fault);

    void handleCount(ProxyHandle proxyHandle, int responseValue);

    void onCode(MediaItem media, int availableIndex);

    void onReady(SerializableObject serializableObject);

    void onInit(DelayRunnable delayRunnable);

    void onMessage(PayloadObject payloadObject);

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
