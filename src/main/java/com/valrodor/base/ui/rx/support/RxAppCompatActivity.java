package com.valrodor.base.ui.rx.support;

import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valrodor.base.ui.app.BaseActivity;

import lifecycle.c_2;

/**
 * Setup events are emitted after super, teardown events before it, so observers see each teardown
 * while the activity is still in its current state.
 */
public abstract class RxAppCompatActivity extends BaseActivity implements d.g.a.a_2<d.g.a.d.a_2> {
    private final f.a.z.a_2<d.g.a.d.a_2> lifecycleSubject = f.a.z.a_2.M();

    @Override
    @CallSuper
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycleSubject.onNext(d.g.a.d.a_2.CREATE);
    }

    @Override
    @CallSuper
    protected void onStart() {
        super.onStart();
        lifecycleSubject.onNext(d.g.a.d.a_2.START);
    }

    @Override
    @CallSuper
    protected void onResume() {
        super.onResume();
        lifecycleSubject.onNext(d.g.a.d.a_2.RESUME);
    }

    @Override
    @CallSuper
    protected void onPause() {
        lifecycleSubject.onNext(d.g.a.d.a_2.PAUSE);
        super.onPause();
    }

    @Override
    @CallSuper
    protected void onStop() {
        lifecycleSubject.onNext(d.g.a.d.a_2.STOP);
        super.onStop();
    }

    @Override
    @CallSuper
    protected void onDestroy() {
        lifecycleSubject.onNext(d.g.a.d.a_2.DESTROY);
        super.onDestroy();
    }

    @Override
    @CheckResult
    @NonNull
    public final <T> d.g.a.b_2<T> o(@NonNull d.g.a.d.a_2 event) {
        // Final, so subclasses cannot bind to another stream. Marked @CheckResult, so the returned
        // value must be used.
        return c_2.b(lifecycleSubject, event);
    }

}
