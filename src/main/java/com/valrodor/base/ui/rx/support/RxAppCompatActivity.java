/*
 * Turns activity lifecycle callbacks into ActivityEvent values on a BehaviorSubject.
 * bindUntilEvent hands that subject to LifecycleOperators, so a stream can end at a chosen event.
 * Events for creating, starting and resuming are emitted after super. Events for pausing, stopping
 * and destroying are emitted before super, so bound streams see them before base-class teardown
 * runs.
 */
package com.valrodor.base.ui.rx.support;

import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valrodor.base.ui.app.BaseActivity;

import io.reactivex.subjects.BehaviorSubject;

import lifecycle.LifecycleOperators;
import lifecycle.LifecycleProvider;
import lifecycle.LifecycleTransformer;
import lifecycle.event.ActivityEvent;

public abstract class RxAppCompatActivity extends BaseActivity implements LifecycleProvider<ActivityEvent> {
    /**
     * A BehaviorSubject replays its latest event to each new subscriber, so code that binds late
     * still learns the current state.
     */
    private final BehaviorSubject<ActivityEvent> lifecycleSubject = BehaviorSubject.create();

    @Override
    @CallSuper
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycleSubject.onNext(ActivityEvent.CREATE);
    }

    @Override
    @CallSuper
    protected void onStart() {
        super.onStart();
        lifecycleSubject.onNext(ActivityEvent.START);
    }

    @Override
    @CallSuper
    protected void onResume() {
        super.onResume();
        lifecycleSubject.onNext(ActivityEvent.RESUME);
    }

    @Override
    @CallSuper
    protected void onPause() {
        lifecycleSubject.onNext(ActivityEvent.PAUSE);
        super.onPause();
    }

    @Override
    @CallSuper
    protected void onStop() {
        lifecycleSubject.onNext(ActivityEvent.STOP);
        super.onStop();
    }

    @Override
    @CallSuper
    protected void onDestroy() {
        lifecycleSubject.onNext(ActivityEvent.DESTROY);
        super.onDestroy();
    }

    @Override
    @CheckResult
    @NonNull
    public final <T> LifecycleTransformer<T> bindUntilEvent(@NonNull ActivityEvent event) {
        // The method is final, so every subclass binds against this one subject. The returned
        // transformer has an effect only once it is applied to a stream.
        return LifecycleOperators.bindUntilEvent(lifecycleSubject, event);
    }

}
