package lifecycle;

import f.a.d_2;
import f.a.h_2;
import f.a.j;
import f.a.m;
import f.a.n;

import lifecycle.util.Preconditions;

import javax.annotation.ParametersAreNonnullByDefault;

/**
 * One transformer serves both upstream kinds it implements, and each is bound to the same stored
 * source.
 */
@ParametersAreNonnullByDefault
public final class LifecycleTransformer<T> implements n<T, T>, h_2<T, T> {
    final j<?> observable;

    /**
     * Null is rejected here, so equals, hashCode and toString can use the field without checks.
     */
    LifecycleTransformer(j<?> observable) {
        Preconditions.checkNotNull(observable, "observable == null");
        this.observable = observable;
    }

    @Override
    public i.a.a_2<T> a(d_2<T> upstream) {
        return upstream.r(observable.H(f.a.a_2.LATEST));
    }

    @Override
    public m<T> b(j<T> upstream) {
        return upstream.G(observable);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Exact class match rather than instanceof; the class is final anyway.
        if (o == null || LifecycleTransformer.class != o.getClass()) return false;
        LifecycleTransformer<?> that = (LifecycleTransformer<?>) o;
        return observable.equals(that.observable);
    }

    @Override
    public int hashCode() {
        return observable.hashCode();
    }

    @Override
    public String toString() {
        return "LifecycleTransformer{" +
                "observable=" + observable +
                '}';
    }
}
