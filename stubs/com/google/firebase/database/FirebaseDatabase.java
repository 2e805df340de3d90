// Stand-in for the Firebase Realtime Database, which no registry here serves: one database per process,
// a tree of keys and values kept in memory, empty at start. It holds no licence key and nothing puts one in it.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public class FirebaseDatabase {
	
	private static FirebaseDatabase instance;
	
	final TreeMap<String, Object> root = new TreeMap<>();
	final HashMap<String, ArrayList<ChildEventListener>> childListeners = new HashMap<>();
	
	public static synchronized FirebaseDatabase getInstance() {
		if (instance == null) {
			instance = new FirebaseDatabase();
		}
		return instance;
	}
	
	public DatabaseReference getReference(String path) {
		// No check of the path; Firebase throws on a path holding '.', '#', '$', '[' or ']'.
		return new DatabaseReference(this, path);
	}
	
	// The value at the path (a TreeMap for a node with children), or null; with create, missing nodes are made
	@SuppressWarnings("unchecked")
	Object find(String path, boolean create) {
		Object node = root;
		for (String name : path.split("/")) {
			if (name.isEmpty()) continue;
			if (!(node instanceof Map)) return null;
			Map<String, Object> children = (Map<String, Object>) node;
			if (create && !(children.get(name) instanceof Map)) {
				children.put(name, new TreeMap<String, Object>());
			}
			node = children.get(name);
		}
		return node;
	}
	
	// A deep copy: nodes become TreeMaps (sorted, as stored) or HashMaps (as getValue hands them out)
	@SuppressWarnings("unchecked")
	static Object copy(Object value, boolean sorted) {
		if (!(value instanceof Map)) return value;
		Map<String, Object> result = sorted ? new TreeMap<String, Object>() : new HashMap<String, Object>();
		for (Map.Entry<String, Object> entry : ((Map<String, Object>) value).entrySet()) {
			result.put(entry.getKey(), copy(entry.getValue(), sorted));
		}
		return result;
	}
}
