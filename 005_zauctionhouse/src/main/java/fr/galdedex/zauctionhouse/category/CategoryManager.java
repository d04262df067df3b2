/*
 * Builds, once in the constructor, a map from each Category to the Materials belonging to it. It
 * takes one of two paths chosen by ItemDecoder.isNewVersion(): a scan of the Material enum, or a
 * table of legacy numeric ids. The is* methods then answer by list membership. MISCELLANEAOUS is
 * never filled; it instead means "in none of the other four lists". Every Category key ends up
 * present, so the get() calls in the lookups do not return null.
 */
package fr.galdedex.zauctionhouse.category;

import fr.galdedex.zauctionhouse.zcore.utils.ItemDecoder;
import fr.galdedex.zauctionhouse.zcore.utils.ZUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Material;

public class CategoryManager extends ZUtils {

	/**
	 * Written only during construction, and after either register method it holds an entry for
	 * every Category.
	 */
	private Map<Category, List<Material>> idCategories = new HashMap<>();
	
	public CategoryManager() {
		
		// Only one register method runs, so entries from the two paths never mix in the map.
		if (ItemDecoder.isNewVersion())
			registerNewId();
		else
			registerId();
		
	}
	
	/**
	 * On this path BLOCKS is every Material whose isBlock() is true. TOOLS holds the sixteen
	 * stone-to-diamond axes, shovels, hoes and pickaxes, and POTIONS is a fixed list. WEAPONS is
	 * left empty, so isIdWeapons is false here and such items count as miscellaneous.
	 */
	private void registerNewId() {
		List<Material> idBlocks = new ArrayList<>();
		for ( Material material : Material.values() )
			if ( material.isBlock() )
				idBlocks.add(material);
		this.idCategories.put(Category.BLOCKS, idBlocks);
		
		List<Material> idTools = new ArrayList<>();
		idTools.add(Material.STONE_AXE);
		idTools.add(Material.STONE_SHOVEL);
		idTools.add(Material.STONE_HOE);
		idTools.add(Material.STONE_PICKAXE);
		
		idTools.add(Material.IRON_AXE);
		idTools.add(Material.IRON_SHOVEL);
		idTools.add(Material.IRON_HOE);
		idTools.add(Material.IRON_PICKAXE);
		
		idTools.add(Material.GOLDEN_AXE);
		idTools.add(Material.GOLDEN_SHOVEL);
		idTools.add(Material.GOLDEN_HOE);
		idTools.add(Material.GOLDEN_PICKAXE);
		
		idTools.add(Material.DIAMOND_AXE);
		idTools.add(Material.DIAMOND_SHOVEL);
		idTools.add(Material.DIAMOND_HOE);
		idTools.add(Material.DIAMOND_PICKAXE);
		this.idCategories.put(Category.TOOLS, idTools);
		
		// BREWING_STAND and CAULDRON are blocks too, so they sit in both BLOCKS and POTIONS.
		List<Material> idPotions = new ArrayList<>();

	    idPotions.add(Material.BLAZE_ROD);
	    idPotions.add(Material.GHAST_TEAR);
	    idPotions.add(Material.NETHER_STAR);
	    idPotions.add(Material.GLASS_BOTTLE);
	    idPotions.add(Material.POTION);
	    idPotions.add(Material.LINGERING_POTION);
	    idPotions.add(Material.SPLASH_POTION);
	    idPotions.add(Material.SPIDER_EYE);
	    idPotions.add(Material.FERMENTED_SPIDER_EYE);
	    idPotions.add(Material.BLAZE_POWDER);
	    idPotions.add(Material.MAGMA_CREAM);
	    idPotions.add(Material.BREWING_STAND);
	    idPotions.add(Material.CAULDRON);
	    idPotions.add(Material.GLISTERING_MELON_SLICE);
    	this.idCategories.put(Category.POTIONS, idPotions);

		// Gives WEAPONS and MISCELLANEAOUS empty lists so lookups never hit a null. putIfAbsent
		// leaves the lists stored above untouched.
		for ( Category cat : Category.values() )
			idCategories.putIfAbsent(cat, new ArrayList<>());
		
	}

