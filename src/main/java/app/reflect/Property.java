package app.reflect;

import app.functions.Mapper;

/**
 * Combines Member with Mapper and declares nothing of its own.
 */
public interface Property extends Member, Mapper {
}
