// Stand-in for Firebase's DatabaseReference (see FirebaseDatabase): a path into the in-memory tree.
// Listeners are answered later, on the main thread, as Firebase answers them.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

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
	
	@SuppressWarnings("unchecked")
	public void updateChildren(Map<String, Object> update) {
		// Which child of each node above changes, and whether it is new there
		String[] names = path.split("/");
		ArrayList<String> parents = new ArrayList<>();
		ArrayList<String> changed = new ArrayList<>();
		ArrayList<Boolean> added = new ArrayList<>();
		String parent = "";
		for (String name : names) {
			parents.add(parent);
			changed.add(name);
			added.add(database.find(parent + "/" + name, false) == null);
			parent = parent.isEmpty() ? name : parent + "/" + name;
		}
		Map<String, Object> node = (Map<String, Object>) database.find(path, true);
		for (Map.Entry<String, Object> entry : update.entrySet()) {
			parents.add(path);
			changed.add(entry.getKey());
			added.add(!node.containsKey(entry.getKey()));
			node.put(entry.getKey(), FirebaseDatabase.copy(entry.getValue(), true));
		}
		for (int i = 0; i < parents.size(); i++) {
			ArrayList<ChildEventListener> listeners = database.childListeners.get(parents.get(i));
			if (listeners == null) continue;
			String childPath = parents.get(i) + "/" + changed.get(i);
			final DataSnapshot snapshot = new DataSnapshot(changed.get(i), FirebaseDatabase.copy(database.find(childPath, false), true));
			final boolean isNew = added.get(i);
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
