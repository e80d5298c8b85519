/*
 * Turns signs into free item dispensers. A permitted player who writes [free] on a sign's first
 * line and a numeric item id, optionally with :subid, on its second gets a marked sign.
 * Right-clicking a marked sign opens a 54-slot inventory filled with full stacks of that item. The
 * click handler finds the sign by its first line and parses the id again from the second line each
 * time.
 */
package de.pelrania.skypvp.freesigns;

import org.bukkit.Material;
import org.bukkit.block.Sign;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class FreeSigns implements Listener {
	/**
	 * Scratch values for onInteract, overwritten on every click; onSignPlace uses locals of the
	 * same names instead.
	 */
	int id;
	int subid;
	
	//Sign creation
	@EventHandler
	public void onSignPlace(SignChangeEvent e){
		if (!e.getPlayer().hasPermission("skypvp.freesign"))
			return;
		
		int id = 0;
		int subid = 0;
		
		if (e.getLine(0).equalsIgnoreCase("[free]")) {
			if (e.getLine(1).contains(":")) {
				String[] array = e.getLine(1).split(":");
				// For example, 35:14 gives id 35 and subid 14. Any part after a second colon is
				// ignored, and text that is not a number makes Integer.valueOf throw
				// NumberFormatException.
				id = Integer.valueOf(array[0]);
				subid = Integer.valueOf(array[1]);
			}
			else
				id = Integer.valueOf(e.getLine(1));
			// An id that names no item leaves the sign as typed.
			if (Material.getMaterial(id) == null)
				return;
			e.setLine(0, "§cFreeItem");
			ItemStack item = new ItemStack(Material.getMaterial(id), 64, (short)subid);
			String name = item.getType().name();
			e.setLine(2, "§3" + name);
		}
	}

	//inventory creation and open
	@EventHandler
	public void onInteract(PlayerInteractEvent e) {
		if (e.getAction() == Action.RIGHT_CLICK_BLOCK) {
			if (e.getClickedBlock().getState() instanceof Sign) {
				Sign s = (Sign) e.getClickedBlock().getState();
				if (!s.getLine(0).equals("§cFreeItem"))
					return;
				if (s.getLine(1).contains(":")) {
					String[] array = s.getLine(1).split(":");
					id = Integer.valueOf(array[0]);
					subid = Integer.valueOf(array[1]);
				}
				else {
					id = Integer.valueOf(s.getLine(1));
					// The reset is needed because the field keeps the previous click's value, so a
					// plain id would otherwise reuse an earlier sign's subid.
					subid = 0;
				}
				ItemStack item = new ItemStack(Material.getMaterial(id), 1, (short)subid);
				Inventory inv = e.getPlayer().getServer().createInventory(null, 54, item.getType().name());
				int size = item.getMaxStackSize();
				item.setAmount(size);
				// With a maximum stack of 64, this adds 54 × 64 = 3456 items; each stack is
				// already full, so each one takes a fresh slot until all 54 are used.
				for (int i = 0; i < 54; i++) {
					inv.addItem(item);
				}
				e.getPlayer().openInventory(inv);

			}else
				return;
		}
	}

}
