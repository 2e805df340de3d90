// Stand-in for Firebase's FirebaseApp, which no registry here serves: there is nothing to set up for
// the in-memory database stand-in beside it, so initializeApp only hands back the one app object.
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {
	
	private static FirebaseApp app;
	
	/**
	 * This stub never returns null; Firebase returns null when the app's resources hold no
	 * options.
	 */
	public static synchronized FirebaseApp initializeApp(Context context) {
		if (app == null) {
			app = new FirebaseApp();
		}
		return app;
	}
}
