package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

// Stand-in for Bukkit's plugin manager: it loads the plugin that plugin.yml names and calls the
// listeners' @EventHandler methods with each event they take.
public class PluginManager {

    private final Map<String, Plugin> plugins = new HashMap<>();
    private final List<Listener> listeners = new ArrayList<>();

    public Plugin getPlugin(String name){
        return plugins.get(name);
    }

    public void registerEvents(Listener listener, Plugin plugin){
        listeners.add(listener);
    }

    public Plugin loadPlugin() throws Exception{
        // Properties reads plugin.yml's plain "key: value" lines as they are.
        Properties yml = new Properties();
        yml.load(getClass().getResourceAsStream("/plugin.yml"));
        Plugin plugin = (Plugin) Class.forName(yml.getProperty("main")).newInstance();
        plugins.put(yml.getProperty("name"), plugin);
        return plugin;
    }

    public void callEvent(Object event) throws Exception{
        for (Listener listener : listeners){
            for (Method method : listener.getClass().getMethods()){
                if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)){
                    method.invoke(listener, event);
                }
            }
        }
    }
}
