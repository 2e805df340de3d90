// Stand-in for Firebase's DataSnapshot (see FirebaseDatabase): a copy of a node as it was when read.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.Map;

public class DataSnapshot {
	
	private final String key;
	private final Object value;
	
	DataSnapshot(String key, Object value) {
		this.key = key;
		this.value = value;
	}
	
	public String getKey() {
		return key;
	}
	
	// In key order: nodes are kept sorted
	@SuppressWarnings("unchecked")
	public Iterable<DataSnapshot> getChildren() {
		ArrayList<DataSnapshot> children = new ArrayList<>();
		if (value instanceof Map) {
			for (Map.Entry<String, Object> entry : ((Map<String, Object>) value).entrySet()) {
				children.add(new DataSnapshot(entry.getKey(), entry.getValue()));
			}
		}
		return children;
	}
	
	// A node with children gives a HashMap of them
	@SuppressWarnings("unchecked")
	public <T> T getValue(GenericTypeIndicator<T> t) {
		return (T) FirebaseDatabase.copy(value, false);
	}
}
