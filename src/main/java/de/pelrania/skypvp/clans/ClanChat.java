/*
 * Rewrites the chat format for each player whose clan status is not "noclan". A message starting
 * with "#" goes only to online clan members in the clan chat layout. Any other message keeps its
 * recipients and uses the normal chat layout. Players without a clan are left untouched.
 */
package de.pelrania.skypvp.clans;

import de.pelrania.skypvp.file.Settings;

import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class ClanChat implements Listener {

    @EventHandler
    public void onChat(AsyncPlayerChatEvent e){
        Player p = e.getPlayer();
        // The lowercased copy only serves the "#" test; the text that gets sent is read from the
        // event again.
        String message = e.getMessage().toLowerCase();
        String status = Files.getInfo(p, "status");
        if (!status.equalsIgnoreCase("noclan") && message.startsWith("#")){
            // Clearing first leaves the online names in the clan's members.yml as the only
            // recipients.
            e.getRecipients().clear();
            String clan = Files.getInfo(p, "clan");
            List<Player> players = Files.getMembers(clan);
            for (Player member : players){
                e.getRecipients().add(member);
            }
            // Every '#' is removed, not just the leading one, so "#a#b" becomes "ab".
            String msg = e.getMessage().replace("#", "");
            String format = Settings.cfg.getString("settings.clan_chat_layout");
            format = format.replace("&" , "§");
            format = format.replace("%name%", p.getDisplayName());
            format = format.replace("%clan%", clan);
            // the chat text ends up in a format string, so '%' has to be escaped
            format = format.replace("%message%", msg.replace("%", "%%"));
            e.setFormat(format);
        }
        if (!status.equalsIgnoreCase("noclan") && !message.startsWith("#")){
            String clan = Files.getInfo(p, "clan");
            String format = Settings.cfg.getString("settings.chat_layout");
            format = format.replace("&" , "§");
            format = format.replace("%name%", p.getDisplayName());
            format = format.replace("%clan%", clan);
            format = format.replace("%message%", e.getMessage().replace("%", "%%"));
            e.setFormat(format);
        }
    }
}
