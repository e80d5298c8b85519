/*
 * Handles the /clan command for players. The first argument picks a subcommand (create, delete,
 * invite, accept, deny, setbase, home, list, kick, info, leave). Each branch checks the argument
 * count and the caller's clan status, then calls the static Files helpers that read and write the
 * YAML data. Invites pass from the invite branch to the accept and deny branches through the
 * in-memory map, and home uses a scheduled task plus NoMoveListener.nomove for a delayed teleport.
 * The method returns true on every path, so Bukkit never prints the command's usage text.
 */
package de.pelrania.skypvp.clans;

import de.pelrania.skypvp.listener.NoMoveListener;
import de.pelrania.skypvp.main.Main;
import de.pelrania.skypvp.methoden.Message;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.ComponentBuilder;
import net.md_5.bungee.api.chat.HoverEvent;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class ClansCMD implements CommandExecutor {

    /**
     * Maps each invited player to the player who invited them, so each player holds at most one
     * pending invite and a newer invite replaces the older one; accept or deny uses it up. The map
     * lives only in memory and is empty after a restart.
     */
    HashMap<Player, Player> invite = new HashMap<>();
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (sender instanceof Player){
            Player p = (Player) sender;
            // Any command name other than clan falls through to the final return with no reply.
            if (cmd.getName().equalsIgnoreCase("clan")){
                // With no arguments, every help line is printed, one per subcommand.
                if (args.length == 0) {
                    p.sendMessage(Message.getMessage("messages.clan.help.create", p, null, ""));
                    p.sendMessage(Message.getMessage("messages.clan.help.delete", p, null, ""));
                    p.sendMessage(Message.getMessage("messages.clan.help.invite", p, null, ""));
                    p.sendMessage(Message.getMessage("messages.clan.help.leave", p, null, ""));
                    p.sendMessage(Message.getMessage("messages.clan.help.accept", p, null, ""));
                    p.sendMessage(Message.getMessage("messages.clan.help.deny", p, null, ""));
                    p.sendMessage(Message.getMessage("messages.clan.help.home", p, null, ""));
                    p.sendMessage(Message.getMessage("messages.clan.help.setbase", p, null, ""));
                    p.sendMessage(Message.getMessage("messages.clan.help.list", p, null, ""));
                    p.sendMessage(Message.getMessage("messages.clan.help.kick", p, null, ""));
                    p.sendMessage(Message.getMessage("messages.clan.help.info", p, null, ""));
                }else if (args[0].equalsIgnoreCase("create")){
                    if (args.length == 2){
                        // claninfo reports "owner", "member", "noclan" or "error"; only the first
                        // two block creation here, so "noclan" and "error" both reach createClan.
                        String info = Files.claninfo(p);
                        if (info.equalsIgnoreCase("owner")){
                            Message.sendMessage(p, p, "messages.clan.hasclan", null);
                            return true;
                        }
                        if (info.equalsIgnoreCase("member")){
                            Message.sendMessage(p, p, "messages.clan.inclan", null);
                            return true;
                        }
                        String name = args[1];
                        // createClan returns the string "false" when the folder already has an
                        // info.yml or the name resolves outside the clans folder, so both cases
                        // get the nameexist reply.
                        String strg = Files.createClan(p, name);
                        if (strg.equalsIgnoreCase("true")){
                            // The creator's players.yml entry is written only after createClan has
                            // run, marking them as owner of the new clan.
                            Files.addPlayerData(p, "owner", name);
                            Message.sendMessage(p, p, "messages.clan.create", null);
                        }else{
                            p.sendMessage(Message.getmsg("messages.clan.nameexist"));

                        }
                    }else{
                        p.sendMessage(Message.getMessage("messages.clan.help.create", p, null, ""));
                    }
                }else if(args[0].equalsIgnoreCase("delete")){
                    // Ownership is checked against the owner name stored in the clan's info.yml,
                    // compared case-insensitively with the caller's name.
                    String name = Files.getInfo(p, "clan");
                    String owner = Files.getInfo("owner", name);
                    if (p.getName().equalsIgnoreCase(owner)){
                        Files.removeClan(p, name);
                        p.sendMessage(Message.getMessage("messages.clan.delete", p, null, ""));
                    }else{
                        p.sendMessage(Message.getMessage("messages.clan.notowner", p, null, ""));

                    }
                }else if(args[0].equalsIgnoreCase("invite")){
                    if (args.length != 2){
                        p.sendMessage(Message.getMessage("messages.clan.help.invite", p, null, ""));
                    }else{
                        // getPlayer gives null for an offline name, and in that case no reply is
                        // sent.
                        Player target = Bukkit.getPlayer(args[1]);
                        if (target != null){
                            String info = Files.getInfo(target, "status");
                            // Only players with no players.yml entry can be invited, and only a
                            // caller whose status is owner can invite them.
                            if (info.equalsIgnoreCase("noclan")){
                                String pinfo = Files.getInfo(p, "status");
                                if (pinfo.equalsIgnoreCase("owner")){
                                    String name = Files.getInfo(p, "clan");
                                    p.sendMessage(Message.getMessage("messages.clan.hasinvited", p, target, name));
                                    target.sendMessage(Message.getMessage("messages.clan.isinvited", p, target, name));
                                    // Two clickable lines let the target run /clan accept or /clan
                                    // deny without typing.
                                    textComp(target, Message.getMessage("messages.accept", p, null, ""), "/clan accept", Message.getMessage("messages.clickhere_to_accept", p, null, ""));
                                    textComp(target, Message.getMessage("messages.deny", p, null, ""), "/clan deny", Message.getMessage("messages.clickhere_to_deny", p, null, ""));
                                    // put overwrites any earlier invite for the same target, so
                                    // only the newest inviter is kept.
                                    invite.put(target, p);
                                }else{
                                    p.sendMessage(Message.getMessage("messages.clan.notowner", p, null, ""));
                                }
                            }else{
                                p.sendMessage(Message.getMessage("messages.clan.phasclan", p, target, ""));

                            }
                        }
                    }
                }else if(args[0].equalsIgnoreCase("accept")){
                    if (args.length == 1){
                        if (invite.containsKey(p)){
                            // remove both reads and uses up the invite, so a second accept gets
                            // norequest. The clan is read from the inviter's data at accept time,
                            // not at the time the invite was sent.
                            Player inviter = invite.remove(p);
                            String name = Files.getInfo(inviter, "clan");
                            inviter.sendMessage(Message.getMessage("messages.clan.phasaccept", inviter, p, name));
                            p.sendMessage(Message.getMessage("messages.clan.hasaccept", p, inviter, name));
                            // joinClan writes the player's status and clan to players.yml and adds
                            // them to the clan's members.yml.
                            Files.joinClan(p, name);
                        }else{
                            p.sendMessage(Message.getMessage("messages.clan.norequest", p, null, ""));

                        }
                    }else{
                        p.sendMessage(Message.getMessage("messages.clan.help.accept", p, null, ""));

                    }
                }else if(args[0].equalsIgnoreCase("deny")){
                    // Deny only drops the pending invite; the inviter is not told.
                    if (args.length == 1){
                        if (invite.containsKey(p)){
                            invite.remove(p);
                            p.sendMessage(Message.getMessage("messages.clan.notaccept", p, null, ""));
                        }else{
                            p.sendMessage(Message.getMessage("messages.clan.norequest", p, null, ""));
                        }
                    }else{
                        p.sendMessage(Message.getMessage("messages.clan.help.deny", p, null, ""));

                    }
                }else if(args[0].equalsIgnoreCase("setbase")){
                    if (args.length == 1){
                        String status = Files.getInfo(p, "status");
                        if (status.equalsIgnoreCase("owner")){
                            p.sendMessage(Message.getMessage("messages.clan.setbase", p, null, ""));
                            String clan = Files.getInfo(p, "clan");
                            // The caller's current position, including yaw and pitch, replaces any
                            // earlier base.
                            Files.setbase(p.getLocation(), clan);
                        }else{
                            p.sendMessage(Message.getMessage("messages.clan.notowner", p, null, ""));

                        }
                    }else{
                        p.sendMessage(Message.getMessage("messages.clan.help.setbase", p, null, ""));
                    }
                }else if(args[0].equalsIgnoreCase("home")){
                    if (args.length == 1){
                        String status = Files.getInfo(p, "status");
                        if (!status.equalsIgnoreCase("noclan")){
                            // A clan with no stored spawn.world has no base yet, so the player
                            // gets nobase and getbase is never reached with a missing world name.
                            if (Files.getInfo("spawn.world", Files.getInfo(p, "clan")) == null){
                                p.sendMessage(Message.getMessage("messages.clan.nobase", p, null, ""));
                                return true;
                            }
                            // Adding the player to nomove starts the wait. The task below
                            // teleports only if they are still in that set when it runs, so
                            // anything that removes them from it cancels the teleport.
                            NoMoveListener.nomove.add(p);
                            p.sendMessage(Message.getMessage("messages.teleport5", p, null, ""));
                            Bukkit.getScheduler().runTaskLater(Main.getInstance(), new Runnable() {
                                @Override
                                public void run() {
                                    if (NoMoveListener.nomove.contains(p)){
                                        NoMoveListener.nomove.remove(p);
                                        // The clan and its base are read again when the task runs,
                                        // so a base changed during the wait is the one used.
                                        String name = Files.getInfo(p, "clan");
                                        Location loc = Files.getbase(name);
                                        p.teleport(loc);
                                        p.sendMessage(Message.getMessage("message.teleport", p, null, ""));
                                    }
                                }
                            }, 20 * 5);
                        }else{
                            p.sendMessage(Message.getMessage("messages.clan.hasnoclan", p, null, ""));
                        }
                    }else{
                        p.sendMessage(Message.getMessage("messages.clan.help.home", p, null, ""));
                    }
                }else if(args[0].equalsIgnoreCase("list")){
                    if (args.length == 1){
                        // clans.yml maps each clan name to its owner's name, so its keys are the
                        // names of all clans.
                        File clansFile = new File("plugins/SkyPvP/Clans", "clans.yml");
                        FileConfiguration clansCfg = YamlConfiguration.loadConfiguration(clansFile);
                        p.sendMessage(Message.getMessage("message.clan.info.allclans", p, null, ""));
                        for (String clanName : clansCfg.getKeys(true)){
                            String owner = Files.getInfo("owner", clanName);
                            // Clicking a clan's line runs /clan info with that clan's name.
                            textComp(p, Message.getInfo("message.clan.info.clan", p, clanName, owner), "/clan info " +clanName, Message.getMessage("message.clan.info.klickforinfo", p, null, ""));
                        }
                    }else{
                        p.sendMessage(Message.getMessage("messages.clan.help.list", p, null, ""));
                    }
                }else if(args[0].equalsIgnoreCase("kick")){
                    if (args.length != 2){
                        p.sendMessage(Message.getMessage("messages.clan.help.kick", p, null, ""));

                    }else{
                        Player target = Bukkit.getPlayer(args[1]);
                        String status = Files.getInfo(p, "status");
                        // The online check comes before the owner check, so an offline name always
                        // gets notonline, whatever the caller's status.
                        if (target == null){
                            p.sendMessage(Message.getmsg("messages.notonline"));
                        }else if (status.equalsIgnoreCase("owner")){
                            String clan = Files.getInfo(p, "clan");
                            // removePlayer looks only in the caller's own clan's members.yml, so a
                            // player from another clan yields "notinclan" and nothing changes.
                            String ok = Files.removePlayer(target, clan);
                            if (!ok.equalsIgnoreCase("notinclan")){
                                p.sendMessage(Message.getMessage("messages.clan.kick", p, target, clan));
                                target.sendMessage(Message.getMessage("messages.clan.ykicked", p, target, clan));
                            }else{
                                p.sendMessage(Message.getMessage("messages.clan.isnotinthisclan", p, target, clan));
                            }
                        }else{
                            p.sendMessage(Message.getMessage("messages.clan.notowner", p, target, ""));
                        }
                    }
                }else if(args[0].equalsIgnoreCase("info")){
                    if (args.length != 2){
                        p.sendMessage(Message.getMessage("messages.clan.help.info", p, null, ""));
                    }else{
                        String clan = args[1];
                        // Whether a clan exists is decided by its key in clans.yml, not by its
                        // folder.
                        if (Files.existsclan(clan)){
                            p.sendMessage("§6ClanInfo - " +clan);
                            p.sendMessage("");
                            p.sendMessage("§8- Owner: §e" + Files.getInfo("owner", clan));
                            p.sendMessage("§8Members:");
                            // getMembers returns only online players, so offline members do not
                            // appear in this list.
                            List<Player> members = Files.getMembers(clan);
                            for (Player ps : members){
                                p.sendMessage("§e   - " + ps.getName());
                            }
                            return true;
                        }else{
                            p.sendMessage(Message.getMessage("messages.clan.notexists", p, null, clan));
                        }
                    }
                }else if (args[0].equalsIgnoreCase("leave")){
                    if (args.length == 1){
                        String status = Files.getInfo(p, "status");
                        // Only a member can leave; an owner gets the pleasedelete reply and has to
                        // use delete instead.
                        if (status.equalsIgnoreCase("member")){
                            String clan = Files.getInfo(p, "clan");
                            // removePlayer drops the player from members.yml and clears their
                            // whole players.yml entry, so they read as "noclan" afterwards.
                            Files.removePlayer(p, clan);
                            p.sendMessage(Message.getMessage("messages.clan.delete", p, null, clan));
                        }else if (status.equalsIgnoreCase("owner")){
                            p.sendMessage(Message.getMessage("messages.clan.pleasedelete", p, null, ""));
                        }else{
                            p.sendMessage(Message.getMessage("messages.clan.hasnoclan", p, null, ""));
                        }
                    }else{
                        p.sendMessage(Message.getMessage("messages.clan.help.leave", p, null, ""));

                    }
                }
            }
        }else{
            // Console and other non-player senders get only this reply, with no player or target
            // filled in.
            sender.sendMessage(Message.getMessage("message.mustbeaplayer", null, null, ""));
        }
        return true;
    }

    /**
     * Sends one chat component that runs cmd as the clicking player and shows hover as a tooltip.
     */
    private static void textComp(Player p, String text, String cmd, String hover){
       TextComponent txt = new TextComponent();
       txt.setText(text);
       txt.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, cmd));
       txt.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder(hover).create()));
       p.spigot().sendMessage(txt);
    }
}
