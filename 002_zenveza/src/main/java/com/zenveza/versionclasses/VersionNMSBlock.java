/*
 * Reads the Material of the block at a Location through the server's internal classes by
 * reflection, loading the version-specific classes once into a shared instance. getMaterial calls
 * getBlockData, which joins the world handle from getCraftWorld with a position from
 * getBlockPosition. From that block data it reaches the block and, through CraftMagicNumbers, a
 * Material name. Each step catches its failures, prints the stack trace and returns null, so
 * callers receive null instead of an exception.
 */
package com.zenveza.versionclasses;

import com.zenveza.minions.Core;
import com.zenveza.minions.messages.ConsoleOutput;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;

public class VersionNMSBlock {
	
	/**
	 * Created when the class loads; getInstance builds a new one only while this is still null.
	 */
	private static VersionNMSBlock nmsUtils = VersionNMSBlock.getInstance();
	private Class<?> NMSBlockData;
	private Class<?> NMSCraftWorld;
	private Class<?> NMSBlockPosition;
	private Class<?> NMSCraftMagicNumbers;
	private Class<?> NMSBlock;
	private Method getHandle;
	
	public static VersionNMSBlock getInstance() {
		if (nmsUtils == null)
			nmsUtils = new VersionNMSBlock();
		return nmsUtils;
	}
	
	@SuppressWarnings("deprecation")
	private VersionNMSBlock() {
		// The server class's package ends in the version segment, e.g.
		// org.bukkit.craftbukkit.v1_12_R1 gives v1_12_R1, which is spliced into each class name
		// below.
		String version = Bukkit.getServer().getClass().getPackage().getName();
		version = version.substring(version.lastIndexOf(".") + 1, version.length());
		try {
			NMSBlockData = Class.
					forName("net.minecraft.server." + version + ".IBlockData");

			NMSBlock = Class.
					forName("net.minecraft.server." + version + ".Block");

			NMSCraftWorld = Class.forName("org.bukkit.craftbukkit." + version
					+ ".CraftWorld");

			getHandle = NMSCraftWorld.getDeclaredMethod("getHandle");

			NMSBlockPosition = Class.
					forName("net.minecraft.server." + version + ".BlockPosition");

			NMSCraftMagicNumbers = Class
					.forName("org.bukkit.craftbukkit." + version + ".util.CraftMagicNumbers");

		} catch (Exception e) {
			// When one lookup fails, the fields after it stay null; getCraftWorld then returns
			// null and the other methods fail inside their own try blocks.
			ConsoleOutput.warn("An error has occured while loading NMS classes/methods.");
			e.printStackTrace();
		}
	}
	
	public Object getCraftWorld(Location loc) {
		if (getHandle == null)
			return null;
		try {
			return getHandle.invoke(NMSCraftWorld.cast(loc.getWorld()));
		} catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	
	public Object getBlockData(Location loc) {
		try {
			Object craftWorld = getCraftWorld(loc);
			Object blockPos = getBlockPosition(loc);

			// getType is looked up on the handle's runtime class with a BlockPosition parameter,
			// and its result is cast to IBlockData.
			Method method = craftWorld.getClass().getMethod("getType", NMSBlockPosition);

			return NMSBlockData.cast(method.invoke(craftWorld, blockPos));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	public Object getBlockPosition(Location loc) {
		try {
			// The position is built from the Location's double coordinates.
			Constructor<?> blockPosConstructor = NMSBlockPosition.getConstructor(double.class, double.class,
					double.class);

			return blockPosConstructor.newInstance(loc.getX(), loc.getY(), loc.getZ());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public  Material getMaterial(Location loc) {
		Object blockData = getBlockData(loc);
		if (blockData != null)
			try {
				@SuppressWarnings("rawtypes")
				Class BlockDataClass = blockData.getClass();

				Method getBlock = BlockDataClass.getMethod("getBlock");

				if (Core.isLegacy())
					getBlock.setAccessible(true);

				Object NMSBlock = getBlock.invoke(blockData);

				@SuppressWarnings("rawtypes")
				Class NMSBlockClass = NMSBlock.getClass();

				// getMethod needs the declared parameter type, so the block's concrete class is
				// replaced by its Block ancestor from getBlockClass.
				Method getMaterial = NMSCraftMagicNumbers.getMethod("getMaterial", getBlockClass(NMSBlockClass));

				String materialName = getMaterial.invoke(getBlockClass(NMSBlockClass), NMSBlock).toString();

				// On a non-legacy server the LEGACY_ prefix is removed so the name can match a
				// current Material.
				if (materialName.startsWith("LEGACY_") && !Core.isLegacy()) {
					materialName = materialName.replaceFirst("LEGACY_", "");
				}

				Material material = Material.matchMaterial(materialName);

				if (material == null) {
					// A name the server lacks gives null.
					material = VersionMaterial.valueOf(materialName).getMaterial();
				}

				return material;
			} catch (Exception e) {
				e.printStackTrace();
			}
		return null;
	}

	/**
	 * Walks up from the given class to the first class whose name equals the loaded Block class
	 * and returns it, or null when no ancestor matches; classes are compared by name, not by
	 * identity.
	 */
	@SuppressWarnings("rawtypes")
	public  Class getBlockClass(Class NMSBlockClass) {
		Class BlockClass = null;
		if (NMSBlockClass.getName().equals(NMSBlock.getName()))
			return NMSBlockClass;
		else {
			Class current = NMSBlockClass.getSuperclass();
			while (current != null) {

				if (current.getName().equals(NMSBlock.getName())) {
					BlockClass = current;
					// Clearing current ends the loop at the first match.
					current = null;
				} else
					current = current.getSuperclass();
			}
		}
		return BlockClass;
	}
}
