// Stand-in for Firebase's GenericTypeIndicator (see FirebaseDatabase): callers subclass it to name the type they read.
package com.google.firebase.database;

public abstract class GenericTypeIndicator<T> {
}
