package app.reflect;

/**
 * Marks an element that owns types; KNamed builds on it. Declares no members of its own.
 */
public interface KTypeOwner {}
