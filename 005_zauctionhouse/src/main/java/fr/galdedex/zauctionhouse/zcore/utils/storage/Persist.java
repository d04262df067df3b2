package fr.galdedex.zauctionhouse.zcore.utils.storage;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import fr.galdedex.zauctionhouse.zcore.ZPlugin;
import fr.galdedex.zauctionhouse.zcore.logger.Logger;
import fr.galdedex.zauctionhouse.zcore.utils.ZUtils;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bukkit.inventory.ItemStack;

/**
 * Reads and writes objects as JSON files in the plugin folder. Static fields are written too, so a
 * class whose settings are static saves them through any instance; transient and volatile fields
 * are left out. Item stacks are written as their encoded string.
 */
public class Persist extends ZUtils {

	private final ZPlugin plugin;
	private final Gson gson;

	public Persist(ZPlugin plugin) {
		this.plugin = plugin;
		this.gson = new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().serializeNulls()
				.excludeFieldsWithModifiers(Modifier.TRANSIENT, Modifier.VOLATILE)
				.registerTypeHierarchyAdapter(ItemStack.class, new ItemStackAdapter()).create();
	}

	public File getFile(String name) {
		return new File(plugin.getDataFolder(), name + ".json");
	}

	public boolean save(Object instance, String name) {
		File file = getFile(name);
		try {
			file.getParentFile().mkdirs();
			Files.write(file.toPath(), gson.toJson(instance).getBytes(StandardCharsets.UTF_8));
			return true;
		} catch (IOException e) {
			Logger.info("Unable to save " + file.getName() + ": " + e.getMessage(), Logger.LogType.ERROR);
			return false;
		}
	}

	public <T> T load(Class<T> clazz, String name) {
		File file = getFile(name);
		if (!file.exists())
			return null;
		try {
			String content = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
			return gson.fromJson(content, clazz);
		} catch (Exception e) {
			Logger.info("Unable to load " + file.getName() + ": " + e.getMessage(), Logger.LogType.ERROR);
			return null;
		}
	}

	/**
	 * Loads the file when it exists, which also sets the static fields it holds; otherwise writes the
	 * given default. Returns the loaded object, or the default when nothing could be read.
	 */
	public <T> T loadOrSaveDefault(T def, Class<T> clazz, String name) {
		File file = getFile(name);
		if (!file.exists()) {
			this.save(def, name);
			return def;
		}
		T loaded = this.load(clazz, name);
		if (loaded == null) {
			Logger.info("Using the default values of " + file.getName(), Logger.LogType.WARNING);
			return def;
		}
		return loaded;
	}

	private class ItemStackAdapter extends TypeAdapter<ItemStack> {

		@Override
		public void write(JsonWriter out, ItemStack value) throws IOException {
			if (value == null)
				out.nullValue();
			else
				out.value(encode(value));
		}

		@Override
		public ItemStack read(JsonReader in) throws IOException {
			if (in.peek() == JsonToken.NULL) {
				in.nextNull();
				return null;
			}
			return decode(in.nextString());
		}
	}

}
