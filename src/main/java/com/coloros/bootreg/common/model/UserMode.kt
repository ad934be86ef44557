package com.coloros.bootreg.common.model

/**
 * Which kind of Android user the wizard runs as. SystemCompat.initUserMode picks one of the four
 * singletons (SystemUserMode, MultiSystemUserMode, GuestUserMode, ChildUserMode), and the pages
 * branch on the type with `is`.
 *
 * The subclasses are Java singletons that pass null to this constructor; the argument carries no
 * value.
 */
abstract class UserMode(@Suppress("UNUSED_PARAMETER") marker: Any?)
