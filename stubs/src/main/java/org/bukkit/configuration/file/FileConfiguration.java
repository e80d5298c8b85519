/*
 * Keeps values and defaults in nested LinkedHashMaps read along dot paths, so get on a section
 * path gives a Map here, where Bukkit gives a ConfigurationSection.
 */
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the Bukkit API's file configuration: values in nested sections (maps) under
 * dot-separated paths, with defaults that every getter falls back to and that copyDefaults adds to
 * the keys and to what is saved.
 */
public abstract class FileConfiguration {

	protected final Map<String, Object> root = new LinkedHashMap<>();
	private final Map<String, Object> defaults = new LinkedHashMap<>();
	private final FileConfigurationOptions options = new FileConfigurationOptions();

	public FileConfigurationOptions options() {
		return options;
	}

	public void save(File file) throws IOException {
		file.getAbsoluteFile().getParentFile().mkdirs();
		Files.write(file.toPath(), saveToString().getBytes(StandardCharsets.UTF_8));
	}

	public abstract String saveToString();

	/** The values as they are saved: with copyDefaults on, a default fills each path the file lacks. */
	protected Map<String, Object> values() {
		return options.copyDefaults() ? merge(defaults, root) : root;
	}

	public Object get(String path) {
		Object value = find(root, path);
		return value != null ? value : find(defaults, path);
	}

	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	public int getInt(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}

	public long getLong(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).longValue() : 0;
	}

	public double getDouble(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).doubleValue() : 0;
	}

	public boolean getBoolean(String path) {
		return Boolean.TRUE.equals(get(path));
	}

	public List<String> getStringList(String path) {
		List<String> list = new ArrayList<>();
		Object value = get(path);
		if (value instanceof List) {
			for (Object item : (List<?>) value) {
				if (item != null) {
					// Any non-null item is kept as its toString here, while Bukkit keeps only
					// strings and primitive wrappers.
					list.add(item.toString());
				}
			}
		}
		return list;
	}

	public boolean contains(String path) {
		return get(path) != null;
	}

	public Set<String> getKeys(boolean deep) {
		Set<String> keys = new LinkedHashSet<>();
		collectKeys(values(), "", deep, keys);
		return keys;
	}

	/** A null value removes only the last key of the path, and creates no section on its way. */
	public void set(String path, Object value) {
		put(root, path, value);
	}

	public void addDefault(String path, Object value) {
		put(defaults, path, value);
	}

	private static Object find(Map<String, Object> section, String path) {
		Object node = section;
		for (String key : path.split("\\.")) {
			if (!(node instanceof Map)) {
				return null;
			}
			node = ((Map<?, ?>) node).get(key);
		}
		return node;
	}

	@SuppressWarnings("unchecked")
	private static void put(Map<String, Object> section, String path, Object value) {
		String[] keys = path.split("\\.");
		for (int i = 0; i < keys.length - 1; i++) {
			Object child = section.get(keys[i]);
			if (!(child instanceof Map)) {
				if (value == null) {
					return;
				}
				child = new LinkedHashMap<String, Object>();
				section.put(keys[i], child);
			}
			section = (Map<String, Object>) child;
		}
		if (value == null) {
			section.remove(keys[keys.length - 1]);
		} else {
			section.put(keys[keys.length - 1], value);
		}
	}

	@SuppressWarnings("unchecked")
	private static Map<String, Object> merge(Map<String, Object> defaults, Map<String, Object> values) {
		Map<String, Object> merged = new LinkedHashMap<>(defaults);
		for (Map.Entry<String, Object> entry : values.entrySet()) {
			Object def = merged.get(entry.getKey());
			boolean sections = def instanceof Map && entry.getValue() instanceof Map;
			merged.put(entry.getKey(), sections
					? merge((Map<String, Object>) def, (Map<String, Object>) entry.getValue()) : entry.getValue());
		}
		return merged;
	}

	@SuppressWarnings("unchecked")
	private static void collectKeys(Map<String, Object> section, String prefix, boolean deep, Set<String> keys) {
		for (Map.Entry<String, Object> entry : section.entrySet()) {
			keys.add(prefix + entry.getKey());
			if (deep && entry.getValue() instanceof Map) {
				collectKeys((Map<String, Object>) entry.getValue(), prefix + entry.getKey() + ".", true, keys);
			}
		}
	}
}
