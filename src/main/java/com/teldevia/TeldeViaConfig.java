package com.teldevia;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import net.fabricmc.loader.api.FabricLoader;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/** Player settings: the HUD position and the ready sound, kept in {@code config/teldevia.json}. */
public final class TeldeViaConfig {

	private static final Logger LOGGER = LoggerFactory.getLogger(TeldeVia.MOD_ID);
	private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

	private static TeldeViaConfig instance;

	/** HUD origin in unscaled coordinates, near the top-left corner by default. */
	public int hudX = 10;
	public int hudY = 10;
	public boolean soundEnabled = true;

	/** The shared config, read from the file on first use; defaults when the file is missing. */
	public static TeldeViaConfig get() {
		if (instance == null) {
			instance = new TeldeViaConfig();
			Path file = file();
			if (Files.exists(file)) {
				try (Reader reader = Files.newBufferedReader(file)) {
					instance = GSON.fromJson(reader, TeldeViaConfig.class);
				} catch (IOException e) {
					LOGGER.warn("Could not read {}; using the defaults.", file, e);
				}
			}
		}
		return instance;
	}

	/** Writes the config to its file, creating the config folder. */
	public void save() {
		Path file = file();
		try {
			Files.createDirectories(file.getParent());
			try (Writer writer = Files.newBufferedWriter(file)) {
				GSON.toJson(this, writer);
			}
		} catch (IOException e) {
			LOGGER.warn("Could not write {}.", file, e);
		}
	}

	private static Path file() {
		return FabricLoader.getInstance().getConfigDir().resolve(TeldeVia.MOD_ID + ".json");
	}
}
