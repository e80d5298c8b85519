package org.bukkit.configuration.file;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/** Stand-in for the Bukkit API's YAML configuration; reading and writing hand on to snakeyaml. */
public class YamlConfiguration extends FileConfiguration {

	/** A missing or unreadable file gives an empty configuration. */
	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration config = new YamlConfiguration();
		try {
			Object data = new Yaml().load(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
			if (data instanceof Map) {
				config.root.putAll(sections((Map<?, ?>) data));
			}
		} catch (Exception e) {
			// left empty, as a new file would be
		}
		return config;
	}

	/** Keys are paths, so a key that YAML reads as a number is kept as its text. */
	private static Map<String, Object> sections(Map<?, ?> map) {
		Map<String, Object> section = new LinkedHashMap<>();
		for (Map.Entry<?, ?> entry : map.entrySet()) {
			Object value = entry.getValue();
			section.put(String.valueOf(entry.getKey()), value instanceof Map ? sections((Map<?, ?>) value) : value);
		}
		return section;
	}

	@Override
	public String saveToString() {
		StringBuilder text = new StringBuilder();
		if (options().header() != null) {
			for (String line : options().header().split("\n")) {
				text.append("# ").append(line).append('\n');
			}
		}
		Map<String, Object> values = values();
		if (!values.isEmpty()) {
			DumperOptions dumper = new DumperOptions();
			dumper.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
			text.append(new Yaml(dumper).dump(values));
		}
		return text.toString();
	}
}
