/*
 * Holds a single shared boxed Boolean constant set to false.
 */
package app.di;

public abstract class Defaults {
    public static final Boolean FALSE_FLAG = false;
}
