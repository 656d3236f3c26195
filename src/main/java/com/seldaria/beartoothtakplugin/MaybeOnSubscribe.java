package com.seldaria.beartoothtakplugin;

import io.reactivex.MaybeEmitter;
import io.reactivex.annotations.NonNull;

/**
 * subscribe is its only abstract method, so a lambda can implement this interface.
 */
public interface MaybeOnSubscribe<T> {
    /**
     * Called for each subscriber that subscribes.
     *
     * @param emitter the emitter to signal through
     * @throws Exception on error
     */
    void subscribe(@NonNull MaybeEmitter<T> emitter) throws Exception;
}
