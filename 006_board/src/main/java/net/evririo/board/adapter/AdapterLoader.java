/*
 * Picks the scoreboard adapter for the running server once, when the loader is constructed. It
 * turns the server's package suffix into a class name and creates that class reflectively through
 * its public no-argument constructor. If no class has that name, it tries
 * ReflectiveFallbackAdapter instead. If that fallback throws, or the named class exists but cannot
 * be constructed, an UnsupportedAdapter is returned, so getAdapter never yields null. Capabilities
 * are logged only when the version-specific class loads.
 */
package net.evririo.board.adapter;

import java.lang.reflect.InvocationTargetException;
import java.util.logging.Logger;

import net.evririo.board.adapter.impl.ReflectiveFallbackAdapter;
import net.evririo.board.adapter.impl.UnsupportedAdapter;

import org.bukkit.Bukkit;

public class AdapterLoader {
	/**
	 * This prefix is joined with the version suffix, e.g.
	 * net.evririo.board.adapter.impl.Adapter_1_12_R1.
	 */
	private static final String ADAPTER_PACKAGE = "net.evririo.board.adapter.impl.Adapter_";

	private final Logger logger;
	private final ScoreboardAdapter adapter;

	public AdapterLoader(Logger logger) {
		// The logger must be assigned before createAdapter runs, since every branch of it logs.
		this.logger = logger;
		this.adapter = createAdapter();
	}

	public ScoreboardAdapter getAdapter() {
		return adapter;
	}

	private ScoreboardAdapter createAdapter() {
		try {
			logger.info("Detected server nms version: " + getNmsVersion());
			logger.info("Searching for adapter implementation '" + getAdapterClassName() + "'");

			Class<?> adapterClass = Class.forName(getAdapterClassName());
			ScoreboardAdapter adapter = (ScoreboardAdapter) adapterClass.getConstructor().newInstance();

			logCapabilities(adapter);
			return adapter;
		} catch (ClassNotFoundException ex) {
			logger.warning("\n***** KiteBoard Adapter Exception *****\n"
				+ "No adapter implementation could be found with the name '" + getAdapterClassName() + "'\n"
				+ "Make sure you are running the latest version of KiteBoard and your server version is supported.");
			logger.warning("Attempting to use fallback adapter");
			try {
				return new ReflectiveFallbackAdapter(logger);
			} catch (Exception fallbackEx) {
				logger.warning("Failed to initialise fallback adapter.");
				fallbackEx.printStackTrace();
			}
		} catch (NoSuchMethodException | IllegalAccessException | InstantiationException | InvocationTargetException ex) {
			logger.warning("***** KiteBoard Adapter Exception *****\n"
				+ "Unable to initialize adapter implementation with name '" + getAdapterClassName() + "'\n"
				+ "Please follow up on this issue with the following details:");
			ex.printStackTrace();
		}
		// Reached after a construction failure, or when the fallback constructor itself throws.
		return new UnsupportedAdapter();
	}

	private void logCapabilities(final ScoreboardAdapter adapter) {
		logger.info("Using adapter implementation: " + adapter.getClass().getSimpleName());
		logger.info("Adapter capabilities:");
		for (AdapterCapability value : AdapterCapability.values()) {
			logger.info(" * " + value.getDescription() + ": " + (adapter.supports(value) ? "Supported" : "Not Supported"));
		}
	}

	private String getAdapterClassName() {
		return ADAPTER_PACKAGE + getNmsVersion();
	}

	private String getNmsVersion() {
		String packageName = Bukkit.getServer().getClass().getPackage().getName();
		// E.g. package org.bukkit.craftbukkit.v1_12_R1 gives v1_12_R1 after the last dot, then
		// 1_12_R1 once every v is removed, so the class looked up is Adapter_1_12_R1.
		return packageName.substring(packageName.lastIndexOf('.') + 1).replace("v", "");
	}
}
