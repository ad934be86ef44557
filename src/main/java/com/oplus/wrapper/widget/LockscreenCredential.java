/*
 * Declares factories for an empty credential and a password credential, and a getter returning a
 * Parcelable. Every member, including the package-private constructor, throws a RuntimeException.
 */
package com.oplus.wrapper.widget;

import android.os.Parcelable;

public class LockscreenCredential {
    LockscreenCredential() { throw new RuntimeException("stub"); }

    public static LockscreenCredential createNone() { throw new RuntimeException("stub"); }

    public static LockscreenCredential createPassword(CharSequence password) { throw new RuntimeException("stub"); }

    public Parcelable getLockscreenCredential() { throw new RuntimeException("stub"); }
}