	/**
	 * Same map, built from numeric ids passed to the inherited getMaterial. Here all four
	 * non-miscellaneous categories are filled.
	 */
	private void registerId() {
		
		List<Material> idBlocks = new ArrayList<>();
		
		// Stops when materialId reaches 256, so ids 1 through 255 are added (255 entries), before
		// the five single ids below.
		for (int materialId = 1; materialId != 256; materialId++)
			idBlocks.add(getMaterial(materialId));
		
		idBlocks.add(getMaterial(427));
		idBlocks.add(getMaterial(428));
		idBlocks.add(getMaterial(429));
		idBlocks.add(getMaterial(430));
		idBlocks.add(getMaterial(324));

		
		this.idCategories.put(Category.BLOCKS, idBlocks);
		
		List<Material> idWeapons = new ArrayList<>();
		
		idWeapons.add(getMaterial(259));
		idWeapons.add(getMaterial(261));
		idWeapons.add(getMaterial(262));
		idWeapons.add(getMaterial(267));
		idWeapons.add(getMaterial(268));
		idWeapons.add(getMaterial(272));
		idWeapons.add(getMaterial(276));
		idWeapons.add(getMaterial(283));
		
		idWeapons.add(getMaterial(417));
		idWeapons.add(getMaterial(418));
		idWeapons.add(getMaterial(419));
		
		// Adds ids 298 through 317, twenty entries, after the eleven single ids above.
		for (int materialId = 298; materialId != 318; materialId++)
			idWeapons.add(getMaterial(materialId));
		
		this.idCategories.put(Category.WEAPONS, idWeapons);
		
		List<Material> idTools = new ArrayList<>();
		
		idTools.add(getMaterial(256));
		idTools.add(getMaterial(257));
		idTools.add(getMaterial(258));
		
		idTools.add(getMaterial(269));
		idTools.add(getMaterial(270));
		idTools.add(getMaterial(271));
		
		idTools.add(getMaterial(273));
		idTools.add(getMaterial(274));
		idTools.add(getMaterial(275));
		
		idTools.add(getMaterial(277));
		idTools.add(getMaterial(278));
		idTools.add(getMaterial(279));
		
		idTools.add(getMaterial(284));
		idTools.add(getMaterial(285));
		idTools.add(getMaterial(286));
		
		idTools.add(getMaterial(290));
		idTools.add(getMaterial(291));
		idTools.add(getMaterial(292));
		idTools.add(getMaterial(293));
		idTools.add(getMaterial(294));
		
		idTools.add(getMaterial(346));
		
		idTools.add(getMaterial(398));
		
		idTools.add(getMaterial(420));
		
		this.idCategories.put(Category.TOOLS, idTools);
		
		List<Material> idPotions = new ArrayList<>();

		idPotions.add(getMaterial(369));
		idPotions.add(getMaterial(370));
		
		// Adds ids 372 through 382, eleven entries, following 369 and 370.
		for (int materialId = 372; materialId != 383; materialId++)
			idPotions.add(getMaterial(materialId));
		
		this.idCategories.put(Category.POTIONS, idPotions);
		
		// Fills only MISCELLANEAOUS, because the other four were all stored above.
		for ( Category cat : Category.values() )
			idCategories.putIfAbsent(cat, new ArrayList<>());

	}

	/**
	 * contains does a linear scan of the list using equals, so the cost grows with list size.
	 * BLOCKS is the longest list.
	 */
	public boolean isIdBlocks(Material id) {
		return this.idCategories.get(Category.BLOCKS).contains(id);
	}

	public boolean isIdWeapons(Material id) {
		return this.idCategories.get(Category.WEAPONS).contains(id);
	}

	public boolean isIdTools(Material id) {
		return this.idCategories.get(Category.TOOLS).contains(id);
	}

	public boolean isIdPotions(Material id) {
		return this.idCategories.get(Category.POTIONS).contains(id);
	}

	/**
	 * MISCELLANEAOUS is worked out rather than looked up, because its stored list is always empty.
	 * Every other category is answered from its own list.
	 */
	public boolean isIdCategory(Category category, Material id) {
		if ( category.equals(Category.MISCELLANEAOUS))
			return isIdMiscellaneaous(id);
		return idCategories.get(category).contains(id);
	}
	
	/**
	 * True only when id is in none of the four lists. For example, on the newer path DIAMOND_SWORD
	 * is not a block, tool or potion, and WEAPONS is empty there, so it returns true.
	 */
	public boolean isIdMiscellaneaous(Material id) {
		if ( !isIdBlocks(id) && !isIdPotions(id) && !isIdTools(id) && !isIdWeapons(id) )
			return true;
		return false;
	}
	
	public final String USER = "0000";
	
}
