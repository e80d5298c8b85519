/*
 * Stores all clan data as YAML under plugins/SkyPvP/Clans. clans.yml maps clan names to owners and
 * players.yml holds each player's status and clan. Each clan folder holds info.yml (name, owner,
 * description, base location) and members.yml (player name to role). Every method loads the files
 * it needs from disk and saves them straight back, so nothing is cached and each call sees the
 * latest saved state. Results come back as strings such as "true"/"false", "remove"/"notinclan"
 * and "noclan", which callers compare against.
 */
package de.pelrania.skypvp.clans;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class Files {

    public static String createClan(Player owner, String clan){
        File infoFile = new File("plugins/SkyPvP/Clans/"+clan, "info.yml");
        // Rejects names that resolve to the clans folder itself or outside it, before anything is
        // read or written. For example, "../Other" resolves to plugins/SkyPvP/Other.
        if (!isInClansFolder(infoFile.getParentFile())){
            return "false";
        }
        FileConfiguration infoCfg = YamlConfiguration.loadConfiguration(infoFile);

        File clansFile = new File("plugins/SkyPvP/Clans", "clans.yml");
        FileConfiguration clansCfg = YamlConfiguration.loadConfiguration(clansFile);

        // An existing info.yml means the clan already exists; loading a missing file above just
        // yields an empty config.
        if (infoFile.exists()){
            return "false";
        }else{
            // clans.yml is saved before info.yml and members.yml, so if a later save fails the
            // clan is still listed by list and existsclan.
            clansCfg.set(clan, owner.getName());
            try {
                clansCfg.save(clansFile);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        File membersFile = new File("plugins/SkyPvP/Clans/"+clan, "members.yml");
        FileConfiguration membersCfg = YamlConfiguration.loadConfiguration(membersFile);

        infoCfg.set("name", clan);
        infoCfg.set("owner", owner.getName());
        infoCfg.set("description", "");
        try {
            infoCfg.save(infoFile);
        } catch (IOException e) {
            e.printStackTrace();
        }

        // The owner is listed in members.yml too, so getMembers, clan chat and removeClan include
        // them.
        membersCfg.set(owner.getName(), "owner");
        try {
            membersCfg.save(membersFile);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return "true";
    }

    public static String removePlayer(Player target, String clan){
        File membersFile = new File("plugins/SkyPvP/Clans/"+clan, "members.yml");
        FileConfiguration membersCfg = YamlConfiguration.loadConfiguration(membersFile);
        // Only players listed in this clan's members.yml are removed; for anyone else the method
        // returns "notinclan" and no file changes.
        if (membersCfg.contains(target.getName())){
            membersCfg.set(target.getName(), null);
            try {
                membersCfg.save(membersFile);
            } catch (IOException e) {
                e.printStackTrace();
            }

            File playersFile = new File("plugins/SkyPvP/Clans", "players.yml");
            FileConfiguration playersCfg = YamlConfiguration.loadConfiguration(playersFile);
            // The player's whole entry goes, so they read as "noclan" again.
            playersCfg.set(target.getName(), null);
            try {
                playersCfg.save(playersFile);
            } catch (IOException e) {
                e.printStackTrace();
            }
            return "remove";
        }else{
            return "notinclan";
        }
    }

    public static List<Player> getMembers(String name){
        List<Player> list = new ArrayList<>();
        File membersFile = new File("plugins/SkyPvP/Clans/"+name, "members.yml");
        FileConfiguration membersCfg = YamlConfiguration.loadConfiguration(membersFile);
        // Names whose player is offline are skipped, so the list holds only online members.
        for (String memberName : membersCfg.getKeys(true)){
            Player p = Bukkit.getPlayer(memberName);
            if (p != null){
                list.add(p);
            }
        }
        return list;
    }

    /**
     * Reads one key from the clan's info.yml; getString gives null when the key or the file is
     * missing.
     */
    public static String getInfo(String info, String clan){
        File file = new File("plugins/SkyPvP/Clans/"+clan, "info.yml");
        FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
        return cfg.getString(info);
    }

    /**
     * Returns "noclan" when the player has no entry at all. Otherwise it returns the value under
     * name.info, which is null if that sub-key is unset.
     */
    public static String getInfo(Player p, String info){
        File file = new File("plugins/SkyPvP/Clans", "players.yml");
        FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
        if (cfg.contains(p.getName())){
            return cfg.getString(p.getName() + "." + info);
        }else{
            return "noclan";
        }
    }

    public static void joinClan(Player p, String clan){

        File playersFile = new File("plugins/SkyPvP/Clans", "players.yml");
        FileConfiguration playersCfg = YamlConfiguration.loadConfiguration(playersFile);

        File membersFile = new File("plugins/SkyPvP/Clans/"+clan, "members.yml");
        FileConfiguration membersCfg = YamlConfiguration.loadConfiguration(membersFile);

        // Status and clan are stored as sub-keys of the player's name, the same layout
        // addPlayerData uses for owners.
        playersCfg.set(p.getName()+".status", "member");
        playersCfg.set(p.getName() +".clan", clan);
        try {
            playersCfg.save(playersFile);
        } catch (IOException e) {
            e.printStackTrace();
        }

        membersCfg.set(p.getName(), "member");
        try {
            membersCfg.save(membersFile);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void setbase(Location loc, String clan){
        File infoFile = new File("plugins/SkyPvP/Clans/"+clan, "info.yml");
        FileConfiguration infoCfg = YamlConfiguration.loadConfiguration(infoFile);
        String prefix = "spawn.";
        // The location is stored as separate keys so getbase can rebuild it; yaw and pitch keep
        // the direction the player was facing.
        infoCfg.set(prefix + "world", loc.getWorld().getName());
        infoCfg.set(prefix + "x", loc.getX());
        infoCfg.set(prefix + "y", loc.getY());
        infoCfg.set(prefix + "z", loc.getZ());
        infoCfg.set(prefix + "yaw", loc.getYaw());
        infoCfg.set(prefix + "pitch", loc.getPitch());
        try {
            infoCfg.save(infoFile);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static Location getbase(String clan){
        File infoFile = new File("plugins/SkyPvP/Clans/"+clan, "info.yml");
        FileConfiguration infoCfg = YamlConfiguration.loadConfiguration(infoFile);
        String prefix = "spawn.";
        // Missing coordinates read as 0 through getDouble. Yaw and pitch are stored as doubles and
        // cast back to float for the Location constructor.
        World world = Bukkit.getWorld(infoCfg.getString(prefix + "world"));
        double x = infoCfg.getDouble(prefix + "x");
        double y = infoCfg.getDouble(prefix + "y");
        double z = infoCfg.getDouble(prefix + "z");
        double yaw = infoCfg.getDouble(prefix + "yaw");
        double pitch = infoCfg.getDouble(prefix + "pitch");
        return new Location(world, x, y, z, (float) yaw, (float) pitch);
    }

    public static void addPlayerData(Player p, String status, String clan){
        File file = new File("plugins/SkyPvP/Clans", "players.yml");
        FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
        cfg.set(p.getName()+".status", status);
        cfg.set(p.getName()+".clan", clan);
        try {
            cfg.save(file);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Compares the stored status case-insensitively; a missing status or any value other than
     * owner or member gives "error".
     */
    public static String claninfo(Player p){
        File file = new File("plugins/SkyPvP/Clans", "players.yml");
        FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
        if (!cfg.contains(p.getName())){
            return "noclan";
        }else{
            String info = cfg.getString(p.getName() + ".status");
            if (info == null){
                return "error";
            }
            if (info.equalsIgnoreCase("owner")){
                return "owner";
            }else if (info.equalsIgnoreCase("member")){
                return "member";
            }else{
                return "error";
            }
        }
    }

    /**
     * Removes the players.yml entries of the owner and of every member listed in members.yml, the
     * clan's key in clans.yml, then deletes the clan folder.
     */
    public static void removeClan(Player p, String name){
        File playersFile = new File("plugins/SkyPvP/Clans", "players.yml");
        FileConfiguration playersCfg = YamlConfiguration.loadConfiguration(playersFile);
        File membersFile = new File("plugins/SkyPvP/Clans/"+name, "members.yml");
        FileConfiguration membersCfg = YamlConfiguration.loadConfiguration(membersFile);
        // The caller's entry is cleared first, then every name in members.yml, and all of it goes
        // out in a single save.
        playersCfg.set(p.getName(), null);
        for (String memberName : membersCfg.getKeys(true)){
            playersCfg.set(memberName, null);
        }
        try {
            playersCfg.save(playersFile);
        } catch (IOException e) {
            e.printStackTrace();
        }
        File clansFile = new File("plugins/SkyPvP/Clans", "clans.yml");
        FileConfiguration clansCfg = YamlConfiguration.loadConfiguration(clansFile);
        clansCfg.set(name, null);
        try {
            clansCfg.save(clansFile);
        } catch (IOException e) {
            e.printStackTrace();
        }
        File clanDir = new File("plugins/SkyPvP/Clans/"+name);
        // The same folder guard as createClan keeps the recursive delete away from the clans
        // folder itself and anything outside it.
        if (isInClansFolder(clanDir)){
            removefile(clanDir);
        }
    }

    private static boolean isInClansFolder(File dir){
        try {
            File base = new File("plugins/SkyPvP/Clans").getCanonicalFile();
            File target = dir.getCanonicalFile();
            return !target.equals(base) && target.toPath().startsWith(base.toPath());
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Deletes depth first, because File.delete fails on a non-empty directory, so children go
     * before their parent. The result is whether the top entry itself was deleted.
     */
    public static boolean removefile(File dir){
        if(dir.isDirectory()){

            for(File aktFile : dir.listFiles()){
                removefile(aktFile);
            }
        }
        return dir.delete();
    }

    /**
     * A clan counts as existing only if clans.yml has its key, whether or not its folder is still
     * there.
     */
    public static boolean existsclan(String clan){
        File clansFile = new File("plugins/SkyPvP/Clans", "clans.yml");
        FileConfiguration clansCfg = YamlConfiguration.loadConfiguration(clansFile);
        if (clansCfg.contains(clan)){
            return true;
        }else{
            return false;
        }
    }
}
