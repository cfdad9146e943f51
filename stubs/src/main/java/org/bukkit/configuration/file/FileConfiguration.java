// Stand-in for Bukkit's org.bukkit.configuration.file.FileConfiguration (see README.md): top-level keys over the plug-in's defaults, in YAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
	private final Map<String, Object> defaults;
	private final Map<String, Object> values = new LinkedHashMap<String, Object>();
	private boolean copyDefaults;

	public FileConfiguration(InputStream defaults) {
		this.defaults = new Yaml().load(defaults);
	}

	public String getString(String path) {
		Object value = values.containsKey(path) ? values.get(path) : defaults.get(path);
		return value == null ? null : value.toString();
	}

	public void set(String path, Object value) {
		// A null value is kept and hides the default; Bukkit's set removes the key, so the default
		// shows again.
		values.put(path, value);
	}

	// Bukkit's options() holds copyDefaults; here the configuration holds it itself
	public FileConfiguration options() {
		return this;
	}

	public FileConfiguration copyDefaults(boolean copyDefaults) {
		this.copyDefaults = copyDefaults;
		return this;
	}

	/**
	 * A missing file is skipped; Bukkit's load(File) throws FileNotFoundException.
	 */
	public void load(File file) throws IOException {
		if (file.exists()) {
			try (InputStream in = new FileInputStream(file)) {
				Map<String, Object> saved = new Yaml().load(in);
				if (saved != null) {
					values.putAll(saved);
				}
			}
		}
	}

	public void save(File file) throws IOException {
		Map<String, Object> saved = new LinkedHashMap<String, Object>();
		if (copyDefaults) {
			saved.putAll(defaults);
		}
		saved.putAll(values);
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		file.getParentFile().mkdirs();
		try (Writer out = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
			new Yaml(options).dump(saved, out);
		}
	}
}
