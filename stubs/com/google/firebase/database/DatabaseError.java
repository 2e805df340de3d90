// Stand-in for Firebase's DatabaseError (see FirebaseDatabase). The in-memory database never fails,
// so it hands none out; listeners name it in onCancelled.
package com.google.firebase.database;

public class DatabaseError {
	
	private final int code;
	private final String message;
	
	DatabaseError(int code, String message) {
		this.code = code;
		this.message = message;
	}
	
	public int getCode() {
		return code;
	}
	
	public String getMessage() {
		return message;
	}
}
