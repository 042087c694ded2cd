// Stand-in for the base.android.utils helper library: a two-value callback.
package base.android.utils.callback;

public interface PairCallback<A, B> {
    void onCallback(A a, B b);
}
