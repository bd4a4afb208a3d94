// Stand-in for Bukkit's FileConfiguration: nested YAML values read by dotted paths, with defaults.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public abstract class FileConfiguration {
	private Map<String, Object> values = new LinkedHashMap<>();
	private FileConfiguration defaults;
	private boolean copyDefaults;

	/** Bukkit's options live in a class of their own; here the one option is kept on the configuration. */
	public FileConfiguration options() {
		return this;
	}

	public FileConfiguration copyDefaults(boolean value) {
		copyDefaults = value;
		return this;
	}

	public void setDefaults(FileConfiguration defaults) {
		this.defaults = defaults;
	}

	public Object get(String path) {
		Object value = values;
		for (String key : path.split("\\.")) {
			value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
		}
		return value == null && defaults != null ? defaults.get(path) : value;
	}

	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	/**
	 * A value that is not a Boolean reads as false here; Bukkit falls back to the default's
	 * Boolean.
	 */
	public boolean getBoolean(String path) {
		return Boolean.TRUE.equals(get(path));
	}

	/**
	 * Setting null stores a null entry here; Bukkit removes the key.
	 */
	@SuppressWarnings("unchecked")
	public void set(String path, Object value) {
		String[] keys = path.split("\\.");
		Map<String, Object> section = values;
		for (int i = 0; i < keys.length - 1; i++) {
			Object child = section.get(keys[i]);
			if (!(child instanceof Map)) {
				child = new LinkedHashMap<String, Object>();
				section.put(keys[i], child);
			}
			section = (Map<String, Object>) child;
		}
		section.put(keys[keys.length - 1], value);
	}

	public void load(File file) throws IOException {
		try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
			load(reader);
		}
	}

	public void load(Reader reader) {
		Map<String, Object> loaded = new Yaml().load(reader);
		values = loaded == null ? new LinkedHashMap<String, Object>() : loaded;
	}

	public void save(File file) throws IOException {
		file.getAbsoluteFile().getParentFile().mkdirs();
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
			new Yaml(options).dump(copyDefaults && defaults != null ? merge(defaults.values, values) : values, writer);
		}
	}

	@SuppressWarnings("unchecked")
	private static Map<String, Object> merge(Map<String, Object> under, Map<String, Object> over) {
		Map<String, Object> merged = new LinkedHashMap<>(under);
		for (Map.Entry<String, Object> entry : over.entrySet()) {
			Object below = merged.get(entry.getKey());
			merged.put(entry.getKey(), below instanceof Map && entry.getValue() instanceof Map
					? merge((Map<String, Object>) below, (Map<String, Object>) entry.getValue()) : entry.getValue());
		}
		return merged;
	}
}
