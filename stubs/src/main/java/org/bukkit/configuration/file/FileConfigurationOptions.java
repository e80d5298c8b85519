package org.bukkit.configuration.file;

/** Stand-in for the Bukkit API's options of a file configuration. */
public class FileConfigurationOptions {

	private boolean copyDefaults;
	private String header;

	public boolean copyDefaults() {
		return copyDefaults;
	}

	public FileConfigurationOptions copyDefaults(boolean value) {
		copyDefaults = value;
		return this;
	}

	public String header() {
		return header;
	}

	public FileConfigurationOptions header(String value) {
		header = value;
		return this;
	}
}
