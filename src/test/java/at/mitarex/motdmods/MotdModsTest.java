/*
 * Runs the plugin against a local Bukkit server: each test builds a fresh Server and settings
 * file, loads and enables the plugin, then checks the motd on ping, console text, metrics posts or
 * command messages. A local HTTP listener, started once for the class, puts the first line of each
 * POST body into a shared queue. Before each test that queue is cleared and System.out is pointed
 * at a fresh buffer, so exact console text, message order included, can be compared.
 */
package at.mitarex.motdmods;

import static org.junit.Assert.*;

import at.mitarex.motdmods.functions.Console;
import at.mitarex.motdmods.functions.Messages;
import at.mitarex.motdmods.functions.ServerFunctions;
import at.mitarex.motdmods.main.Main;
import com.sun.net.httpserver.HttpServer;
import java.io.*;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.*;
import java.util.concurrent.*;
import org.bukkit.*;
import org.bukkit.command.CommandSender;
import org.junit.*;

// Runs in target/ (see pom.xml), so the plugins/ folder it writes stays out of the checkout.
public class MotdModsTest {

    /**
     * The same relative folder Metrics reads its settings from.
     */
    static File folder = new File("plugins/PluginMetrics");
    /**
     * A blocking queue lets a test wait, with a timeout, for a report sent from the timer thread.
     */
    static BlockingQueue<String> reports = new LinkedBlockingQueue<>();
    static HttpServer listener;
    ByteArrayOutputStream console = new ByteArrayOutputStream();

    @BeforeClass
    public static void listen() throws IOException{
        // Port 0 takes any free port; enable writes the chosen one into report-url.
        listener = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        listener.createContext("/", exchange -> {
            reports.add(new Scanner(exchange.getRequestBody()).nextLine());
            // 200 is the only status Metrics accepts; -1 sends no body.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        listener.start();
    }

    @Before
    public void captureConsole() throws IOException{
        reports.clear();
        // Must run before enable, because the console sender prints through System.out; a new test
        // instance gives each test an empty buffer.
        System.setOut(new PrintStream(console, true, "UTF-8"));
    }

    // Enables the plugin as the stand-in server does; a null opt-out makes the settings unwritable.
    Main enable(String optOut, String motd, String... players) throws Exception{
        Bukkit.setServer(new Server(motd, players));
        File settings = new File(folder, "config.properties");
        // The file goes first, since File.delete removes only an empty folder; this also clears a
        // plain file left by a null opt-out.
        settings.delete();
        folder.delete();
        folder.getParentFile().mkdirs();
        if (optOut == null){
            // A plain file at the folder's path makes writing config.properties fail, so the
            // Metrics constructor throws.
            folder.createNewFile();
        }else{
            folder.mkdirs();
            Files.write(settings.toPath(), ("opt-out=" + optOut + "\nreport-url=http://127.0.0.1:"
                    + listener.getAddress().getPort()).getBytes());
        }
        // Loads the class plugin.yml names and registers it under plugin.yml's name, which
        // pluginInstalled looks up.
        Main main = (Main) Bukkit.getServer().getPluginManager().loadPlugin();
        main.onEnable();
        return main;
    }

    CommandSender sender(List<String> lines, String granted){
        return new CommandSender(){
            public void sendMessage(String message){
                lines.add(message);
            }

            public boolean hasPermission(String name){
                return name.equals(granted);
            }
        };
    }

    @Test
    public void enablePingAndDisable() throws Exception{
        Main main = enable("true", "Up %t\\nOnline: %u %u", "a", "b");
        // 90061000 ms is 90000000 (25h) + 60000 (1m) + 1000 (1s), so hours above 24 must not wrap.
        main.startTime = System.currentTimeMillis() - 90061000;
        assertEquals("Up 25h 1m 1s\nOnline: a, b a, b", Bukkit.getServer().ping("127.0.0.1"));
        main.onDisable();
        assertEquals("§2[Motd Mods]Loading Motd Mods v1.0 REV A by ExampleDev\n"
                + "§e[Motd Mods][WARNING]Plugin Metrics disabled. Not starting Metrics.\n"
                + "§2[Motd Mods]/127.0.0.1 just pinged the Server\n"
                + "§2[Motd Mods]Disabling Motd Mods v1.0 REV A\n", console.toString("UTF-8"));
        // With opt-out true, no report should arrive within a second.
        assertNull(reports.poll(1, TimeUnit.SECONDS));
    }

    @Test
    public void metricsReportReachesListener() throws Exception{
        enable("false", "", "a", "b");
        // Delay 0 means the first report follows enable directly.
        assertEquals("plugin=Motd+Mods&version=1.0+REV+A&players=2", reports.poll(10, TimeUnit.SECONDS));
        assertTrue(console.toString("UTF-8").contains("Starting Plugin Metrics"));
    }

    @Test
    public void unwritableSettingsStillRegistersListener() throws Exception{
        enable(null, "%u");
        // With no players online, %u becomes "None".
        assertEquals("None", Bukkit.getServer().ping("127.0.0.1"));
    }

    @Test
    public void helpNeedsPermission(){
        List<String> allowed = new ArrayList<>(), refused = new ArrayList<>();
        Messages.printHelp(sender(allowed, "motdmods.help"));
        // hasPermission uses equals, so a differently cased node is refused.
        Messages.printHelp(sender(refused, "MotdMods.help"));
        assertEquals(7, allowed.size());
        assertEquals(Arrays.asList("§b[Motd Mods]§f§4You are not allowed to use this Command§f"), refused);
    }

    @Test
    public void versionInformation(){
        List<String> lines = new ArrayList<>();
        Messages.printVersionInformation(sender(lines, ""));
        // The version line is the third message sent.
        assertEquals("§b[Motd Mods]§f§aPlugin Version: 1.0 REV A§f", lines.get(2));
    }

    @Test
    public void pluginInstalled() throws Exception{
        enable("true", "");
        assertTrue(ServerFunctions.isPluginInstalled("MotdMods"));
        assertFalse(ServerFunctions.isPluginInstalled("Other"));
    }

    @Test
    public void consoleError() throws Exception{
        // printText and printWarning are checked in enablePingAndDisable
        Bukkit.setServer(new Server(""));
        // Needs a server set, since the message goes out through its console sender.
        Console.printError("e");
        assertEquals("§4[Motd Mods][ERROR]e\n", console.toString("UTF-8"));
    }
}
