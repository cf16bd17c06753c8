// Stand-in for RxLife's ObservableLife (com.rxjava.rxlife, not served here): a subscription disposed when its owner reaches ON_DESTROY.
package com.rxjava.rxlife;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

public final class ObservableLife<T> {
    private final Observable<T> upstream;
    private final LifecycleOwner owner;

    ObservableLife(Observable<T> upstream, LifecycleOwner owner) {
        this.upstream = upstream;
        this.owner = owner;
    }

    /** Call on the main thread (the lifecycle observer is added there). */
    public Disposable subscribe(Consumer<? super T> onNext, Consumer<? super Throwable> onError) {
        Lifecycle lifecycle = owner.getLifecycle();
        if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) return Disposable.disposed();
        Disposable[] subscription = new Disposable[1];
        LifecycleEventObserver observer = (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY && subscription[0] != null) subscription[0].dispose();
        };
        lifecycle.addObserver(observer);
        subscription[0] = upstream.doFinally(() -> lifecycle.removeObserver(observer)).subscribe(onNext, onError);
        return subscription[0];
    }
}
