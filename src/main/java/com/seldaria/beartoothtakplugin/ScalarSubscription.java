/*
 * Delivers one fixed value to one Subscriber. It either pushes the value on the first positive
 * request or hands it out through a single poll when the consumer fuses synchronously. The
 * AtomicInteger value holds the state: NO_REQUEST until the value is taken, REQUESTED afterwards,
 * and CANCELLED after cancel. Both offer methods always throw.
 */
package com.seldaria.beartoothtakplugin;

import io.reactivex.annotations.Nullable;
import io.reactivex.internal.fuseable.QueueSubscription;
import io.reactivex.internal.subscriptions.SubscriptionHelper;
import java.util.concurrent.atomic.AtomicInteger;
import org.reactivestreams.Subscriber;

/*
 * Subscription that emits a single value to its subscriber once it is requested.
 */
public final class ScalarSubscription<T> extends AtomicInteger implements QueueSubscription<T> {
   
	private static final long serialVersionUID = -3830916580126663321L;
    static final int NO_REQUEST = 0;
    static final int REQUESTED = 1;
    static final int CANCELLED = 2;
    
    final Subscriber<? super T> subscriber;
    final T value;

    public ScalarSubscription(Subscriber<? super T> subscriber, T value) {
        this.subscriber = subscriber;
        this.value = value;
    }

    @Override
    public boolean offer(T e1, T e2) {
        throw new UnsupportedOperationException("Should not be called!");
    }
    
    @Override
    public int requestFusion(int mode) {
        // Grants only synchronous fusion. A requested mode of 3 yields 1, while 2 alone yields 0,
        // meaning no fusion.
        return mode & 1;
    }

    @Override
    public void request(long n) {
        if (SubscriptionHelper.validate(n)) {
            // The compare-and-set lets only the first valid request emit. Later requests,
            // including concurrent ones, do nothing; a non-positive n fails validate and emits
            // nothing.
            if (compareAndSet(NO_REQUEST, REQUESTED)) {
                Subscriber<? super T> s = subscriber;
                s.onNext(value);
                // A cancel made inside onNext keeps onComplete from being sent.
                if (get() != CANCELLED) {
                    s.onComplete();
                }
            }
        }
    }
    
    public boolean isCancelled() {
        return get() == CANCELLED;
    }
    
    @Override
    public void cancel() {
        lazySet(CANCELLED);
    }
    
    @Override
    public void clear() {
        lazySet(REQUESTED);
    }
    
    @Override
    public boolean isEmpty() {
        // Reports empty once the value has been taken, cleared or cancelled.
        return get() != NO_REQUEST;
    }
    
    @Override
    public boolean offer(T e) {
        throw new UnsupportedOperationException("Should not be called!");
    }
    
    @Nullable
    @Override
    public T poll() {
        // Hands the value out once and then returns null, which a synchronous-fusion consumer
        // reads as the end of the stream.
        if (get() == NO_REQUEST) {
            lazySet(REQUESTED);
            return value;
        }
        return null;
    }
}
