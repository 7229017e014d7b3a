// Stand-in for Firebase Realtime Database (not served on Maven Central): one process-wide JSON tree
// read from the file named by the system property "jokes.database" (no file: an empty tree).
// Objects are HashMaps, arrays ArrayLists, numbers Long or Double. Listeners get the value at their
// path on the main looper, and again after every write at, under or over that path.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Keeps the whole database as one in-memory tree, read once from the JSON file named by a system
 * property, and answers listeners from it on the main looper. Unlike Firebase, which syncs with a
 * server, this stub has no network, never writes changes back to the file, and offers no way to
 * remove a listener.
 */
public class FirebaseDatabase {
    private static FirebaseDatabase instance;

    final String file;
    Object root;
    final List<Query> queries = new ArrayList<>();
    final List<ValueEventListener> listeners = new ArrayList<>();

    private FirebaseDatabase(String file) {
        this.file = file;
        Object tree = new HashMap<String, Object>();
        if (file != null && new File(file).isFile()) {
            try {
                String text = new String(Files.readAllBytes(new File(file).toPath()), StandardCharsets.UTF_8);
                tree = fromJson(new JSONTokener(text).nextValue());
            } catch (Exception e) {
                throw new RuntimeException("Can't read database file " + file, e);
            }
        }
        this.root = tree;
    }

    /** The tree is read again when the property names another file than the last call saw. */
    public static FirebaseDatabase getInstance() {
        String file = System.getProperty("jokes.database");
        // Firebase's getInstance keeps returning the same default instance. This stub instead
        // builds a new instance whenever the property names another file, which drops the old tree
        // and every registered listener.
        if (instance == null || !Objects.equals(file, instance.file)) {
            instance = new FirebaseDatabase(file);
        }
        return instance;
    }

    /** Drops the tree and its listeners; the next getInstance() reads the file again. */
    public static void reset() {
        instance = null;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, split(path));
    }

    static List<String> split(String path) {
        List<String> segments = new ArrayList<>();
        for (String segment : path.split("/")) {
            if (!segment.isEmpty()) {
                segments.add(segment);
            }
        }
        return segments;
    }

    void listen(Query query, ValueEventListener listener) {
        queries.add(query);
        listeners.add(listener);
        post(query, listener);
    }

    void write(List<String> path, Object value) {
        if (path.isEmpty()) {
            root = value == null ? new HashMap<String, Object>() : value;
        } else {
            Object node = root;
            if (!(node instanceof Map)) {
                node = root = new HashMap<String, Object>();
            }
            for (String segment : path.subList(0, path.size() - 1)) {
                Map<String, Object> map = (Map<String, Object>) node;
                if (!(map.get(segment) instanceof Map)) {
                    map.put(segment, new HashMap<String, Object>());
                }
                node = map.get(segment);
            }
            String last = path.get(path.size() - 1);
            if (value == null) {
                ((Map<String, Object>) node).remove(last);
            } else {
                ((Map<String, Object>) node).put(last, value);
            }
        }
        for (int i = 0; i < queries.size(); i++) {
            List<String> listened = queries.get(i).path;
            int common = Math.min(listened.size(), path.size());
            if (listened.subList(0, common).equals(path.subList(0, common))) {
                post(queries.get(i), listeners.get(i));
            }
        }
    }

    private void post(Query query, ValueEventListener listener) {
        DataSnapshot snapshot = new DataSnapshot(copy(read(query.path)));
        new Handler(Looper.getMainLooper()).post(() -> listener.onDataChange(snapshot));
    }

    private Object read(List<String> path) {
        Object node = root;
        for (String segment : path) {
            if (!(node instanceof Map)) {
                return null;
            }
            node = ((Map<String, Object>) node).get(segment);
        }
        return node;
    }

    // A snapshot keeps the value as it was, so later writes don't change what a listener got.
    private static Object copy(Object value) {
        if (value instanceof Map) {
            HashMap<String, Object> map = new HashMap<>();
            for (Map.Entry<String, Object> entry : ((Map<String, Object>) value).entrySet()) {
                map.put(entry.getKey(), copy(entry.getValue()));
            }
            return map;
        }
        if (value instanceof List) {
            ArrayList<Object> list = new ArrayList<>();
            for (Object item : (List<Object>) value) {
                list.add(copy(item));
            }
            return list;
        }
        return value;
    }

    private static Object fromJson(Object json) throws Exception {
        if (json instanceof JSONObject) {
            JSONObject object = (JSONObject) json;
            HashMap<String, Object> map = new HashMap<>();
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, fromJson(object.get(key)));
            }
            return map;
        }
        if (json instanceof JSONArray) {
            JSONArray array = (JSONArray) json;
            ArrayList<Object> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(fromJson(array.get(i)));
            }
            return list;
        }
        if (json instanceof Integer) {
            return ((Integer) json).longValue();
        }
        return json;
    }
}
