// Stand-in for Minecraft 26.1's Block: a block kind with one default state.
package net.minecraft.world.level.block;

import java.util.Map;

import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.state.BlockState;

/** A kind of block, named by its id. */
public class Block {
    /** The flags of a placement that updates neighbours and clients; the stand-in has neither. */
    public static final int UPDATE_ALL = 3;

    private final Identifier id;
    private final BlockState defaultState = new BlockState(this, Map.of());

    public Block(Identifier id) {
        this.id = id;
    }

    public BlockState defaultBlockState() {
        return defaultState;
    }

    @Override
    public String toString() {
        return id.toString();
    }
}
