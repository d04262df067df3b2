/*
 * Caches reflective Field handles in static maps, keyed first by class and then by field name, so
 * repeated packet writes skip the lookup. setFieldValue and getFieldValue both resolve through
 * findField, which fills the cache on first use.
 */
package net.evririo.board.adapter;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public class ReflectionFields {

	private static final Map<String, Class<?>> classes = new HashMap<>();
	private static final Map<Class<?>, FieldCache> caches = new HashMap<>();

	static class FieldCache {

		private final Map<String, Field> fields;

		public FieldCache() {
			this.fields = new HashMap<>();
		}


		public Map<String, Field> getFields() {
			return fields;
		}
	}

	private static FieldCache getCacheFor(Class<?> clazz) {
		FieldCache classCache = caches.get(clazz);
		if (classCache == null) {
			classCache = new FieldCache();
			caches.put(clazz, classCache);
		}
		return classCache;
	}

	public static Field findField(Class<?> clazz, String fieldName) throws NoSuchFieldException {
		FieldCache classCache = getCacheFor(clazz);
		Field field = classCache.getFields().get(fieldName);
		if (field == null) {
			// getDeclaredField sees only fields declared on that exact class, not inherited ones;
			// a missing name throws and nothing is cached.
			field = clazz.getDeclaredField(fieldName);
			if (!field.isAccessible()) {
				field.setAccessible(true);
			}

			classCache.getFields().put(fieldName, field);
		}
		return field;
	}

	public static void setFieldValue(Object instance, String fieldName, Object value) {
		try {
			// Lookups use the instance's runtime class, and failures are printed rather than
			// thrown, so a bad name leaves the field unchanged.
			Field field = findField(instance.getClass(), fieldName);
			field.set(instance, value);
		} catch (IllegalAccessException | NoSuchFieldException e) {
			e.printStackTrace();
		}
	}

	public static Object getFieldValue(Object instance, String fieldName) {
		try {
			Field field = findField(instance.getClass(), fieldName);
			return field.get(instance);
		} catch (NoSuchFieldException | IllegalAccessException e) {
			e.printStackTrace();
		}
		// A null result here cannot be told apart from a field whose value really is null.
		return null;
	}

}
