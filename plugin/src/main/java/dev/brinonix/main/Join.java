/*
 * Listens for player joins and, when the config key update-check is true and the joining player
 * holds mypermission, tells that player a check is running and runs UpdateChecker. Any exception
 * during the check disables the whole plugin.
 */
package dev.brinonix.main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class Join implements Listener{
	
	  
	   /**
	    * UpdateCheck in JoinEvent
	    * 
	    * @param plugin
	    *            Passing this plugin
	    */
	  
	   private Main plugin;
	   public Join(Main plugin){
			
			// The stored plugin supplies the config that is read on every join, and it is also the
			// plugin disabled on failure.
			this.plugin=plugin;
		}
	   
	   @EventHandler
	   public void pJoin(PlayerJoinEvent e){
		   
		   Player p=e.getPlayer();
		 
	   
		   if (plugin.getConfig().getBoolean("update-check")) {
				
				if (p.hasPermission("mypermission")) {
					
					try {
						p.sendMessage("Checking for updates (MyPlugin)...");
						UpdateChecker updater = new UpdateChecker(this.plugin, 72443);
						updater.checkForUpdates();
					} catch (Exception e1) {
						Bukkit.getConsoleSender().sendMessage(
							    ChatColor.RED
							    + "Could not proceed update-checking, plugin disabled!");
							Bukkit.getPluginManager().disablePlugin(plugin);
						 
					}

				}	
			}	   
			
	}  
}
