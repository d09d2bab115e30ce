/*
 * Loads the metrics settings from a properties file, writing one with defaults on first start, and
 * once started posts the plugin name, version and online player count to the configured URL on a
 * background timer. The constructor must run before start, because each timer run reads report-url
 * from the loaded settings.
 */
package at.mitarex.motdmods.functions;

import at.mitarex.motdmods.references.Metadata;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Properties;
import java.util.Timer;
import java.util.TimerTask;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

// Reports the plugin and the server every ten minutes, unless the owner opted out in the settings.
public class Metrics {

    private Properties settings = new Properties();

    public Metrics(Plugin plugin) throws IOException{
        // Relative path, so it resolves against the server's working directory.
        File file = new File("plugins/PluginMetrics/config.properties");
        if (file.exists()){
            try (FileInputStream in = new FileInputStream(file)){
                settings.load(in);
            }
        }else{
            // First start: write the defaults for the owner to change
            file.getParentFile().mkdirs();
            // Reporting is on by default.
            settings.setProperty("opt-out", "false");
            settings.setProperty("report-url", "http://127.0.0.1:8080/report");
            try (FileOutputStream out = new FileOutputStream(file)){
                settings.store(out, null);
            }
        }
    }

    public boolean isOptOut(){
        // Boolean.parseBoolean is true only for "true" in any case, so a missing key or other text
        // counts as not opted out.
        return Boolean.parseBoolean(settings.getProperty("opt-out"));
    }

    /**
     * The first report runs at once (delay 0), then every 600000 ms.
     */
    public void start(){
        // A daemon timer never keeps the server from stopping
        new Timer(true).scheduleAtFixedRate(new TimerTask(){
            public void run(){
                try{
                    // Spaces encode as "+", so name "Motd Mods", version "1.0", build "REV A" and
                    // two players give "plugin=Motd+Mods&version=1.0+REV+A&players=2".
                    String data = "plugin=" + URLEncoder.encode(Metadata.name, "UTF-8") + "&version="
                            + URLEncoder.encode(Metadata.version + " " + Metadata.build, "UTF-8")
                            + "&players=" + Bukkit.getServer().getOnlinePlayers().length;
                    HttpURLConnection connection = (HttpURLConnection) new URL(settings.getProperty("report-url")).openConnection();
                    connection.setRequestMethod("POST");
                    connection.setDoOutput(true);
                    connection.getOutputStream().write(data.getBytes("UTF-8"));
                    // Any status but 200 becomes an IOException, so it is logged by the same
                    // warning as connection errors.
                    if (connection.getResponseCode() != 200){
                        throw new IOException("HTTP " + connection.getResponseCode());
                    }
                }catch (IOException e){
                    // Failures are only logged, so the task is left in place for the next run.
                    Console.printWarning("Plugin Metrics report failed: " + e);
                }
            }
        }, 0, 10 * 60 * 1000);
    }
}
