package standin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

/** Stand-in for the server's inventories: slots that hold and stack items. */
class StandInInventory implements Inventory {

	final ItemStack[] items;
	private final InventoryType type;
	private final String title;

	StandInInventory(InventoryType type, int size, String title) {
		items = new ItemStack[size];
		this.type = type;
		this.title = title;
	}

	/** Fills partial stacks of the same item first, then empty slots; what does not fit comes back. */
	@Override
	public HashMap<Integer, ItemStack> addItem(ItemStack... add) {
		HashMap<Integer, ItemStack> left = new HashMap<>();
		for (int i = 0; i < add.length; i++) {
			int amount = add[i].getAmount();
			for (int pass = 0; pass < 2; pass++) {
				for (int slot = 0; slot < items.length && amount > 0; slot++) {
					ItemStack item = items[slot];
					// Stacks match on type and durability only here, while a real server matches
					// the whole item, meta included, and rejects a null item.
					boolean fits = pass == 0 ? item != null && item.getType() == add[i].getType()
							&& item.getDurability() == add[i].getDurability() : item == null;
					if (fits) {
						int moved = Math.min(amount, add[i].getMaxStackSize() - (item == null ? 0 : item.getAmount()));
						if (item == null) {
							item = items[slot] = add[i].clone();
							item.setAmount(0);
						}
						item.setAmount(item.getAmount() + moved);
						amount -= moved;
					}
				}
			}
			if (amount > 0) {
				ItemStack rest = add[i].clone();
				rest.setAmount(amount);
				left.put(i, rest);
			}
		}
		return left;
	}

	@Override
	public InventoryType getType() {
		return type;
	}

	@Override
	public ItemStack[] getContents() {
		return items.clone();
	}

	@Override
	public String getTitle() {
		return title;
	}

	@Override
	public String toString() {
		List<String> filled = new ArrayList<>();
		for (ItemStack item : items) {
			if (item != null && item.getAmount() > 0) {
				filled.add(item.toString());
			}
		}
		return title + ": " + String.join(", ", filled);
	}

	static class OfPlayer extends StandInInventory implements PlayerInventory {

		OfPlayer() {
			super(InventoryType.PLAYER, 36, "Inventory");
		}
	}
}
