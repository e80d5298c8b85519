package standin;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.BlockState;
import org.bukkit.block.Sign;

/** Stand-in for the server's one world, "world": its blocks are plain until a sign is written on one. */
class StandInWorld implements World {

	private final Map<String, StandInBlock> blocks = new HashMap<>();

	@Override
	public String getName() {
		return "world";
	}

	@Override
	public String toString() {
		return getName();
	}

	@Override
	public StandInBlock getBlockAt(int x, int y, int z) {
		return blocks.computeIfAbsent(x + " " + y + " " + z, key -> new StandInBlock());
	}

	@Override
	public Location getSpawnLocation() {
		return new Location(this, 0.5, 64, 0.5);
	}

	static class StandInBlock implements Block {

		BlockState state = new BlockState() {
		};

		@Override
		public BlockState getState() {
			// Gives back the same state object on every call, unlike Bukkit, where each getState
			// call returns a fresh snapshot.
			return state;
		}
	}

	static class StandInSign implements Sign {

		private final String[] lines;

		StandInSign(String[] lines) {
			this.lines = lines;
		}

		@Override
		public String getLine(int index) {
			return lines[index];
		}

		@Override
		public void setLine(int index, String line) {
			lines[index] = line;
		}
	}
}
