// Stand-in for Firebase's DatabaseReference (see FirebaseDatabase): a path into the in-memory tree.
// Listeners are answered later, on the main thread, as Firebase answers them.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Map;

public class DatabaseReference {
	
	private final FirebaseDatabase database;
	private final String path;
	
	DatabaseReference(FirebaseDatabase database, String path) {
		this.database = database;
		this.path = path.replaceAll("^/+|/+$", "");
	}
	
	public DatabaseReference child(String pathString) {
		return new DatabaseReference(database, path + "/" + pathString);
	}
	
	// Listeners on this node hear each child that the update adds or changes; listeners on its parent, this node
	@SuppressWarnings("unchecked")
	public void updateChildren(Map<String, Object> update) {
		// Each key is stored as one child, slashes included, and a null value is stored as is;
		// Firebase treats update keys as paths and removes a child whose value is null.
		boolean isNew = database.find(path, false) == null;
		Map<String, Object> node = (Map<String, Object>) database.find(path, true);
		for (Map.Entry<String, Object> entry : update.entrySet()) {
			boolean childIsNew = !node.containsKey(entry.getKey());
			node.put(entry.getKey(), FirebaseDatabase.copy(entry.getValue(), true));
			tell(path, entry.getKey(), childIsNew);
		}
		// Only this node's parent is told; in Firebase, listeners on every ancestor hear the
		// change.
		int slash = path.lastIndexOf('/');
		tell(slash < 0 ? "" : path.substring(0, slash), key(), isNew);
	}
	
	private void tell(String parent, String name, final boolean isNew) {
		ArrayList<ChildEventListener> listeners = database.childListeners.get(parent);
		if (listeners == null) return;
		final DataSnapshot snapshot = new DataSnapshot(name, FirebaseDatabase.copy(database.find(parent + "/" + name, false), true));
		for (final ChildEventListener listener : new ArrayList<>(listeners)) {
			post(new Runnable() {
				@Override
				public void run() {
					if (isNew) listener.onChildAdded(snapshot, null);
					else listener.onChildChanged(snapshot, null);
				}
			});
		}
	}
	
	public void addListenerForSingleValueEvent(final ValueEventListener listener) {
		post(new Runnable() {
			@Override
			public void run() {
				listener.onDataChange(new DataSnapshot(key(), FirebaseDatabase.copy(database.find(path, false), true)));
			}
		});
	}
	
	@SuppressWarnings("unchecked")
	public ChildEventListener addChildEventListener(final ChildEventListener listener) {
		ArrayList<ChildEventListener> listeners = database.childListeners.get(path);
		if (listeners == null) {
			listeners = new ArrayList<>();
			database.childListeners.put(path, listeners);
		}
		listeners.add(listener);
		Object node = database.find(path, false);
		if (node instanceof Map) {
			String previous = null;
			for (Map.Entry<String, Object> entry : ((Map<String, Object>) node).entrySet()) {
				final DataSnapshot snapshot = new DataSnapshot(entry.getKey(), FirebaseDatabase.copy(entry.getValue(), true));
				final String previousName = previous;
				post(new Runnable() {
					@Override
					public void run() {
						listener.onChildAdded(snapshot, previousName);
					}
				});
				previous = entry.getKey();
			}
		}
		return listener;
	}
	
	private String key() {
		return path.substring(path.lastIndexOf('/') + 1);
	}
	
	private static void post(Runnable runnable) {
		new Handler(Looper.getMainLooper()).post(runnable);
	}
}
