package com.zenlalix.colonialarms;

import com.mojang.logging.LogUtils;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

import net.fabricmc.loader.api.FabricLoader;

import org.slf4j.Logger;

/**
 * Colonial Arms' world default gameplay rules, read from a properties file in the user's
 * config folder.
 *
 * <p>Each world keeps its own settings; this file only supplies the values a new world's
 * rules start at.
 */
public final class ArmsConfig {

	private static final String FILE = "colonialarms.properties";

	// Rule keys double as config keys.
	public static final String CANNONBALLS_KEY = "cannonballs_break_blocks";
	public static final String MOBS_KEY = "mobs_carry_guns";
	public static final String GUARDS_KEY = "guards_carry_guns";

	private static final Logger LOG = LogUtils.getLogger();

	/**
	 * Shared by every call; store() updates this same instance, so each write carries every rule
	 * set so far in this session.
	 */
	private static Properties saved = new Properties();

	static {
		// Runs when the class is first used, so the file is read, and created if needed, before
		// any newWorld or store call.
		load();
	}

	private ArmsConfig() {}

	/**
	 * A rule's value for a new world: the saved config value when it is true or false,
	 * otherwise false with a warning, so a typo never applies a rule by accident.
	 */
	public static boolean newWorld(String key) {
		// A missing key reads as "false". Spaces around the value are ignored and case doesn't
		// matter: " TRUE " gives true, while "yes" warns and gives false.
		String value = saved.getProperty(key, "false").trim();
		if (!value.equalsIgnoreCase("true") && !value.equalsIgnoreCase("false")) {
			LOG.warn("Colonial Arms: {} should be true or false, not '{}': using false", key, value);
			return false;
		}
		return value.equalsIgnoreCase("true");
	}

	/**
	 * Records a rule's value in the saved config so a freshly created world starts from the
	 * last value set in game, and writes the file.
	 */
	public static void store(String key, boolean value) {
		saved.setProperty(key, Boolean.toString(value));
		// The whole file is rewritten on every call. If the write fails, it is only logged, and
		// the in-memory value still applies to later new worlds.
		write(file(), saved);
	}

	private static Path file() {
		return FabricLoader.getInstance().getConfigDir().resolve(FILE);
	}

	/** Reads the config, creating it with the defaults (all off) the first time. */
	private static void load() {
		Path file = file();
		Properties read = new Properties();
		boolean unreadable = false;
		if (Files.exists(file)) {
			try (Reader in = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
				read.load(in);
			} catch (IOException | IllegalArgumentException e) {
				// A hand-edited file with a broken unicode escape or in another encoding: left as it is.
				LOG.warn("Colonial Arms: could not read {}: new worlds start with both rules off", file, e);
				unreadable = true;
			}
		}
		// Assigned even after a read failure, so any rule not read from the file counts as absent
		// and new worlds get false for it.
		saved = read;
		// First run, or a config missing a rule: make sure every current key exists.
		// A complete config, or one that could not be read, is left untouched, comments included.
		if (!unreadable && (read.getProperty(CANNONBALLS_KEY) == null
				|| read.getProperty(MOBS_KEY) == null
				|| read.getProperty(GUARDS_KEY) == null)) {
			// This rewrites the whole file. Keys already present keep their values, missing rules
			// are written as false, and unknown keys and hand-written comments are dropped.
			write(file, read);
		}
	}

	/**
	 * Writes the current per-rule values back to the config, with comments explaining them.
	 * It holds only the three world-default rules and their values, so any other keys
	 * disappear on write. Best-effort overall: a failure is logged, never thrown.
	 */
	private static void write(Path file, Properties values) {
		StringBuilder out = new StringBuilder();
		out.append("# Colonial Arms: what a NEW world's game rules start at. Each world keeps its own:\n");
		out.append("# /gamerule colonialarms:<name> true|false, or the Mod Menu screen, which changes the open world's too in single player.\n\n");
		out.append("# Cannonballs, hand grenades and rockets break blocks where they burst, as TNT does.\n");
		out.append(CANNONBALLS_KEY).append('=').append(values.getProperty(CANNONBALLS_KEY, "false")).append("\n\n");
		out.append("# A few pillagers spawn with a musket, and a few skeletons and strays with a musket or pistol.\n");
		out.append(MOBS_KEY).append('=').append(values.getProperty(MOBS_KEY, "false")).append("\n\n");
		out.append("# With Guard Villagers installed: a few new guards spawn with a musket or pistol. A guard given one always fires it.\n");
		out.append(GUARDS_KEY).append('=').append(values.getProperty(GUARDS_KEY, "false")).append('\n');
		try {
			Files.createDirectories(file.getParent());
			Files.writeString(file, out.toString(), StandardCharsets.UTF_8);
		} catch (IOException e) {
			LOG.warn("Colonial Arms: could not write {}", file, e);
		}
	}
}
