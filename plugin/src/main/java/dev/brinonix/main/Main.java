/*
 * Adds shaped crafting recipes when the plugin is enabled, each gated by its own
 * Config.<Item>.Enable string, then removes them all by result type if Config.CraftAllItems.Enable
 * is not "true". onEnable also writes config.yml on first run, registers listeners, prints a
 * banner and runs an update check that disables the plugin on any exception. The /recipes command
 * reloads the config, or turns crafting off by saving CraftAllItems as "false" and removing the
 * recipes at once. takeIngredients and getMessages are public helpers not called within this
 * class, and messages are loaded lazily into a cached field. A block-break handler turns the block
 * to air and puts its old state back after a delay.
 */
package dev.brinonix.main;

import java.io.File;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import dev.brinonix.events.DragonEgg;
import dev.brinonix.events.EnderPortal;
import dev.brinonix.events.HorseDiamond;
import dev.brinonix.events.HorseGold;
import dev.brinonix.events.IronHorse;
import dev.brinonix.events.MobSpawner;
import dev.brinonix.events.NameTags;
import dev.brinonix.events.Record10;
import dev.brinonix.events.XpBottles;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockState;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.Recipe;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener{
	/**
	 * Filled in by registerConfig with the path of config.yml inside the data folder.
	 */
	public String rutaConfig;
	/**
	 * Cache for getMessages: null until the first call, then kept, so /recipes reload does not
	 * pick up edits to messages.yml.
	 */
	private FileConfiguration messages;
	@Override
	public void onEnable(){
		
		// All recipe methods run before the CraftAllItems check, so that check can take away what
		// they added; calling unregisterRecipes first would leave them all in place.
		recipeSaddle(getConfig());
		registerConfig();
		recipeEnderPortal(getConfig());
		recipeArmor(getConfig());
		recipeArmorDiamond(getConfig());
		recipeArmorgold(getConfig());
		recipeNameTag(getConfig());
		recipeXpBottle(getConfig());
		EnderDragonEgg(getConfig());
		VillagerEgg(getConfig());
		PigEgg(getConfig());
		Spawner(getConfig());
		recipeFuego(getConfig());
		// A disabled Config.CraftAllItems takes back every recipe added above.
		if (!getConfig().getString("Config.CraftAllItems.Enable").equals("true")) {
			unregisterRecipes();
		}
		// Listeners: Join, the craft listeners of dev.brinonix.events, and this class itself for onExplote.
		registarEvents();
		Bukkit.getServer().getPluginManager().registerEvents(this, this); 
		Bukkit.getConsoleSender().sendMessage("");
		Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', "&8d8b   db d8888b."));
		Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', "&8888o  88 88   8D "));
		Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', "&888V8o 88 88oobY      &aNew Recipes &7v1.3"));
		Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', "&888 V8o88 88 8b             &bby DevAuthor"));
		Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', "&888  V888 88  88."));
		Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', "&8VP   V8P 88   YD "));
		Bukkit.getConsoleSender().sendMessage("");
		
				try{
				Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', "&8[&b&lN&7&lR&8] &aChecking for updates..."));
				   /*
				    * Starts the Update-Checker.
				    */
				   
				   UpdateChecker updater = new UpdateChecker(this, 72443);
				   
				   // The boolean from checkForUpdates only selects which of the two console lines
				   // is printed.
				   if(updater.checkForUpdates()){
					   Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', "&8[&b&lN&7&lR&8] &aUpdate Found Download it at &7https://plugins.example/resources/newrecipes/updates"));
					}else{
					
						 Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', "&8[&b&lN&7&lR&8] &cNo Found More Updates Thanks for using"));
						
					}
		 
		     }catch (Exception e){
					Bukkit.getConsoleSender().sendMessage(
						    ChatColor.RED
						    + "Could not proceed update-checking, plugin disabled!");
						// Reached for any exception while building or running the checker, and it
						// disables the whole plugin even though recipes and listeners were already
						// set up above.
						Bukkit.getPluginManager().disablePlugin(this);
		       
		     }
		
	}
	/**
	 * Each listener gets this Main so it can reach the config and helpers. It is called once from
	 * onEnable; a second call would register another copy of every listener, so each handler would
	 * fire twice.
	 */
	public void registarEvents(){
		
		PluginManager pm = getServer().getPluginManager();
		pm.registerEvents(new Join(this), this);
		pm.registerEvents(new DragonEgg(this), this);
		pm.registerEvents(new EnderPortal(this), this);
		pm.registerEvents(new HorseDiamond(this), this);
		pm.registerEvents(new HorseGold(this), this);
		pm.registerEvents(new IronHorse(this), this);
		pm.registerEvents(new MobSpawner(this), this);
		pm.registerEvents(new NameTags(this), this);
		pm.registerEvents(new Record10(this), this);
		pm.registerEvents(new XpBottles(this), this);
	}
	
	/**
	 * Adds the saddle recipe only when the value reads exactly "true". The recipe is three leather
	 * on top, sticks below, and an iron ingot in the bottom centre.
	 */
	private void recipeSaddle(FileConfiguration config) {
		String path= "Config.Saddle.Enable";//path Enable
		       if(config.getString(path).equals("true"))
		{
		
	        ItemStack Saddle = new ItemStack(Material.SADDLE);
	        ShapedRecipe recipe = new ShapedRecipe(Saddle);
	 
	        recipe.shape(new String[]{"LLL", "SSS", "SIS"});
	 
	       recipe.setIngredient('L', Material.LEATHER);
	       recipe.setIngredient('S', Material.STICK);
	       recipe.setIngredient('I', Material.IRON_INGOT);
	       
	 getServer().addRecipe(recipe);
	}
	                       }   
	
	/**
	 * A letter in the shape that never gets setIngredient, like A here, stands for an empty cell,
	 * so the two top corners must stay empty beside the eye of ender.
	 */
	private void recipeEnderPortal(FileConfiguration config) {
		   String path= "Config.EnderPortal.Enable";//path Enable
		       if(config.getString(path).equals("true"))
		{
		
	        ItemStack portal = new ItemStack(Material.ENDER_PORTAL_FRAME);
	        ShapedRecipe recipe = new ShapedRecipe(portal);
	 
	        recipe.shape(new String[]{"A1A", "232", "333"});
	 
	        recipe.setIngredient('1', Material.EYE_OF_ENDER);
	        recipe.setIngredient('2', Material.DIAMOND_BLOCK);
	        recipe.setIngredient('3', Material.OBSIDIAN);

	        getServer().addRecipe(recipe);
	}
	       
	}
	
	//THIS FOR HORSE ARMOR
	private void recipeArmor(FileConfiguration config) {//Iron
		  // Shape 1AA/131/111 puts iron on the whole bottom row, both sides and the top-left, with
		  // carpet in the centre and the top-right two cells empty.
		  String path= "Config.HorseArmors.IRON-ARMOR.Enable";//path Enable
	       if(config.getString(path).equals("true"))
	{
		
        ItemStack armor = new ItemStack(Material.IRON_BARDING);
        ShapedRecipe recipe = new ShapedRecipe(armor);
 
        recipe.shape(new String[]{"1AA", "131", "111"});
 
        recipe.setIngredient('1', Material.IRON_INGOT);
        // The third argument is a data value, so only carpet with data 8 fits the centre; the
        // diamond and gold versions ask for 9 and 4.
        recipe.setIngredient('3', Material.CARPET,8);

        getServer().addRecipe(recipe);
}
       
}
	/**
	 * Uses the same layout as the iron armor, with diamonds around carpet of data 9.
	 */
	private void recipeArmorDiamond(FileConfiguration config) {//Diamond
		  String path= "Config.HorseArmors.DIAMOND-ARMOR.Enable";//path Enable
	       if(config.getString(path).equals("true"))
	{
		
        ItemStack armor = new ItemStack(Material.DIAMOND_BARDING);
        ShapedRecipe recipe = new ShapedRecipe(armor);
 
        recipe.shape(new String[]{"1AA", "131", "111"});
 
        recipe.setIngredient('1', Material.DIAMOND);
        recipe.setIngredient('3', Material.CARPET,9);

        getServer().addRecipe(recipe);
}
       
}
	/**
	 * Uses the same layout again, with gold ingots and carpet of data 4.
	 */
	private void recipeArmorgold(FileConfiguration config) {//Gold
		  String path= "Config.HorseArmors.GOLD-ARMOR.Enable";//path Enable
	       if(config.getString(path).equals("true"))
	{
		
        ItemStack armor = new ItemStack(Material.GOLD_BARDING);
        ShapedRecipe recipe = new ShapedRecipe(armor);
 
        recipe.shape(new String[]{"1AA", "131", "111"});
 
        recipe.setIngredient('1', Material.GOLD_INGOT);
        recipe.setIngredient('3', Material.CARPET,4);

        getServer().addRecipe(recipe);
}
       
}
	//ANIMALS TAGS (NameTags)//
	
	private void recipeNameTag(FileConfiguration config) {
		String path= "Config.NameTags.Enable";//path Enable
		       if(config.getString(path).equals("true"))
		{
		
	        ItemStack nameTag = new ItemStack(Material.NAME_TAG);
	        ShapedRecipe recipe = new ShapedRecipe(nameTag);
	 
	        // String fills the diagonal from the top-left, paper sits next to it, iron is at the
	        // top-right, and A leaves two cells empty.
	        recipe.shape(new String[]{"123", "A12", "1A1"});
	 
	        recipe.setIngredient('1', Material.STRING);
	        recipe.setIngredient('2', Material.PAPER);
	        recipe.setIngredient('3', Material.IRON_INGOT);

	        getServer().addRecipe(recipe);
	}
	       
	}
	private void recipeXpBottle(FileConfiguration config) {
		String path= "Config.XpBottles.Enable";//path Enable
		       if(config.getString(path).equals("true"))
		{
		
	        // Each craft yields a stack of two bottles. The middle row is iron, glass bottle,
	        // redstone, and the A rows above and below stay empty.
	        ItemStack bottles = new ItemStack(Material.EXP_BOTTLE,2);
	        ShapedRecipe recipe = new ShapedRecipe(bottles);
	 
	        recipe.shape(new String[]{"AAA", "312", "AAA"});
	 
	        recipe.setIngredient('1', Material.GLASS_BOTTLE);
	        recipe.setIngredient('2', Material.REDSTONE);
	        recipe.setIngredient('3', Material.IRON_INGOT);

	        getServer().addRecipe(recipe);
	}
	       
	}
	
	private void EnderDragonEgg(FileConfiguration config) {
		String path= "Config.DragonEgg.Enable";//path Enable
		       if(config.getString(path).equals("true"))
		{
		
	        ItemStack egg = new ItemStack(Material.DRAGON_EGG);
	        ShapedRecipe recipe = new ShapedRecipe(egg);
	 
	        recipe.shape(new String[]{"141", "343", "232"});
	 
	        recipe.setIngredient('1', Material.DIAMOND_BLOCK);
	        recipe.setIngredient('2', Material.NETHER_STAR);
	        recipe.setIngredient('3', Material.OBSIDIAN);
	        // Only a skull item with data value 1 matches the centre cell, which is ringed by
	        // diamond blocks, obsidian and two nether stars.
	        recipe.setIngredient('4', Material.SKULL_ITEM,1);

	        getServer().addRecipe(recipe);
	}
	       
	}
	private void VillagerEgg(FileConfiguration config) {
		String path= "Config.VillagerEgg.Enable";//path Enable
		       if(config.getString(path).equals("true"))
		{
		
	        // The result is built from a numeric item id plus a short data value instead of a
	        // Material. PigEgg uses the same id with data 90 and the same 1-3-4 middle row.
	        ItemStack egg = new ItemStack(383,1,(short)120);
	        ShapedRecipe recipe = new ShapedRecipe(egg);
	 
	        recipe.shape(new String[]{"AAA", "134", "AAA"});
	 
	        recipe.setIngredient('1', Material.EMERALD);
	        recipe.setIngredient('3', Material.HAY_BLOCK);
	        recipe.setIngredient('4', Material.NETHER_STAR);

	        getServer().addRecipe(recipe);
	}
	       
	}
	/**
	 * Differs from VillagerEgg only in the data value of the result and in its carrot and saddle
	 * ingredients.
	 */
	private void PigEgg(FileConfiguration config) {
		String path= "Config.PigEgg.Enable";//path Enable
		       if(config.getString(path).equals("true"))
		{
		
	        ItemStack egg = new ItemStack(383,1,(short)90);
	        ShapedRecipe recipe = new ShapedRecipe(egg);
	 
	        recipe.shape(new String[]{"AAA", "134", "AAA"});
	 
	        recipe.setIngredient('1', Material.CARROT_ITEM);
	        recipe.setIngredient('3', Material.SADDLE);
	        recipe.setIngredient('4', Material.NETHER_STAR);

	        getServer().addRecipe(recipe);
	}
	       
	}
	private void Spawner(FileConfiguration config) {
		String path= "Config.MobSpawner.Enable";//path Enable
		       if(config.getString(path).equals("true"))
		{
		
	        ItemStack spawner = new ItemStack(Material.MOB_SPAWNER);
	        ShapedRecipe recipe = new ShapedRecipe(spawner);
	 
	        // Iron fence fills the top and bottom rows, with a nether star between two diamond
	        // blocks in the middle.
	        recipe.shape(new String[]{"111", "343", "111"});
	 
	        recipe.setIngredient('1', Material.IRON_FENCE);
	        recipe.setIngredient('3', Material.DIAMOND_BLOCK);
	        recipe.setIngredient('4', Material.NETHER_STAR);

	        getServer().addRecipe(recipe);
	}
	       
	}
	private void recipeFuego(FileConfiguration config) {
		String path1= "Config.Record10.Enable";//path Enable
		       if(config.getString(path1).equals("true"))
		{
		
	        ItemStack record = new ItemStack(Material.RECORD_10);
	        ShapedRecipe recipe = new ShapedRecipe(record);
	 
	        // The character 5 never gets an ingredient, so the top and bottom rows stay empty
	        // around emerald, coal block and note block.
	        recipe.shape(new String[]{"555", "312", "555"});
	 
	        recipe.setIngredient('1', Material.EMERALD);
	        recipe.setIngredient('2', Material.COAL_BLOCK);
	        recipe.setIngredient('3', Material.NOTE_BLOCK);

	        getServer().addRecipe(recipe);
	}
	       
	}
	
	/**
	 * The permission recipes.reload gates every subcommand, help included. No argument sends
	 * Messages.NoFoundCommand, and an unknown argument falls through to false, which Bukkit
	 * answers with the command's usage text.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (cmd.getName().equalsIgnoreCase("recipes"))
        {
        	if (!sender.hasPermission("recipes.reload")) {
        		sender.sendMessage("§8[§e*§8] §cNo Tienes Permisos");
        		Player p=(Player)sender;
        		p.sendTitle("§4§LERROR.", "§cNo Tienes Permisos");
        		return true;
        	}
        	if (args.length == 0) {
        		FileConfiguration config=getConfig();
        		sender.sendMessage(ChatColor.translateAlternateColorCodes('&',( config.getString("Messages.NoFoundCommand"))));
        		 
        		 return true; 
        		 
        		}
        	
        	 	FileConfiguration config=getConfig();
            if (args[0].equalsIgnoreCase("reload")){
                
                // The message is read before reloadConfig, so a freshly edited Messages.Reload
                // only shows on the following reload.
                sender.sendMessage(ChatColor.translateAlternateColorCodes('&', (config.getString("Messages.Reload"))));
                
                reloadConfig();
                
                // Writes the values that were just reloaded back to config.yml.
                saveConfig();
                
                // Titles only exist for players; the console just gets the message
                if (sender instanceof Player) {
                    Player p=(Player)sender;
                    p.sendTitle("§a§LRECARGADO", "§7v1.0.1");
                }
                		
                return true;
            }else if(args[0].equalsIgnoreCase("disable")){
            	sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8[&e*&8] &cCrafteos Desactivados "));
                String path= "Config.CraftAllItems.Enable";
                // Stored as the string "false", so the string comparison in onEnable sends every
                // later start into unregisterRecipes as well. The per-item Enable flags are left
                // as they were.
                config.set(path, "false");
            saveConfig();
                // Takes the recipes away right now instead of waiting for the next start.
                unregisterRecipes();
                return true;
               
            }else if(args[0].equalsIgnoreCase("help")){
            	sender.sendMessage(ChatColor.translateAlternateColorCodes('&',""));
            	sender.sendMessage(ChatColor.translateAlternateColorCodes('&',"       &3New&7Recipes &av1.4"));
            	sender.sendMessage(ChatColor.translateAlternateColorCodes('&',""));
            	sender.sendMessage(ChatColor.translateAlternateColorCodes('&',"&e&lCommands:"));
            	sender.sendMessage(ChatColor.translateAlternateColorCodes('&',"&8- &7/recipes help"));
            	sender.sendMessage(ChatColor.translateAlternateColorCodes('&',"&8- &7/recipes reload"));
            	sender.sendMessage(ChatColor.translateAlternateColorCodes('&',""));     	
                return true;
            }
          
        }  
        return false;
}
	
	 // Removes the recipes this plugin adds; the game has no recipe of its own for these items.
	 private void unregisterRecipes(){
			
			// Recipes are matched by result type only, so any other server recipe whose result has
			// one of these types is removed too.
			List<Material> results = Arrays.asList(Material.SADDLE, Material.ENDER_PORTAL_FRAME, Material.IRON_BARDING,
					Material.DIAMOND_BARDING, Material.GOLD_BARDING, Material.NAME_TAG, Material.EXP_BOTTLE,
					Material.DRAGON_EGG, Material.MONSTER_EGG, Material.MOB_SPAWNER, Material.RECORD_10);
			// Removal goes through the iterator's own remove, so the recipe list is not changed
			// behind the loop.
			for (Iterator<Recipe> it = getServer().recipeIterator(); it.hasNext();) {
				if (results.contains(it.next().getResult().getType())) {
					it.remove();
				}
			}
		}
	
	 // Takes the result and one item of each ingredient stack from a crafting grid; the rest stays in it.
	 public void takeIngredients(Inventory grid){
			
			// Slot 0 of a crafting inventory is the result cell, and the loop starts at 1 for the
			// grid. For example, a stack of 3 iron becomes 2, while a stack of 1 is set to null so
			// that no zero-sized stack is left behind.
			grid.setItem(0, null);
			for (int i = 1; i < grid.getSize(); i++) {
				ItemStack slot = grid.getItem(i);
				if (slot != null) {
					slot.setAmount(slot.getAmount() - 1);
					grid.setItem(i, slot.getAmount() > 0 ? slot : null);
				}
			}
		}
	
	 // messages.yml of the data folder, written from the bundled one when absent, loaded once.
	 public FileConfiguration getMessages(){
			
			if (messages == null) {
				File file = new File(getDataFolder(), "messages.yml");
				if (!file.exists()) {
					// Reached only when the file is missing; false means an existing messages.yml
					// is never overwritten.
					saveResource("messages.yml", false);
				}
				// Each later call returns this same object until the plugin is reloaded by the
				// server.
				messages = YamlConfiguration.loadConfiguration(file);
			}
			return messages;
		}
	
	 public void registerConfig(){
			
			// Copy defaults when no config exists yet.
			File config = new File(getDataFolder(), "config.yml");
			// Only records the path; onEnable calls this after recipeSaddle has already read
			// getConfig.
			rutaConfig = config.getPath();
			if (!config.exists()) {
				// copyDefaults(true) followed by saveConfig writes the bundled defaults to disk.
				// An existing file is left alone here, and keys missing from it are not added.
				this.getConfig().options().copyDefaults(true);
				saveConfig();
			}

		}
	
	//EVENTS//
	// Broken blocks are restored after a short delay
	@EventHandler
	public void onExplote(BlockBreakEvent e){
	    Block b = e.getBlock();
	    // The state is captured before setType(AIR), so it still holds the original type and data.
	    // update(true, false) later forces that type back without applying physics.
	    final BlockState state = e.getBlock().getState();
	    b.setType(Material.AIR);
	    // The delay is in server ticks: 20 for most blocks and 21 for sand or gravel, so those two
	    // come back one tick later.
	    int delay =20;
	    if(state.getType() == Material.SAND || state.getType() == Material.GRAVEL){
	        delay++;
	    }
	    Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(this, new Runnable(){
	        public void run(){
	            state.update(true, false);
	        }
	    }
	    ,delay);
	}
	
}
