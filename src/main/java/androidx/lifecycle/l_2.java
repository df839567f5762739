package androidx.lifecycle;

/**
 * CoroutineLiveData as its onDone callback sees it: [m] is the block runner, dropped once the
 * block has finished (the real field is private to lifecycle-livedata).
 */
public class l_2 {
    public Object m;
}
