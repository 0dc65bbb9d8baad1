// Replacement of the core library: a collection of entities of one class, stored as JSON files under SERVER/mstore/NAME/ID.json.
package com.massivecraft.massivecore.store;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.Bukkit;

/**
 * Subclass contract: a public static get() returning the single instance, and a constructor that
 * calls super(name, EntityClass.class); the entity class needs a no-argument constructor. Override
 * setActive(boolean) (calling super first) to act once the entities are loaded (active true) or
 * after they are saved (active false).
 */
public class Coll<E extends Entity<E>>
{
	public static final Gson GSON = new GsonBuilder()
		.setPrettyPrinting()
		.disableHtmlEscaping()
		.serializeSpecialFloatingPointValues()
		.enableComplexMapKeySerialization()
		.create();
	
	private static final Logger LOGGER = Logger.getLogger("Minecraft");
	
	// -------------------------------------------- //
	// FIELDS
	// -------------------------------------------- //
	
	private final String name;
	
	private final Class<E> entityClass;
	
	private final Map<String, E> id2entity = new LinkedHashMap<>();
	
	private boolean active = false;
	
	// -------------------------------------------- //
	// CONSTRUCT
	// -------------------------------------------- //
	
	public Coll(String name, Class<E> entityClass)
	{
		this.name = name;
		this.entityClass = entityClass;
	}
	
	// -------------------------------------------- //
	// ACTIVE
	// -------------------------------------------- //
	
	/**
	 * True: loads every stored entity. False: saves every entity and forgets them.
	 */
	public void setActive(boolean active)
	{
		if (active)
		{
			this.loadAll();
			this.active = true;
		}
		else
		{
			if (!this.active) return;
			this.saveAll();
			for (E entity : this.id2entity.values()) entity.detach();
			this.id2entity.clear();
			this.active = false;
		}
	}
	
	// -------------------------------------------- //
	// FOLDER
	// -------------------------------------------- //
	
	public File getFolder()
	{
		File server = Bukkit.getWorldContainer();
		if (server == null) server = new File(".");
		return new File(new File(server, "mstore"), this.name);
	}
	
	public File getFile(String id)
	{
		return new File(this.getFolder(), id + ".json");
	}
	
	// -------------------------------------------- //
	// ID
	// -------------------------------------------- //
	
	/**
	 * The id for an object id: a String as it is, an entity's id; else null.
	 */
	public String fixId(Object oid)
	{
		if (oid == null) return null;
		if (oid instanceof String) return (String) oid;
		if (oid instanceof Entity) return ((Entity<?>) oid).getId();
		return null;
	}
	
	/**
	 * Whether get(oid) creates missing entities.
	 */
	public boolean isCreative()
	{
		return false;
	}
	
	// -------------------------------------------- //
	// GET
	// -------------------------------------------- //
	
	public E get(Object oid)
	{
		return this.get(oid, this.isCreative());
	}
	
	public E get(Object oid, boolean creative)
	{
		String id = this.fixId(oid);
		if (id == null) return null;
		E ret = this.id2entity.get(id);
		if (ret != null || !creative) return ret;
		return this.create(id);
	}
	
	protected boolean hasId(String id)
	{
		return this.id2entity.containsKey(id);
	}
	
	public Collection<E> getAll()
	{
		return new ArrayList<>(this.id2entity.values());
	}
	
	public E create(String id)
	{
		E entity;
		try
		{
			java.lang.reflect.Constructor<E> constructor = this.entityClass.getDeclaredConstructor();
			constructor.setAccessible(true);
			entity = constructor.newInstance();
		}
		catch (ReflectiveOperationException e)
		{
			throw new IllegalStateException("Could not create " + this.entityClass.getName(), e);
		}
		this.attach(entity, id);
		if (!entity.isDefault()) this.save(entity);
		return entity;
	}
	
	public void attach(E entity, String id)
	{
		entity.attach(this, id);
		this.id2entity.put(id, entity);
	}
	
	// -------------------------------------------- //
	// LOAD
	// -------------------------------------------- //
	
	public void loadAll()
	{
		File[] files = this.getFolder().listFiles((dir, file) -> file.endsWith(".json"));
		if (files == null) return;
		java.util.Arrays.sort(files);
		for (File file : files)
		{
			String id = file.getName().substring(0, file.getName().length() - ".json".length());
			this.load(id);
		}
	}
	
	/**
	 * Reads the stored entity; an entity already here takes its stored fields through load(E).
	 */
	public E load(String id)
	{
		File file = this.getFile(id);
		if (!file.isFile()) return this.id2entity.get(id);
		E loaded;
		try
		{
			String json = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
			loaded = GSON.fromJson(json, this.entityClass);
		}
		catch (IOException | JsonParseException e)
		{
			LOGGER.log(Level.SEVERE, "Could not read " + file + ": " + e.getMessage());
			return this.id2entity.get(id);
		}
		if (loaded == null) return this.id2entity.get(id);
		E entity = this.id2entity.get(id);
		if (entity == null)
		{
			this.attach(loaded, id);
			return loaded;
		}
		entity.load(loaded);
		return entity;
	}
	
	// -------------------------------------------- //
	// SAVE
	// -------------------------------------------- //
	
	/**
	 * Writes the entity, or removes its file when it is default.
	 */
	public void save(E entity)
	{
		String id = entity.getId();
		if (id == null) return;
		File file = this.getFile(id);
		if (entity.isDefault())
		{
			if (file.exists() && !file.delete()) LOGGER.warning("Could not delete " + file);
			return;
		}
		try
		{
			String json = GSON.toJson(entity, this.entityClass);
			File folder = this.getFolder();
			folder.mkdirs();
			File temp = new File(folder, id + ".json.tmp");
			Files.write(temp.toPath(), json.getBytes(StandardCharsets.UTF_8));
			Files.move(temp.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
		}
		catch (IOException e)
		{
			LOGGER.log(Level.SEVERE, "Could not save " + file + ": " + e.getMessage());
		}
	}
	
	public void saveAll()
	{
		for (E entity : this.getAll()) this.save(entity);
	}
}
