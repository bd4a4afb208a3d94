package dev.brinonix.main;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class UpdateChecker {
	
	   /**
	    * Asks the update server (update-url in the config) for the newest version of a resource.
	    * 
	    * @param plugin
	    *            Passing this plugin
	    * @param resourceId
	    *            The resource asked for
	    */
	
	   private Main plugin;
	   private int resourceId;
	   public UpdateChecker(Main plugin, int resourceId){
		   
		   this.plugin=plugin;
		   this.resourceId=resourceId;
	   }
	   
	   // True when the first line of the reply is a newer version than this plugin's; any
	   // failure is thrown to the caller.
	   public boolean checkForUpdates() throws Exception{
		   
		   URL url = new URL(plugin.getConfig().getString("update-url") + resourceId);
		   try (BufferedReader reader = new BufferedReader(new InputStreamReader(url.openStream(), StandardCharsets.UTF_8))) {
			   String[] latest = reader.readLine().trim().split("\\.");
			   String[] current = plugin.getDescription().getVersion().trim().split("\\.");
			   // Dot-separated numbers compared in order; a missing part counts as 0.
			   for (int i = 0; i < Math.max(latest.length, current.length); i++) {
				   int newer = i < latest.length ? Integer.parseInt(latest[i]) : 0;
				   int own = i < current.length ? Integer.parseInt(current[i]) : 0;
				   if (newer != own) {
					   return newer > own;
				   }
			   }
			   return false;
		   }
	   }
}
