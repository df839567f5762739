/*
 * A plain holder: one public, untyped field and no behaviour of its own.
 */
package app.factory;

/**
 * CoroutineLiveData as its onDone callback sees it: [blockRunner] is the block runner, dropped once the
 * block has finished (the real field is private to lifecycle-livedata).
 */
public class CoroutineLiveDataRunner {
    public Object blockRunner;
}
